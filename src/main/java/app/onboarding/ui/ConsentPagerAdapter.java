/*
 * Supplies one ViewPager page per consent: its HTML content, optional accept and decline texts,
 * and accept and reject buttons that report the page position to two listeners. Each time a page
 * is built, the height of its text is estimated and stored in contentHeights at that page's
 * position, and getContentHeights exposes the list to callers. For a mandatory consent the reject
 * option is hidden. The view fields are overwritten on each instantiateItem, so they always refer
 * to the page built most recently.
 */
package app.onboarding.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.consents.Consent;

import listeners.CarouselListener;

import java.util.ArrayList;
import java.util.List;

public class ConsentPagerAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private CarouselListener acceptListener, rejectListener;
    private List<Consent> consents;
    private List<Integer> contentHeights = new ArrayList<>();
    /**
     * These views belong to the last page built; the click listeners capture position rather than
     * these fields.
     */
    private TextView consentInfoTv, acceptTv, rejectTv;
    private Button acceptBtn, rejectBtn;

    public ConsentPagerAdapter(Context context, List<Consent> consents, CarouselListener acceptListener, CarouselListener rejectListener) {
        inflater = LayoutInflater.from(context);
        this.consents = consents;
        this.context = context;
        this.acceptListener = acceptListener;
        this.rejectListener = rejectListener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Consent consent = consents.get(position);
        // The view is inflated without a parent, added to the container below, and returned as the
        // page key.
        View itemView = inflater.inflate(R.layout.item_on_boarding_consent_item, null, false);


        consentInfoTv = (TextView) itemView.findViewById(R.id.consent_info_tv);
        acceptTv = (TextView) itemView.findViewById(R.id.accept_tv);
        rejectTv = (TextView) itemView.findViewById(R.id.reject_tv);
        acceptBtn = (Button) itemView.findViewById(R.id.accept_btn);
        rejectBtn = (Button) itemView.findViewById(R.id.reject_btn);

        acceptBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the page index, which it can use to look up the consent in the
                // list.
                acceptListener.onItemClicked(position);
            }
        });

        rejectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rejectListener.onItemClicked(position);
            }
        });

        // "</br>" is rewritten as "<br />" before parsing; joining with "" turns the parsed text
        // into a plain String with no styling, which measureConsentHeight then reads back with a
        // String cast.
        consentInfoTv.setText("" + Html.fromHtml(consent.getContent().getContent().replace("</br>".toString(), "<br />")));

        // The list is grown with null entries up to position, and the height is stored at
        // position. Instantiating a page again replaces its entry.
        while (contentHeights.size() <= position) {
            contentHeights.add(null);
        }
        contentHeights.set(position, measureConsentHeight(consentInfoTv));

        if (consent.getContent().getAcceptContent().equals("")) {
            acceptTv.setVisibility(View.GONE);
        } else {
            acceptTv.setVisibility(View.VISIBLE);
            acceptTv.setText(consent.getContent().getAcceptContent());
        }

        // Unlike the accept text, the decline text is also checked for null.
        if (consent.getContent().getDeclineContent() == null || consent.getContent().getDeclineContent().equals("")) {
            rejectTv.setVisibility(View.GONE);
        } else {
            rejectTv.setVisibility(View.VISIBLE);
            rejectTv.setText(consent.getContent().getDeclineContent());
        }

        // A mandatory consent loses both the reject text and the reject button whatever its
        // decline text is, leaving only accept.
        if (consent.getMandatory()) {
            rejectTv.setVisibility(View.GONE);
            rejectBtn.setVisibility(View.GONE);
        }

        container.addView(itemView);

        return itemView;
    }

    /**
     * Only the view is removed; the stored height for that position stays in contentHeights.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return consents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity works here because instantiateItem returns the page view itself as its key.
        return view == (View) o;
    }


    // Estimated height: measured text height plus a padding that grows with the text length
    public int measureConsentHeight(TextView consentingTv) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The whole screen width is used as the text width.
        int width = metrics.widthPixels;
        String text = (String) consentingTv.getText();
        int textSize = context.getResources().getDimensionPixelSize(R.dimen.text_14);
        // Worked example: a 600-character text gives 310 + 600 × 0.33457249 = 510.74, cut to 510,
        // which is then added to the measured text height.
        int constantPadding = 310;
        int padding = (int) (constantPadding + (text.length() * 0.33457249));
        int textHeight = measureTextHeight(context, text, textSize, width, Typeface.DEFAULT, 0);
        return textHeight + padding;
    }

    public static int measureTextHeight(Context context, CharSequence text, int textSize, int deviceWidth, Typeface typeface, int padding) {
        TextView textView = new TextView(context);
        // Padding goes on the left, right and bottom only; measureConsentHeight passes 0.
        textView.setPadding(padding, 0, padding, padding);
        textView.setTypeface(typeface);
        textView.setText(text, TextView.BufferType.SPANNABLE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // An EXACTLY width makes the text wrap at deviceWidth, and an UNSPECIFIED height lets it
        // grow, so the result is the full height of the wrapped text.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        return textView.getMeasuredHeight();
    }

    /**
     * The returned list is the live one, so callers see later updates, and positions not yet built
     * hold null.
     */
    public List<Integer> getContentHeights() {
        return contentHeights;
    }
}

/*
 * Feeds a ViewPager with one page per PreLoginWidget. instantiateItem inflates a page, fills in
 * its name, amount, currency and icon, adds it to the container and returns the view itself as the
 * page key. For that reason isViewFromObject compares by identity, and destroyItem removes that
 * same view.
 */
package prelogin;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;

import app.util.CurrencyFormatter;

import app.ui.TextFormatter;

import java.util.List;

public class WidgetPagerAdapter extends PagerAdapter {

    private List<PreLoginWidget> widgets;
    private LayoutInflater inflater;
    private Context context;

    public WidgetPagerAdapter(Context ctx, List<PreLoginWidget> widgets) {
        inflater = LayoutInflater.from(ctx);
        this.widgets = widgets;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return widgets.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PreLoginWidget widget = widgets.get(position);
        // Inflated without a parent; the container gets it through addView below.
        View item = inflater.inflate(R.layout.item_pre_login_widgets, null, false);
        item.findViewById(R.id.widgetView).setVisibility(View.VISIBLE);
        // An empty name leaves the layout's own text.
        if (!TextUtils.isEmpty(widget.getName())) {
            ((TextView) item.findViewById(R.id.name_tv)).setText(widget.getName());
        }

        TextView amountView = (TextView) item.findViewById(R.id.amount_tv);
        TextView currencyView = (TextView) item.findViewById(R.id.currency_tv);
        if (widget.isPercentage()) {
            // Shows the balance as a share of valueForPercentage, capped at 100. Example: 750
            // against 1000 gives 75.0, formatted to two decimals with " %". Double division by
            // zero gives Infinity for a positive balance, which the cap shows as 100.
            Double amountValue = widget.getBalance() / widget.getValueForPercentage() * 100;
            if (amountValue > 100) {
                amountView.setText(TextFormatter.formatDecimal("100", 2) + " %");
            } else {
                amountView.setText(TextFormatter.formatDecimal(Double.toString(amountValue), 2) + " %");
            }
            // Percentages show no currency, so the currency view is hidden.
            currencyView.setVisibility(View.GONE);
        } else {
            amountView.setText(CurrencyFormatter.formatAmount(widget.getBalance(), widget.getCurrency()));
            currencyView.setText(widget.getCurrency());
            currencyView.setVisibility(View.VISIBLE);
        }
        // Type 0 keeps the layout's thumbnail. Type 2 shows the card icon, and 18 or any other
        // value shows the account icon.
        if (widget.getType() != 0) {
            ImageView thumbnailView = (ImageView) item.findViewById(R.id.thumbnailView);
            switch (widget.getType()) {
                case 2:
                    thumbnailView.setImageResource(R.drawable.wgt_card);
                    break;
                case 18:
                    thumbnailView.setImageResource(R.drawable.wgt_account);
                    break;
                default:
                    thumbnailView.setImageResource(R.drawable.wgt_account);
                    break;
            }
        }

        container.addView(item);

        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}

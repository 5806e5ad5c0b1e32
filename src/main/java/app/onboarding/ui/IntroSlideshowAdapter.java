/*
 * Builds one slideshow page per content result, each showing the result's text and one of three
 * drawables chosen by position. Pages are inflated when the ViewPager asks for them and removed in
 * destroyItem.
 */
package app.onboarding.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import java.util.List;

public class IntroSlideshowAdapter extends PagerAdapter {

    private List<ResponseContent.ResponseContentResult> results;
    private LayoutInflater inflater;
    /**
     * These views belong to the last page built and are replaced each time instantiateItem runs.
     */
    private TextView slideshowTv;
    private ImageView slideshowIv;
    private int[] slideshowImages;
    private Context context;

    public IntroSlideshowAdapter(Context context, List<ResponseContent.ResponseContentResult> results) {
        inflater = LayoutInflater.from(context);
        this.results = results;
        this.context = context;
        // There are three images. getCount follows results, so with more than three results the
        // images repeat from the fourth page on.
        this.slideshowImages = new int[]{R.drawable.tour_user_data, R.drawable.tour_documents, R.drawable.tour_identity};
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ResponseContent.ResponseContentResult result = results.get(position);
        View itemView = inflater.inflate(R.layout.item_onboarding_intro_slideshow, null, false);

        slideshowTv = (TextView) itemView.findViewById(R.id.slideshow_tv);
        slideshowIv = (ImageView) itemView.findViewById(R.id.slideshow_iv);

        slideshowTv.setText(result.getValueAsText());
        // For example, position 4 gives 4 % 3 = 1, which is the documents image.
        slideshowIv.setImageResource(slideshowImages[position % slideshowImages.length]);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count comes only from results, not from the number of images.
        return results.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity works because instantiateItem returns the page view as its key.
        return view == (View) o;
    }
}

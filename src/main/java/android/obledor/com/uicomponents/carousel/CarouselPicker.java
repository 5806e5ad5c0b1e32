/*
 * A ViewPager that shows several pages at once as a carousel. The items_visible attribute (3, 5 or
 * 7) selects a scale factor from resources. onMeasure turns that factor into a negative page
 * margin so the neighbouring pages overlap into view, and CarouselTransformer restyles the pages
 * while they scroll. The pager's height is set to that of its tallest page. The nested
 * CarouselPagerAdapter inflates one view per CarouselItem and shows an image, text or both
 * according to the item's type. It reports taps on a page's content to a CarouselListener, with
 * that page's position.
 */
package android.obledor.com.uicomponents.carousel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.resources.DrawableRes;
import app.resources.IdResources;
import app.resources.LayoutRes;
import app.resources.StyleableRes;
import app.resources.ValueRes;

import carousel.CarouselItem;
import components.CarouselTransformer;
import listeners.CarouselListener;

import java.util.ArrayList;
import java.util.List;

public class CarouselPicker extends ViewPager {

	private int itemsVisible;
	private float pageScale;

	public CarouselPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Default count, used when the XML does not set items_visible.
		itemsVisible = 3;
		readAttributes(context, attrs);
		initView();
	}

	private void initView(){
		setPageTransformer(false, new CarouselTransformer());
		// Lets pages draw outside their own slots, so the overlapping neighbours stay visible.
		setClipChildren(false);
		setFadingEdgeLength(0);
	}

	private void readAttributes(Context context, AttributeSet attrs){
		if(attrs != null){
			TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableRes.CarouselPicker);
			itemsVisible = attributes.getInteger(StyleableRes.CarouselPicker_items_visible, itemsVisible);
			switch (itemsVisible){
				case 3: {
					TypedValue outValue = new TypedValue();
					getResources().getValue(ValueRes.three_items, outValue, true);
					pageScale = outValue.getFloat();
					break;
				}
				case 5: {
					TypedValue outValue = new TypedValue();
					getResources().getValue(ValueRes.five_items, outValue, true);
					pageScale = outValue.getFloat();
					break;
				}
				case 7: {
					TypedValue outValue = new TypedValue();
					getResources().getValue(ValueRes.seven_items, outValue, true);
					pageScale = outValue.getFloat();
					break;
				}
				// Counts other than 3, 5 or 7 use a fixed scale of 3 instead of a resource value.
				default:{
					pageScale = 3;
				}
			}

			// A TypedArray must be recycled once its values have been read.
			attributes.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int largestChildHeight = 0;

		//determine size of largest child
		for(int i = 0;i<getChildCount(); i++){
			View child = getChildAt(i);
			// Each page is measured with unlimited height to get its natural height.
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

			if (child.getMeasuredHeight() > largestChildHeight)
			{
				largestChildHeight = child.getMeasuredHeight();
			}
		}

		// The tallest page's height becomes the exact pager height, so the pager sizes itself to
		// its content.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(largestChildHeight, MeasureSpec.EXACTLY));
		// The negative margin pulls the pages together. With the default scale of 3 and a measured
		// width of 900px, the margin is -300px, so each neighbour slides a third of the width over
		// the current page.
		setPageMargin((int) (((float) -getMeasuredWidth()) / pageScale));
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		// Keeps every page alive, so the side pages shown beside the current one are not destroyed
		// and inflated again while still on screen.
		setOffscreenPageLimit(adapter.getCount());
	}

	public static class CarouselPagerAdapter extends PagerAdapter {

		List<CarouselItem> items = new ArrayList<>();
		int layoutRes;
		Context context;
		CarouselListener listener;

		public CarouselPagerAdapter(Context context, List<CarouselItem> items, int layoutRes, CarouselListener listener) {
			this.context = context;
			this.layoutRes = layoutRes;
			// Zero means the caller gave no layout, so the default carousel page layout is used.
			if(this.layoutRes == 0){
				this.layoutRes = LayoutRes.carousel_page;
			}
			this.items = items;
			this.listener = listener;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself as its key object, so a match is plain
			// identity.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Inflated without a parent. The view is added to the container only once it has been
			// bound.
			View item = LayoutInflater.from(context).inflate(layoutRes, null);

			ImageView iv = item.findViewById(IdResources.iv);
			TextView tv = item.findViewById(IdResources.tv);
			LinearLayout contentLayout = item.findViewById(IdResources.content_ll);

			CarouselItem carouselItem = items.get(position);

			// The listener is set before the null check below, so every page layout used here must
			// contain content_ll.
			contentLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
					listener.onItemClick(position);
				}
			});

			// A layout that lacks iv or tv yields no page, and nothing is added to the container.
			if(iv == null || tv == null){
				return null;
			}

			// Type 0 shows the image only, 1 the text only and 2 both. Any other type leaves the
			// views as they were inflated.
			switch (carouselItem.getType()) {
				case 0:{
					iv.setVisibility(View.VISIBLE);
					tv.setVisibility(View.GONE);
					bindImage(carouselItem, iv);
					break;
				}
				case 1:{
					iv.setVisibility(View.GONE);
					tv.setVisibility(View.VISIBLE);
					bindText(carouselItem, tv);
					break;
				}
				case 2:{
					iv.setVisibility(View.VISIBLE);
					tv.setVisibility(View.VISIBLE);
					bindImage(carouselItem, iv);
					bindText(carouselItem, tv);
					break;
				}
				default:{
					break;
				}
			}

			// The tag records the page's position in the items list.
			item.setTag(position);
			container.addView(item);
			return item;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		private void bindImage(CarouselItem item, ImageView iv){
			// A bitmap takes precedence over a resource id. When the item has neither, the
			// placeholder user photo drawable is shown.
			if(item.getBitmap() != null){
				iv.setImageBitmap(item.getBitmap());
			}
			else if(item.getImageResource() != 0) {
				iv.setImageResource(item.getImageResource());
			}
			else{
				iv.setImageResource(DrawableRes.user_photo_login);
			}
		}

		private void bindText(CarouselItem item, TextView tv){
			// Null text, a zero size and a zero colour each leave the layout's own value in place.
			// A set size goes to setTextSize(float), which reads it in sp.
			if(item.getText() != null){
				tv.setText(item.getText());
			}

			if(item.getTextSize() != 0){
				tv.setTextSize(item.getTextSize());
			}

			if(item.getTextColor() != 0){
				tv.setTextColor(item.getTextColor());
			}
		}
	}
}

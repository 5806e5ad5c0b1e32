/*
 * Hosts a swipeable carousel inside a fragment. newInstance stores the items, the visible count,
 * the page layout, the arrow flag and the click listener as plain fields. onCreateView inflates a
 * layout for 3, 5 or 7 visible items, and setupViews connects a CarouselPicker, its adapter and
 * the two arrow buttons. Page taps come back to onItemClick. It either scrolls the tapped page to
 * the centre or, if that page is already current, passes the tap to the stored listener.
 */
package android.obledor.com.uicomponents.carousel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.resources.IdResources;
import app.resources.LayoutRes;

import carousel.CarouselItem;
import listeners.CarouselListener;

import java.util.List;

public class CarouselFragment extends Fragment implements CarouselListener {

	private RelativeLayout layout;
	private CarouselPicker picker;
	private List<CarouselItem> items;
	private int itemsVisible = 0;
	/**
	 * Zero means no layout was chosen, so CarouselPagerAdapter falls back to its default carousel
	 * page layout.
	 */
	private int pageLayout = 0;
	private boolean arrowsVisible = true;
	private CarouselListener listener;

	public static CarouselFragment newInstance(List<CarouselItem> items, int itemsVisible, int pageLayout, boolean arrowsVisible, CarouselListener listener){
		CarouselFragment fragment = new CarouselFragment();
		fragment.items = items;
		fragment.itemsVisible = itemsVisible;
		fragment.pageLayout = pageLayout;
		fragment.arrowsVisible = arrowsVisible;
		fragment.listener = listener;
		return fragment;
	}

	/**
	 * Returns null until onCreateView has created the picker, so callers must check it before
	 * unboxing.
	 */
	public Integer getCurrentPage(){
		if(picker != null){
			return picker.getCurrentItem();
		}
		else{
			return null;
		}
	}
	
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The stored listener is swapped for the attaching context only when the listener given to
		// newInstance was an Activity and the context implements CarouselListener. A non-Activity
		// listener is always kept as given.
		if(listener instanceof Activity && context instanceof CarouselListener){
			listener = (CarouselListener) context;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance across configuration changes. The fields set in newInstance are not
		// saved anywhere else, so a fragment rebuilt through the default constructor would have
		// null items.
		setRetainInstance(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		switch (itemsVisible){
			case 3: {
				layout = (RelativeLayout) inflater.inflate(LayoutRes.fragment_carousel_three_items, container, false);
				break;
			}
			case 5: {
				layout = (RelativeLayout) inflater.inflate(LayoutRes.fragment_carousel_five_items, container, false);
				break;
			}
			case 7: {
				layout = (RelativeLayout) inflater.inflate(LayoutRes.fragment_carousel_seven_items, container, false);
				break;
			}
			// Any count other than 3, 5 or 7, including the initial 0, falls back to the
			// three-item layout.
			default:{
				layout = (RelativeLayout) inflater.inflate(LayoutRes.fragment_carousel_three_items, container, false);
			}
		}

		setupViews();

		return layout;
	}

	private void setupViews(){
		picker = layout.findViewById(IdResources.carouselLayout);
		// Passing this fragment as the adapter's listener routes every page tap through
		// onItemClick below, not straight to the caller's listener.
		CarouselPicker.CarouselPagerAdapter adapter = new CarouselPicker.CarouselPagerAdapter(getActivity(), items, pageLayout, this);
		picker.setAdapter(adapter);

		ImageView prevArrow = layout.findViewById(IdResources.prev_arrow_iv);
		prevArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				picker.setCurrentItem(picker.getCurrentItem()-1);
			}
		});
		ImageView nextArrow = layout.findViewById(IdResources.next_arrow_iv);
		nextArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				picker.setCurrentItem(picker.getCurrentItem()+1);
			}
		});
		if(!arrowsVisible){
			prevArrow.setVisibility(View.GONE);
			nextArrow.setVisibility(View.GONE);
		}

		// In right-to-left layouts both arrow images are turned half a turn so they point the
		// other way.
		if(getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
			prevArrow.setRotation(180);
			nextArrow.setRotation(180);
		}

		// Opening on the second page leaves a neighbour on each side of the centre. For example,
		// with 5 items the carousel starts at index 1. With a single item it stays at index 0.
		if(adapter.getCount() > 1){
			picker.setCurrentItem(1);
		}
	}

	@Override
	public void onItemClick(int position) {
		if(picker != null){
			// A tap on a side page only scrolls it to the centre. A second tap, now on the current
			// page, reaches the listener.
			if(picker.getCurrentItem() == position){
				listener.onItemClick(position);
			}
			else {
				picker.setCurrentItem(position);
			}
		}
	}
}

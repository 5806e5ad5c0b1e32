/*
 * Shows the products passed in its arguments as a swipeable pager. It keeps an expandable card and
 * a latest-transactions fragment in step with the page that is showing, and opens a detail page
 * chosen by product type. newInstance packs the types and the products into the arguments, and
 * onCreateView inflates the layout and unpacks them. Each onResume builds the pager, selects the
 * default product, and wires up the side arrows, page changes and the card button.
 * refreshTransactions runs on resume and on every page selection. The loading methods act on
 * rootLayout, so showLoading needs the view to have been created first.
 */
package elretra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.filter.PageRouter;
import app.ui.AnimationHelper;
import app.ui.adapters.CustomerProductPagerAdapter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.dashboard.widgets.latestTransactions.DashboardLatestTransactionsFragmentPhone;
import com.obledor.android.dfcumobile.adapters.ProductPagerAdapter;
import com.obledor.android.dfcumobile.components.expandableLayout.ExpandableLayout;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.PageData;

import java.util.ArrayList;
import java.util.HashMap;

public class ElreTraFragment extends BaseFragment
{
	private final static Integer CLASS_ID = ElreTraFragment.class.hashCode();

	private ArrayList<Integer> productTypes;
	private boolean pendingLoad = false;
	/**
	 * Set true on each resume; after that, showLoading no longer shows the spinner.
	 */
	private boolean dataLoaded = false;
	private ArrayList<CustomerProduct> products;
	private ViewPager viewPager;
	private SuperRelativeLayout rootLayout;
	private ExpandableLayout expandableLayout;

	/**
	 * Use this factory method to create a new instance of this fragment using the provided parameters.
	 * @return A new instance of fragment ElreTraFragment.
	 */
	public static ElreTraFragment newInstance(ArrayList<Integer> types, ArrayList<CustomerProduct> products) {
		ElreTraFragment fragment = new ElreTraFragment();
		Bundle args = new Bundle();
		// These keys must match the ones read in onCreateView.
		args.putIntegerArrayList("TYPES_OF_PRODUCTS", types);
		// The list is stored as a Serializable and read back with a cast; a null list stays null
		// and leads to the empty view on resume.
		args.putSerializable("ACCOUNTS", products);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState)
	{
		rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_horizontal_product_slider, container, false);

		// Without arguments, products stays null and onResume shows the empty view instead of the
		// pager.
		if (getArguments() != null)
		{
			productTypes = getArguments().getIntegerArrayList("TYPES_OF_PRODUCTS");
			products = (ArrayList<CustomerProduct>) getArguments().getSerializable("ACCOUNTS");
		}

		expandableLayout = rootLayout.findViewById(R.id.expandable_card);

		return rootLayout;
	}
	@Override
	public void onResume()
	{
		super.onResume();

		// Products arrive only through the arguments, so loading is over as soon as the fragment
		// resumes.
		hideLoading();
		pendingLoad = false;
		dataLoaded = true;

		// Both null and empty lists end here; the pager, arrows and card button are left unwired.
		if (products == null || products.isEmpty())
		{
			rootLayout.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
			((TextView)rootLayout.findViewById(R.id.empty_view_text)).setText(getResources().getString(R.string.error_no_data_to_display));
			AnimationHelper.playTada(rootLayout.findViewById(R.id.empty_view));
		}
		else
		{
			viewPager = rootLayout.findViewById(R.id.horizontal_product_vp);

			CustomerProductPagerAdapter.ProductSelectedListener listener = new CustomerProductPagerAdapter.ProductSelectedListener() {
				@Override
				public void onProductSelected(CustomerProduct product) {
					openProductDetails(product);
				}
			};

			CustomerProductPagerAdapter wrappedAdapter = new CustomerProductPagerAdapter((BaseActivity) getActivity(), products, listener);
			ProductPagerAdapter pagerAdapter = new ProductPagerAdapter(wrappedAdapter);
			viewPager.setAdapter(pagerAdapter);
			
			// The loop does not stop at the first match, so the last default product wins. For
			// example, defaults at indexes 1 and 3 give position 3, and with no default the pager
			// stays on page 0.
			int position = 0;
			for (CustomerProduct product : products)
			{
				if(product.getDefault())
				{
					position = products.indexOf(product);
				}
			}

			viewPager.setCurrentItem(position);

			// The page change listener is added after setCurrentItem, so this direct call covers
			// the first page shown.
			refreshTransactions(products);
			
			viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
			{
				@Override
				public void onPageScrolled(int i, float v, int i1)
				{

				}

				@Override
				public void onPageScrollStateChanged(int i)
				{

				}

				@Override
				public void onPageSelected(int position)
				{
					// Ignores the position argument; refreshTransactions reads the current item
					// from the pager.
					refreshTransactions(products);
				}
			});

			//side arrows
			ImageView leftArrow = rootLayout.findViewById(R.id.left_arrow_iv);
			leftArrow.setVisibility(View.VISIBLE);
			leftArrow.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// ViewPager clamps the index, so tapping this on the first page stays on the
					// first page.
					viewPager.setCurrentItem(viewPager.getCurrentItem()-1);
				}
			});
			ImageView rightArrow = rootLayout.findViewById(R.id.right_arrow_iv);
			rightArrow.setVisibility(View.VISIBLE);
			rightArrow.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					viewPager.setCurrentItem(viewPager.getCurrentItem()+1);
				}
			});

			// In right-to-left layouts, only the arrow images are flipped; the left arrow still
			// moves to the previous index.
			if(CoreApplicationClass.isRtl()){
				leftArrow.setRotation(180);
				rightArrow.setRotation(180);
			}

			Button expandableButton = expandableLayout.findViewById(R.id.fund_account_details_button);
			expandableButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Uses the pager position as an index into products, the same list the adapter
					// was given.
					openProductDetails(products.get(viewPager.getCurrentItem()));
				}
			});
		}
	}

	/**
	 * Keeps the card state and the transactions fragment in step with the current pager page;
	 * viewPager must be set, so this runs only after the pager branch of onResume.
	 */
	private void refreshTransactions(ArrayList<CustomerProduct> products) {
		updateExpandableState(products.get(viewPager.getCurrentItem()));
		showLatestTransactions(products);
	}


	private void showLatestTransactions(ArrayList<CustomerProduct> products){
		Bundle bundle = new Bundle();
		// The transactions fragment gets the whole list plus the current index, and picks the
		// product itself.
		bundle.putInt("currentItem", viewPager.getCurrentItem());
		bundle.putSerializable("ACCOUNTS", products);
		// No fragment is placed for an empty list or while the activity has another page's action
		// (the dashboard's own, set when Home is picked in the drawer, places it), so any fragment
		// already there stays.
		if (!products.isEmpty()) {
			// Casts the host activity, so this fragment must sit inside PrivateActivity.
			String pageAction = ((PrivateActivity) requireActivity()).getCurrentPageAction();
			if (pageAction == null || pageAction.equals("dashboardPage"))
			{
				Fragment transactionsFragment = DashboardLatestTransactionsFragmentPhone.newInstance();
				transactionsFragment.setArguments(bundle);
				// replace swaps out whatever fragment the container held, so each refresh leaves
				// exactly one transactions fragment there.
				getParentFragmentManager().beginTransaction().replace(R.id.layout_transactions_header, transactionsFragment).commit();
			}
		}
	}

	private void openProductDetails(CustomerProduct product) {
		// Only the product's external number is passed on; the detail pages look the product up
		// from it.
		PageData pageData = new PageData(null, null, product.getExternalNumber(), null, null);

		BaseActivity activity = (BaseActivity) getActivity();
		int type = product.getType();
		if (type == 1) {
			PageRouter.navigate(activity, "savingAccountDetailsPage", pageData, false);
		} else if (type == 2) {
			PageRouter.navigate(activity, "creditCardDetailsPage", pageData, false);
		} else if (type == 3) {
			PageRouter.navigate(activity, "debitCardDetailsPage", pageData, false);
		} else if (type == 12) {
			PageRouter.navigate(activity, "loanDetailsPage", pageData, false);
		} else if (type == 18) {
			PageRouter.navigate(activity, "currentAccountDetailsPage", pageData, false);
		} else if (type == 19) {
			PageRouter.navigate(activity, "prepaidCardDetailsPage", pageData, false);
		} else {
			// Any type other than 1, 2, 3, 12, 18 and 19 lands here; the raw type is passed on in
			// otherData. For example, type 7 opens the current-account page with otherData
			// {type=7}.
			HashMap<String, Object> otherData = new HashMap<>();
			otherData.put("type", type);
			pageData.setOtherData(otherData);
			PageRouter.navigate(activity, "currentAccountDetailsPage", pageData, false);
		}
	}

	@Override
	public void showLoading() {
		// Once dataLoaded is true, this does nothing; before onCreateView, rootLayout is still
		// null.
		if (!dataLoaded)
		{
			rootLayout.showLoading();
		}
	}

	@Override
	public void hideLoading() {
		// The null check lets hideLoading run before the view has been inflated.
		if (rootLayout != null) {
			rootLayout.hideLoading();
		}
	}

	private void updateExpandableState(CustomerProduct product) {
		// The card is forced open only for a type 18 product whose status equals the INACTIVE id;
		// for any other product, it is collapsed if it is open.
		if (product.getType() == 18 &&
				product.getStatus().equals(CustomerProduct.CoreProductStatus.INACTIVE.id())) {
			expandableLayout.expand();
		} else {
			if(expandableLayout.isExpanded()){
				expandableLayout.collapse();
			}
		}
	}
}

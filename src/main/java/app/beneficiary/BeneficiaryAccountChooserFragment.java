/*
 * Shows one tappable row that summarises the chosen product and lets the user pick another from a
 * dialog. The product list and a display number to preselect arrive as arguments. onCreateView
 * matches that number to set selectedIndex, copies the list into items and draws the row. A pick,
 * whether made at startup, from a number passed to onProductNumberSelected or from a new list in
 * selectProductByNumber, is reported to the fragment in the activity's content frame. That
 * fragment is looked up in onAttach, which runs before onCreateView, so it is already known when
 * the first row is drawn.
 */
package app.beneficiary;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import callbacks.ChooserListener;
import listeners.ProductSelectionListener;

import dialogs.AccountChooserDialogFactory;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

/**
 * Fragment that shows a product chooser and reports the selected product to the
 * listener found in the activity's content frame.
 */
public class BeneficiaryAccountChooserFragment extends BaseFragment implements View.OnClickListener,
        ProductSelectionListener {
    /**
     * Tags log entries and is also the tag under which the chooser dialog is shown in onClick.
     */
    private static final String TAG = BeneficiaryAccountChooserFragment.class.getSimpleName();
    private static final Integer CHOOSER_ID = BeneficiaryAccountChooserFragment.class.hashCode();

    /**
     * Holds the products as plain objects for the dialog factories, and is the list that
     * selectedIndex and selectProductByNumber index into.
     */
    protected ArrayList<Object> items;
    /**
     * -1 means nothing is chosen, and updateChooserView then draws the empty placeholder row
     * instead of reading items.
     */
    protected int selectedIndex = -1;
    protected String productNumber;
    protected ViewGroup chooserContainer;
    protected TextView titleView;
    protected SuperRelativeLayout rootLayout;
    /**
     * Keeps the last number requested through selectProductByNumber until it matches an item, at
     * which point it is reset.
     */
    private String selectedNumber = "";
    private ArrayList<CustomerProduct> products;
    private String title;

    /**
     * Resolved in onAttach; it stays null when the content frame holds no fragment, and
     * notifyChooserListener then reports nothing.
     */
    private ChooserListener chooserListener;
    private Context context;

    public BeneficiaryAccountChooserFragment() {
        super();
    }

    /**
     * Both values travel in the arguments bundle under the keys that onCreate reads back, so they
     * survive the fragment being recreated.
     */
    public static BeneficiaryAccountChooserFragment newInstance(String productNumber, ArrayList<CustomerProduct> products) {
        BeneficiaryAccountChooserFragment chooserFragment = new BeneficiaryAccountChooserFragment();
        Bundle args = new Bundle();

        args.putString("PRODUCT_NUMBER", productNumber);
        args.putSerializable("PRODUCTS_LIST", products);

        chooserFragment.setArguments(args);
        return chooserFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            if (getArguments().containsKey("PRODUCT_NUMBER")) {
                productNumber = getArguments().getString("PRODUCT_NUMBER");
            }
            if (getArguments().containsKey("PRODUCTS_LIST")) {
                // The unchecked cast relies on newInstance having stored an ArrayList of
                // CustomerProduct under this key.
                products = (ArrayList<CustomerProduct>) getArguments().getSerializable("PRODUCTS_LIST");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_beneficiary_account_chooser,
                container, false);
        // The data is already in the arguments, so nothing loads and the loader is hidden straight
        // away.
        rootLayout.hideLoader();
        chooserContainer = (ViewGroup) rootLayout.findViewById(R.id.product_chooser_ll);

        // With a null or empty list no row is drawn at all; the container stays empty until
        // selectProductByNumber supplies products.
        if (products != null && !products.isEmpty()) {
            if (productNumber != null && !productNumber.isEmpty()) {
                // The loop does not break, so the last match wins: for display numbers [A, B, A]
                // and productNumber A, selectedIndex ends as 2.
                for (int j = 0; j < products.size(); j++) {
                    if (products.get(j).getDisplayNumber().equals(productNumber)) {
                        selectedIndex = j;
                    }
                }
            }

            items = new ArrayList<>(products);

            // With a preselected product this also notifies the listener at once, before the view
            // is returned.
            updateChooserView();
        }

        return rootLayout;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host must be a FragmentActivity, and a fragment in the content frame that does not
        // implement ChooserListener makes this cast throw ClassCastException.
        chooserListener = (ChooserListener) ((FragmentActivity) context)
                .getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume; the dialogs opened in onClick receive this as their title.
        title = getResources().getString(R.string.transactions_select_destination_account);
    }

    /**
     * Any exception from onItemChosen is caught and only logged, so a failing listener does not
     * undo or block the selection already stored.
     */
    protected void notifyChooserListener(Object item) {
        try {
            if (chooserListener != null) {
                chooserListener.onItemChosen(item);
            }
        } catch (Exception ex) {
            Logger.tag(TAG).error("Error casting beneficiary account chooser interface");
        }
    }

    /**
     * Replaces whatever the container showed with a freshly inflated row and makes the whole
     * container open the chooser when tapped.
     */
    public void bindChooserItem(ViewGroup container, String title, String description) {
        container.removeAllViews();
        container.invalidate();
        container.setOnClickListener(this);

        View inflatedLayout = ((LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.include_fragment_beneficiary_account_chooser_child, container, false);
        TextView tvTitle = (TextView) inflatedLayout.findViewById(R.id.product_name);

        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        TextView tvDescription = (TextView) inflatedLayout.findViewById(R.id.product_number);

        if (description != null) {
            tvDescription.setText(description);
        } else {
            tvDescription.setVisibility(View.GONE);
        }

        // Both values null means no selection, so the placeholder title is shown and kept in
        // titleView for setTitleErrorState to recolour.
        if (title == null && description == null) {
            titleView = (TextView) inflatedLayout.findViewById(R.id.chooser_title);
            titleView.setVisibility(View.VISIBLE);
        }

        ImageView expandIcon = (ImageView) inflatedLayout.findViewById(R.id.expand_icon);

        // The arrow is only visible when there is something to pick; INVISIBLE rather than GONE
        // keeps the row layout unchanged.
        if (items != null && items.size() > 0) {
            expandIcon.setVisibility(View.VISIBLE);
        } else {
            expandIcon.setVisibility(View.INVISIBLE);
        }

        // Turns the arrow to point the other way in right-to-left layouts.
        if (CoreApplicationClass.isRtl()) {
            expandIcon.setRotation(180f);
        }
        container.addView(inflatedLayout);
        container.invalidate();
    }

    private void updateChooserView() {
        // Needs items to be non-null whenever selectedIndex is set; an entry that is not a
        // CustomerProduct leaves the row as it was and notifies nobody.
        if (selectedIndex != -1) {
            if (items.get(selectedIndex) instanceof CustomerProduct) {
                CustomerProduct product = (CustomerProduct) items.get(selectedIndex);
                bindChooserItem(chooserContainer, product.getName(), product.getDisplayNumber());
                notifyChooserListener(items.get(selectedIndex));
            }
        } else {
            bindChooserItem(chooserContainer, null, null);
        }
    }

    @Override
    public void onClick(View v) {
        ArrayList<Integer> filters = new ArrayList<>();

        filters.add(18);

        // Both dialogs get the same list, the current index, this fragment as the product
        // selection listener and the title from onResume.
        if (isPortrait()) {
            AccountChooserDialogFactory
                    .createPortraitDialog(false, items, selectedIndex, this, title)
                    .show(getFragmentManager(), TAG);
        } else {
            AccountChooserDialogFactory
                    .createLandscapeDialog(items, selectedIndex, this, title, Boolean.TRUE)
                    .show(getFragmentManager(), TAG);
        }
    }


    /**
     * Given a list, this replaces items and first redraws the empty placeholder; given null, as
     * from onProductNumberSelected, it searches the current items.
     */
    public void selectProductByNumber(String productNumber, List<CustomerProduct> products) {
        if (products != null) {
            // The previous selectedIndex does not apply to the new list, so the selection is
            // cleared before redrawing.
            items = new ArrayList<>(products);
            selectedIndex = -1;
            updateChooserView();
        }

        this.selectedNumber = productNumber;
        boolean selected = false;
        CustomerProduct selectedProduct = null;

        // An empty number or no items leaves selectedIndex and the row unchanged, apart from any
        // reset done just above.
        if (!TextUtils.isEmpty(productNumber) && items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                // Every entry is cast, so items must hold only CustomerProduct here or this throws
                // ClassCastException.
                selectedProduct = (CustomerProduct) items.get(i);
                // Unlike onCreateView, the first match wins; for [A, B, A] and A, selectedIndex
                // becomes 0.
                if (((CustomerProduct) items.get(i)).getDisplayNumber().equals(productNumber)) {
                    this.selectedIndex = i;
                    notifyChooserListener(selectedProduct);

                    selected = true;
                    break;
                }
            }
        }

        // The pending number is cleared only on a match; a number that matched nothing stays in
        // selectedNumber.
        if (selected && selectedProduct != null) {
            this.selectedNumber = "";

            bindChooserItem(chooserContainer, selectedProduct.getName(), selectedProduct.getDisplayNumber());
        }
    }


    /**
     * Only recolours the placeholder title, so it does nothing until a row without a selection has
     * been drawn; a null argument throws on unboxing.
     */
    public void setTitleErrorState(Boolean errorState) {
        if (titleView != null) {
            if (errorState) {
                titleView.setTextColor(getResources().getColor(R.color.error));
            } else {
                titleView.setTextColor(getResources().getColor(R.color.main_color));
            }
        }
    }

    /**
     * ***************************************************************************
     * ProductSelectionListener Implementation
     */

    @Override
    public void onProductNumberSelected(String productNumber) {
        // Passing null keeps the current list and only moves the selection.
        selectProductByNumber(productNumber, null);
    }

}

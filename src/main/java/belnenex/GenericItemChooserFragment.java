/*
 * Shows one tappable row summarizing the chosen GenericItem from a list, opens
 * ProductChooserDialog when tapped, and reports each choice to a ChooserListener. newInstance puts
 * the title, list and start position in the arguments; onCreate reads them, and onCreateView
 * copies a non-empty list into products and calls restoreSelection to draw the row. A dialog pick
 * returns through onItemSelected to updateSelection, which finds the item by description, stores
 * its index in selectedPosition, notifies the listener and redraws. selectedPosition indexes
 * products, with -1 meaning nothing chosen, and drawing needs chooserContainer, so drawing and
 * selection calls work only after onCreateView.
 */
package belnenex;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.generic.GenericItem;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import callbacks.ChooserListener;
import app.listeners.ItemSelectionListener;

import app.ui.ClickThrottle;
import app.dashboard.dialogs.ProductChooserDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class GenericItemChooserFragment extends BaseFragment implements View.OnClickListener, ItemSelectionListener {

    private static final String TAG = GenericItemChooserFragment.class.getSimpleName();
    protected SuperRelativeLayout rootLayout;
    protected ViewGroup chooserContainer;
    private ChooserListener listener;
    private String title;
    protected TextView titleText;
    private TextView errorText;
    /**
     * List from the arguments, kept until onCreateView copies it into products.
     */
    private List<GenericItem> initialProducts;
    /**
     * Current items; each element is cast to GenericItem when it is selected or searched. Null
     * until onCreateView finds a non-empty list or updateSelection receives one.
     */
    protected ArrayList<Object> products;
    /**
     * Index into products of the chosen item, or -1; starts from the POSITION argument.
     */
    protected int selectedPosition = -1;
    private GenericItem pendingItem = null;
    private Context context;

    private String dialogTitle;

    public GenericItemChooserFragment() {
    }

    public GenericItemChooserFragment(ChooserListener listener) {
        this.listener = listener;
    }

    /**
     * The listener goes through the constructor, not the Bundle, so an instance rebuilt with the
     * no-argument constructor has a null listener, and notifySelected then does nothing. The list
     * must really be Serializable at runtime or this cast throws.
     */
    public static GenericItemChooserFragment newInstance(String title, List<GenericItem> products, ChooserListener listener, int position) {
        Bundle arguments = new Bundle();
        GenericItemChooserFragment beneficiaryAccountChooserFragment = new GenericItemChooserFragment(listener);
        arguments.putSerializable("TITLE", title);
        arguments.putSerializable("PRODUCTS_LIST", (Serializable) products);
        arguments.putInt("POSITION", position);
        beneficiaryAccountChooserFragment.setArguments(arguments);
        return beneficiaryAccountChooserFragment;
    }

    /**
     * With -1 it draws the placeholder row showing title. Otherwise the index must be below
     * products.size(): for example, POSITION 3 on a 3-item list throws IndexOutOfBoundsException.
     * A non-GenericItem at that index leaves the container untouched and notifies nobody.
     */
    private void restoreSelection() {
        if (this.selectedPosition == -1) {
            renderChooser(this.chooserContainer, null);
        } else if (this.products.get(selectedPosition) instanceof GenericItem) {
            GenericItem item = (GenericItem) this.products.get(this.selectedPosition);
            this.renderChooser(this.chooserContainer, item);
            this.notifySelected(this.products.get(this.selectedPosition));
        }
    }

    @Override
    public void onItemSelected(GenericItem item) {
        this.updateSelection(item, null);
    }

    /**
     * A failed cast is caught and logged, so a wrong element type never reaches the listener.
     */
    protected void notifySelected(Object item) {
        try {
            if (listener != null) {
                listener.onItemChosen((GenericItem) item);
            }
        } catch (Exception e) {
            Logger.tag(TAG).log("Error casting beneficiary account chooser interface");
        }

    }

    /**
     * The row is rebuilt on every call, and titleText and errorText are rebound to the new row, so
     * showError always acts on the latest one. getActivity() must be non-null, so the fragment has
     * to be attached.
     */
    public void renderChooser(ViewGroup chooserContainer, GenericItem item) {
        chooserContainer.removeAllViews();
        chooserContainer.invalidate();
        chooserContainer.setOnClickListener(this);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService("layout_inflater");
        View view = inflater.inflate(R.layout.include_fragment_generic_item_chooser_child, chooserContainer, false);
        TextView productName = (TextView) view.findViewById(R.id.product_name);
        productName.setVisibility(View.GONE);
        TextView productNumber = (TextView) view.findViewById(R.id.product_number);
        titleText = (TextView) view.findViewById(R.id.chooser_title);
        errorText = (TextView) view.findViewById(R.id.error_message);
        // With an item, the title becomes bold 13sp and the item description fills the number
        // field. The title text is replaced only for the three table names below; for any other
        // name the layout's own title stays. getTableName() must be non-null here.
        if (item != null) {
            titleText.setTypeface(Typeface.DEFAULT_BOLD);

            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            productNumber.setText(item.getDescription());

            if(item.getTableName().equals("AccountOpeningDistrict")) {
                titleText.setText(R.string.digital_onboarding_district);
            }
            else if(item.getTableName().equals("Occupation")) {
                titleText.setText(R.string.digital_onboarding_occupation);
            }
            else if(item.getTableName().equals("Branch")) {
                titleText.setText(R.string.digital_onboarding_preferred_branch);
            }
        } else {
            // With no item, the title shows the title argument and the number field is hidden.
            this.titleText.setText(this.title);
            productNumber.setVisibility(View.GONE);
        }
        titleText.setVisibility(View.VISIBLE);

        ImageView expandIcon = (ImageView) view.findViewById(R.id.expand_icon);
        // The expand arrow shows only when there is something to choose. In right-to-left layouts
        // it is turned 180 degrees.
        if (products != null && products.size() > 0) {
            expandIcon.setVisibility(View.VISIBLE);
        } else {
            expandIcon.setVisibility(View.INVISIBLE);
        }

        if (CoreApplicationClass.isRtl()) {
            expandIcon.setRotation(180);
        }
        chooserContainer.addView(view);
        chooserContainer.invalidate();
    }

    /**
     * A non-null list replaces products, resets the index and redraws the placeholder before
     * matching, so an old index is never kept against a new list. Matching compares descriptions
     * and stops at the first hit: for descriptions [A, B, B] and item B, index 1 is chosen, the
     * listener gets that element and the row is redrawn with it. Every element must be a
     * GenericItem or the loop throws. With no match, a null item or empty products, the selection
     * and row stay as they were and pendingItem keeps the item.
     */
    public void updateSelection(GenericItem item, @Nullable List<CustomerProduct> products) {
        if (products != null) {
            this.products = new ArrayList(products);
            this.selectedPosition = -1;
            this.restoreSelection();
        }

        this.pendingItem = item;
        if (item != null && this.products != null && !this.products.isEmpty()) {
            boolean selected = false;
            GenericItem temp = null;

            for (int i = 0; i < this.products.size(); ++i) {
                temp = (GenericItem) this.products.get(i);
                if (((GenericItem) this.products.get(i)).getDescription().equals(item.getDescription())) {
                    this.selectedPosition = i;
                    this.notifySelected(temp);
                    selected = true;
                    break;
                }
            }

            // Reached only after a match; pendingItem is cleared because the item is now shown.
            if (selected && temp != null) {
                this.pendingItem = null;
                this.renderChooser(this.chooserContainer, temp);
            }
        }

    }

    /**
     * Does nothing before the first render, while titleText is null. true shows the empty-field
     * message; false hides it and sets the title color to main_color.
     */
    public void showError(Boolean showError) {
        if (titleText != null) {
            if (showError) {
                errorText.setText(getString(R.string.error_empty_field));
                errorText.setVisibility(View.VISIBLE);
            } else {
                titleText.setTextColor(this.getResources().getColor(R.color.main_color));
                errorText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * The click is throttled so a double tap opens one dialog. This fragment is passed as the
     * dialog's listener, so the pick comes back through onItemSelected. Portrait and landscape use
     * different dialog factories, and the landscape one has its close option set to true.
     * dialogTitle is filled in onResume, so it is null before the first resume.
     */
    @Override
    public void onClick(View v) {
        ArrayList<Integer> customProductCodes = new ArrayList();
        customProductCodes.add(18);
        ClickThrottle.disableClickTemporarily(v);

        if (isPortrait()) {
            ProductChooserDialog.newInstance(this.products, this.selectedPosition, this, dialogTitle).show(this.getFragmentManager(), TAG);
        } else {
            ProductChooserDialog.newInstanceWithClose(this.products, this.selectedPosition, this, dialogTitle, true)
                    .show(this.getFragmentManager(), TAG);
        }
    }

    /**
     * A POSITION argument overrides the -1 default; missing keys leave the fields untouched.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            if (this.getArguments().containsKey("TITLE")) {
                this.title = this.getArguments().getString("TITLE");
            }

            if (this.getArguments().containsKey("PRODUCTS_LIST")) {
                this.initialProducts = (List) this.getArguments().getSerializable("PRODUCTS_LIST");
            }

            if (this.getArguments().containsKey("POSITION")) {
                this.selectedPosition = this.getArguments().getInt("POSITION");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_beneficiary_account_chooser, container, false);
        rootLayout.hideLoadingView();
        this.chooserContainer = rootLayout.findViewById(R.id.product_chooser_ll);
        // A null or empty list leaves products null and draws nothing, so the container stays
        // empty until updateSelection supplies a list.
        if (this.initialProducts != null && !this.initialProducts.isEmpty()) {
            this.products = new ArrayList(this.initialProducts);
            this.restoreSelection();
        }
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();

        dialogTitle = title;
    }
}

package app.cards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.components.DetailsAdapterFragment;
import com.obledor.android.dfcumobile.components.productChooser.ProductChooserFragment;
import com.obledor.android.dfcumobile.objects.PageData;

import callbacks.SelectionResultListener;
import listeners.CardInterface;

import java.util.ArrayList;

/**
 * Card details page (credit 2, debit 3 or prepaid 19: the page data's PRODUCT_TYPE): a chooser of
 * the customer's cards of that type above the chosen card's details, which report its card id.
 */
public class CardDetailsContainerFragment extends BaseFragment implements SelectionResultListener {

    private final SelectedCard selectedCard = new SelectedCard();
    private Integer productType;

    /** The card whose details are shown, as the details report it. */
    static class SelectedCard implements CardInterface {
        String cardId;

        @Override
        public void setCardId(String cardId) {
            this.cardId = cardId;
        }
    }

    @Override
    public void onProductSelected(Object product) {
        getChildFragmentManager().beginTransaction().replace(R.id.product_details_frame,
                DetailsAdapterFragment.newInstance(productType, (CustomerProduct) product, selectedCard)).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageData pageData = getPageData();
        productType = (Integer) pageData.getOtherData().get("PRODUCT_TYPE");
        // The three card pages share this class, so the title is looked up by the page's own tag.
        setToolbarTitle(getPageTitleById((String) pageData.getOtherData().get("PAGE_TAG")));

        ArrayList<Integer> types = new ArrayList<>();
        types.add(productType);
        ProductChooserFragment chooser = pageData.getSelectedProductNumber() != null
                ? ProductChooserFragment.newInstanceWithNumber(types, pageData.getSelectedProductNumber(), null, getTransactionIds()[0])
                : ProductChooserFragment.newInstanceWithTitle(types, null, getTransactionIds()[0]);
        chooser.setAllTypesAllowed(true);
        getChildFragmentManager().beginTransaction().replace(R.id.chooser_frame, chooser).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_generic_products_parent, container, false);
    }
}

package accounts;

import app.products2.ProductChooserContainerFragment;

/**
 * Current account page: the account chooser above the details and transactions tabs of the
 * chosen account; the page data's CONTAINER_TYPE picks the opening tab.
 */
public class CurrentAccountFragment extends ProductChooserContainerFragment {

    public CurrentAccountFragment() {
        productType = 18;
    }
}

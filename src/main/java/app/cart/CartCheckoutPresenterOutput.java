/*
 * Carries a cart checkout result: the ResponseObject goes to TransferResult, and the processed
 * cart items are kept alongside it.
 */
package app.cart;

import com.obledor.android.core.model.network.objects.cart.CartProcessItem;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.ArrayList;
import java.util.List;

import results.TransferResult;

public class CartCheckoutPresenterOutput extends TransferResult {

    /**
     * The constructor always replaces this empty list, so passing null leaves the field null.
     */
    private List<CartProcessItem> cartProcessItems = new ArrayList<>();

    public CartCheckoutPresenterOutput(ResponseObject operationResponse, List<CartProcessItem> cartProcessItems) {
        super(operationResponse);
        this.cartProcessItems = cartProcessItems;
    }

    /**
     * Returns the stored list itself, so changes made by callers show up here.
     */
    public List<CartProcessItem> getCartProcessItems() {
        return cartProcessItems;
    }

    /**
     * Prints only the items; TransferResult's state is left out.
     */
    @Override
    public String toString() {
        return "CartCheckoutPresenterOutput{" +
                "cartProcessItems=" + cartProcessItems +
                '}';
    }
}

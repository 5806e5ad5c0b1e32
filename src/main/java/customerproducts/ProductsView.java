/*
 * Callback for a customer-products request, with one method for the loaded response and one for a
 * failure message with its ErrorObj.
 */
package customerproducts;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.customerProducts.ResponseCustomerProducts;

import v2.BaseCallback;

public interface ProductsView extends BaseCallback {

    void onGetProductsSuccess(ResponseCustomerProducts response);

    void onGetProductsFailed(String errorMessage, ErrorObj error);

}

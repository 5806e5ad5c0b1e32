/*
 * Callback contract for one feature's loads, extending BaseCallback: each result (the image,
 * customer interest rates, products) gets its own success method, and the image, interest rates
 * and general feature each have their own error method that takes a title and an ErrorObj.
 */
package app.mimevik;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.rallaTix.ResponseCustomerInterestRates;
import com.obledor.android.core.model.network.response.rallaTix.ResponseRallaTixImage;

import app.savings.SavingCreationResponse;

import v2.BaseCallback;

public interface RallaTixCallback extends BaseCallback {

    void onRallaTixError(String tittle, ErrorObj error);

    void onInterestRatesError(String tittle, ErrorObj error);

    void onImageLoaded(ResponseRallaTixImage response);

    void onInterestRatesLoaded(ResponseCustomerInterestRates responseCustomerInterestRates);

    void onImageError(String tittle, ErrorObj error);

    /**
     * Products arrive as a SavingCreationResponse rather than a type from the rallaTix response
     * package.
     */
    void onProductsLoaded(SavingCreationResponse responseRallaTix);
}

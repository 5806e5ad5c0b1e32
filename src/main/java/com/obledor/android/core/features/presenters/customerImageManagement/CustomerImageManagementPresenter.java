/*
 * Backs a screen that can both read and replace the customer image. loadCustomerImage fetches the
 * Base64 image through CustomerImageModel, and the result arrives in onImageResponse or onError.
 * updateCustomerImage sends a new image through UpdateCustomerImageModel, and the result arrives
 * in onImageUpdated or onImageUpdateFailed. Both flows share one componentTag field, which decides
 * whether loading is shown or hidden based on the pending tasks BaseServiceActivity reports for
 * that tag. Fetch failures and save failures go to separate view methods, onFetchError and
 * onSaveError.
 */
package com.obledor.android.core.features.presenters.customerImageManagement;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.customerImageManagement.UpdateCustomerImageInput;
import com.obledor.android.core.model.network.NetworkService;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import images.CustomerImageModel;

import customerimage.UpdateCustomerImageModel;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

import response.ResponseCallback;

@InjectViewState
public class CustomerImageManagementPresenter extends BasePresenter<ResponseCallback> implements CustomerImageModel.CustomerImageCallback, UpdateCustomerImageModel.UpdateImageListener {

    /**
     * Written by whichever flow started last, so the callbacks of an earlier request that is still
     * running use the newer tag.
     */
    private Integer componentTag;

    public void loadCustomerImage(BaseInput input) {
        // A null input is reported through onFetchError with code "5" and the invalid-input
        // message, and nothing is fetched.
        if( input == null ) {
            ErrorObj errorObj = new ErrorObj("5",null,CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),null, false);
            getViewState().onFetchError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();

        CustomerImageModel model = new CustomerImageModel(this);

        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().showLoading();
        }

        model.fetchCustomerImage(false, null, input );
    }

    @Override
    public void onError(String message, ErrorObj error) {
        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().hideLoading();
        }

        getViewState().onFetchError(message, error);
    }

    @Override
    public void onImageResponse( Response<ResponseBase64> response ) {

        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().hideLoading();
        }

        // Nothing is cached here. The body goes to the view as it is, or as null when the response
        // is null.
        if( response != null ) {
            getViewState().onBase64Received( response.body() );
        }else {
            getViewState().onBase64Received( null );
        }
    }

    public void updateCustomerImage( UpdateCustomerImageInput input ) {

        // A null input on the save path goes to onSaveError, not onFetchError, and no update is
        // sent.
        if(input == null) {
            ErrorObj errorObj = new ErrorObj("5",null,CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),null, false);
            getViewState().onSaveError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        // Overwrites the tag that an unfinished fetch would also use when it hides loading.
        componentTag = input.getComponentTag();

        UpdateCustomerImageModel model = new UpdateCustomerImageModel(this);

        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().showLoading();
        }

        model.updateImage( false, null, input );

    }

    @Override
    public void onImageUpdated(Response<ResponseGeneric> response) {
        // Only a completed update cleans the cached response for this path. A failed update leaves
        // that response in place.
        NetworkService.cleanResponseFromCache("private/favorits/insertCustomerImage");

        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().hideLoading();
        }

        // A null response and a null body both reach the view as null.
        if(response != null) {
            getViewState().onGenericResponse( response.body() );
        }else
            getViewState().onGenericResponse( null );
    }

    @Override
    public void onImageUpdateFailed(String message, ErrorObj error) {
        // The failure is forwarded after the loading check, and the network cache is not touched.
        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().hideLoading();
        }

        getViewState().onSaveError(message,error );
    }

}

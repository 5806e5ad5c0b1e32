/*
 * Fetches a customer image as a Base64 payload through CustomerImageModel, passes it to the view
 * and copies it into SessionInformation and CustomLogin. loadCustomerImage checks the input,
 * records its component tag and starts the fetch. The model then calls back into onImageResponse
 * or onError on this presenter. Each callback hides the loading indicator only when
 * BaseServiceActivity reports no other pending tasks for that tag. Each callback also refreshes
 * the stored picture, and a failure or an empty body clears it.
 */
package com.obledor.android.core.features.presenters.customerImage;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;

import images.CustomerImageModel;

import moxy.InjectViewState;

import app.resources.StringResources;

import app.base642.CustomerImageView;

import retrofit2.Response;

@InjectViewState
public class CustomerImagePresenter extends BasePresenter<CustomerImageView> implements CustomerImageModel.CustomerImageCallback {

    /**
     * Set by the most recent load and read by the callbacks. A second load made before the first
     * one answers replaces it for both requests.
     */
    private Integer componentTag;

    public void loadCustomerImage( BaseInput input ) {

        // A null input is reported through the view's onError with code "5" and the localized
        // invalid-input message, and no request is made.
        if(input == null) {
            ErrorObj errorObj = new ErrorObj("5",null,CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input),null, false);
            getViewState().onError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();

        CustomerImageModel model = new CustomerImageModel(this);

        // Loading is shown only when no other task for this tag is pending, so one indicator
        // covers concurrent work on the same component.
        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().showLoading();
        }

        model.fetchCustomerImage(false, null, input );
    }


    @Override
    public void onError(String message, ErrorObj error) {

        // A failed fetch clears the stored picture instead of keeping the earlier one.
        cacheCustomerPicture(null);

        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().hideLoading();
        }

        getViewState().onError(message,error);
    }

    @Override
    public void onImageResponse( Response<ResponseBase64> response ) {

        if( !BaseServiceActivity.existPendingTasks( componentTag ) ) {
            getViewState().hideLoading();
        }

        // A null response and a response with a null body both clear the stored picture and pass
        // null to the view.
        if(response != null) {
            cacheCustomerPicture( response.body() );
            getViewState().onBase64Loaded( response.body() );
        }else {
            cacheCustomerPicture( null );
            getViewState().onBase64Loaded( null );
        }
    }

    // Stores the decoded picture for the current user, or clears it when there is none
    private void cacheCustomerPicture( ResponseBase64 responseBase64 ) {
        if(responseBase64 != null) {
            byte[] decodedString = Base64.decode(responseBase64.getBase64Result(), Base64.DEFAULT);
            if( decodedString == null ) {
                return;
            }

            // If the decoded bytes are not an image, the stored picture is left unchanged instead
            // of cleared.
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            if( decodedByte == null ) {
                return;
            }

            // The bitmap is stored only while a session with a session id exists; otherwise it is
            // dropped.
            if(SessionInformation.getInstance() != null && SessionInformation.getInstance().getSessionId() != null) {
                SessionInformation.getInstance().setAvatar(decodedByte);
                CustomLogin.addNewUser( SessionInformation.getInstance().getUserId(), SessionInformation.getInstance().getSessionId(), decodedByte, null);
                CustomLogin.setPicture(decodedByte);
            }

        }else {
            // Clearing writes the current user id and session id with a null picture.
            CustomLogin.addNewUser( SessionInformation.getInstance().getUserId(), SessionInformation.getInstance().getSessionId(), null, null );
            CustomLogin.setPicture(null);
        }
    }

}

/*
 * Deletes or updates a customer favourite through a CustomerFavoriteModel and reports each outcome
 * to a FavoritesManagementView. Each operation rejects null input, stores the input's component
 * tag, creates a fresh model with this presenter as callback, and shows loading if nothing is
 * pending for that tag. The model answers through one of four callbacks, one success and one
 * failure for each operation. Every callback hides loading under the same pending-task check and
 * then forwards the body or error. The request and componentTag fields are shared by both
 * operations, so starting one replaces the values the other set.
 */
package com.obledor.android.core.features.presenters.favouritesManagement;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.favouritesManagement.DeleteCustomerFavoriteInput;
import com.obledor.android.core.model.input.favouritesManagement.UpdateCustomerFavoriteInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import management.FavoritesManagementView;

import favorites.CustomerFavoriteModel;

import app.resources.StringResources;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class FavoritesManagementPresenter extends BasePresenter<FavoritesManagementView> implements CustomerFavoriteModel.CustomerFavoriteCallback {

    /**
     * Replaced on every deleteFavorite or updateFavorite call. It keeps the latest model reachable
     * after the method returns.
     */
    private CustomerFavoriteModel request;
    /**
     * Read by all four callbacks. It holds the tag of whichever operation started last.
     */
    private Integer componentTag;

    public void deleteFavorite(DeleteCustomerFavoriteInput deleteCustomerFavoriteInput) {

        // Null input fails immediately with error code "5" and the invalid-input text. No model is
        // created and loading stays unchanged.
        if (deleteCustomerFavoriteInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onDeleteFavoriteFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = deleteCustomerFavoriteInput.getComponentTag();

        request = new CustomerFavoriteModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Passes false and no headers. The result comes back through onDeleteSuccess or
        // onDeleteFailed.
        request.deleteFavorite(false, null, deleteCustomerFavoriteInput);
    }

    public void updateFavorite(UpdateCustomerFavoriteInput updateCustomerFavoriteInput) {

        // The same null guard as for delete, but it reports through onUpdateFavoriteFailed.
        if (updateCustomerFavoriteInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onUpdateFavoriteFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = updateCustomerFavoriteInput.getComponentTag();
        request = new CustomerFavoriteModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Passes false and no headers. The result comes back through onUpdateSuccess or
        // onUpdateFailed.
        request.updateFavorite(false, null, updateCustomerFavoriteInput);
    }

    @Override
    public void onDeleteFailed(String error, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDeleteFavoriteFailed(error, errorObj);
    }

    @Override
    public void onDeleteSuccess(Response<ResponseGeneric> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A missing response is reported as a success with a null body, not as a failure.
        if(response != null) {
            getViewState().onDeleteFavoriteSuccess(response.body());
        }else{
            getViewState().onDeleteFavoriteSuccess(null);
        }
    }

    @Override
    public void onUpdateFailed(String error, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onUpdateFavoriteFailed(error, errorObj);
    }

    @Override
    public void onUpdateSuccess(Response<ResponseGeneric> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // As with delete, a null response reaches the view as onUpdateFavoriteSuccess(null).
        if(response != null) {
            getViewState().onUpdateFavoriteSuccess(response.body());
        }else{
            getViewState().onUpdateFavoriteSuccess(null);
        }
    }

}

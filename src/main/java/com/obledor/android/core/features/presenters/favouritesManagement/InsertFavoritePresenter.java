/*
 * Inserts a customer favourite through an InsertFavoriteModel and reports the result to an
 * InsertFavoriteView. insertFavorite rejects null input, records the component tag, creates a new
 * model with this presenter as callback, and shows loading if nothing is pending for that tag.
 * onInsertSuccess or onInsertFailed then hides loading under the same check and forwards the body
 * or error to the view.
 */
package com.obledor.android.core.features.presenters.favouritesManagement;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.favouritesManagement.InsertFavouriteInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import favouritesmanagement.InsertFavoriteView;

import favorites.InsertFavoriteModel;

import app.resources.StringResources;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class InsertFavoritePresenter extends BasePresenter<InsertFavoriteView> implements InsertFavoriteModel.InsertFavoriteCallback {

    /**
     * Overwritten by each insertFavorite call. It keeps the latest model referenced.
     */
    private InsertFavoriteModel request;
    /**
     * Set before the request starts, so both callbacks check pending tasks for the same tag.
     */
    private Integer componentTag;

    public void insertFavorite(InsertFavouriteInput insertFavouriteInput) {

        // On null input the view gets error code "5" with the invalid-input text, and no request
        // is made.
        if (insertFavouriteInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onInsertFavoriteFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = insertFavouriteInput.getComponentTag();

        request = new InsertFavoriteModel(this);

        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // Passes false and no headers along with the input.
        request.insertFavorite(false, null, insertFavouriteInput);
    }

    @Override
    public void onInsertFailed(String error, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onInsertFavoriteFailed(error, errorObj);    }

    @Override
    public void onInsertSuccess(Response<ResponseGeneric> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response reaches the view as a success with a null body.
        if(response != null) {
            getViewState().onInsertFavoriteSuccess(response.body());
        }else{
            getViewState().onInsertFavoriteSuccess(null);
        }
    }
}

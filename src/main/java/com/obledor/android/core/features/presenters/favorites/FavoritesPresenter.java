/*
 * Sends a favourites load request to a favourites.FavouritesModel and passes the outcome to the
 * view. loadFavorites stores the input's component tag, shows loading and starts the model with
 * this presenter as its callback. showFavourites or showError then hides loading and forwards the
 * body or error. Both callbacks read the shared componentTag field, so a later load changes the
 * tag that earlier callbacks check.
 */
package com.obledor.android.core.features.presenters.favorites;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.favourites.ResponseCustomerFavorites;

import app.favourites.FavouritesListener;

import app.resources.StringResources;

import moxy.InjectViewState;

import retrofit2.Response;

/**
 * Passes results from favourites.FavouritesModel to a FavouritesListener view, and shows or
 * hides the loading indicator per component tag.
 */
@InjectViewState
public class FavoritesPresenter extends BasePresenter<FavouritesListener>
        implements favourites.FavouritesModel.FavouritesCallback {

    /**
     * Null until loadFavorites runs. The callbacks pass it to
     * BaseServiceActivity.existPendingTasks to decide whether to hide loading.
     */
    private Integer componentTag;
    @Override
    public void showError(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCustomerFavoritesFailed(message, errorObj);
    }

    public void loadFavorites(BaseInput input) {
        // On null input no model is created and loading is never shown. The view gets error code
        // "5" with the localized invalid-input text as both message and error text.
        if (input == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onCustomerFavoritesFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        componentTag = input.getComponentTag();

        // A new model is built on each call and is held only in this local variable.
        favourites.FavouritesModel favouritesPresenter = new favourites.FavouritesModel(this);

        // Loading is shown only when no task is pending for this component tag.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        // Unlike the other presenters, this call passes true as the first argument. It sends no
        // headers.
        favouritesPresenter.loadFavourites(true, null, input);
    }

    @Override
    public void showFavourites(Response<ResponseCustomerFavorites> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }

        // The view receives null both when the response is missing and when its body is null.
        if(response != null) {
            getViewState().onCustomerFavoritesReceived(response.body());
        }else{
            getViewState().onCustomerFavoritesReceived(null);
        }
    }

}

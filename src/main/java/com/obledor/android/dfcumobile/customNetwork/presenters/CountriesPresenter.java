/*
 * Fetches the country list for a CountriesView. getCountries stores the tag, creates a
 * CountriesModel that reports back to this presenter, shows loading unless tasks are pending for
 * the tag, and sends an empty request with no headers. The success and failure callbacks hide
 * loading under the same rule and forward the body or the error to the view state.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.models.CountriesModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseCountries;
import com.obledor.android.dfcumobile.customNetwork.views.CountriesView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class CountriesPresenter extends BasePresenter<CountriesView> implements CountriesModel.CountriesListener {

    private static final String TAG = CountriesPresenter.class.getSimpleName();
    private CountriesModel countriesModel;
    private Integer componentTag;

    /**
     * Takes a plain int tag, which is boxed into the componentTag field so the callbacks can check
     * pending tasks for the same tag.
     */
    public void getCountries(int componentTag) {
        countriesModel = new CountriesModel(this);
        this.componentTag = componentTag;
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        // The request carries no parameters, so it is a RequestEmpty and no headers are built.
        RequestEmpty requestCountries = new RequestEmpty();
        countriesModel.getCountries(componentTag, false, null, requestCountries);
    }


    /**
     * A null response reaches the view as null; otherwise body() is passed on, which Retrofit
     * leaves null for an unsuccessful HTTP response.
     */
    @Override
    public void onCountriesSuccess(Response<ResponseCountries> countriesResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (countriesResponse != null) {
            getViewState().onCountriesSuccess(countriesResponse.body());
        } else {
            getViewState().onCountriesSuccess(null);
        }
    }

    /**
     * Hides loading when nothing is pending for the tag, then forwards the failure to the view
     * unchanged.
     */
    @Override
    public void onCountriesFailed(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onCountriesFailed(message, errorObj);
    }
}

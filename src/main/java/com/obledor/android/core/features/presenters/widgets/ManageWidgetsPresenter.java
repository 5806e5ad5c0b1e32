/*
 * Runs three widget write operations: modify, insert and delete. Each operation checks its input
 * for null, records the component tag, shows loading, and passes the input to a new WidgetsRequest
 * that uses this presenter for all four of its callback roles. Success and error callbacks hide
 * loading under the same pending-task check and forward the response body, or null, to the
 * matching view method. componentTag is shared by all operations and overwritten by each call, so
 * when calls overlap, every callback checks pending tasks for the most recent tag.
 */
package com.obledor.android.core.features.presenters.widgets;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.widgets.InsertModifyDeleteSingleWidgetInput;
import com.obledor.android.core.model.input.widgets.ModifyDeleteWidgetsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.widgets.ResponsePreLoginWidgets;

import java.util.ArrayList;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

import widgetrequests.WidgetsRequest;

import managewidgets.ManageWidgetsView;

@InjectViewState
public class ManageWidgetsPresenter
        extends BasePresenter<ManageWidgetsView>
        implements WidgetsRequest.WidgetRefreshCallback,
        WidgetsRequest.WidgetOrderCallback,
        WidgetsRequest.WidgetFlagCallback,
        WidgetsRequest.WidgetPreLoginCallback {

    /**
     * Replaced on every operation; only the most recent instance is kept.
     */
    private WidgetsRequest widgetsRequest;

    /**
     * Read by every callback that hides loading, for the pending-task check.
     */
    private Integer componentTag;

    /**
     * A null input reports an invalid-input error through onModifyWidgetFailed and starts no
     * request. Otherwise the outcome arrives in onWidgetsRefreshed or onModifyWidgetsError.
     */
    public void modifyWidgets(final ModifyDeleteWidgetsInput modifyWidgetsInput) {
        if (modifyWidgetsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onModifyWidgetFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = modifyWidgetsInput.getComponentTag();

        widgetsRequest = new WidgetsRequest(this, this, this, this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        widgetsRequest.modifyWidgets(false, null, modifyWidgetsInput);
    }

    /**
     * Mapping with no state: 18 gives 1, 2 gives 2, and any other value, such as 5, gives 0.
     */
    public int mapWidgetType(int value) {
        switch (value) {
            case 18:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Same flow as modifyWidgets; the outcome arrives in onPreLoginWidgetsLoaded or
     * onInsertWidgetError.
     */
    public void insertWidget(final InsertModifyDeleteSingleWidgetInput modifyWidgetsInput) {
        if (modifyWidgetsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onInsertWidgetFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = modifyWidgetsInput.getComponentTag();

        widgetsRequest = new WidgetsRequest(this, this, this, this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        widgetsRequest.insertWidget(false, null, modifyWidgetsInput);
    }

    /**
     * Same flow again; the outcome arrives in onPreLoginWidgetsResult or onDeleteWidgetsError.
     */
    public void deleteWidgets(final ModifyDeleteWidgetsInput modifyWidgetsInput) {
        if (modifyWidgetsInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onDeleteWidgetFailed(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }

        this.componentTag = modifyWidgetsInput.getComponentTag();

        widgetsRequest = new WidgetsRequest(this, this, this, this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        widgetsRequest.deleteWidgets(false, null, modifyWidgetsInput);
    }

    /**
     * Reported to the view as modify success. A null response is passed on as a null body, so the
     * view must accept null.
     */
    @Override
    public void onWidgetsRefreshed(Response<ResponsePreLoginWidgets> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onModifyWidgetSuccess(response.body());
        } else {
            getViewState().onModifyWidgetSuccess(null);
        }
    }

    @Override
    public void onDeleteWidgetsError(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onDeleteWidgetFailed(message, errorObj);
    }

    @Override
    public void onModifyWidgetsError(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onModifyWidgetFailed(message, errorObj);
    }

    @Override
    public void onInsertWidgetError(String message, ErrorObj errorObj) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onInsertWidgetFailed(message, errorObj);
    }

    /**
     * Reported to the view as insert success, with the same handling of a null response.
     */
    @Override
    public void onPreLoginWidgetsLoaded(Response<ResponsePreLoginWidgets> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onInsertWidgetSuccess(response.body());
        } else {
            getViewState().onInsertWidgetSuccess(null);
        }
    }

    /**
     * Reported to the view as delete success, with the same handling of a null response.
     */
    @Override
    public void onPreLoginWidgetsResult(Response<ResponsePreLoginWidgets> response) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        if (response != null) {
            getViewState().onDeleteWidgetSuccess(response.body());
        } else {
            getViewState().onDeleteWidgetSuccess(null);
        }
    }

    /**
     * Forwarded directly, without touching the loading state.
     */
    @Override
    public void onWidgetActionResult(Boolean success) {
        getViewState().onStoredProductsIdWidgetsInDatabaseResult(success);
    }

    /**
     * Fetched ids, saved order and flag results are ignored by this presenter.
     */
    @Override
    public void onWidgetsFetched(ArrayList<String> widgetIds) {
    }

    @Override
    public void onWidgetOrderSaved(ArrayList<String> strings) {

    }

    @Override
    public void onWidgetFlagReceived(Boolean aBoolean) {

    }
}

/*
 * Moxy presenter that requests data through NonEditableFieldsModel using an empty request and
 * passes the reply to NonEditableFieldsView. getNonEditableFields stores the tag, may show loading
 * and starts the call. The listener callbacks then hide loading when no pending tasks remain for
 * that tag, and forward the body or the error.
 */
package com.obledor.android.dfcumobile.customNetwork.presenters;

import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.request.generic.RequestEmpty;
import com.obledor.android.dfcumobile.customNetwork.models.NonEditableFieldsModel;
import com.obledor.android.dfcumobile.customNetwork.objects.Responses.ResponseNonEditableFields;
import com.obledor.android.dfcumobile.customNetwork.views.NonEditableFieldsView;

import moxy.InjectViewState;

import retrofit2.Response;

@InjectViewState
public class NonEditableFieldsPresenter extends BasePresenter<NonEditableFieldsView>
        implements NonEditableFieldsModel.NonEditableFieldListener
{
    private NonEditableFieldsModel nonEditableFieldsModel;

    /**
     * Tag of the latest call, read by both callbacks for the pending-task check.
     */
    private Integer componentTag;

    public void getNonEditableFields(Integer componentTag)
    {
        nonEditableFieldsModel = new NonEditableFieldsModel(this);

        this.componentTag = componentTag;

        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().showLoading();
        }

        // The second argument is true here, whereas the payment presenters in this package pass
        // false. Headers are null.
        nonEditableFieldsModel.makeNonEditableFieldsCall(componentTag, true, null, new RequestEmpty());
    }

    @Override
    public void onNonEditableFieldFailed(String message, ErrorObj errorObj)
    {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().hideLoading();
        }

        getViewState().onNonEditableFieldsFailed(message, errorObj);
    }

    @Override
    public void onNonEditableFieldSuccess(Response<ResponseNonEditableFields> response)
    {
        if (!BaseServiceActivity.existPendingTasks(componentTag))
        {
            getViewState().hideLoading();
        }

        // A null Response becomes a null argument for the view. Otherwise the possibly null body()
        // is passed on.
        if (response != null)
        {
            getViewState().onNonEditableFieldsSuccess(response.body());
        }
        else
        {
            getViewState().onNonEditableFieldsSuccess(null);
        }
    }
}

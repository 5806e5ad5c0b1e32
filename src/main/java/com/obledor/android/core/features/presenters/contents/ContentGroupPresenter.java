/*
 * Fetches a content group through a new ContentModel and shows a loader while the request runs.
 * The result or error comes back through the ContentGroupCallback methods, which hide the loader
 * and forward to ContentGroupView. The componentTag stored at request time drives each loader
 * decision.
 */
package com.obledor.android.core.features.presenters.contents;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;

import app.callbacks.content.ContentGroupView;

import content.ContentModel;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

/**
 * Presenter that fetches a content group through ContentModel and forwards the result or
 * error to ContentGroupView.
 */
@InjectViewState
public class ContentGroupPresenter extends BasePresenter<ContentGroupView> implements ContentModel.ContentGroupCallback {

    /**
     * Tag of the last valid request; callbacks read it, so a newer request replaces what older
     * callbacks see.
     */
    private Integer componentTag;

    public ContentGroupPresenter() {
        super();
    }

    @Override
    public void onGroupFailed(String errorMsg, ErrorObj errorObj) {
        // The loader is hidden only when existPendingTasks reports no pending work for the tag.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onContentGroupError(errorMsg, errorObj);
    }

    @Override
    public void onGroupLoaded(Response<ResponseContentGroup> responseContentGroupResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // A null response and a response with a null body both reach the view as null, so
        // onContentGroupLoaded must accept null.
        if (responseContentGroupResponse != null)
            getViewState().onContentGroupLoaded(responseContentGroupResponse.body());
        else
            getViewState().onContentGroupLoaded(null);
    }

    public void loadContentGroup(ContentGroupInput contentGroupInput) {
        // A null input is reported through onContentGroupError, the same method that receives
        // fetch failures, and no loader or request starts.
        if (contentGroupInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onContentGroupError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = contentGroupInput.getComponentTag();
        // The model gets this presenter as its callback, so replies land in onGroupLoaded or
        // onGroupFailed.
        ContentModel contentPresenter = new ContentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }

        contentPresenter.fetchContentGroup(false, null, contentGroupInput);
    }
}

/*
 * Loads one content item through a new ContentModel while the loader is shown, and receives the
 * answer through the ContentCallback methods. Those methods hide the loader and forward the body
 * or error to ContentView. The componentTag saved when the request starts is what each callback
 * checks.
 */
package com.obledor.android.core.features.presenters.contents;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.models.BaseServiceActivity;
import com.obledor.android.core.features.presenters.BasePresenter;
import com.obledor.android.core.model.input.contents.ContentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.contents.ResponseContent;

import app.callbacks.content.ContentView;

import content.ContentModel;

import moxy.InjectViewState;

import app.resources.StringResources;

import retrofit2.Response;

/**
 * Presenter that fetches a single content item through ContentModel and forwards it to
 * ContentView.
 */
@InjectViewState
public class ContentPresenter extends BasePresenter<ContentView> implements ContentModel.ContentCallback {

    /**
     * Written by each valid loadContent call; still null if no request has passed the null check.
     */
    private Integer componentTag;

    public ContentPresenter() {
        super();
    }

    @Override
    public void onContentFailed(String errorMsg, ErrorObj errorObj) {
        // The loader is hidden only when no tasks remain pending for the tag.
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        getViewState().onContentError(errorMsg, errorObj);
    }

    @Override
    public void onContentLoaded(Response<ResponseContent> responseContentResponse) {
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().hideLoading();
        }
        // The view receives null both for a null response and for a response without a body.
        if (responseContentResponse != null)
            getViewState().onContentLoaded(responseContentResponse.body());
        else
            getViewState().onContentLoaded(null);
    }

    public void loadContent(ContentInput contentInput) {
        // Null input goes to onContentError, where fetch failures also arrive, and no loader or
        // request starts.
        if (contentInput == null) {
            ErrorObj errorObj = new ErrorObj("5", null, CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), null, false);
            getViewState().onContentError(CoreApplicationClass.getInstance().getApplicationContext().getResources().getString(StringResources.error_invalid_presenter_input), errorObj);
            return;
        }
        componentTag = contentInput.getComponentTag();
        // The model calls back into onContentLoaded or onContentFailed on this presenter.
        ContentModel contentPresenter = new ContentModel(this);
        if (!BaseServiceActivity.existPendingTasks(componentTag)) {
            getViewState().showLoading();
        }
        contentPresenter.fetchContent(false, null, contentInput);
    }
}

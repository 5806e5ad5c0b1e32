/*
 * Lists the callbacks of the pending operations screen as empty default methods on a plain
 * MvpView. An implementer overrides only the ones it uses, and the rest do nothing.
 */
package views;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseGeneric;

import app.authorization.AuthorizationResponse;
import app.operations.BulkOperationsResult;
import app.operations2.GetPendingOperationsOutput;
import app.operations2.OperationAuthorizeDetailOutput;

import moxy.MvpView;

/**
 * Screen of the pending operations: their pages, details, summaries and the results and
 * errors of acting on them.
 */
public interface PendingOperationsManagementCallback extends MvpView {

    /**
     * Each error callback takes a message and an ErrorObj, named arg0 and arg1.
     */
    default void onDeleteError(String arg0, ErrorObj arg1) {
    }

    default void onDetailError(String arg0, ErrorObj arg1) {
    }

    default void onCancelError(String arg0, ErrorObj arg1) {
    }

    default void onManageBulkError(String arg0, ErrorObj arg1) {
    }

    default void onUpdateError(String arg0, ErrorObj arg1) {
    }

    default void onLoadError(String arg0, ErrorObj arg1) {
    }

    /**
     * Declared here without a strategy annotation, because this interface extends MvpView rather
     * than BaseCallback.
     */
    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void onResponseReceived(ResponseGeneric value) {
    }

    default void onPageLoaded(GetPendingOperationsOutput value) {
    }

    /**
     * Takes Object, so an implementation must cast the value itself.
     */
    default void onResultLoaded(Object value) {
    }

    default void onReadError(String arg0, ErrorObj arg1) {
    }

    default void onOptionsLoaded(OperationAuthorizeDetailOutput value) {
    }

    default void onSummaryLoaded(AuthorizationResponse value) {
    }

    default void onItemLoaded(BulkOperationsResult value) {
    }

    default void onDetailLoaded(BulkOperationsResult value) {
    }

}

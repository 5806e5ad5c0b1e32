package app.listener;

import com.obledor.android.core.model.input.operation.OperationInput;

import callbacks.CallbackDispatcher;

import moxy.MvpView;

import java.util.List;

/**
 * Pending-operations list told by the operation detail screen what happened there, so it can
 * reload, restore its filter or refresh its operations.
 */
public interface DetailListener extends MvpView {

    default void onOperationCancelled() {
        CallbackDispatcher.dispatch(this, DetailListener.class,
                new String[]{"onRefresh", "loadContent", "resetFilterState"},
                new Class<?>[]{});
    }

    default void loadContent() {
        onOperationCancelled();
    }

    default void resetFilterState() {
        onOperationCancelled();
    }

    default void onFavouritesLoaded(List favouritesItems) {
    }

    default void populateForm(OperationInput operationInput) {
    }

    default void restoreFilterState() {
    }

}

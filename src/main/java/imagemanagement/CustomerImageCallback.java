package imagemanagement;

import response.ResponseCallback;

/**
 * Outcome of reading or saving the customer's picture, as CustomerImageManagementPresenter
 * reports it through its view state.
 */
public interface CustomerImageCallback extends ResponseCallback {
}

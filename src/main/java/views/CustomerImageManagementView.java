package views;

import response.ResponseCallback;

/**
 * View of the customer picture screen: the picture read, the result of saving it, or the
 * errors of either. It is the view of CustomerImageManagementPresenter, whose view state
 * replays the ResponseCallback commands.
 */
public interface CustomerImageManagementView extends ResponseCallback {
}

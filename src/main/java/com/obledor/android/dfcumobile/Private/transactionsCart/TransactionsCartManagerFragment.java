/*
 * Coordinates the cart's checkout flow. It loads cart transactions, deletes chosen items and
 * checks out the selected ones through two presenters. Each presenter result is relayed to a
 * ResponseCallback that the caller stored just before making the request. Every request kind has
 * its own callback field, so a newer request of the same kind replaces the older callback and only
 * the latest caller hears back. Checkout input is also handed to the shared workflow presenter,
 * and the header methods later read that input back and cast it to the cart checkout input type.
 */
package com.obledor.android.dfcumobile.Private.transactionsCart;

import android.content.Intent;

import callbacks.ResponseCallback;
import app.cart.CartCheckoutPresenterOutput;
import app.filter.PageRouter;
import app.payload.EmailOperationObject;
import app.transactions.cart.TransactionCartFragment;
import app.transactions.cart.TransactionsCartStep2Fragment;
import app.transactions.cart.TransactionsCartStep4Fragment;
import confirmation.TransactionConfirmation;
import app.transactions.validation.TransactionValidationFragment;
import app.ui.transaction.TransactionDetailsDialog;
import app.views.cart.CartCheckoutView;

import com.obledor.android.core.features.presenters.cart.CartCheckoutPresenter;
import com.obledor.android.core.features.presenters.cart.CartTransactionsPresenter;
import com.obledor.android.core.model.input.cart.CartCheckoutPresenterInput;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterDeleteInput;
import com.obledor.android.core.model.input.cart.CartTransactionsPresenterGetCartInput;
import com.obledor.android.core.model.network.objects.cart.CartProcessItem;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.generic.ContactDetailValue;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.cart.ResponseCartCounter;
import com.obledor.android.core.model.network.response.cart.ResponseCartProcess;
import com.obledor.android.core.model.network.response.cart.ResponseCartTransactions;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.genericDetails.GenericDetailsActivity;
import com.obledor.android.dfcumobile.Private.transactions.BaseTransactionManagerFragment;
import com.obledor.android.dfcumobile.components.bottomMenu.BottomTabsController;
import com.obledor.android.dfcumobile.objects.ApplicationPage;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import moxy.presenter.InjectPresenter;

public class TransactionsCartManagerFragment extends BaseTransactionManagerFragment implements CartCheckoutView {

    private static final String TAG = TransactionsCartManagerFragment.class.getSimpleName();


    /**
     * Written directly by the companion presenter binder; this one presenter serves both loading
     * and deleting cart items.
     */
    @InjectPresenter
    CartTransactionsPresenter cartTransactionsPresenter;

    @InjectPresenter
    CartCheckoutPresenter cartCheckoutPresenter;

    /**
     * Each callback is kept until the matching presenter result arrives; while a field is null,
     * results of that kind are silently dropped.
     */
    private ResponseCallback<ResponseCartTransactions> transactionsCallback;
    private ResponseCallback<List<CartProcessItem>> processCallback;
    private ResponseCallback checkoutCallback;

    /**
     * Keyed by String.valueOf of the channel and of the transaction id respectively, and filled
     * from the first response that lists available transactions.
     */
    private HashMap<String, String> channelDescriptions;
    private HashMap<String, String> transactionTitles;
    /**
     * Replaced only by a checkout result that carries process items; delete results do not touch
     * it.
     */
    private List<CartProcessItem> cartProcesses;
    private List<CartTransactionItem> cartTransactions;
    /**
     * Sent unchanged as the item list of every checkout input this fragment builds.
     */
    private List<UUID> selectedTransactionIds;

    private CartCheckoutPresenterInput checkoutInput;

    public void loadCartTransactions(Integer requestID, List<ExtendedPropertie> extendedProperties, Date dateFrom, Date dateTo,
                                     String channel, String source, String amountFrom, String amountTo,
                                     ResponseCallback<ResponseCartTransactions> callback) {

        // The callback is saved before the presenter call, so a result delivered at any point
        // after the request still finds it.
        transactionsCallback = callback;

        CartTransactionsPresenterGetCartInput input = new CartTransactionsPresenterGetCartInput(requestID, extendedProperties, dateFrom, dateTo, channel, source, amountFrom, amountTo);

        cartTransactionsPresenter.loadTransactions(input);

    }

    public void deleteCartItems(Integer requestID, List<ExtendedPropertie> extendedProperties, List<UUID> itemsToDelete, ResponseCallback<List<CartProcessItem>> callback) {
        // Delete results reach this callback as the response's process item list, or null when the
        // response has no result.
        processCallback = callback;

        CartTransactionsPresenterDeleteInput input = new CartTransactionsPresenterDeleteInput(requestID, extendedProperties, itemsToDelete);
        cartTransactionsPresenter.deleteCart(input);
    }

    public HashMap<String, String> getChannelDescriptions() {
        return channelDescriptions;
    }

    public HashMap<String, String> getTransactionTitles() {
        return transactionTitles;
    }

    public List<CartProcessItem> getCartProcesses() {
        return cartProcesses;
    }

    public List<CartTransactionItem> getCartTransactions() {
        return cartTransactions;
    }

    public void setCartTransactions(List<CartTransactionItem> cartTransactions) {
        this.cartTransactions = cartTransactions;
    }

    public void setSelectedTransactionIds(List<UUID> selectedTransactionIds) {
        this.selectedTransactionIds = selectedTransactionIds;
        // Rebuilds checkoutInput with only the selected id list set and every other input field
        // null.
        checkoutInput = new CartCheckoutPresenterInput(null, null, null,
                null, null, null, null, null, null, selectedTransactionIds);
    }

    public CartCheckoutPresenterInput getCheckoutInput() {
        return checkoutInput;
    }

    @Override
    public int getTransactionType() {
        return 10;
    }

    @Override
    public void onGetCartTransactionsSuccess(ResponseCartTransactions cartTransactions) {

        // With no stored callback nothing happens at all, not even building the lookup maps.
        if (transactionsCallback != null) {

            if (cartTransactions.getResult() != null) {
                // The maps are filled only while at least one is still null; once both exist,
                // later responses leave them as they are even if they list new channels. Example:
                // items (channel 3, "Mobile", id 7, "Transfer") give {"3"->"Mobile"} and
                // {"7"->"Transfer"}. A repeated key keeps the text of the last item with that key.
                if (channelDescriptions == null || transactionTitles == null) {
                    if (cartTransactions.getResult().getTransactionsAvailable() != null &&
                            cartTransactions.getResult().getTransactionsAvailable().size() > 0) {
                        if (channelDescriptions == null) {
                            channelDescriptions = new HashMap<>();
                        }
                        if (transactionTitles == null) {
                            transactionTitles = new HashMap<>();
                        }
                        for (CartTransactionItem transactionItem : cartTransactions.getResult().getTransactionsAvailable()) {
                            channelDescriptions.put(String.valueOf(transactionItem.getChannel()), transactionItem.getChannelDescription());
                            transactionTitles.put(String.valueOf(transactionItem.getTransactionId()), transactionItem.getTransactionTitle());
                        }
                    }
                }

            } else {
                // Assigns the parameter, which shadows the field of the same name; the field keeps
                // its value and the caller receives null instead of a result-less response.
                cartTransactions = null;
            }

            transactionsCallback.onSuccess(cartTransactions);
        }
    }

    /**
     * Counter results are not used by this screen.
     */
    @Override
    public void onGetCartCounterSuccess(ResponseCartCounter cartTransactions) {

    }

    @Override
    public void onDeleteCartTransactionSuccess(ResponseCartProcess cartTransactions) {
        if (processCallback != null) {

            // This local shadows the cartProcesses field, so deletes never update the stored
            // process list.
            List<CartProcessItem> cartProcesses = null;
            if (cartTransactions.getResult() != null) {
                cartProcesses = cartTransactions.getResult().getItem();
            }

            processCallback.onSuccess(cartProcesses);
        }
    }

    @Override
    public void onCartCheckoutSuccess(CartCheckoutPresenterOutput cartTransactions) {
        if (checkoutCallback != null) {
            // Process items replace the stored list only when present, so a response without them
            // keeps the previous list; the callback always receives the whole output object.
            if (cartTransactions.getCartProcessItems() != null) {
                cartProcesses = cartTransactions.getCartProcessItems();
            }
            checkoutCallback.onSuccess(cartTransactions);
        }
    }

    @Override
    public void onGetCartCounterFailed(String errorMessage, ErrorObj error) {

    }

    @Override
    public void onGetCartTransactionsFailed(String errorMessage, ErrorObj error) {

        if (transactionsCallback != null) {
            transactionsCallback.onError(errorMessage, error);
        }
    }

    @Override
    public void onDeleteCartTransactionFailed(String errorMessage, ErrorObj error) {
        if (processCallback != null) {
            processCallback.onError(errorMessage, error);
        }
    }

    public void openTransactionDetails(int position, boolean hasBottomBar) {
        CartTransactionItem transactionItem = null;

        // A null list or a position at or past the end (size <= position) leaves transactionItem
        // null and the method does nothing.
        if (cartTransactions != null && cartTransactions.size() > position) {
            transactionItem = cartTransactions.get(position);
        }

        if (transactionItem != null) {
            // In portrait the item opens as a full details activity, with the amount colouring
            // turned off. Otherwise it is shown as a dialog in the child fragment manager under
            // this class's tag.
            if (isPortrait()) {
                Intent intent = new Intent(getActivity(), GenericDetailsActivity.class);
                intent.putExtra("objectDetails", transactionItem);
                intent.putExtra("noColorAmount", true);
                intent.putExtra("hasBottomBar", hasBottomBar);
                startActivity(intent);
            } else {
                TransactionDetailsDialog transactionDetailsDialog = TransactionDetailsDialog.newForCartTransaction(transactionItem, hasBottomBar);
                transactionDetailsDialog.show(getChildFragmentManager(), TAG);
            }
        }

    }

    @Override
    public void submitOperation(Integer requestId, TransactionConfirmation operationHandler, ResponseCallback transactionObjectResult) {
        // Transaction operation is not supported by CART   OPERATION
    }

    @Override
    public void submitScheduledOperation(Integer requestId, TransactionConfirmation operationHandler, Date date, ResponseCallback transactionObjectResult) {
        // Transaction operation is not supported by CART   OPERATION
    }

    @Override
    public void submitToCart(Integer requestId, TransactionConfirmation operationHandler, ResponseCallback transactionObjectResult) {
        // Transaction operation is not supported by CART   OPERATION
    }

    @Override
    public void submitWithTransactionCode(Integer requestId, String authenticationData, String token, TransactionConfirmation operationHandler, ResponseCallback callback) {
        // The callback and operation handler are stored before the request, so both are in place
        // when the checkout result comes back.
        this.checkoutCallback = callback;

        setOperationHandler(operationHandler);

        // Carries the request id, authentication data and token together with the selected ids,
        // and leaves every other field null.
        CartCheckoutPresenterInput cartCheckoutInput = new CartCheckoutPresenterInput(requestId, null, authenticationData, token,
                null, null, null, null, null, selectedTransactionIds);

        // The input goes to the workflow presenter before checkout starts, because
        // getCustomHeaders and getAuthHeaders read it from there.
        getTransactionWorkflowPresenter().setInput(cartCheckoutInput);
        cartCheckoutPresenter.checkoutWithCredentials(cartCheckoutInput);
    }

    @Override
    public void showContactDetails(List<ContactDetailValue> contactDetails) {

    }

    @Override
    public void submitWithoutAuthentication(Integer requestId, TransactionConfirmation operationHandler, ResponseCallback callback) {
        // Unlike the credential path, no operation handler is set here, and the input's
        // authentication and token fields stay null.
        this.checkoutCallback = callback;

        CartCheckoutPresenterInput cartCheckoutInput = new CartCheckoutPresenterInput(requestId, null, null, null,
                null, null, null, null, null, selectedTransactionIds);

        getTransactionWorkflowPresenter().setInput(cartCheckoutInput);
        cartCheckoutPresenter.checkout(cartCheckoutInput);
    }

    @Override
    public HashMap<String, String> getCustomHeaders() {
        // Casts whatever input the workflow presenter holds, which the two submit methods set. The
        // result is query parameters built by the checkout presenter, despite the method's name.
        CartCheckoutPresenterInput presenterInput = (CartCheckoutPresenterInput) getTransactionWorkflowPresenter().getTransactionInput();
        return cartCheckoutPresenter.buildQueryParams(presenterInput);
    }

    @Override
    public HashMap<String, String> getAuthHeaders() {
        CartCheckoutPresenterInput presenterInput = (CartCheckoutPresenterInput) getTransactionWorkflowPresenter().getTransactionInput();
        // Same stored input as getCustomHeaders, turned into request headers by the checkout
        // presenter.
        return cartCheckoutPresenter.buildHeaders(presenterInput);
    }


    @Override
    public String getTransactionName() {
        return "transactionsCart";
    }

    @Override
    public BottomTabsController getBottomTabsController() {

        // The operation value feeds both the PDF/email document type and the email payload; the
        // cart's page data carries no operation, and then there is none.
        String operation = getTransactionWorkflowPresenter().getOperation() != null ? getTransactionWorkflowPresenter().getOperation().getValue() : null;

        // Tabs are added in display order: operations, then PDF, email and system sharing.
        ArrayList<Integer> bottomTabList = new ArrayList<>();

        bottomTabList.add(BottomTabsController.BottomTabType.Operations.getValue());
        bottomTabList.add(BottomTabsController.BottomTabType.SharePDF.getValue());
        bottomTabList.add(BottomTabsController.BottomTabType.ShareEmail.getValue());
        bottomTabList.add(BottomTabsController.BottomTabType.ShareSystem.getValue());

        // The page is looked up by the fixed tag "transactionCartPage" and passed to the bottom
        // tabs controller with the document types.
        ApplicationPage page = PageRouter.getPageByTag("transactionCartPage");

        EmailOperationObject emailOperationObject = new EmailOperationObject(null, operation);

        return BottomTabsController.newInstanceWithDocuments(page, bottomTabList, BottomTabsController.PdfType.OperationPDF,
                BottomTabsController.EmailType.OperationEmail, operation, null, null, emailOperationObject, null, null);
    }

    @Override
    public List<Class<? extends BaseFragment>> getFragmentClasses() {
        // The base transaction manager receives these classes in this order: the cart list first,
        // the validation fragment third and step 4 last.
        List<Class<? extends BaseFragment>> fragmentClasses = new ArrayList<>();
        fragmentClasses.add(TransactionCartFragment.class);
        fragmentClasses.add(TransactionsCartStep2Fragment.class);
        fragmentClasses.add(TransactionValidationFragment.class);
        fragmentClasses.add(TransactionsCartStep4Fragment.class);
        return fragmentClasses;
    }

    @Override
    public void onCartCheckoutFailed(String errorMessage, ErrorObj error) {
        // A failure is forwarded only if a checkout callback was stored; the stored process list
        // stays unchanged.
        if (checkoutCallback != null) {
            checkoutCallback.onError(errorMessage, error);
        }
    }

}

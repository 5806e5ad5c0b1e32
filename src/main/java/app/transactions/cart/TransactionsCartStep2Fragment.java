/*
 * Second step of the transactions cart: it lists the cart's items, newest first, and handles
 * confirmation. It reads the items from its parent TransactionsCartManagerFragment, sorts them by
 * creation date and reverses them, then shows them with sticky-style date headers that do not
 * stick. Tapping an item asks the parent to open its details. Confirm disables the button and asks
 * the parent for authentication under this class's tag. The result then leads to the next step or
 * the generic server error dialog, or no navigation at all. onCreate must run before onCreateView,
 * because the view setup reads the parent reference stored there.
 */
package app.transactions.cart;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.cart2.CartConfirmationAdapter;
import app.cart2.CartTransactionsHeaderAdapter;
import app.filter.PageRouter;
import app.transactions3.TransactionAuthenticationResult;
import app.util.DateHelper;

import alert.AlertAction;
import alert.AlertButtonObject;
import alert.AlertDialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.Private.PrivateActivity;
import com.obledor.android.dfcumobile.Private.transactionsCart.TransactionsCartManagerFragment;

import callbacks.ResponseCallback;

import listeners.CarouselListener;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import ui.stickyheader.StickyHeaderBuilder;
import ui.stickyheader.StickyHeaderDecoration;

/**
 * Transactions Cart Step 2 Fragment
 */
public class TransactionsCartStep2Fragment extends BaseFragment {

    /**
     * Parent that owns the cart data and navigation; it is set in onCreate and used by the view
     * setup and every handler.
     */
    TransactionsCartManagerFragment cartFragment;

    private SuperRecyclerView transactionsList;

    private List<CartTransactionItem> cartItems;

    private static final String TAG = TransactionsCartStep2Fragment.class.getSimpleName();
    /**
     * The class's hash code serves as the confirmation tag given to fetchAuthentication.
     */
    private static final Integer TAG_HASH = TransactionsCartStep2Fragment.class.hashCode();

    static Integer getConfirmTag() {
        return TAG_HASH;
    }

    /**
     * Needs cartItems already sorted. The header adapter reads the same list, so headers line up
     * with the rows.
     */
    private void setupRecyclerView() {
        final CartConfirmationAdapter adapter = new CartConfirmationAdapter(cartItems, createSelectionListener());
        adapter.setHasStableIds(true);
        transactionsList.setAdapter(adapter);
        CartTransactionsHeaderAdapter headerAdapter = new CartTransactionsHeaderAdapter(cartItems);
        final StickyHeaderDecoration decor = new StickyHeaderBuilder()
                .setAdapter(adapter)
                .setRecyclerView(transactionsList.getRecyclerView())
                .setHeaderAdapter(headerAdapter)
                .setSticky(false)
                .build();
        transactionsList.addItemDecoration(decor);

    }

    private CarouselListener createSelectionListener() {
        return new CarouselListener() {
            @Override
            public void onItemClick(int position) {
                // The position refers to the sorted and reversed list shown here, and is passed to
                // the parent's openTransactionDetails with false.
                cartFragment.openTransactionDetails(position, false);
            }
        };
    }

    @Override
    public void resetToolbar() {
        super.resetToolbar();
        // The back arrow is only shown when the host is a PrivateActivity; the cart is hidden in
        // every case, even without an activity.
        if (getActivity() != null) {
            if (getActivity() instanceof PrivateActivity) {
                ((PrivateActivity) getActivity()).showBackArrow();
            }
            hideFavouritesToolbar();
        }
        hideCart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fails with a cast error if the parent is some other fragment type; a null parent leaves
        // cartFragment null, and onCreateView then uses it.
        cartFragment = (TransactionsCartManagerFragment) getParentFragment();
        if (cartFragment != null) {
            cartFragment.setLoadingView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.fragment_transaction_cart_step2, container, false);
        // The list returned by the parent is sorted and reversed in place, not copied.
        cartItems = cartFragment.getCartTransactions();
        // Sorts oldest to newest. An item without a created date, or with a date that does not
        // parse, compares equal to its neighbour. With dates A older than B, compare(A, B) is
        // below zero, so A comes first before the reverse.
        Collections.sort(cartItems, new Comparator<CartTransactionItem>() {
            @Override
            public int compare(CartTransactionItem o1, CartTransactionItem o2) {
                if (o1.getCreated() != null && o2.getCreated() != null) {
                    Date date1 = DateHelper.parseIsoDateTime(o1.getCreated()).toDate();
                    Date date2 = DateHelper.parseIsoDateTime(o2.getCreated()).toDate();
                    return date1 == null || date2 == null ? 0 : date1.compareTo(date2);
                } else {
                    return 0;
                }
            }
        });
        // Newest items first
        Collections.reverse(cartItems);

        transactionsList = layout.findViewById(R.id.transactions_list);
        transactionsList.setLayoutManager(new LinearLayoutManager(getActivity()));

        final Button confirmButton = layout.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabling the button stops a second authentication request while the first is
                // pending; every outcome below enables it again.
                confirmButton.setEnabled(false);
                cartFragment.fetchAuthentication(getConfirmTag(), new ResponseCallback<TransactionAuthenticationResult>() {
                    @Override
                    public void onError(String msg, ErrorObj error) {
                        showErrorDialog(msg);
                        confirmButton.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(TransactionAuthenticationResult response) {
                        // Four outcomes are possible. Execution not allowed shows an error dialog
                        // whose button routes to dashboardPage. A null credentials list does
                        // nothing more. A non-empty credentials list moves to the next step. An
                        // empty list builds a callback, and nothing in this block passes it on.
                        if (response.isAllowExecution()) {
                            if (response.getRequestedCredentials() != null) {
                                if (response.getRequestedCredentials().isEmpty()) {
                                    ResponseCallback callback = new ResponseCallback() {
                                        @Override
                                        public void onError(String msg, ErrorObj error) {
                                            showErrorDialog(msg);
                                        }

                                        @Override
                                        public void onSuccess(Object response) {
                                            cartFragment.showLastFragment();
                                        }
                                    };
                                } else {
                                    cartFragment.goToNextFragment();
                                }
                            }
                        } else {
                            AlertAction backActionConfirmation = new AlertAction() {
                                @Override
                                public void onAction() {
                                    PageRouter.navigate((BaseActivity) getActivity(), "dashboardPage", null, false);
                                }
                            };
                            // The dialog uses the generic server error message, an ERROR type and
                            // a dashboard button, and is given true as its last argument.
                            showStaticDialog(null, getResources().getString(R.string.error_generic_server_error_message), new AlertButtonObject(getResources().getString(R.string.general_transactions_empty_list_dashboard), backActionConfirmation), AlertDialogFragment.AlertType.ERROR.getCode(), true);
                        }
                        // Runs after every success branch, including the not-allowed dialog, so
                        // the button can be pressed again.
                        confirmButton.setEnabled(true);
                    }
                });
            }
        });
        // Runs last, after sorting and after transactionsList is found, because the adapter and
        // the header decoration both need them.
        setupRecyclerView();
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the back arrow and the hidden favourites and cart state each time the step
        // returns to the foreground.
        resetToolbar();
    }
}

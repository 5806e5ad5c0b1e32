/*
 * Final cart step: it shows the outcome for each cart item, reusing TransactionStep4Fragment and
 * acting as the list's CarouselListener. onCreate stores the parent
 * TransactionsCartManagerFragment and registers this fragment as the parent's loading view.
 * onCreateView inflates the layout, reads the cart items and prepares the list. onActivityCreated
 * then attaches the adapter, or builds a new one from the items and the parent's cart processes.
 * showLoading and hideLoading forward to the root layout, so they only work once the view exists.
 */
package app.transactions.cart;

import android.ebankit.com.uicomponents.superRecyclerView.SuperRecyclerView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.cart2.CartConclusionAdapter;
import app.cart2.CartTransactionsHeaderAdapter;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.dfcumobile.Private.transactions.TransactionStep4Fragment;
import com.obledor.android.dfcumobile.Private.transactionsCart.TransactionsCartManagerFragment;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import listeners.CarouselListener;

import java.util.List;

import ui.stickyheader.StickyHeaderBuilder;
import ui.stickyheader.StickyHeaderDecoration;

/**
 * Transactions Cart Step 4 Fragment
 */
public class TransactionsCartStep4Fragment extends TransactionStep4Fragment implements CarouselListener {

    /**
     * Parent that supplies the items, the process results and the detail navigation; it is set in
     * onCreate before the view is built.
     */
    TransactionsCartManagerFragment cartFragment;

    private CartConclusionAdapter adapter;

    private SuperRecyclerView transactionsList;
    private SuperRelativeLayout cartLayout;

    private List<CartTransactionItem> cartItems;
    private static final String TAG = TransactionsCartStep4Fragment.class.getSimpleName();
    private static final Integer TAG_HASH = TransactionsCartStep4Fragment.class.hashCode();

    /**
     * The adapter gets both the items and the parent's process results, and the header adapter
     * gets the same item list, so headers line up with the rows.
     */
    private void setupAdapter() {
        adapter = new CartConclusionAdapter(cartItems, cartFragment.getCartProcesses(), this);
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

    @Override
    public void hideLoading() {
        // cartLayout is only set in onCreateView, so any call through the loading view before then
        // finds it null.
        cartLayout.hideLoading();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When the fragment's view is rebuilt, the existing adapter is put on the new list instead
        // of being rebuilt. An adapter is only built once the cart items have been read.
        if (adapter != null) {
            transactionsList.setAdapter(adapter);
        } else {
            if (cartItems != null) {
                setupAdapter();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartFragment = (TransactionsCartManagerFragment) getParentFragment();
        if (cartFragment != null) {
            cartFragment.setLoadingView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        cartLayout = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_transactions_cart_step4, container, false);
        // The layout starts with its loading state hidden, and the parent can show it again
        // through showLoading.
        cartLayout.hideLoading();
        cartItems = cartFragment.getCartTransactions();
        transactionsList = cartLayout.findViewById(R.id.transactions_list);
        transactionsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        showBottomMenu();
        return cartLayout;
    }

    @Override
    public void onItemClick(int position) {
        // Same behaviour as step 2: the position goes to the parent's openTransactionDetails with
        // false.
        cartFragment.openTransactionDetails(position, false);
    }

    @Override
    public void showLoading() {
        cartLayout.showLoading();
    }
}

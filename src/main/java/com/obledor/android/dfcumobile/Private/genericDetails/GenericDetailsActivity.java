/*
 * Shows the details of one object passed in the launching intent under "objectDetails", inside a
 * single TransactionDetailFragment placed in content_frame. onCreate picks the toolbar title and
 * the fragment factory from the object's runtime type. An optional "title" extra can then replace
 * that title. The activity is the DetailCallback, but only the scheduled-detail path hands it to
 * the fragment factory. A favourite change is reported to the caller through the activity result,
 * and back or home simply finishes.
 */
package com.obledor.android.dfcumobile.Private.genericDetails;

import android.os.Bundle;
import android.view.MenuItem;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.cards.CardTransaction;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.cheques.ChequeBook;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.loans.LoanPayment;
import com.obledor.android.core.model.network.objects.operations.OperationDetail;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.dfcumobile.SessionActivity;
import com.obledor.android.dfcumobile.objects.CheckTransaction;

import callbacks.DetailCallback;

import app.ui.OperationDetail2;
import app.ui.OperationDetailHolder;

import app.operations2.OperationAuthorizeDetailOutput;

import app.ui.transaction.TransactionDetailFragment;

import java.io.Serializable;
import java.util.List;

public class GenericDetailsActivity extends SessionActivity implements DetailCallback{

    @Override
    public void refreshView(){
        // Runs the default refreshView body declared in DetailCallback; this override adds nothing
        // of its own.
        DetailCallback.super.refreshView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onFavouriteChanged(Favourite favourite) {
        // Result code 1 equals Activity.RESULT_FIRST_USER, so the launching screen receives it
        // instead of the default RESULT_CANCELED and can tell that a favourite was changed here.
        setResult(1);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly rather than going through the superclass back handling.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_generic);
        showNavigationToolbar(false);

        // The fragment is added only when none was restored (BaseActivity drops saved fragment
        // state), so a restored one is not stacked twice.
        if (savedInstanceState == null || getSupportFragmentManager().findFragmentById(R.id.content_frame) == null) {

            // When an extra is missing, objectDetails, title and favouriteDetails become null,
            // noColorAmount falls back to false and hasBottomBar to true.
            Serializable objectDetails = getIntent().getSerializableExtra("objectDetails");
            boolean isCurrencyWithoutColor = getIntent().getBooleanExtra("noColorAmount", false);
            String periodicity = getIntent().getStringExtra("periodicity");
            boolean hasBottomBar = getIntent().getBooleanExtra("hasBottomBar", true);
            String title = getIntent().getStringExtra("title");
            // Raw List cast: the element type is whatever the sender stored, and it reaches the
            // fragment factory unchecked.
            List favouriteDetail = (List) getIntent().getSerializableExtra("favouriteDetails");

            TransactionDetailFragment fragment = null;
            // Types are tested in this order and the first match wins, choosing both the toolbar
            // title and the factory. For example, a LoanPayment gets the payments plan title with
            // a statement instance.
            if(objectDetails != null && (objectDetails instanceof OperationDetail2 || objectDetails instanceof AccountTransaction || objectDetails instanceof CardTransaction || objectDetails instanceof CartTransactionItem)){
                setToolbarTitle(getResources().getString(R.string.generic_transactions_details_title));

                fragment = TransactionDetailFragment.newStatementInstance(objectDetails, favouriteDetail, isCurrencyWithoutColor, hasBottomBar);
            }else if(objectDetails != null && objectDetails instanceof LoanPayment){
                setToolbarTitle(getResources().getString(R.string.payments_plan_details_title));
                fragment = TransactionDetailFragment.newStatementInstance(objectDetails, favouriteDetail, isCurrencyWithoutColor, hasBottomBar);
            }else if(objectDetails != null && objectDetails instanceof ResponseOperationDetail.ResponseOperationsDetailResult){
                setToolbarTitle(getResources().getString(R.string.general_details));
                // This is the one statement case that never receives the favourites list; null is
                // passed even when the extra is present.
                fragment = TransactionDetailFragment.newStatementInstance(objectDetails, null, isCurrencyWithoutColor, hasBottomBar);
            }else if(objectDetails != null && objectDetails instanceof ChequeBook){
                setToolbarTitle(getResources().getString(R.string.cheques_consult_details));
                fragment = TransactionDetailFragment.newStatementInstance(objectDetails, favouriteDetail, isCurrencyWithoutColor, hasBottomBar);
            }else if(objectDetails != null && objectDetails instanceof OperationDetailHolder){
                setToolbarTitle(getResources().getString(R.string.general_details));
                // Scheduled details use a different factory that takes this activity as its
                // callback and gets neither the favourites list nor hasBottomBar.
                fragment = TransactionDetailFragment.newScheduledInstance(objectDetails, isCurrencyWithoutColor, this);
            }else if(objectDetails != null && objectDetails instanceof OperationDetail){
                setToolbarTitle(getResources().getString(R.string.dashboard_pending_operations));
                fragment = TransactionDetailFragment.newStatementInstance(objectDetails, favouriteDetail, isCurrencyWithoutColor, hasBottomBar);
            }else if(objectDetails != null && objectDetails instanceof OperationAuthorizeDetailOutput){
                setToolbarTitle(getResources().getString(R.string.pending_operations_details_title));
                fragment = TransactionDetailFragment.newStatementInstance(objectDetails, favouriteDetail, isCurrencyWithoutColor, hasBottomBar);
            }else if(objectDetails != null && objectDetails instanceof CheckTransaction){
                setToolbarTitle(getResources().getString(R.string.walletmoney_history_details_title));
                fragment = TransactionDetailFragment.newStatementInstance(objectDetails, favouriteDetail, isCurrencyWithoutColor, hasBottomBar);
            }

            // Runs after the type-based title, so a caller-supplied title always wins.
            if (title != null){
                setToolbarTitle(title);
            }

            // replace keeps at most one fragment in content_frame. commit only schedules the
            // transaction, so the fragment is not yet attached when refreshView runs.
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
            refreshView();
        }
    }

    @Override
    public void onFavouriteSelected(Favourite favourite) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow closes the screen, the same as back.
            case android.R.id.home:
                finish();
                break;
            // The custom id is consumed without action so it never reaches the superclass; both
            // handled cases return true.
            case android.R.id.custom:
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}

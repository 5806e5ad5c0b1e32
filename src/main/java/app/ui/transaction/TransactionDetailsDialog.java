/*
 * Shows the details of one of several transaction or detail types in a dialog. Each factory stores
 * the object in the arguments under "statement". onCreate then picks a title and builds a
 * TransactionDetailFragment presenter according to the object's runtime type. onCreateView
 * inflates the frame with the title and a close button, and onResume places the presenter into the
 * frame's child container. Touching the dialog restarts the shared session timer, and as a
 * DialogListener the dialog can be closed by presenters that got it as their navigator.
 */
package app.ui.transaction;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.accounts.AccountTransaction;
import com.obledor.android.core.model.network.objects.cards.CardTransaction;
import com.obledor.android.core.model.network.objects.cart.CartTransactionItem;
import com.obledor.android.core.model.network.objects.cheques.ChequeBook;
import com.obledor.android.core.model.network.objects.loans.LoanPayment;
import com.obledor.android.core.model.network.objects.loans.LoanProduct;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.response.loans.loanSimulation.ResponseLoanSimulation;
import com.obledor.android.core.model.network.response.operations.ResponseOperationDetail;
import com.obledor.android.dfcumobile.objects.CheckTransaction;
import com.obledor.android.dfcumobile.objects.loanCalculation.LoanSimulationValues;

import callbacks.DialogListener;
import app.listeners.DismissListener;

import app.util.Logger;

import app.ui.OperationDetailHolder;
import app.ui.SessionState;
import app.ui.OperationDetail2;

import java.util.List;

public class TransactionDetailsDialog extends DialogFragment implements DialogListener {
    public static final String TAG = TransactionDetailsDialog.class.getSimpleName();
    private String title;
    /**
     * Stays null when the arguments or "statement" are absent. onResume hands it to replace, so a
     * non-null statement is needed.
     */
    private TransactionDetailFragment presenter;
    private Object transaction;
    private DismissListener dismissListener;
    private DialogListener listener;
    /**
     * These flags are static, so every instance shares them. Only isSimulation is also stored in
     * the arguments Bundle. A factory sets them before onCreate reads them, so build and show one
     * dialog before building the next.
     */
    private static boolean isSimulation = false;
    private static boolean showFullDetails = true;

    /**
     * An empty public constructor is needed so the framework can re-create the fragment; state
     * therefore goes through the arguments Bundle.
     */
    public TransactionDetailsDialog() {
    }

    /**
     * The Bundle holds the object, so it survives re-creation of the fragment. This factory leaves
     * both static flags as they are.
     */
    public static TransactionDetailsDialog newForAccountTransaction(AccountTransaction statement) {
        TransactionDetailsDialog f = new TransactionDetailsDialog();
        Bundle args = new Bundle();
        args.putSerializable("statement", statement);
        f.setArguments(args);
        return f;
    }

    public static TransactionDetailsDialog newForCartTransaction(CartTransactionItem statement, boolean hideSubACtions) {
        TransactionDetailsDialog f = new TransactionDetailsDialog();
        // The argument is stored as is, so passing true leaves showFullDetails true. Nothing in
        // this class resets it, so later dialogs from factories that do not set it keep this
        // value.
        showFullDetails = hideSubACtions;
        Bundle args = new Bundle();
        args.putSerializable("statement", statement);
        f.setArguments(args);
        return f;
    }

    public static TransactionDetailsDialog newForChequeBook(ChequeBook statement) {
        TransactionDetailsDialog f = new TransactionDetailsDialog();
        Bundle args = new Bundle();
        args.putSerializable("statement", statement);
        f.setArguments(args);
        return f;
    }

    public static TransactionDetailsDialog newForLoanPayment(LoanPayment statement) {
        TransactionDetailsDialog f = new TransactionDetailsDialog();
        Bundle args = new Bundle();
        args.putSerializable("statement", statement);
        f.setArguments(args);
        return f;
    }

    public static TransactionDetailsDialog newForOperationDetail(ResponseOperationDetail.ResponseOperationsDetailResult result, boolean hideSubACtions) {
        TransactionDetailsDialog f = new TransactionDetailsDialog();
        showFullDetails = hideSubACtions;
        Bundle args = new Bundle();
        args.putSerializable("statement", result);
        f.setArguments(args);
        return f;
    }

    public static TransactionDetailsDialog newForCheckTransaction(CheckTransaction statement) {
        TransactionDetailsDialog f = new TransactionDetailsDialog();
        Bundle args = new Bundle();
        args.putSerializable("statement", statement);
        f.setArguments(args);
        return f;
    }

    /**
     * Sets the static flag for the coming onCreate and the Bundle flag as well. After onCreate
     * clears the static flag, only the Bundle copy still marks this dialog as a simulation on
     * re-creation.
     */
    public static TransactionDetailsDialog newForSimulationItem(OperationDetailHolder statement) {
        TransactionDetailsDialog f = new TransactionDetailsDialog();
        isSimulation = true;
        Bundle args = new Bundle();
        args.putSerializable("statement", statement);
        args.putBoolean("isSimulation", true);
        f.setArguments(args);
        return f;
    }

    public static TransactionDetailsDialog newForLoanItem(OperationDetail2 statement) {
        TransactionDetailsDialog f = new TransactionDetailsDialog();
        isSimulation = true;
        Bundle args = new Bundle();
        args.putSerializable("statement", statement);
        args.putBoolean("isSimulation", true);
        f.setArguments(args);
        return f;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void close() {
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The factories here put "statement", the simulation and loan item ones "isSimulation" too.
        // "details" and the loan simulation keys are read only if a caller supplies them, and an
        // absent key gives null.
        if (this.getArguments() != null) {
            this.transaction = this.getArguments().getSerializable("statement");
            // ORing the two flags keeps the dialog a simulation after re-creation: the static flag
            // is then false, but the Bundle still holds true.
            isSimulation = isSimulation || this.getArguments().getBoolean("isSimulation", false);
            List details = (List)this.getArguments().getSerializable("details");
            Object item = this.transaction;
            if (item != null) {
                // Only this branch, the cart branch and the loan simulation branch call
                // setNavigator, so only those presenters can close the dialog through close().
                // This branch also passes null instead of the details list.
                if (item instanceof ResponseOperationDetail.ResponseOperationsDetailResult) {
                    this.title = this.getResources().getString(R.string.general_details);
                    this.presenter = TransactionDetailFragment.newStatementInstance(this.transaction, null, isSimulation, showFullDetails);
                    this.presenter.setNavigator(this);
                } else if (item instanceof OperationDetail2) {
                    this.title = this.getResources().getString(R.string.generic_transactions_details_title);
                    this.presenter = TransactionDetailFragment.newStatementInstance(this.transaction, details, isSimulation, showFullDetails);
                } else if (item instanceof AccountTransaction) {
                    this.title = this.getResources().getString(R.string.generic_transactions_details_title);
                    this.presenter = TransactionDetailFragment.newStatementInstance(this.transaction, details, isSimulation, showFullDetails);
                } else if (item instanceof CardTransaction) {
                    this.title = this.getResources().getString(R.string.generic_transactions_details_title);
                    this.presenter = TransactionDetailFragment.newStatementInstance(this.transaction, details, isSimulation, showFullDetails);
                } else if (item instanceof CartTransactionItem) {
                    this.title = this.getResources().getString(R.string.generic_transactions_details_title);
                    this.presenter = TransactionDetailFragment.newStatementInstance(this.transaction, details, isSimulation, showFullDetails);
                    this.presenter.setNavigator(this);
                } else if (item instanceof LoanPayment) {
                    this.title = this.getResources().getString(R.string.payments_plan_details_title);
                    this.presenter = TransactionDetailFragment.newStatementInstance(this.transaction, details, isSimulation, showFullDetails);
                } else if (item instanceof OperationDetailHolder) {
                    this.title = this.getResources().getString(R.string.general_details);
                    this.presenter = TransactionDetailFragment.newStatementInstance(this.transaction, details, isSimulation, showFullDetails);
                } else if (item instanceof ChequeBook) {
                    this.title = this.getResources().getString(R.string.cheques_consult_details);
                    this.presenter = TransactionDetailFragment.newStatementInstance(this.transaction, details, isSimulation, showFullDetails);
                } else if (item instanceof CheckTransaction) {
                    this.title = this.getResources().getString(R.string.walletmoney_history_details_title);
                    this.presenter = TransactionDetailFragment.newStatementInstance(this.transaction, details, isSimulation, showFullDetails);
                } else if (item instanceof ResponseLoanSimulation.ResponseLoanSimulationResult) {
                    this.title = this.getResources().getString(R.string.credit_simulation_results_title);
                    CustomerProduct selectedAccount = (CustomerProduct)this.getArguments().getSerializable("accountSelected");
                    LoanProduct loanProductSelected = (LoanProduct)this.getArguments().getSerializable("loanProductSelected");
                    LoanSimulationValues loanCalculationValues = (LoanSimulationValues)this.getArguments().getSerializable("loanCalculationValues");
                    String loanCalculationFrequencyDescription = this.getArguments().getString("loanCalculationFrequencyDescription");
                    this.presenter = TransactionDetailFragment.newLoanSimulationInstance(this.transaction, selectedAccount, loanProductSelected, loanCalculationValues, loanCalculationFrequencyDescription);
                    this.presenter.setNavigator(this);
                } else {
                    // An unlisted type still gets a presenter but no title, so onCreateView leaves
                    // the title view as the layout defines it.
                    this.presenter = TransactionDetailFragment.newStatementInstance(item, details, isSimulation, showFullDetails);
                }
            }

            // Clearing the static flag right after use keeps the next dialog from inheriting it.
            // showFullDetails is not cleared in the same way.
            isSimulation = false;
        } else {
            Logger.logWarning(TAG, "Empty Arguments");
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(this.getActivity(), this.getTheme()) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Only events with action value 0 restart the timer. Cancelling before starting
                // makes the countdown begin again from its full length.
                if (ev.getAction() == 0) {
                    SessionState.getInstance().getTimer().cancel();
                    SessionState.getInstance().getTimer().start();
                }

                return super.dispatchTouchEvent(ev);
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.getDialog().getWindow() != null) {
            // A window feature must be requested before any content is set, which is why this runs
            // before the layout is inflated.
            this.getDialog().getWindow().requestFeature(1);
        }

        View rootView = inflater.inflate(R.layout.generic_transaction_details_layout, container);
        TextView detailsTitle = (TextView)rootView.findViewById(R.id.details_title_tv);
        ImageView backBtn = (ImageView)rootView.findViewById(R.id.transaction_detail_close);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TransactionDetailsDialog.this.getDialog().dismiss();
                // Closing always dismisses this dialog. For a loan simulation result, the extra
                // listener is closed as well, but only when it is set.
                if (TransactionDetailsDialog.this.transaction instanceof ResponseLoanSimulation.ResponseLoanSimulationResult && TransactionDetailsDialog.this.listener != null) {
                    TransactionDetailsDialog.this.listener.close();
                }

            }
        });
        RelativeLayout transactionDetailsRl = (RelativeLayout)rootView.findViewById(R.id.transaction_details_rl);
        // Right-to-left layouts swap the background for a mirrored drawable; otherwise the
        // layout's own background stays.
        if (CoreApplicationClass.isRtl()) {
            transactionDetailsRl.setBackground(ContextCompat.getDrawable(this.getActivity(), R.drawable.shape_rtl_obledor_gradient));
        }

        // title is null when the arguments were absent or the type fell through to the last
        // branch.
        if (this.title != null) {
            detailsTitle.setText(this.title);
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // For a retained instance, clearing the dismiss message stops the destruction of the view
        // during re-creation from delivering a dismiss.
        if (this.getDialog() != null && this.getRetainInstance()) {
            this.getDialog().setDismissMessage(null);
        }

        // This runs on every view destruction, including configuration changes, and not only when
        // the user closes the dialog.
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }

        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is put in again on every resume, so resuming more than once swaps in the
        // same instance each time.
        this.getChildFragmentManager().beginTransaction().replace(R.id.generic_detail_transaction_fragment, this.presenter).commit();
    }
}

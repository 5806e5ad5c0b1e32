/*
 * Builds tablet instances of the last transaction step with the same argument bundle as the phone
 * fragment. It reuses that fragment's buildArguments, key constants and output filters, so both
 * layouts read identical keys. Each factory creates a fragment and sets its arguments before
 * returning it.
 */
package transactionstep;

import app.transaction.generic.TransactionStep4Fragment;
import cardless.CardlessPaymentResponse;
import confirmation.TransactionConfirmation;
import umeme.UmemePaymentResponse;

/**
 * Tablet layout of the last transaction step: the result and, beside it, the transaction details
 * with the payment output of the payments that return one.
 */
public class GenericTransactionStep4TabletFragment extends TransactionStep4Fragment {

    public static GenericTransactionStep4TabletFragment newUmemeInstance(String transactionTag,
            UmemePaymentResponse response, TransactionConfirmation operation) {
        GenericTransactionStep4TabletFragment fragment = new GenericTransactionStep4TabletFragment();
        // umemeOutputOf yields null unless the response is a UmemePaymentOutput. buildArguments
        // then leaves out the ARG_UMEME entry and stores only the operation and the tag.
        fragment.setArguments(GenericTransactionStep4Fragment.buildArguments(transactionTag, operation,
                GenericTransactionStep4Fragment.ARG_UMEME, GenericTransactionStep4Fragment.umemeOutputOf(response)));
        return fragment;
    }

    public static GenericTransactionStep4TabletFragment newCardlessInstance(String transactionTag,
            CardlessPaymentResponse response, TransactionConfirmation operation) {
        GenericTransactionStep4TabletFragment fragment = new GenericTransactionStep4TabletFragment();
        // A response that is not a CardlessResponse gives null here, so no ARG_CARDLESS entry is
        // written.
        fragment.setArguments(GenericTransactionStep4Fragment.buildArguments(transactionTag, operation,
                GenericTransactionStep4Fragment.ARG_CARDLESS, GenericTransactionStep4Fragment.cardlessOutputOf(response)));
        return fragment;
    }

    public static GenericTransactionStep4TabletFragment newInstance(String transactionTag, TransactionConfirmation operation) {
        GenericTransactionStep4TabletFragment fragment = new GenericTransactionStep4TabletFragment();
        // A null key and null output make buildArguments store only the operation and the
        // transaction tag.
        fragment.setArguments(GenericTransactionStep4Fragment.buildArguments(transactionTag, operation, null, null));
        return fragment;
    }
}

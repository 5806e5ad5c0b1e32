package transactionstep;

import android.os.Bundle;

import java.io.Serializable;

import app.cardless.CardlessResponse;
import app.payments.UmemePaymentOutput;
import app.transaction.generic.TransactionDetailsFragment;
import cardless.CardlessPaymentResponse;
import confirmation.TransactionConfirmation;
import umeme.UmemePaymentResponse;

/**
 * Summary shown in the last step of a transaction on a phone: the generic transaction details,
 * plus the payment output for the payments that return one (Umeme token, cardless code).
 */
public class GenericTransactionStep4Fragment extends TransactionDetailsFragment {

    static final String ARG_OPERATION = "genericOperationBundleObject";
    static final String ARG_TAG = "transactionTag";
    static final String ARG_UMEME = "UmemeOutputTag";
    static final String ARG_CARDLESS = "CardlessOutputTag";

    public static GenericTransactionStep4Fragment newUmemeInstance(String transactionTag, UmemePaymentResponse response,
            TransactionConfirmation operation) {
        return create(transactionTag, operation, ARG_UMEME, umemeOutputOf(response));
    }

    public static GenericTransactionStep4Fragment newCardlessInstance(String transactionTag, CardlessPaymentResponse response,
            TransactionConfirmation operation) {
        return create(transactionTag, operation, ARG_CARDLESS, cardlessOutputOf(response));
    }

    public static GenericTransactionStep4Fragment newGenericInstance(String transactionTag, TransactionConfirmation operation) {
        return create(transactionTag, operation, null, null);
    }

    private static GenericTransactionStep4Fragment create(String transactionTag, TransactionConfirmation operation,
            String outputKey, Serializable output) {
        GenericTransactionStep4Fragment fragment = new GenericTransactionStep4Fragment();
        fragment.setArguments(buildArguments(transactionTag, operation, outputKey, output));
        return fragment;
    }

    static Bundle buildArguments(String transactionTag, TransactionConfirmation operation, String outputKey,
            Serializable output) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_OPERATION, operation);
        bundle.putString(ARG_TAG, transactionTag);
        if (outputKey != null && output != null) {
            bundle.putSerializable(outputKey, output);
        }
        return bundle;
    }

    /**
     * The details screen reads the Umeme output as {@link UmemePaymentOutput}; any other response
     * object is left out, so only the generic details are shown.
     */
    static Serializable umemeOutputOf(UmemePaymentResponse response) {
        Object value = response;
        return value instanceof UmemePaymentOutput ? (Serializable) value : null;
    }

    /**
     * The details screen reads the cardless output as {@link CardlessResponse}; any other response
     * object is left out.
     */
    static Serializable cardlessOutputOf(CardlessPaymentResponse response) {
        Object value = response;
        return value instanceof CardlessResponse ? (Serializable) value : null;
    }
}

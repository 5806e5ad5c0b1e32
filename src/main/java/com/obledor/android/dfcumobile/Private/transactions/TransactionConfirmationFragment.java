package com.obledor.android.dfcumobile.Private.transactions;

/**
 * Final step of the flows whose managers list it by this name: the transaction's confirmation,
 * i.e. its result and summary, as shown by the final transaction step.
 */
public class TransactionConfirmationFragment extends TransactionStep4Fragment {
}

package com.obledor.android.dfcumobile.Private.transactions;

/**
 * Result step of the payment flows whose managers list it by this name: the final transaction
 * step, showing the success or error result and its summary.
 */
public class TransactionResultFragment extends TransactionStep4Fragment {
}

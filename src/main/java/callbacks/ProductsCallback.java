package callbacks;

import com.obledor.android.dfcumobile.customNetwork.inputs.DfcuTransferInput;

/**
 * Receives the transfer input a transfer step built from the chosen products.
 */
public interface ProductsCallback {

    void onTransactionLoaded(DfcuTransferInput transferInput);

}

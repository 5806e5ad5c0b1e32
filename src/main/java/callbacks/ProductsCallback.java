package callbacks;

import com.obledor.android.dfcumobile.customNetwork.inputs.DfcuTransferInput;

public interface ProductsCallback {

    void onTransferInputReceived(DfcuTransferInput transferInput);

}

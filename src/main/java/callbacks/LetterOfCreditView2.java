package callbacks;

import com.obledor.android.dfcumobile.BaseFragment;
import com.obledor.android.dfcumobile.customNetwork.inputs.IxroTraInput;

import java.util.List;

/**
 * Step screen of a letter of credit, told what its manager received for it: the letter of credit
 * input, or an item chosen elsewhere (the product picked as cash cover account).
 */
public interface LetterOfCreditView2 extends listeners.IxroTraView2 {

    /**
     * Hands the received object to {@link #onIxroTraInput} when it is the transaction input, and
     * to {@link #setSelectedProduct} otherwise.
     */
    default void onResultReceived(Object result) {
        if (result instanceof IxroTraInput) {
            onIxroTraInput((IxroTraInput) result);
        } else {
            setSelectedProduct(result);
        }
    }

    default void setSelectedProduct(Object selectedProduct) {
    }

    default void onIxroTraInput(IxroTraInput input) {
    }

    /**
     * Fragment classes of the letter of credit steps, or null when this screen does not define them.
     */
    default List<Class<? extends BaseFragment>> getTransactionFragmentClasses() {
        return null;
    }

}

package callbacks;

import com.obledor.android.dfcumobile.BaseFragment;

import java.util.List;

public interface LetterOfCreditView2 {

    default void onResultReceived(Object o) {
    }

    default List<Class<? extends BaseFragment>> getTransactionFragmentClasses() {
        return null;
    }

}

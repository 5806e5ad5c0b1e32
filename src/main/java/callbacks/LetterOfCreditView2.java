package callbacks;

import com.obledor.android.dfcumobile.BaseFragment;

import java.util.List;

public interface LetterOfCreditView2 {

    default void onResultReceived(Object o) {
        CallbackDispatcher.dispatch(this, LetterOfCreditView2.class,
                new String[]{"removeDocument"},
                new Class<?>[]{Object.class}, o);
    }

    default void removeDocument(Object o) {
        onResultReceived(o);
    }

    default List<Class<? extends BaseFragment>> getTransactionFragmentClasses() {
        return null;
    }

}

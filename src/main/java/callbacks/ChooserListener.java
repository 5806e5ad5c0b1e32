package callbacks;

public interface ChooserListener {

    default void onItemChosen(Object value) {
        CallbackDispatcher.dispatch(this, ChooserListener.class,
                new String[]{"onItemSelected", "onDistrictSelected"},
                new Class<?>[]{Object.class}, value);
    }

    default void onItemSelected(Object value) {
        onItemChosen(value);
    }

    default void onDistrictSelected(Object value) {
        onItemChosen(value);
    }

}

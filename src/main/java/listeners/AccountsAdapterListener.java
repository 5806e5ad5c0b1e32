package listeners;

public interface AccountsAdapterListener {

    void onSaveRequested(boolean b);

}

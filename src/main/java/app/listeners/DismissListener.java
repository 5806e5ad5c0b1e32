package app.listeners;

public interface DismissListener {

    void onDismiss();

}

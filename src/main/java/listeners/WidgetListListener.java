package listeners;

public interface WidgetListListener {

    void notifyWidgetListUpdated();

}

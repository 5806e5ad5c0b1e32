package callbacks;

/**
 * Told when the widget-management screen has added or changed a widget, so the owner can refresh
 * its widget list.
 */
public interface WidgetManagedListener {

    void onWidgetManaged();
}

package contracts;

import com.obledor.android.dfcumobile.objects.ConfigurationItemObj;

import java.util.List;

/**
 * Receives the configuration items of a transaction form once the form has loaded them from the
 * server (null when the server sent none).
 *
 * The payment screens take the items under different names; each default hands them over to the
 * next name, down to the one the screen overrides.
 */
public interface ConfigurationItemsListener {

    default void onConfigurationsLoaded(List<ConfigurationItemObj> items) {
        onConfigurationLoaded(items);
    }

    default void onConfigurationLoaded(List<ConfigurationItemObj> items) {
        applyConfiguration(items);
    }

    default void applyConfiguration(List<ConfigurationItemObj> items) {
        applyConfigurationItems(items);
    }

    default void applyConfigurationItems(List<ConfigurationItemObj> items) {
        setConfigurationItems(items);
    }

    default void setConfigurationItems(List<ConfigurationItemObj> items) {
    }
}

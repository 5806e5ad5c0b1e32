package app.session2;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide holder of the session's favourite and selected-draft ids, filled from the login and
 * select-profile extended properties and from each transaction's favourite draft id.
 */
public class SessionHolder {

    private static final String SEPARATOR = ",";

    private static SessionHolder instance;

    private String selectedId;
    private final List<String> selectedIds = new ArrayList<>();
    private final List<String> favouriteTransactionTypes = new ArrayList<>();
    private final List<String> favouriteNames = new ArrayList<>();

    private SessionHolder() {
    }

    public static synchronized SessionHolder getInstance() {
        if (instance == null) {
            instance = new SessionHolder();
        }
        return instance;
    }

    public String getSelectedId() {
        return selectedId;
    }

    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    /** Replaces the selected ids with the comma-separated values of the given string. */
    public void setSelectedIds(String ids) {
        selectedIds.clear();
        addAll(selectedIds, ids);
    }

    /** Adds one id to the selected ids, unless it is empty or already there. */
    public void appendSelectedId(String id) {
        if (id == null) {
            return;
        }
        String trimmed = id.trim();
        if (!trimmed.isEmpty() && !selectedIds.contains(trimmed)) {
            selectedIds.add(trimmed);
        }
    }

    public List<String> getFavouriteTransactionTypes() {
        return favouriteTransactionTypes;
    }

    public void setFavouriteTransactionTypes(String types) {
        favouriteTransactionTypes.clear();
        addAll(favouriteTransactionTypes, types);
    }

    public List<String> getFavouriteNames() {
        return favouriteNames;
    }

    public void setFavouriteNames(List<String> names) {
        favouriteNames.clear();
        if (names != null) {
            favouriteNames.addAll(names);
        }
    }

    public synchronized void clear() {
        selectedId = null;
        selectedIds.clear();
        favouriteTransactionTypes.clear();
        favouriteNames.clear();
    }

    private static void addAll(List<String> target, String values) {
        if (values == null) {
            return;
        }
        for (String value : values.split(SEPARATOR)) {
            String trimmed = value.trim();
            if (!trimmed.isEmpty() && !target.contains(trimmed)) {
                target.add(trimmed);
            }
        }
    }
}

/*
 * Builds the starting flat row list for ExpandableAdapter: one ExpandableWrapper per group in list
 * order, followed by its children when the wrapper reports being initially expanded; other groups
 * start collapsed.
 */
package expandable;

import java.util.ArrayList;
import java.util.List;

import model.ExpandableGroup;
import model.ExpandableWrapper;

public class ExpandableItemsHelper {
    public static List<Object> flattenItems(List<? extends ExpandableGroup> groups) {
        List<Object> result = new ArrayList<>();
        for (int i = 0, b = groups.size(); i < b; i++) {
            ExpandableGroup group = groups.get(i);
            ExpandableWrapper expandableWrapper = new ExpandableWrapper(group);
            result.add(expandableWrapper);
            if (expandableWrapper.isInitiallyExpanded()) {
                // Setting the flag here keeps it in line with the rows, so the adapter treats
                // these children as shown and removes them on collapse.
                expandableWrapper.setExpanded(true);
                int totalItems = expandableWrapper.getItems().size();
                for (int j = 0; j < totalItems; j++) {
                    result.add(expandableWrapper.getItems().get(j));
                }
            }
        }
        return result;
    }
}

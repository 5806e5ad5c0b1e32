/*
 * Chooses whether headers are drawn over the item views or beneath them.
 */
package ui.stickyheader;

public enum HeaderPosition {
    OverItems,
    UnderItems
}

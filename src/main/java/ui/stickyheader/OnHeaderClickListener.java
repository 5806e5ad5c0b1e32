/*
 * Callback for a tap on a header view, given with its header id.
 */
package ui.stickyheader;

import android.view.View;

public interface OnHeaderClickListener {
    void onHeaderClick(View header, long headerId);
}

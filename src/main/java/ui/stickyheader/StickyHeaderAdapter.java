/*
 * Groups adapter positions by header id, with adjacent equal ids forming one group, and creates
 * and binds each group's header view.
 */
package ui.stickyheader;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface StickyHeaderAdapter<HeaderViewHolder extends RecyclerView.ViewHolder> {
    long getHeaderId(int position);
    HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent);
    void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int position);
}

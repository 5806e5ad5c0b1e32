package app.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that can be toggled between selected and not selected by tapping it. Each toggle is
 * reported to a {@link SelectionListener} with the row's adapter position; an expandable list
 * uses it to expand and collapse its groups.
 */
public abstract class SelectableViewHolder extends RecyclerView.ViewHolder {

    public interface SelectionListener {
        void onItemSelected(int position);

        void onItemDeselected(int position);
    }

    private SelectionListener listener;
    private boolean selected;
    private boolean selectable = true;

    public SelectableViewHolder(View itemView) {
        super(itemView);
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes the state without notifying the listener.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
        itemView.setSelected(selected);
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Makes a tap on the row toggle the selection and report it.
     */
    public void bindClickListener() {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
    }

    private void toggle() {
        int position = getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        setSelected(!selected);
        onSelectionChanged(true);
        if (listener != null) {
            if (selected) {
                listener.onItemSelected(position);
            } else {
                listener.onItemDeselected(position);
            }
        }
    }

    /**
     * Called after the selection changed so that subclasses can update the row (for example turn
     * an arrow). {@code animate} tells whether the change should be animated.
     */
    public void onSelectionChanged(boolean animate) {
    }
}

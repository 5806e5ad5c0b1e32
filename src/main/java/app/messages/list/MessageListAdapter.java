/*
 * RecyclerView adapter that shows MessageItem rows with date, subject, read or unread styling, an
 * optional delete button, and a highlight on one selected row. Row clicks go to a caller-supplied
 * AdapterView.OnItemClickListener, and delete clicks go to the fragment's showDeleteConfirmation.
 * markRead records the selected position, flags that item as read and rebinds every row. The
 * message list is the caller's own list, not a copy, and setMessages swaps it without notifying
 * the RecyclerView.
 */
package app.messages.list;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateHelper;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.messages.MessageItem;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.Private.messages.MessagesListFragment;

import java.util.List;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {

    private List<MessageItem> messages;
    private int layoutResId;
    private Context context;
    private MessagesListFragment fragment;
    private AdapterView.OnItemClickListener itemClickListener;
    /**
     * -1 means no row is selected; markRead sets it and onBindViewHolder compares each position
     * against it.
     */
    private int selectedPosition = -1;
    private boolean showDeleteButton;

    /**
     * The last marker painted as selected; clearSelection repaints only this view and leaves
     * selectedPosition alone, so the next bind of that position highlights it again.
     */
    private View selectedView;

    public MessageListAdapter(Context context, MessagesListFragment fragment, int textViewResourceId,
                              List<MessageItem> objects, boolean showDeleteButton) {
        this.messages = objects;
        this.layoutResId = textViewResourceId;
        this.context = context;
        this.fragment = fragment;
        this.showDeleteButton = showDeleteButton;
    }


    public class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        View messageBackground;
        ImageView openedIcon;
        TextView dateText;
        View dividerRead;
        View deleteButton;
        TextView subjectText;
        View selectionMarker;
        View bottomMarginView;

        /**
         * Each child is looked up once per holder, and an id missing from the inflated layout
         * leaves its field null; only selectionMarker is null-checked when binding, so the other
         * views must exist in layoutResId.
         */
        public MessageViewHolder(View itemView) {
            super(itemView);

            messageBackground = itemView.findViewById(R.id.message_background);
            openedIcon = (ImageView) itemView.findViewById(R.id.message_opened);
            dateText = (TextView) itemView.findViewById(R.id.textview_date);
            dividerRead = itemView.findViewById(R.id.divider_read);
            deleteButton = itemView.findViewById(R.id.message_delete);
            subjectText = (TextView) itemView.findViewById(R.id.textview_main_subject);
            selectionMarker = itemView.findViewById(R.id.selection_marker);
            bottomMarginView = itemView.findViewById(R.id.bottom_bar_margin_view);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Passes a null AdapterView and the adapter position as both position and id; the
            // listener must have been set through setOnItemClickListener, and the position can be
            // RecyclerView.NO_POSITION (-1) while an update is pending.
            MessageListAdapter.this.itemClickListener.onItemClick(null, v, getAdapterPosition(), getAdapterPosition());
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(layoutResId, parent, false);
        return new MessageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        // Each branch below sets its state in both directions, because recycled holders keep
        // whatever the previous item left on them.
        final MessageItem item = messages.get(position);

        holder.dateText.setText(DateHelper.formatIsoToLocal(item.getCreationDate()));
        holder.subjectText.setText(item.getSubject());

        if (!item.getIsRead()) {
            applyUnreadStyle(holder);
        } else {
            applyReadStyle(holder);
        }

        if (showDeleteButton) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind and captures this item, so a recycled
            // button deletes the message it currently shows.
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.showDeleteConfirmation(item.getMessageID());
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        if (holder.selectionMarker != null) {

            // This branch and the next give the same highlight, so row 0 is treated like any other
            // selected row; alpha 20 out of 255 leaves only a faint light-blue tint.
            if (position == 0 && position == selectedPosition) {
                holder.selectionMarker.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
                holder.selectionMarker.getBackground().setAlpha(20);
                selectedView = holder.selectionMarker;
            } else if (position == selectedPosition) {
                holder.selectionMarker.setBackgroundColor(context.getResources().getColor(R.color.light_blue));
                holder.selectionMarker.getBackground().setAlpha(20);
                selectedView = holder.selectionMarker;
            } else {
                // Unselected rows are reset to transparent, which clears highlights left on
                // recycled holders.
                holder.selectionMarker.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            }
        }

        // The last row shows the bottom margin view and hides its divider, and every other row
        // does the reverse.
        if (position == getItemCount() - 1) {
            holder.bottomMarginView.setVisibility(View.VISIBLE);
            holder.dividerRead.setVisibility(View.GONE);
        } else {
            holder.bottomMarginView.setVisibility(View.GONE);
            holder.dividerRead.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Unread rows get the unread icon, the regular font and a divider in the main background
     * colour; the read style differs only in its icon, the light font and the divider colour. The
     * font is loaded on each bind through the application context from MobileApplicationClass.
     */
    private void applyUnreadStyle(MessageViewHolder holder) {
        holder.openedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.message_list_unread));
        holder.messageBackground.setBackgroundColor(context.getResources().getColor(R.color.main_background));
        holder.dividerRead.setBackgroundColor(context.getResources().getColor(R.color.main_background));

        Typeface newTypeFace = Typeface.create(ResourcesCompat.getFont(MobileApplicationClass.getInstance().getContext(), R.font.open_sans_regular), Typeface.NORMAL);
        holder.subjectText.setTypeface(newTypeFace);
        holder.dateText.setTypeface(newTypeFace);
    }



    private void applyReadStyle(MessageViewHolder holder) {
        holder.openedIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.message_list_read));
        holder.messageBackground.setBackgroundColor(context.getResources().getColor(R.color.main_background));
        holder.dividerRead.setBackgroundColor(context.getResources().getColor(R.color.divider_background));

        Typeface newTypeFace = Typeface.create(ResourcesCompat.getFont(MobileApplicationClass.getInstance().getContext(), R.font.open_sans_light), Typeface.NORMAL);
        holder.subjectText.setTypeface(newTypeFace);
        holder.dateText.setTypeface(newTypeFace);
    }

    /**
     * Changes only the flag and the selection index; the previously selected row loses its
     * highlight when notifyDataSetChanged rebinds it.
     */
    public void markRead(int position) {
        selectedPosition = position;
        final MessageItem item = messages.get(position);
        item.setIsRead(true);
        // Rebinds every row, because the old and new selected rows and the read styling all
        // change.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener appListener) {
        this.itemClickListener = appListener;
    }


    public void clearSelection() {
        if (selectedView != null) {
            selectedView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }
    }

    /**
     * Replaces the list reference only; the rows redraw after a later notify call.
     */
    public void setMessages(List<MessageItem> messages) {
        this.messages = messages;
    }
}

/*
 * Feeds a RecyclerView with swipeable cart transaction rows followed by one extra row holding the
 * execute-all and delete-all buttons. Each item row shows an icon, type title, description and
 * formatted amount taken from a TransactionCartSelectedItem. Checkbox, click, edit and delete
 * events go to a CartActionListener by position. The adapter keeps the most recently created
 * buttons holder so setSelectionMode can enable or dim those buttons directly. When no buttons
 * holder exists yet, the flag is only stored and is applied the next time the buttons row is
 * bound.
 */
package app.cart2;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.MobileApplicationClass;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.TransactionCartSelectedItem;

import app.ui.FavouriteIcons;
import app.util.CurrencyFormatter;
import listeners.CartActionListener;

import java.util.List;

public class CartTransactionsAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {

    private List<TransactionCartSelectedItem> items;
    private CartActionListener listener;
    /**
     * Holder of the buttons row most recently created by onCreateViewHolder; it is null until that
     * row is first created, which setSelectionMode checks before touching the buttons.
     */
    private ButtonsViewHolder buttonsHolder;
    /**
     * When true, binding the buttons row enables both buttons; it starts false, matching the
     * disabled state set by the ButtonsViewHolder constructor.
     */
    private boolean selectionMode = false;

    public CartTransactionsAdapter(List<TransactionCartSelectedItem> itemList, CartActionListener listener) {
        this.items = itemList;
        this.listener = listener;
    }

    /**
     * Dims both bulk buttons to 30% opacity as well as disabling them, the same look the buttons
     * holder constructor gives them at creation; buttonsHolder must be non-null here.
     */
    private void disableButtons() {
        buttonsHolder.deleteAllButton.setEnabled(false);
        buttonsHolder.deleteAllButton.setAlpha(0.3f);
        buttonsHolder.executeAllButton.setEnabled(false);
        buttonsHolder.executeAllButton.setAlpha(0.3f);
    }

    private void enableButtons() {
        buttonsHolder.deleteAllButton.setEnabled(true);
        buttonsHolder.deleteAllButton.setAlpha(1f);
        buttonsHolder.executeAllButton.setEnabled(true);
        buttonsHolder.executeAllButton.setAlpha(1f);
    }

    /**
     * Stores the flag first so a later bind of the buttons row sees it, then updates the existing
     * buttons at once if that row has already been created.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (buttonsHolder == null) {
            return;
        }
        if (selectionMode) {
            enableButtons();
        } else {
            disableButtons();
        }
    }

    /**
     * Reads the size before clearing so the removal notification covers every former item row;
     * with 3 items, positions 0 to 2 are reported removed and the count drops from 4 to 1, leaving
     * only the buttons row.
     */
    public void clearItems() {
        int size = items.size();
        items.clear();
        notifyItemRangeRemoved(0, size);
    }

    // The row after the last item holds the "execute all" / "delete all" buttons
    @Override
    public int getItemViewType(int position) {
        // The position equal to the item count is the trailing buttons row, type 1, which
        // onCreateViewHolder matches; with an empty list, position 0 is that row. Other positions
        // fall back to the default type.
        if (position == items.size()) {
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows, and an empty list still gives the single buttons row.
        // Otherwise there is one row per item plus the buttons row, so 3 items give 4 rows.
        return items == null ? 0 : items.size() == 0 ? 1 : items.size() + 1;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift whenever items are inserted or removed before
        // a row.
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Tells the swipe adapter which view inside each row is the SwipeLayout;
        // CartItemViewHolder looks up the same id.
        return R.id.recyclerview_swipe;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // On every bind of either row type, checks the item view's root view and asks it to
        // refresh when it is a SuperRelativeLayout.
        View parentRelLayout = holder.itemView.getRootView();
        if (parentRelLayout instanceof SuperRelativeLayout) {
            ((SuperRelativeLayout) parentRelLayout).refresh();
        }

        if (holder instanceof CartItemViewHolder) {
            final CartItemViewHolder h = (CartItemViewHolder) holder;
            final TransactionCartSelectedItem item = items.get(position);
            // The listener is attached before setChecked below, so restoring the stored selection
            // also runs it: the background switches to the selected or plain border and the
            // listener is told the selection for this position. The position reported is the one
            // captured at bind time, unlike the click handlers, which read getAdapterPosition when
            // clicked.
            h.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        h.itemView.setBackground(MobileApplicationClass.getMobileInstance().getCurrentContext().getResources().getDrawable(R.drawable.layout_border_round_corners_transactions_selected));
                        listener.onItemSelectionChanged(position, true);
                    } else {
                        h.itemView.setBackground(MobileApplicationClass.getMobileInstance().getCurrentContext().getResources().getDrawable(R.drawable.layout_border_round_corners_transactions));
                        listener.onItemSelectionChanged(position, false);
                    }
                }
            });
            // The icon and the type title are both derived from the transaction id; the title
            // lookup unboxes it with intValue.
            h.thumbnail.setImageResource(FavouriteIcons.getIconResource(MobileApplicationClass.getMobileInstance().getCurrentContext(), null, item.getCartTransactionItem().getTransactionId(), false, false));
            h.checkBox.setChecked(item.isSelected());
            h.typeText.setText(FavouriteIcons.getTypeTitle(MobileApplicationClass.getMobileInstance().getCurrentContext(), item.getCartTransactionItem().getTransactionId().intValue()));

            // A null or empty description shows a dash placeholder.
            if (TextUtils.isEmpty(item.getCartTransactionItem().getTransactionDescription()))
                h.descriptionText.setText("-");
            else
                h.descriptionText.setText(item.getCartTransactionItem().getTransactionDescription());

            // A missing or zero amount, such as 0.00 whose signum is 0, shows a dash and blanks
            // the currency. Otherwise the amount string and currency go through CurrencyFormatter,
            // and the raw currency code is shown beside it.
            if (item.getCartTransactionItem().getTransactionValue() != null && item.getCartTransactionItem().getTransactionValue().signum() != 0) {
                h.amountText.setText(CurrencyFormatter.formatCurrency(item.getCartTransactionItem().getTransactionValue().toString(), item.getCartTransactionItem().getTransactionCurrency(), true, true));
                h.currencyText.setText(item.getCartTransactionItem().getTransactionCurrency());
            } else {
                h.amountText.setText("-");
                h.currencyText.setText("");
            }

        } else if (holder instanceof ButtonsViewHolder) {
            // Only enables the buttons; the disabled look comes from the ButtonsViewHolder
            // constructor or from a setSelectionMode(false) call.
            if (selectionMode) {
                enableButtons();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the buttons layout and stores its holder in buttonsHolder for
        // setSelectionMode; every other type inflates an item row.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_transactions_cart_buttons, parent, false);
            buttonsHolder = new ButtonsViewHolder(v);
            return buttonsHolder;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_transactions_cart_phone, parent, false);
        return new CartItemViewHolder(v);
    }

    /**
     * Looks up each item row's views once and wires its click, edit and delete controls to the
     * listener.
     */
    public class CartItemViewHolder extends RecyclerView.ViewHolder {

        View mainLayout;
        CheckBox checkBox;
        ImageView thumbnail;
        TextView typeText;
        TextView descriptionText;
        View deleteButton;
        View editButton;
        TextView amountText;
        TextView currencyText;
        SwipeLayout swipeLayout;

        public CartItemViewHolder(View view) {
            super(view);
            mainLayout = view.findViewById(R.id.main_layout);
            // Click handlers read getAdapterPosition at click time, so they report the row's
            // current position rather than the one it was bound at.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClicked(getAdapterPosition());
                }
            });
            checkBox = (CheckBox) view.findViewById(R.id.operation_check_cb);
            thumbnail = (ImageView) view.findViewById(R.id.operation_thumbnail_iv);
            typeText = (TextView) view.findViewById(R.id.operation_type_tv);
            descriptionText = (TextView) view.findViewById(R.id.operation_description_tv);
            deleteButton = view.findViewById(R.id.cart_list_item_delete_button);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteItem(getAdapterPosition());
                }
            });
            editButton = view.findViewById(R.id.cart_list_item_edit_button);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEditItem(getAdapterPosition());
                }
            });
            amountText = (TextView) view.findViewById(R.id.operation_amount_tv);
            currencyText = (TextView) view.findViewById(R.id.operation_currency_tv);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.recyclerview_swipe);
            // Swiping pulls the right_ll actions panel out from the right edge; the left edge is
            // registered with no view.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addDrag(SwipeLayout.DragEdge.Right, view.findViewById(R.id.right_ll));
            swipeLayout.addDrag(SwipeLayout.DragEdge.Left, null);
        }
    }

    /**
     * Holds the two bulk-action buttons, which are created disabled at 30% opacity until selection
     * mode enables them.
     */
    public class ButtonsViewHolder extends RecyclerView.ViewHolder {

        Button executeAllButton;
        Button deleteAllButton;

        public ButtonsViewHolder(View view) {
            super(view);
            executeAllButton = (Button) view.findViewById(R.id.execute_all_selected_btn);
            executeAllButton.setEnabled(false);
            executeAllButton.setAlpha(0.3f);
            executeAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onExecuteAllSelected();
                }
            });
            deleteAllButton = (Button) view.findViewById(R.id.delete_all_selected_btn);
            deleteAllButton.setEnabled(false);
            deleteAllButton.setAlpha(0.3f);
            deleteAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDeleteAllSelected();
                }
            });
        }
    }

}

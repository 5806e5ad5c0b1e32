/*
 * Shows quick actions as icons with names and a checked marker, and reports taps to an
 * OnItemCheckListener. Each QuickAction supplies its state, its name and an object, and the
 * object's type (Favourite or MenuEntry) decides where the icon comes from. A tap blocks further
 * clicks and asks the listener to flip that item's state. The adapter never changes the state
 * itself, so the owner updates the list, rebinds the row and calls setClickEnabled(true) to allow
 * the next tap.
 */
package quickactions;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.accounts.MenuEntry;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.quickActions.QuickAction;

import de.hdodenhof.circleimageview.CircleImageView;

import app.ui.FavouriteIcons;
import app.ui.BitmapUtils;

import java.util.List;

public class QuickActionsAdapter
        extends RecyclerView.Adapter<QuickActionsAdapter.QuickActionViewHolder> {

    private OnItemCheckListener listener;
    private Context context;
    private List<QuickAction> quickActions;
    /**
     * Gate for taps: every accepted click sets it to false, and only setClickEnabled opens it
     * again.
     */
    private boolean clickEnabled = true;

    public QuickActionsAdapter(Context context, List<QuickAction> quickActions, final OnItemCheckListener listener) {
        this.context = context;
        this.quickActions = quickActions;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return quickActions != null ? quickActions.size() : 0;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    /**
     * Returns the live list, not a copy, so the caller's edits change what is bound next.
     */
    public List<QuickAction> getQuickActions() {
        return quickActions;
    }

    @Override
    public void onBindViewHolder(QuickActionViewHolder holder, int position) {

        if(quickActions.get(position).getQuickActionState())
            holder.checkedIcon.setVisibility(View.VISIBLE);
        else
            holder.checkedIcon.setVisibility(View.GONE);

        holder.nameText.setText(quickActions.get(position).getQuickActionName());

        Drawable drawable;
        // A favourite's icon is its Base64 image when non-empty, otherwise the icon for its type,
        // otherwise none.
        if(quickActions.get(position).getQuickActionObject() instanceof Favourite) {
            Favourite quickActionObject = (Favourite) quickActions.get(position).getQuickActionObject();
            if (!TextUtils.isEmpty(quickActionObject.getImage()))
                drawable = new BitmapDrawable(context.getResources(), BitmapUtils.decodeBase64Bitmap(quickActionObject.getImage()));
            else if (quickActionObject.getType() != null)
                drawable = ResourcesCompat.getDrawable(context.getResources(), FavouriteIcons.getIconResource(context, null, quickActionObject.getType(), false, false), null);
            else drawable = null;
            // Setting null clears any icon left over from a recycled row.
            holder.icon.setImageDrawable(drawable);
        }
        else if(quickActions.get(position).getQuickActionObject() instanceof MenuEntry){
            MenuEntry quickActionObject = (MenuEntry) quickActions.get(position).getQuickActionObject();
            drawable = ResourcesCompat.getDrawable(context.getResources(), quickActionObject.getIconRes(), null);
            holder.icon.setImageDrawable(drawable);
        }
    }

    @Override
    public QuickActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_quick_actions_item, parent, false);

        return new QuickActionViewHolder(view);
    }

    public class QuickActionViewHolder extends RecyclerView.ViewHolder
                                        implements View.OnClickListener {

        CircleImageView icon;
        ImageView checkedIcon;
        TextView nameText;

        public QuickActionViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.quick_action_icon_iv);
            nameText = view.findViewById(R.id.quick_action_name_tv);
            checkedIcon = view.findViewById(R.id.quick_action_checked_iv);
            checkedIcon = view.findViewById(R.id.quick_action_checked_iv);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Only the first tap gets through until clicks are re-enabled, which blocks double
            // taps while the listener works.
            if(clickEnabled) {
                clickEnabled = false;
                int position = getAdapterPosition();
                boolean state = quickActions.get(position).getQuickActionState();
                // Sends the requested new state, the opposite of the current one: a checked item
                // reports false.
                listener.onItemChecked(position, !state);
            }
        }
    }

    /**
     * Receives the tapped position and the state the user asked for.
     */
    public interface OnItemCheckListener {
        void onItemChecked(int position, Boolean state);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes if the list is reordered.
        return position;
    }
}

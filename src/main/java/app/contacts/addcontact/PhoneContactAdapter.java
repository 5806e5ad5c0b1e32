/*
 * Adapts a list of PhoneContact into rows that show a photo thumbnail or a first-letter badge
 * together with the name and number, optionally followed by a single footer row. getItemCount,
 * getItemViewType and onCreateViewHolder agree on one layout: positions 0 to size-1 are contact
 * rows of view type 0, and when showFooter is set, the position equal to size is the footer of
 * type 1. A tap on a contact row passes its adapter position to the CarouselListener, which can
 * map it back to a contact through getContact.
 */
package app.contacts.addcontact;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.network.objects.garlaNix.PhoneContact;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;

import listeners.CarouselListener;

import java.util.List;

public class PhoneContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PhoneContact> contacts;
    private CarouselListener listener;
    private boolean showFooter;

    public PhoneContactAdapter(List<PhoneContact> contacts, CarouselListener listener, boolean showFooter) {
        this.contacts = contacts;
        this.listener = listener;
        this.showFooter = showFooter;
    }

    /**
     * Meant for contact positions only; the footer sits at position size and has no contact behind
     * it.
     */
    public PhoneContact getContact(int position) {
        return contacts.get(position);
    }

    /**
     * A null list shows nothing. An empty list shows only the footer when showFooter is set. For
     * example, four contacts with a footer give 5 rows, and the same four without one give 4.
     */
    @Override
    public int getItemCount() {
        if (contacts == null) {
            return 0;
        }
        if (contacts.size() == 0) {
            return showFooter ? 1 : 0;
        }
        return showFooter ? contacts.size() + 1 : contacts.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With showFooter set and four contacts, position 4 is the footer of type 1; every other
        // position keeps the default type 0.
        if (position == contacts.size() && showFooter)
            return 1;
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Binding a row means data has reached the screen, so the loading view on the enclosing
        // SuperRelativeLayout is hidden.
        View rootView = view.getRootView();
        if (rootView instanceof SuperRelativeLayout) {
            ((SuperRelativeLayout) rootView).hideLoadingView();
        }
        if (holder instanceof ContactViewHolder) {
            ContactViewHolder contactViewHolder = (ContactViewHolder) holder;
            PhoneContact phoneContact = contacts.get(position);

            // A non-null thumbnail URI shows the photo and hides the letter badge; otherwise the
            // badge is shown instead.
            if (phoneContact.getPhotoThumbnailURI() != null) {
                contactViewHolder.thumbnail.setVisibility(View.VISIBLE);
                contactViewHolder.letterLayout.setVisibility(View.GONE);
                contactViewHolder.thumbnail.setImageURI(Uri.parse(phoneContact.getPhotoThumbnailURI()));
            } else {
                contactViewHolder.letterLayout.setVisibility(View.VISIBLE);
                contactViewHolder.thumbnail.setVisibility(View.GONE);

                if (phoneContact.getName() != null && phoneContact.getName().trim().length() > 0) {
                    // Uses the first character of the trimmed name. A null or blank name leaves
                    // the badge text unchanged.
                    contactViewHolder.firstLetterText.setText(phoneContact.getName().trim().substring(0, 1));
                }

            }
            contactViewHolder.nameText.setText(phoneContact.getName());

            contactViewHolder.numberText.setText(phoneContact.getNumber());

        } else if (holder instanceof FooterViewHolder) {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the footer layout; any other type inflates a contact row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_social_banking_contacts_footer, parent, false);
            return new FooterViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_social_banking_contacts_main, parent, false);
            return new ContactViewHolder(view);
        }

    }

    public class ContactViewHolder extends RecyclerView.ViewHolder {

        View mainLayout;

        ImageView thumbnail;

        TextView nameText;

        TextView numberText;
        RelativeLayout letterLayout;
        TextView firstLetterText;

        public ContactViewHolder(View itemView) {
            super(itemView);

            mainLayout = itemView.findViewById(R.id.main_layout);
            // Only contact rows get a click listener, so tapping the footer triggers nothing.
            mainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(getAdapterPosition());
                }
            });
            thumbnail = itemView.findViewById(R.id.contact_thumbnail_civ);
            nameText = itemView.findViewById(R.id.contact_name_tv);
            numberText = itemView.findViewById(R.id.contact_number_tv);
            firstLetterText = itemView.findViewById(R.id.first_letter_contact_name_tv);
            letterLayout = itemView.findViewById(R.id.contact_letter_layout);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Each row's id is simply its position, so the id of a contact changes whenever the list
        // changes.
        return position;
    }
}

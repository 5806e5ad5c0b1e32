/*
 * Shows branches and ATMs in a RecyclerView and groups rows under section headers. Each row's
 * category is the first two characters of its name, or "Kero" for "CA" names that contain "Kero".
 * onBindViewHolder compares that category with the previous row's and calls bindSectionTitle only
 * on the first row or when the category changes. bindText hides any field that is null or empty
 * and otherwise renders it as HTML. Row taps report only the holder position to a DetailCallback.
 * Headers appear once per group only when rows sharing a category sit next to each other in the
 * list.
 */
package app.branches;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.network.objects.branches.Branch;
import com.obledor.android.dfcumobile.controller.SuperRelativeLayout;
import com.obledor.android.dfcumobile.objects.Atm;

import app.callbacks.DetailCallback;

import java.util.List;

public class BranchesAdapter extends RecyclerView.Adapter<BranchesAdapter.BranchViewHolder> {
    private int layoutResId;
    private List<Branch> branches;
    private DetailCallback listener;
    private Context context;
    /**
     * Overwritten by every onCreateViewHolder call, so it refers only to the most recently
     * inflated row.
     */
    private View inflatedView;

    public BranchesAdapter(Context context, int layoutResId, List<Branch> branches, DetailCallback listener) {
        this.layoutResId = layoutResId;
        this.branches = branches;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public BranchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        inflatedView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new BranchViewHolder(inflatedView);
    }

    @Override
    public void onBindViewHolder(BranchViewHolder holder, int position) {
        Branch branch = branches.get(position);
        // getAddress() is dereferenced without a null check, so every Branch needs an address.
        String street = branch.getAddress().getStreet();
        String city = branch.getAddress().getCity();
        String zipCode = branch.getAddress().getZipCode();

        // Holders are recycled, so the header is hidden first. Otherwise a row could keep a header
        // left over from an earlier row.
        holder.categoryView.setVisibility(View.GONE);

        // Row 0 always gets a header. Later rows get one when their category changes.
        if (holder.getPosition() >= 0) {
            // Names shorter than two characters would throw here. A name starting "CD..." yields
            // category "CD".
            String currentCategory = branch.getName().substring(0, 2).toString();
            String previousCategory = holder.getPosition() > 0
                    ? branches.get(holder.getPosition() - 1).getName().substring(0, 2).toString() : null;

            // The same "Kero" substitution is applied to both rows, so two adjacent Kero rows
            // compare equal and only the first gets a header.
            if (currentCategory.equals("CA") && branch.getName().contains("Kero"))
                currentCategory = "Kero";
            // Constant-first equals tolerates the null previousCategory of row 0. Because of the
            // short-circuit, branches.get(-1) is never reached.
            if ("CA".equals(previousCategory) && branches.get(holder.getPosition() - 1).getName().contains("Kero"))
                previousCategory = "Kero";

            // Row 0 always shows its header, as it has no previous row.
            if(holder.getPosition() == 0){
                bindSectionTitle(currentCategory, holder.categoryView);
            }
            else if (!currentCategory.equals(previousCategory)) {
                bindSectionTitle(currentCategory, holder.categoryView);
            }
        }

        bindText(holder.nameView, branch.getName());
        bindText(holder.workingHourView, branch.getWorkingPeriod());
        // When getScreenWidthDp() returns 1, the zip code is dropped; otherwise it follows the
        // city after four tab characters.
        if(CoreApplicationClass.getScreenWidthDp()==1)
            bindText(holder.addressView, street + "\n" + city);
        else
            bindText(holder.addressView, street + "\n" + city + "\t\t\t\t" + zipCode);
        // Missing contacts hide all three fields, because bindText hides a view on null.
        if (branch.getContacts() != null) {
            bindText(holder.phoneView, branch.getContacts().getPhone());
            bindText(holder.faxView, branch.getContacts().getFax());
            bindText(holder.emailView, branch.getContacts().getEmail());
        } else {
            bindText(holder.phoneView, null);
            bindText(holder.faxView, null);
            bindText(holder.emailView, null);
        }

        // Atm rows get the ATM icon; every other Branch gets the branch icon.
        if (branch instanceof Atm) {
            holder.imageView.setImageResource(R.drawable.ic_atm);
        } else {
            holder.imageView.setImageResource(R.drawable.ic_branches);
        }
    }

    /**
     * Only "CA", "CD", "CE" and "Kero" have a title; any other prefix, such as "XY", hides the
     * header view.
     */
    private void bindSectionTitle(String category, TextView sectionTitleTv){
        switch (category) {
            case "CA":
                sectionTitleTv.setText(context.getText(R.string.branches_list_section_title_ca));
                sectionTitleTv.setVisibility(View.VISIBLE);
                break;
            case "CD":
                sectionTitleTv.setText(context.getText(R.string.branches_list_section_title_cd));
                sectionTitleTv.setVisibility(View.VISIBLE);
                break;
            case "CE":
                sectionTitleTv.setText(context.getText(R.string.branches_list_section_title_ce));
                sectionTitleTv.setVisibility(View.VISIBLE);
                break;
            case "Kero":
                sectionTitleTv.setText(context.getText(R.string.branches_list_section_title_kero));
                sectionTitleTv.setVisibility(View.VISIBLE);
                break;
            default:
                sectionTitleTv.setVisibility(View.GONE);
                break;
        }
    }

    public class BranchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView nameView;
        TextView workingHourView;
        TextView addressView;
        TextView phoneView;
        TextView faxView;
        TextView emailView;
        TextView categoryView;
        ImageView imageView;
        SuperRelativeLayout layout;

        public BranchViewHolder(View itemView) {
            super(itemView);
            // The root view of layoutResId must be a SuperRelativeLayout, or this cast throws.
            // initialize() runs before the child views are looked up.
            layout = (SuperRelativeLayout) itemView;
            layout.initialize();
            nameView = (TextView) itemView.findViewById(R.id.list_branch_name_tv);
            workingHourView = (TextView) itemView.findViewById(R.id.list_branch_working_hour_tv);
            addressView = (TextView) itemView.findViewById(R.id.list_branch_address_tv);
            phoneView = (TextView) itemView.findViewById(R.id.list_branch_phone_tv);
            faxView = (TextView) itemView.findViewById(R.id.list_branch_fax_tv);
            emailView = (TextView) itemView.findViewById(R.id.list_branch_email_tv);
            categoryView = (TextView) itemView.findViewById(R.id.list_branch_category);
            imageView = (ImageView) itemView.findViewById(R.id.branches_image_view);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Only the position is passed; the callback receives no Branch object.
            listener.onItemSelected(getPosition());
        }
    }

    @Override
    public int getItemCount() {
        if (branches == null) return 0;
        return branches.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Used for every text field of a row, so empty strings and nulls both collapse the view
     * instead of showing blank space. Non-empty text is parsed as HTML before display.
     */
    public void bindText(TextView textView, String txtValue) {
        if (txtValue == null || txtValue.isEmpty())
            textView.setVisibility(View.GONE);
        else {
            textView.setText(Html.fromHtml(txtValue));
            textView.setVisibility(View.VISIBLE);
        }
    }
}

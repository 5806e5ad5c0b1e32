/*
 * Lists login option strings, one TextView per row, and reports a tapped option and its position
 * to an OnOptionSelectedListener; a null options list counts as zero rows.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.BaseActivity;

import java.util.ArrayList;

public class LoginOptionsAdapter extends RecyclerView.Adapter<LoginOptionsAdapter.LoginOptionViewHolder> {
    private int layoutRes;
    private ArrayList<String> options;
    private OnOptionSelectedListener listener;

    public LoginOptionsAdapter(BaseActivity activity, int layoutRes, ArrayList<String> options, OnOptionSelectedListener listener) {
        this.layoutRes = layoutRes;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (options == null) {
            return 0;
        }
        return options.size();

    }

    @Override
    public void onBindViewHolder(LoginOptionViewHolder holder, int position) {
        String option = options.get(position);
        holder.optionTextView.setText(option);
    }

    @Override
    public LoginOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout comes from layoutRes and must contain login_options_adapter_tv, which the
        // holder looks up.
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);

        return new LoginOptionViewHolder(v);
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position, String option);
    }

    /**
     * Non-static so the click handler can read the adapter's listener and options list.
     */
    public class LoginOptionViewHolder extends RecyclerView.ViewHolder {
        TextView optionTextView;

        public LoginOptionViewHolder(View view) {
            super(view);
            optionTextView = (TextView) view.findViewById(R.id.login_options_adapter_tv);
            // Only the option TextView takes clicks, not the whole row; position and text are read
            // when the tap happens, so a recycled holder reports the row it currently shows.
            optionTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onOptionSelected(getAdapterPosition(), options.get(getAdapterPosition()));
                }
            });

        }
    }
}

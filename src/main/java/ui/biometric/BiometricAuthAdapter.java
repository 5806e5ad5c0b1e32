/*
 * Shows one row per biometric record in a RecyclerView, with the method's name and a status text,
 * and reports a tapped row's record to the settings listener. onCreateViewHolder inflates a row,
 * and its holder finds the two text views and listens for clicks. onBindViewHolder then fills
 * those views from the record at the holder's current adapter position. The adapter and its
 * holders read the same items list by adapter position.
 */
package ui.biometric;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model3.Record;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.dfcumobile.Private.settings.biometrics.BiometricSettingsManagerFragment;

import java.util.List;

public class BiometricAuthAdapter extends RecyclerView.Adapter<BiometricAuthAdapter.BiometricViewHolder> {

    private List<Record> items;
    private Context context;
    private BiometricSettingsManagerFragment.SettingSelectListener listener;

    public BiometricAuthAdapter(Context context, List<Record> items, BiometricSettingsManagerFragment.SettingSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BiometricViewHolder holder, int position) {
        Record item = items.get(holder.getAdapterPosition());
        // Owners other than the three listed set no name text.
        switch (item.getOwner()) {
            case VOICE_RECOGNITION:
                holder.nameView.setText(context.getText(R.string.biometricSettings_voiceId));
                break;
            case FINGERPRINT:
                holder.nameView.setText(context.getText(R.string.biometricSettings_fingerprint));
                break;
            case FACE_RECOGNITION:
                holder.nameView.setText(context.getText(R.string.biometricSettings_facialRecognition));
                break;
            default:
                break;
        }
        // A selectable record shows the locked text whatever its enabled flag is; any other record
        // shows yes or no from getEnabled.
        if (item.getSelectable()) {
            holder.checkView.setText(context.getText(R.string.biometric_locked));
        } else {
            if (item.getEnabled()) {
                holder.checkView.setText(context.getText(R.string.general_yes));
            } else {
                holder.checkView.setText(context.getText(R.string.general_no));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null items list gives zero rows rather than failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public BiometricViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_biometric_settings_authentication_type_item, parent, false);
        return new BiometricViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an id follows the row slot, not the record.
        return position;
    }

    public class BiometricViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView checkView;
        private TextView nameView;

        public BiometricViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.biometric_name);
            checkView = itemView.findViewById(R.id.biometric_check_tv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Looks up the record at the holder's adapter position at tap time, so it reports the
            // row as it stands when tapped.
            listener.onSettingSelected(items.get(getAdapterPosition()));
        }
    }

}

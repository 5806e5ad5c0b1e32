package biometricviews;

import androidx.recyclerview.widget.RecyclerView;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

public interface ConfirmationQRCallbacks {

    void onConfirmed(ResponseGenericConfirmation responseGenericConfirmation);

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

}

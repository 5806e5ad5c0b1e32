package itemtouch;

import androidx.recyclerview.widget.RecyclerView;
import com.obledor.android.core.model.network.response.generic.ResponseGenericConfirmation;

public interface DragStartListener {

    void onStartDrag(RecyclerView.ViewHolder viewHolder);

    void onConfirmed(ResponseGenericConfirmation responseGenericConfirmation);

}

package operations;

import com.obledor.android.core.model.network.objects.operations.Operation;

/**
 * Taps on a row of an operations list: the row itself opens the operation, its end action removes
 * (cancels) it.
 */
public interface OperationActionListener {

    void onOperationSelected(Operation operation);

    void onOperationRemoved(Operation operation);
}

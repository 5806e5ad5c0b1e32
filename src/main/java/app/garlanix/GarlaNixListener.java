/*
 * Callback contract for showing a titled dialog message with a status-icon flag and for receiving
 * a loaded GarlaNixPrideNix list; it extends Serializable.
 */
package app.garlanix;

import android.app.Dialog;

import com.obledor.android.core.model.network.objects.prideNix.GarlaNixPrideNix;

import callbacks.ResponseCallback;

import java.io.Serializable;
import java.util.List;

public interface GarlaNixListener extends Serializable {

    void showDialogMessage(Dialog dialog, String dialogTitle, String dialogMessage, boolean dialogStatusIcon);

    void onPrideNixLoaded(ResponseCallback<List<GarlaNixPrideNix>> prideNix);
}

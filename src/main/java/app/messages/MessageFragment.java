/*
 * Shows alert dialogs as child fragments of this DialogFragment. showDialog builds an
 * AlertDialogFragment with a title, a message, two button objects, an icon and a cancelable flag,
 * and keeps no reference to it. The error and warning methods use ZensaTiaFragment instead and
 * first dismiss whichever dialog the static currentDialog last recorded, even one opened by
 * another instance.
 */
package app.messages;

import androidx.fragment.app.DialogFragment;

import com.dfcu.android.dfcumobile.R;

import alert.AlertButtonObject;
import alert.AlertDialogFragment;
import alert.ZensaTiaTextObject;
import app.zensatia.ZensaTiaFragment;
import app.zensatia.ZensaTiaText;

public class MessageFragment extends DialogFragment {

	// Shared across instances so a new top alert replaces the one still shown
	private static ZensaTiaFragment currentDialog = null;

	/**
	 * This dialog is never stored in currentDialog, so later error or warning calls do not dismiss
	 * it.
	 */
	public void showDialog(String title, String message, AlertButtonObject firstButtonObject, AlertButtonObject secondButtonObject, int icon, boolean cancellable) {
		AlertDialogFragment f = AlertDialogFragment.newInstance(icon);
		f.titleText = new ZensaTiaTextObject(title);
		f.messageText = new ZensaTiaTextObject(message);
		f.firstButtonObject = firstButtonObject;
		f.secondButtonObject = secondButtonObject;
		f.cancelable = cancellable;
		// getChildFragmentManager only works while this fragment is attached to a host.
		f.show(getChildFragmentManager(), AlertDialogFragment.TAG);
	}

	public void showErrorMessage(String errorMessage){
		if(currentDialog != null){
			currentDialog.dismiss();
		}
		// The ERROR type code selects the dialog kind, and the title is always the general_alert
		// string resource.
		currentDialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.ERROR.getCode(), new ZensaTiaText(errorMessage));
		currentDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_alert));
		currentDialog.show(getChildFragmentManager(), ZensaTiaFragment.TAG);
	}

	public void showWarningMessage(String warningMessage){
		if(currentDialog != null){
			currentDialog.dismiss();
		}
		// Same steps as showErrorMessage, differing only in the WARNING type code.
		currentDialog = ZensaTiaFragment.newInstance(ZensaTiaFragment.ZensaTiaType.WARNING.getCode(), new ZensaTiaText(warningMessage));
		currentDialog.titleText = new ZensaTiaText(getResources().getString(R.string.general_alert));
		currentDialog.show(getChildFragmentManager(), ZensaTiaFragment.TAG);
	}
}

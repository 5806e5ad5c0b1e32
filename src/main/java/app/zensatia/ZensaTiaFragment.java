package app.zensatia;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import alert.AlertDialogFragment;
import app.resources.StyleIds;

/**
 * Alert shown at the top of the screen, sliding in, with a typed title and a message. It is an
 * {@link AlertDialogFragment}, so buttons and texts can be set on it the same way before it is
 * shown.
 */
public class ZensaTiaFragment extends AlertDialogFragment {

    public static final String TAG = ZensaTiaFragment.class.getSimpleName();

    public enum ZensaTiaType {
        OTHER(AlertTypeEnum.OTHER),
        ERROR(AlertTypeEnum.ERROR),
        WARNING(AlertTypeEnum.WARNING),
        SUCCESS(AlertTypeEnum.SUCCESS);

        private final AlertTypeEnum alertType;

        ZensaTiaType(AlertTypeEnum alertType) {
            this.alertType = alertType;
        }

        public int getCode() {
            return alertType.getCode();
        }
    }

    public static ZensaTiaFragment newInstance(int type, ZensaTiaText message) {
        ZensaTiaFragment fragment = new ZensaTiaFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.messageText = message;
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(StyleIds.ZensaTiaWindowSlide);
        }
    }
}

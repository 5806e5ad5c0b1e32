package app.zensatia;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import alert.AlertDialogFragment;
import app.resources.IdResources;
import app.resources.StyleIds;

/**
 * Alert shown at the top of the screen, sliding in, with a typed title and a message. It is an
 * {@link AlertDialogFragment}, so buttons and texts can be set on it the same way before it is
 * shown. Unlike that one, back or a tap on it closes it (its buttons, where it has them, keep their
 * own listeners).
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View alertView = super.onCreateView(inflater, container, savedInstanceState);
        // The texts' container fills the window; the scroll view around it keeps touches from the root.
        ((View) alertView.findViewById(IdResources.message_tv).getParent()).setOnClickListener(v -> dismiss());
        return alertView;
    }

    @Override
    public void onStart() {
        super.onStart();
        setCancelable(true);
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(StyleIds.ZensaTiaWindowSlide);
        }
    }
}

/*
 * Stand-in for material-dialogs' MaterialDialog: the served library (0.9.6.0) is built on the old support
 * library, which this androidx app doesn't have. A plain dialog with a title, a custom view and action
 * buttons, built the way the app builds it.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

public class MaterialDialog extends Dialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private final Map<DialogAction, Button> buttons = new EnumMap<>(DialogAction.class);
    private View customView;

    private MaterialDialog(Builder builder) {
        super(builder.context);
        LinearLayout content = new LinearLayout(builder.context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (builder.title != null) {
            TextView title = new TextView(builder.context);
            title.setText(builder.title);
            content.addView(title);
        }
        if (builder.customViewRes != 0) {
            customView = LayoutInflater.from(builder.context).inflate(builder.customViewRes, content, false);
            content.addView(customView);
        }
        if (builder.positiveText != null) {
            Button positive = new Button(builder.context);
            positive.setText(builder.positiveText);
            if (builder.positiveColor != null) {
                positive.setTextColor(builder.positiveColor);
            }
            positive.setOnClickListener(v -> {
                if (builder.onPositive != null) {
                    builder.onPositive.onClick(this, DialogAction.POSITIVE);
                }
                if (builder.autoDismiss) {
                    dismiss();
                }
            });
            buttons.put(DialogAction.POSITIVE, positive);
            content.addView(positive);
        }
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public View getCustomView() {
        return customView;
    }

    /** The button of that action, or an unattached one when the dialog has none, so it can still be set. */
    public View getActionButton(DialogAction which) {
        Button button = buttons.get(which);
        return button != null ? button : new Button(getContext());
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private int customViewRes;
        private CharSequence positiveText;
        private Integer positiveColor;
        private boolean autoDismiss = true;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * wrapInScrollView is ignored here. The library wraps the custom view in a ScrollView when
         * it is true.
         */
        public Builder customView(int layoutRes, boolean wrapInScrollView) {
            this.customViewRes = layoutRes;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }
    }
}

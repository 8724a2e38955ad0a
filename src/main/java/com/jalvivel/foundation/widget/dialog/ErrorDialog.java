/*
 * Builder-made error dialog: create inflates the fixed layout, puts the message into its text view
 * and wires up the single button.
 */
package com.jalvivel.foundation.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.jalvivel.foundation.R;

/**
 * Error message with one button; the button closes the dialog and then calls its listener.
 */
public class ErrorDialog extends Dialog {

    /**
     * Private, so instances come only from Builder; the layout is set here so that create can find
     * the message and button views right after construction.
     */
    private ErrorDialog(Context context) {
        super(context, R.style.ft_foundation_sdk_Dialog);
        setContentView(R.layout.ft_foundation_sdk_login_error_dialog);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setNegativeButton(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public ErrorDialog create() {
            final ErrorDialog dialog = new ErrorDialog(context);
            ((TextView) dialog.findViewById(R.id.ft_foundation_sdk_error_dialog_tips)).setText(message);
            // Dismisses first, so the dialog is already closed when the listener runs; with a null
            // listener the button only closes it.
            dialog.findViewById(R.id.ft_foundation_sdk_error_dialog_sure).setOnClickListener(v -> {
                dialog.dismiss();
                if (negativeListener != null) {
                    // Reported as BUTTON_NEGATIVE even though it is the dialog's only button.
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return dialog;
        }
    }
}

/*
 * One shared instance keeps the listener and the dialog last shown. showBaseDialog closes any
 * dialog still showing, builds a new one that the back key cannot cancel, fills in the title and
 * message, and lets setButton wire each button; the divider between the buttons shows only when
 * both buttons do. The listener is read at click time, so setChoiceButton may be called before or
 * after the dialog is shown.
 */
package com.obbedex.ft_tipsdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the SDK's tips dialog: a title, a message and up to two buttons (a button with no text is
 * hidden). A click closes the dialog and reports the choice to the ChoiceButton set last.
 */
public class TipsDialogUtil {
    private static final TipsDialogUtil instance = new TipsDialogUtil();
    private ChoiceButton choiceButton;
    /**
     * The dialog last shown, kept so the next showBaseDialog can dismiss it first.
     */
    private Dialog dialog;

    public interface ChoiceButton {
        void postiveChoice();

        void negativeChoice();
    }

    public static TipsDialogUtil getInstance() {
        return instance;
    }

    public void setChoiceButton(ChoiceButton choiceButton) {
        this.choiceButton = choiceButton;
    }

    public void showBaseDialog(Context context, String title, String content, String negativeText, String positiveText) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        final Dialog d = new Dialog(context, R.style.ft_tipsdialog_basestyle_Dialog);
        dialog = d;
        d.setContentView(R.layout.ft_tipsdialog_base_dialog);
        d.setCancelable(false);
        ((TextView) d.findViewById(R.id.ft_tipsdialog_no_back_title)).setText(title);
        ((TextView) d.findViewById(R.id.ft_tipsdialog_no_back_content)).setText(content);
        // The single & runs both calls, so the positive button is set up even when the negative
        // one is hidden; && would skip it.
        boolean both = setButton(d, R.id.ft_tipsdialog_no_back_negativeButton, negativeText, false)
                & setButton(d, R.id.ft_tipsdialog_no_back_positiveButton, positiveText, true);
        d.findViewById(R.id.ft_tipsdialog_divide_ngandpt).setVisibility(both ? View.VISIBLE : View.GONE);
        d.show();
    }

    private boolean setButton(final Dialog d, int id, String text, final boolean positive) {
        TextView button = (TextView) d.findViewById(id);
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return false;
        }
        button.setText(text);
        // The click closes the dialog first; with no listener set, the click only closes it.
        button.setOnClickListener(v -> {
            d.dismiss();
            if (choiceButton != null) {
                if (positive) {
                    choiceButton.postiveChoice();
                } else {
                    choiceButton.negativeChoice();
                }
            }
        });
        return true;
    }
}

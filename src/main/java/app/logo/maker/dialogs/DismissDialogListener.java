package app.logo.maker.dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * Disclaimer dialog button: only dismisses the dialog; the owner argument is never stored.
 */
public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(DialogHelper owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

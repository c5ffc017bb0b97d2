package app.logo.maker.dialogs;

import android.app.Dialog;
import android.view.View;

/**
 * About dialog button: only dismisses the dialog; the owner argument is never stored.
 */
public class AboutDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public AboutDialogListener(DialogHelper owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

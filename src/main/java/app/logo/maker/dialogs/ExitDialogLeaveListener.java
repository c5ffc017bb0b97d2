package app.logo.maker.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Leave button of the exit dialog: dismisses the dialog before finishing the activity. The
 * owner's context must be an Activity.
 */
public class ExitDialogLeaveListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogHelper owner;

    public ExitDialogLeaveListener(DialogHelper owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        ((Activity) owner.context).finish();
    }
}

/*
 * Click handler that only dismisses the dialog it was built with; the presenter argument is not
 * kept.
 */
package app.logo.editor2;

import android.app.Dialog;
import android.view.View;

public class CloseDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogListener(DialogPresenter owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

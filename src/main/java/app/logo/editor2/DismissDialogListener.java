/*
 * Click handler whose only action is dismissing its dialog; it ignores the DialogPresenter passed
 * in.
 */
package app.logo.editor2;

import android.app.Dialog;
import android.view.View;

public class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(DialogPresenter owner, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

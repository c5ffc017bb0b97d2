/*
 * A click listener that dismisses the dialog it was given; the AdDialog argument is not kept.
 */
package watchad.dialog;

import android.app.Dialog;
import android.view.View;

public class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(AdDialog adDialog, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

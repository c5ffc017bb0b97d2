/*
 * Closes the given dialog on click and does nothing else; the After_Save argument is not kept.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;

import com.brivirix.logoart.SaveWork.After_Save;

public class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissClickListener(After_Save after_save, Dialog dialog) {
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Click handler that calls o() on the shared Main_Working.stickerView, removes its child views and
 * redraws it, then dismisses its dialog and finishes the presenter's activity.
 */
package app.logo.editor2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;

public class ClearDismissFinishListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogPresenter owner;

    public ClearDismissFinishListener(DialogPresenter owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Main_Working.stickerView.o();
            Main_Working.stickerView.removeAllViews();
            Main_Working.stickerView.removeAllViewsInLayout();
            Main_Working.stickerView.invalidate();
        // The dialog is dismissed before finish; owner.context must be an Activity, or the cast
        // below throws ClassCastException.
        dialog.dismiss();
        ((Activity) owner.context).finish();
    }
}

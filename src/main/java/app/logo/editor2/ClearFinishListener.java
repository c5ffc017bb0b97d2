/*
 * Click handler doing the same canvas clearing as ClearDismissFinishListener, but it finishes the
 * presenter's activity before dismissing the dialog; owner.context must be an Activity for the
 * cast.
 */
package app.logo.editor2;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;

public class ClearFinishListener implements View.OnClickListener {
    public final Dialog dialog;
    public final DialogPresenter owner;

    public ClearFinishListener(DialogPresenter owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Main_Working.stickerView.o();
        Main_Working.stickerView.removeAllViews();
        Main_Working.stickerView.removeAllViewsInLayout();
        Main_Working.stickerView.invalidate();
        ((Activity) owner.context).finish();
        dialog.dismiss();
    }
}

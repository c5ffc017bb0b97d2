/*
 * Click handler run once an image is saved: it calls o() on the shared sticker view, removes its
 * child views and redraws it, stores the saved file in Main_Working's static fields, opens
 * After_Save and finishes the current activity.
 */
package app.logo.editor2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.SaveWork.After_Save;

import java.io.File;

public class SaveDoneClickListener implements View.OnClickListener {
    public final File file;
    public final Dialog dialog;
    public final DialogPresenter owner;

    public SaveDoneClickListener(DialogPresenter owner, File file, Dialog dialog) {
        this.owner = owner;
        this.file = file;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Main_Working.stickerView.o();
        Main_Working.stickerView.removeAllViews();
        Main_Working.stickerView.removeAllViewsInLayout();
        Main_Working.stickerView.invalidate();
        RelativeLayout relativeLayout = Main_Working.saveLayout;
        // The Intent below carries no extras; the file is handed on only through these static
        // fields, which are set before the next activity starts.
        Main_Working.tempImagePath = "main";
        Main_Working.tempImageFile = file;
        ((Activity) owner.context).startActivity(new Intent(owner.context, After_Save.class));
        dialog.dismiss();
        ((Activity) owner.context).finish();
    }
}

/*
 * Deletes the file shown by After_Save, drops its entry from the gallery tab that opened it,
 * refreshes that tab, then dismisses the dialog and closes the activity.
 * Main_Working.tempImagePath picks the tab; the Png and Jpg view holders set it before starting
 * After_Save.
 */
package app.gallery;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.SaveWork.After_Save;

public class DeleteImageClickListener implements View.OnClickListener {
    public final After_Save saveActivity;
    public final Dialog dialog;

    public DeleteImageClickListener(After_Save saveActivity, Dialog dialog) {
        this.saveActivity = saveActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        saveActivity.savedFile.delete();
        RelativeLayout saveLayout = Main_Working.saveLayout;
        // matches needs the whole string to equal "png", so the "main" value set by FileViewHolder
        // touches neither list.
        if (Main_Working.tempImagePath.matches("png")){
            PngFragment.pngFiles.remove(PngFragment.selectedIndex);
            PngFragment.adapter.notifyDataSetChanged();
        }
        else
        if (Main_Working.tempImagePath.matches("jpg")){
            JpgFragment.jpgFiles.remove(JpgFragment.selectedIndex);
            JpgFragment.adapter.notifyDataSetChanged();
        }
        Toast.makeText(saveActivity,"image delete from file",Toast.LENGTH_SHORT).show();
        dialog.dismiss();
        saveActivity.finish();
    }
}

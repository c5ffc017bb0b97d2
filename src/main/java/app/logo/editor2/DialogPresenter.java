/*
 * Builds and shows the editor's two pop-up dialogs from one Context, which must be an Activity
 * because the picker clicks and this package's listeners cast it. The picker dialog starts the
 * system content chooser for any image type and sets Main_Working.useBackgroundImage to tell the
 * background pick from the logo pick. The save dialog writes the chosen format into
 * Main_Working.imagePath, clears two flags on the sticker view, redraws it and runs SaveImageTask
 * on Main_Working.saveLayout. Each dialog dismisses itself once a choice has been acted on.
 */
package app.logo.editor2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.gallery.SaveImageTask;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

public class DialogPresenter {
    /**
     * Read directly as owner.context by the listener classes in this package.
     */
    public Context context;

    public DialogPresenter(Context context) {
        this.context = context;
    }

    public void showImagePickerDialog() {
        Dialog galleryPickDialog = new Dialog(context);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        galleryPickDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        galleryPickDialog.setContentView(R.layout.gallery_dialog__layout);
        ImageView pickBackFromGallery = galleryPickDialog
                .findViewById(R.id.pickBackFromGallery);
        ImageView pickLogoFromGallery = galleryPickDialog
                .findViewById(R.id.pickLogoFromGallery);
        ImageView galleryPickDialogClose = galleryPickDialog
                .findViewById(R.id.galleryPickDialogClose);

        pickBackFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                ((Activity) context).startActivityForResult(Intent.createChooser(intent, "Select Background"), 1);
                Main_Working.useBackgroundImage = true;
                galleryPickDialog.dismiss();
            }
        });

        pickLogoFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                ((Activity) context).startActivityForResult(Intent.createChooser(intent, "Select Logo"), 1);
                Main_Working.useBackgroundImage = false;
                galleryPickDialog.dismiss();
            }
        });

        galleryPickDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without a pick leaves useBackgroundImage as it was.
                galleryPickDialog.dismiss();
            }
        });
        galleryPickDialog.show();
    }

    public void showSaveDialog(){
        final Dialog saveDialog;
        saveDialog = new Dialog(context);
        saveDialog.getWindow().setBackgroundDrawable(new
                ColorDrawable(Color.TRANSPARENT));
        saveDialog.setContentView(R.layout.save_dialog);
        RelativeLayout ss_Save = saveDialog.findViewById(R.id.save_png);
        RelativeLayout save = saveDialog.findViewById(R.id.save_jpg);
        ss_Save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // imagePath here carries the format name, "png" or "jpg", not a file path.
                Main_Working.imagePath = "png";
                // Both flags are cleared and the canvas redrawn before the task starts, the same
                // steps the main-menu and done handlers take.
                Main_Working.stickerView.e = false;
                Main_Working.stickerView.d_4 = false;
                Main_Working.stickerView.invalidate();
                SaveImageTask saveImageTask = new SaveImageTask(Main_Working.saveLayout,
                        context);
                saveImageTask.execute();
                // The dialog closes as soon as execute returns, without waiting for the task.
                saveDialog.dismiss();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Main_Working.imagePath = "jpg";
                Main_Working.stickerView.e = false;
                Main_Working.stickerView.d_4 = false;
                Main_Working.stickerView.invalidate();
                SaveImageTask saveImageTask = new SaveImageTask(Main_Working.saveLayout,
                        context);
                saveImageTask.execute();
                saveDialog.dismiss();
            }
        });
        saveDialog.show();
    }

}

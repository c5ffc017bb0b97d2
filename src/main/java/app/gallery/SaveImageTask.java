/*
 * Saves a view's rendered content as an image in the app folder on external storage, then offers a
 * dialog to keep editing, exit or view the result. The constructor grabs the view's drawing cache,
 * doInBackground writes it out, and onPostExecute shows the outcome, asks the media scanner to
 * index the file and turns the cache off. The written file is kept in the static savedFile, which
 * the result dialog's listeners receive.
 */
package app.gallery;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.logo.editor2.ClearDismissFinishListener;
import app.logo.editor2.CloseDialogListener;
import app.logo.editor2.DialogPresenter;
import app.logo.editor2.SaveDoneClickListener;
import com.bumptech.glide.Glide;

public class SaveImageTask extends AsyncTask<Void , Void , String>{

    public Context context;
    public View view;
    public Bitmap bitmap;
    public ProgressDialog progressDialog;
    public static File savedFile;


    public SaveImageTask(View view , Context context) {

        this.context = context;
        this.view = view;
        // Building the cache in the constructor, before execute, keeps view access on the thread
        // that creates the task instead of in doInBackground.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        bitmap = view.getDrawingCache();

    }

    @Override
    public void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setMessage("Processing...");
        progressDialog.show();
    }


    @Override
    public String doInBackground(Void... voids) {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator +context.getResources().getString(R.string.app_name));
        if (!dir.exists()) {
            // mkdir creates only the last folder level; if the folder still cannot be made,
            // opening the stream below throws and the exception message becomes the result.
            dir.mkdir();
        }

        // The name is the current time in milliseconds with Main_Working.imagePath as extension,
        // e.g. 12345 and "png" give "12345.png".
        savedFile = new File(dir, System.currentTimeMillis()+ "." + Main_Working.imagePath);
        String saved;
        try {
            FileOutputStream out = new FileOutputStream(savedFile);
            // matches needs the whole value to be "jpg" for JPEG; any other value, "png" included,
            // writes PNG. Quality 100 affects only JPEG.
            bitmap.compress(Main_Working.imagePath.matches("jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);


            out.flush();
            out.close();
            saved = "Successfully Saved Work";

        } catch (IOException e) {
            saved = e.getMessage();
        }
        return saved;
    }

    @Override
    public void onPostExecute(String result) {
        Toast.makeText(view.getContext(), result, Toast.LENGTH_SHORT).show();
         progressDialog.dismiss();
        // The scan broadcast goes out even when saving failed, for the same savedFile path.
        view.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(savedFile)));
        view.setDrawingCacheEnabled(false);
        DialogPresenter presenter = new DialogPresenter(context);
        File file = savedFile;
        Dialog dialog = new Dialog(presenter.context);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.save_view_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.after_select_type_image);
        Glide.with(presenter.context).load(file).into(imageView);
        RelativeLayout continueEdit = (RelativeLayout) dialog.findViewById(R.id.continue_edit);
        RelativeLayout exit = (RelativeLayout) dialog.findViewById(R.id.exit);
        RelativeLayout viewLarge = (RelativeLayout) dialog.findViewById(R.id.viewlarg);
        continueEdit.setOnClickListener(new CloseDialogListener(presenter, dialog));
        exit.setOnClickListener(new ClearDismissFinishListener(presenter, dialog));
        viewLarge.setOnClickListener(new SaveDoneClickListener(presenter, file, dialog));
        dialog.show();

    }


}

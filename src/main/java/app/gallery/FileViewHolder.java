/*
 * Holds one row's image and name views and opens After_Save when the image is tapped. The row's
 * adapter position indexes SaveWork.savedFiles, so that array has to list files in the same order
 * as the adapter that bound the row.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.SaveWork.After_Save;
import com.brivirix.logoart.SaveWork.SaveWork;
import com.brivirix.logomaker.logoart.R;

import java.io.File;

public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public ImageView imageView;
    public TextView fileNameView;

    public FileViewHolder(View view) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.image);
        fileNameView = (TextView) view.findViewById(R.id.fileName);
        // Only the image is clickable; taps on the name view reach no listener here.
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == imageView) {
            File[] files = SaveWork.savedFiles;
            // The Intent carries no extras, so the tapped file goes to After_Save through the
            // statics that SaveDoneClickListener also sets, before the activity starts.
            Main_Working.tempImagePath = "main";
            Main_Working.tempImageFile = files[getAdapterPosition()];
            view.getContext().startActivity(new Intent(view.getContext(), After_Save.class));
            imageView.invalidate();
        }
    }
}

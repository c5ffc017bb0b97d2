package app.gallery;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.SaveWork.After_Save;
import com.brivirix.logoart.SaveWork.SaveWork;
import com.brivirix.logomaker.logoart.R;

import java.io.File;

/**
 * Cell for FileAdapter. Only taps on the thumbnail react, since the holder registers itself on
 * imageView alone.
 */
public class FileViewHolder extends RecyclerView.b0 implements View.OnClickListener {
    public ImageView imageView;
    public TextView fileNameView;

    public FileViewHolder(View view) {
        super(view);
        imageView = (ImageView) view.findViewById(R.id.image);
        fileNameView = (TextView) view.findViewById(R.id.fileName);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == imageView) {
            File[] files = SaveWork.savedFiles;
            // The Intent carries no extras, so nothing about the tapped file travels with it.
            view.getContext().startActivity(new Intent(view.getContext(), After_Save.class));
            f();
            imageView.invalidate();
        }
    }
}

/*
 * Shows a File array in a RecyclerView, each row inflated from save_item with a Glide-loaded
 * thumbnail and the file's name. The row count is the array length, so the array must not be null.
 * Taps are handled in FileViewHolder, which looks the file up by position in SaveWork.savedFiles
 * rather than in this array.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logomaker.logoart.R;

import java.io.File;

import app.util.Helpers;
import com.bumptech.glide.Glide;

public class FileAdapter extends RecyclerView.Adapter {
    public File[] files;
    public Context context;

    public FileAdapter(File[] files, Context context) {
        this.files = files;
        this.context = context;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Helpers.inflateLayout(parent, R.layout.save_item, parent, false);
        return new FileViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        FileViewHolder vh = (FileViewHolder) viewHolder;
        Glide.with(context).load(files[position]).into(vh.imageView);
        vh.fileNameView.setText(files[position].getName());
    }

    @Override
    public int getItemCount() {
        return files.length;
    }
}

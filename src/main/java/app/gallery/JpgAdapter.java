/*
 * Lists JPG files in a grid of save_item cells and opens After_Save when one is tapped. The list
 * is JpgFragment.jpgFiles itself, so when DeleteImageClickListener removes an entry there and
 * calls notifyDataSetChanged, the grid updates. A tap records its position in
 * JpgFragment.selectedIndex and sets Main_Working.tempImagePath to "jpg", which together tell the
 * delete listener which list and entry to drop.
 */
package app.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.SaveWork.After_Save;
import com.brivirix.logomaker.logoart.R;

import java.io.File;
import java.util.List;

import app.util.Helpers;
import com.bumptech.glide.Glide;

public class JpgAdapter extends RecyclerView.Adapter {
    public List<File> files;
    public Context context;

    public JpgAdapter(List<File> files, Context context) {
        this.files = files;
        this.context = context;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = Helpers.inflateLayout(parent, R.layout.save_item, parent, false);
        return new JpgViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        JpgViewHolder vh = (JpgViewHolder) viewHolder;
        // Only the thumbnail is bound; the save_item name view keeps its inflated text.
        Glide.with(context).load(files.get(position)).into(vh.imageView);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }
    public class JpgViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView imageView;

        public JpgViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.image);
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == imageView) {
                // Stored before the activity starts, because the delete path in After_Save later
                // reads it to pick the entry.
                JpgFragment.selectedIndex = getAdapterPosition();
                RelativeLayout saveLayout = Main_Working.saveLayout;
                Main_Working.tempImagePath = "jpg";
                view.getContext().startActivity(new Intent(view.getContext(), After_Save.class));

            }
        }
    }
}

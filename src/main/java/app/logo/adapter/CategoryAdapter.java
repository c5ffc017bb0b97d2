/*
 * Lists category thumbnails, filters them by name, and opens the logo listing screen for the
 * tapped category. It keeps two lists. allItems is a snapshot taken at construction and is the
 * source for every filter pass. items is what the RecyclerView shows, and each filter result
 * rewrites it in place. A tap passes the category's text to the next screen through the static
 * HomeFragment.pendingTextN0.
 */
package app.logo.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.logo.editor2.NamedCount;
import com.bumptech.glide.Glide;
import com.brivirix.logoart.Logo_Working.All_Logos_Work;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter implements Filterable {
    public List<NamedCount> items;
    public List<NamedCount> allItems;
    public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView categoryImage;

        @Override
        public void onClick(View view) {
            if (view == categoryImage) {
                NamedCount holder = items.get(getAdapterPosition());
                // matches with these literal patterns needs the whole text to equal them. Entries
                // named exactly "search" or "upload" launch nothing here; any other text is handed
                // over and the listing activity is started.
                if (holder.text.matches("search") || holder.text.matches("upload")) {
                    holder.text.matches("upload");
                } else {
                    // The static is written before startActivity, so it already holds this
                    // category's text when the launch happens.
                    HomeFragment.pendingTextN0 = holder.text;
                    view.getContext().startActivity(new Intent(view.getContext(), All_Logos_Work.class));
                }
            }
        }

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryImage = (ImageView) itemView.findViewById(R.id.cate_image);
            categoryImage.setOnClickListener(CategoryViewHolder.this);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CategoryViewHolder myHolder = (CategoryViewHolder) holder;
        NamedCount category = items.get(position);
        // category.count is what Glide is given as the image to load.
        Glide.with(myHolder.itemView.getContext()).load(category.count).into(myHolder.categoryImage);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.categories_item, parent, false));
    }

    public CategoryAdapter(List<NamedCount> categories) {
        // items keeps the caller's list, which publishResults clears and refills, so the caller's
        // list changes with every filter. allItems is a separate copy that filtering only reads.
        items = categories;
        allItems = new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    public Filter filter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            List<NamedCount> filteredList = new ArrayList<NamedCount>();
            FilterResults filterResults = new FilterResults();

            // A null or empty query restores the full snapshot. Otherwise the query is
            // lower-cased, trimmed and matched as a substring of each lower-cased name; for
            // example, "Food " becomes "food" and keeps "Fast Food". A query of only spaces trims
            // to empty, and every string contains the empty string, so all items pass.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(allItems);
            } else {
                String pattern = constraint.toString().toLowerCase().trim();
                for (NamedCount value: allItems) {
                    if (value.text.toLowerCase().contains(pattern)) {
                        filteredList.add(value);
                    }
                }
            }

            filterResults.values = filteredList;
            return  filterResults;
        }

        @Override
        public void publishResults(CharSequence constraint, FilterResults results) {
            // This runs on the UI thread after performFiltering. The in-place clear and addAll,
            // followed by notifyDataSetChanged, redraw the whole list.
            items.clear();
            items.addAll((List<NamedCount>)results.values);
            notifyDataSetChanged();
        }
    };
}

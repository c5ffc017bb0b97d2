/*
 * Binds a list of TemplateItem to thumbnail cells. The item's type picks the loader. TYPE_RESOURCE
 * entries load their resource id with Glide. Every other type is treated as a UrlItem and loaded
 * from its URL with Picasso, showing a placeholder until the image arrives. Both view types
 * inflate the same layout into a TemplateViewHolder, which handles taps.
 */
package app.template.grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;

import com.brivirix.logomaker.logoart.R;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TemplateAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<TemplateItem> items;

    @Override
    public int getItemViewType(int position) {
        // The item's type becomes the view type, which RecyclerView passes back to
        // onCreateViewHolder as i.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public TemplateAdapter(Context context, List<TemplateItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // This cast holds because onCreateViewHolder only ever creates TemplateViewHolder.
        TemplateViewHolder templateViewHolder = (TemplateViewHolder) viewHolder;
        // Any type other than TYPE_RESOURCE is cast to UrlItem, so each item's data must match its
        // type or the cast throws.
        if (items.get(i).type == TemplateItem.TYPE_RESOURCE) {
            ResourceItem item = (ResourceItem) items.get(i).data;
            Glide.with(context).load(item.resourceId).into(templateViewHolder.thumbnail);
        } else {
            UrlItem item = (UrlItem) items.get(i).data;
            Picasso.get().load(item.url).placeholder(R.drawable.logo_holder).into(templateViewHolder.thumbnail);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        // Both branches build the same holder from the same layout; only the view type differs.
        if (i == TemplateItem.TYPE_RESOURCE) {
            View itemView = Helpers.inflateLayout(viewGroup, R.layout.template_items, viewGroup, false);
            viewHolder = new TemplateViewHolder(itemView);
        } else {
            View itemView = Helpers.inflateLayout(viewGroup, R.layout.template_items, viewGroup, false);
            viewHolder = new TemplateViewHolder(itemView);
        }
        return viewHolder;
    }
}

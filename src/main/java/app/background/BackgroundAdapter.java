/*
 * Feeds a RecyclerView of background thumbnails from a list of TemplateItems: type 0 items hold a
 * bundled resource drawn with Glide, and other types hold a URL drawn with Picasso under a lock
 * icon. Tapping a type 0 thumbnail loads the resource through Picasso into a Target that sets
 * Main_Working.backgroundImage and then finishes the activity. Tapping any other item shows an
 * AdDialog, stores the position, the kind "bg" and the context in WallpaperState's static fields,
 * and starts an interstitial load. BackgroundLoader reads those fields when the ad closes.
 */
package app.background;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.template.grid.ResourceItem;
import app.template.grid.TemplateItem;
import app.template.grid.UrlItem;
import watchad.dialog.AdDialog;

import java.util.List;

public class BackgroundAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Picasso holds its targets only weakly, so the one being loaded is kept here. */
    public static Target loadingTarget;

    public List<TemplateItem> items;
    public Context context;

    public BackgroundAdapter(Context hostingContext, List<TemplateItem> items) {
        this.context = hostingContext;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type field is the view type, so onCreateViewHolder gets 0 for resource
        // items and whatever other value the URL items carry.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemHolder itemHolder = (ItemHolder) holder;
        // type 0 is a bundled resource, anything else is loaded from a URL and shows the lock icon
        if(items.get(position).type == 0) {
            ResourceItem item = (ResourceItem) items.get(position).data;
            Glide.with(context)
                    .load(item.resourceId)
                    .into(itemHolder.thumbnail);
            // Holders are recycled between types, so the lock must be hidden here as well as shown
            // below. Otherwise a holder that last showed a URL item keeps its lock.
            itemHolder.lockIcon.setVisibility(View.GONE);
        } else {
            UrlItem item = (UrlItem) items.get(position).data;
            Picasso.get()
                    .load(item.url)
                    .placeholder(R.drawable.logo_holder)
                    .into(itemHolder.thumbnail);
            itemHolder.lockIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemHolder holder;
        // Both branches inflate back_pattern, so the view type only keeps the two kinds in
        // separate recycling pools.
        if (viewType == 0) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.back_pattern, parent, false);
            holder = new ItemHolder(layout);
        } else {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.back_pattern, parent, false);
            holder = new ItemHolder(layout);
        }

        return holder;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbnail, lockIcon;

        public ItemHolder(View holder) {
            super(holder);
            thumbnail = holder.findViewById(R.id.backPatternItemsImageView);
            lockIcon = holder.findViewById(R.id.bgLock);

            thumbnail.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            final Target bgLoadCb = new Target() {
                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }

                @Override
                public void onBitmapFailed(Exception ex, Drawable errorDrawable) {

                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Runs once Picasso delivers the bitmap: the background is cleared, then set,
                    // and then the activity owning the tapped view is finished.
                    Main_Working.backgroundImage.setImageBitmap(null);
                    Main_Working.backgroundImage.setImageBitmap(bitmap);
                    ((Activity)view.getContext()).finish();
                }
            };
            TemplateItem selected = items.get(getAdapterPosition());

            if (selected.type == 0) {
                ResourceItem item = (ResourceItem) selected.data;
                // Stored before the load begins so the static field holds the Target for the whole
                // download; a later tap replaces it.
                loadingTarget = bgLoadCb;
                Picasso.get().load(item.resourceId).into(bgLoadCb);
            } else {

                AdDialog means = new AdDialog(view.getContext());
                means.showAdDialog();
                // The position is later used to index Background.backgroundItems, so it names the
                // tapped item only while that list matches this adapter's items.
                WallpaperState.index = getAdapterPosition();
                WallpaperState.type = "bg";
                // manager is static and is not set here, so it must be created before any URL item
                // is tapped.
                WallpaperState.manager.loadAd(new AdRequest.Builder().build());
                WallpaperState.context = view.getContext();
            }
        }
    }
}

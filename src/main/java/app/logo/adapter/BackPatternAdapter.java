/*
 * Shows background patterns as a grid and applies a tapped one as the editor's background image.
 * Items of type 0 hold a bundled resource loaded with Glide; any other type holds a URL loaded
 * with Picasso and is shown with a lock icon. Tapping an unlocked pattern loads it with Picasso
 * into a Target that sets Main_Working.backgroundImage and closes the activity hosting the list.
 * Tapping a locked pattern opens an ad dialog and records the pick in WallpaperState instead.
 */
package app.logo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import pattern.list.PatternItem;
import pattern.list.ResourceItem;
import pattern.list.UrlItem;
import app.background.WallpaperState;
import app.util.Helpers;
import watchad.dialog.AdDialog;

import java.util.List;

public class BackPatternAdapter extends RecyclerView.Adapter {
    /** Picasso holds its targets only weakly, so the one being loaded is kept here. */
    public static Target loadingTarget;


    /**
     * Adapter positions index straight into this list; an item's type decides whether its data is
     * a ResourceItem (type 0) or a UrlItem (any other value).
     */
    public List<PatternItem> items;
     /**
      * Used only as the Glide context when binding type-0 items.
      */
     public Context context;

    public BackPatternAdapter(List<PatternItem> items,Context context) {
        this.items = items;
        this.context=context;
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own type becomes the view type, so onCreateViewHolder gets 0 for resource
        // patterns and any other value for URL patterns.
        return items.get(position).type;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        BackPatternViewHolder ItemsViewHolder;

        // Both branches inflate the same back_pattern layout, so the view type changes nothing
        // here; the two kinds differ only at bind time.
        if (viewType == 0)
        {
            view = Helpers.inflateLayout(parent, R.layout.back_pattern, parent, false);
            ItemsViewHolder = new BackPatternViewHolder(view);


        }

        else
        {

            view = Helpers.inflateLayout(parent, R.layout.back_pattern, parent, false);
            ItemsViewHolder = new BackPatternViewHolder(view);
        }

        return ItemsViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackPatternViewHolder backPatternViewHolder = (BackPatternViewHolder) holder;
        final PatternItem item = items.get(position);
        // Type 0 hides the lock icon; every other type shows it. Setting visibility in both
        // branches matters because recycled holders carry over the previous item's state.
        if (item.type == 0)
        {
            normal(item, backPatternViewHolder);
            backPatternViewHolder.lockImage.setVisibility(View.GONE);
        }

        else
        {
            backPatternViewHolder.lockImage.setVisibility(View.VISIBLE);
            UrlItem urlItem = (UrlItem) item.data;
            // The logo_holder placeholder shows while the URL downloads; the null callback means
            // load failures are not reported.
            RequestCreator ui = Picasso.get().load(urlItem.url);
            ui.placeholder(R.drawable.logo_holder);
            ui.into(backPatternViewHolder.patternImage, null);

        }
    }


    private void normal(PatternItem item, final BackPatternViewHolder backPatternViewHolder)
    {
        ResourceItem resourceItem = (ResourceItem) item.data;
        Glide.with(context).load(resourceItem.value).into(backPatternViewHolder.patternImage);
    }


    public class BackPatternViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView patternImage,
                lockImage;

        public BackPatternViewHolder(View itemView) {
            super(itemView);
            lockImage = (ImageView) itemView.findViewById(R.id.bgLock);
            patternImage = (ImageView) itemView.findViewById(R.id.backPatternItemsImageView);
            // Only the pattern image takes clicks, not the whole item view.
            patternImage.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (v== patternImage)
            {

                // Only a successful load does anything; a failure or prepare event leaves the
                // background unchanged and the activity open.
                Target target = new Target(){

                    @Override
                    public void onPrepareLoad(Drawable errorDrawable) {

                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        Main_Working.backgroundImage.setImageBitmap(null);
                        Main_Working.backgroundImage.setImageBitmap(bitmap);
                        ((Activity)v.getContext()).finish();
                    }
                };

                PatternItem item = items.get(getAdapterPosition());
                if (item.type == 0)
                {
                    ResourceItem resourceItem = (ResourceItem) item.data;
                    // Stored before the load starts so the target stays strongly reachable until
                    // Picasso calls back.
                    loadingTarget = target;
                    Picasso.get().load(resourceItem.value).into(target);
                }

                else {

                    // locked pattern: show the ad dialog and remember which texture was picked
                    new AdDialog(v.getContext()).showAdDialog();
                    // Records the picked position and the kind "texture" in the shared
                    // WallpaperState and starts an ad load through its manager; nothing in this
                    // branch applies the pattern.
                    WallpaperState.index = getAdapterPosition();
                    WallpaperState.type = "texture";
                    WallpaperState.manager.loadAd(new AdRequest.Builder().build());
                    WallpaperState.context = v.getContext();
                }
            }



        }
    }
}

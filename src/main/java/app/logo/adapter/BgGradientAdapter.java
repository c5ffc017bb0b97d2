/*
 * Shows a grid of background images and, on tap, loads the chosen image at full size into the
 * editor's shared background view, then closes the screen. Each LogoItem is either a bundled
 * resource (type 0, holding a ResourceItem) or a remote image (any other type, holding a UrlItem),
 * and both binding and clicking branch on that type. Thumbnails are drawn with Glide for resources
 * and with Picasso for URLs, while a click always reloads the image through Picasso into a Target.
 * The static Main_Working.backgroundImage is written when a load completes, so it must be set by
 * then.
 */
package app.logo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sticker.logo.LogoItem;
import app.sticker.logo.ResourceItem;
import app.sticker.logo.UrlItem;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.List;

public class BgGradientAdapter extends RecyclerView.Adapter {
    /** Picasso holds its targets only weakly, so the one being loaded is kept here. */
    public static Target loadingTarget;

    public Context context;
    public List<LogoItem> items;
    public class BgGradientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView gradientImage;

        @Override
        public void onClick(View v) {
            if (v == gradientImage) {
                // Only a successful load has an effect: it replaces the background bitmap and
                // finishes the activity that hosts this list. A failed load leaves the screen open
                // and the background unchanged.
                Target cb = new Target() {
                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable drawable) {
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom loadedFrom) {
                        Main_Working.backgroundImage.setImageBitmap(b);
                        ((Activity) itemView.getContext()).finish();
                    }
                };

                // Try to load image
                LogoItem logoItem = items.get(getAdapterPosition());
                RequestCreator request;
                // Type 0 means the value is a ResourceItem and is loaded by resource id. Every
                // other type is cast to UrlItem, so a value of another class throws
                // ClassCastException.
                if (logoItem.type == 0) {
                    ResourceItem item = (ResourceItem) logoItem.value;
                    request = Picasso.get().load(item.resId);
                } else {
                    UrlItem item = (UrlItem) logoItem.value;
                    request = Picasso.get().load(item.url);
                }

                // The target is stored before into() is called, so it is strongly held for the
                // whole load. Each new click replaces the previous reference.
                loadingTarget = cb;
                request.into(cb);
            }

        }

        public BgGradientViewHolder(View itemView) {
            super(itemView);
            gradientImage = (ImageView) itemView.findViewById(R.id.bg_gradiant_card);
            gradientImage.setOnClickListener(BgGradientViewHolder.this);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BgGradientViewHolder myHolder = (BgGradientViewHolder) holder;
        LogoItem logoItem = items.get(position);
        if (logoItem.type == 0) {
            ResourceItem item = (ResourceItem) logoItem.value;
            // Glide is tied to the context given to the constructor, not to the holder's view.
            Glide.with(context).load(item.resId).into(myHolder.gradientImage);
        } else {
            UrlItem item = (UrlItem) logoItem.value;
            RequestCreator request = Picasso.get().load(item.url);
            // The placeholder is shown until the URL image arrives. The null callback means load
            // results are not observed.
            request.placeholder(R.drawable.logo_holder);
            request.into(myHolder.gradientImage, null);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is always 0, and both branches inflate
        // the same layout anyway.
        if (viewType == 0) {
            return new BgGradientViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_gradient_items, parent, false));
        }
        return new BgGradientViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.bg_gradient_items, parent, false));
    }

    /**
     * The list is kept by reference, so later changes to it appear once the adapter is notified.
     */
    public BgGradientAdapter(Context context, List<LogoItem> moviesList) {
        this.context = context;
        this.items = moviesList;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}

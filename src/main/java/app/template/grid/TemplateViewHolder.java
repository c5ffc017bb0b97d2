/*
 * Holds one thumbnail cell and, on tap, loads the full template image with Picasso into a Target.
 * When the bitmap arrives, it is stored in HomeFragment.backgroundBitmap, isOpenFromTextureBtn is
 * set, the editor activity is started and the current one finished. The tapped position indexes
 * Template.backgroundItems, not the adapter's list, so both lists must hold the same items in the
 * same order. A failed load does nothing.
 */
package app.template.grid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.Template.Template;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

public class TemplateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public ImageView thumbnail;
    /** Picasso holds its targets only weakly; kept here so a garbage collection does not drop the load. */
    public Target loadingTarget;

    public TemplateViewHolder(View itemView) {
        super(itemView);

        thumbnail = itemView.findViewById(R.id.templateItemsImageView);
        // The holder handles its own taps, and onClick checks that the view is this thumbnail.
        thumbnail.setOnClickListener(this);
    }


    @Override
    public void onClick(final View view) {
        if (view == this.thumbnail) {
            Target callback = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // The bitmap reaches the editor through these static fields, not through the
                    // Intent.
                    HomeFragment.isOpenFromTextureBtn = true;
                    HomeFragment.backgroundBitmap = bitmap;
                    Context context = view.getContext();
                    // The view's context must be an Activity so it can be finished after the
                    // editor starts.
                    context.startActivity(new Intent(view.getContext(), Main_Working.class));
                    ((Activity) view.getContext()).finish();
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                }
            };

            RequestCreator request = null;
            // The item type picks the Picasso source, matching the adapter's choice: a resource id
            // or a URL.
            TemplateItem item = Template.backgroundItems.get(getAdapterPosition());
            if (item.type == TemplateItem.TYPE_RESOURCE) {
                ResourceItem resourceItem = (ResourceItem) item.data;
                request = Picasso.get().load(resourceItem.resourceId);
            } else {
                UrlItem urlItem = (UrlItem) item.data;
                request = Picasso.get().load(urlItem.url);
            }

            // Each tap replaces any earlier target, so only the latest request keeps a strong
            // reference.
            loadingTarget = callback;
            request.into(callback);
        }
    }
}

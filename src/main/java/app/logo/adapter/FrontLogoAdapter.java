/*
 * Lists logo templates, each drawn as a logo over a background, and opens the editor with the
 * tapped logo. Each ObjectIntPair's index decides how its value is read. Index 0 means an IntPair
 * whose first and second go to Glide as logo and background. Any other index means a StringIntPair
 * whose name is a Picasso source for the logo and whose count is the background, shown with a
 * lock. Tapping an unlocked item reloads the logo, stores a 512x512 copy in
 * HomeFragment.cachedBitmap and starts Main_Working; a locked item shows a watch-ad dialog
 * instead.
 */
package app.logo.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import watchad.dialog.AdDialog;
import watchad.dialog.CloseDialogClickListener;
import watchad.dialog.WatchAdClickListener;
import app.resourceids.IntPair;
import app.resourceids.ObjectIntPair;
import app.resourceids.StringIntPair;
import app.logo.core.ui.home.AdTracker;
import app.util.Helpers;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.List;

public class FrontLogoAdapter extends RecyclerView.Adapter {

    public List<ObjectIntPair> items;
    /**
     * Every Glide request uses this constructor-supplied context, not the row view's context.
     */
    public Context context;

    @Override
    public int getItemViewType(int position) {
        // The index doubles as the view type; both view types inflate front_logos into the same
        // holder.
        return items.get(position).index;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(viewType == 0)
        {
            View view = Helpers.inflateLayout(parent, R.layout.front_logos, parent, false);
            return new FrontLogoHolder(view);
        }
        else
        {
            View view = Helpers.inflateLayout(parent, R.layout.front_logos, parent, false);
            return new FrontLogoHolder(view);
        }
    }

    public FrontLogoAdapter(List<ObjectIntPair> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        FrontLogoHolder frontLogoHolder = (FrontLogoHolder) holder;
        ObjectIntPair item = items.get(position);
        // index 0: bundled logo resources; otherwise a remote, locked logo
        if(item.index == 0)
        {
            IntPair value = (IntPair) item.value;
            Glide.with(context).load(value.second).into(frontLogoHolder.backgroundView);
            Glide.with(context).load(value.first).into(frontLogoHolder.logoView);
            // The lock's visibility is set in both branches because a recycled holder may last
            // have shown the other kind of item.
            frontLogoHolder.lockView.setVisibility(View.GONE);
        }
        else
        {
            StringIntPair value = (StringIntPair) item.value;
            RequestCreator request = Picasso.get().load(value.name);
            request.placeholder(R.drawable.logo_front_holder);
            request.into(frontLogoHolder.logoView, null);
            Glide.with(context).load(value.count).into(frontLogoHolder.backgroundView);
            frontLogoHolder.lockView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class FrontLogoHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView backgroundView;
        public ImageView logoView;
        public ImageView lockView;
        /** Picasso holds its targets only weakly; kept here so a garbage collection does not drop the load. */
        public Target loadingTarget;

        public FrontLogoHolder(@NonNull View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.background);
            logoView = itemView.findViewById(R.id.logo);
            lockView = itemView.findViewById(R.id.frontlogosLock);

            backgroundView.setOnClickListener(this);
            logoView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {

            if(view == backgroundView || view == logoView)
            {
                // Runs once Picasso delivers the full logo bitmap. A failed load does nothing, so
                // the editor does not open.
                Target loader = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // Before the editor starts, an interstitial request begins and the flags
                        // mark the editor as opened from templates. The logo is then scaled to
                        // 512x512 without filtering into the static cachedBitmap. The Intent
                        // carries no extras, so the image reaches the editor only through that
                        // field.
                        HomeFragment.interstitialAd.loadAd(new AdRequest.Builder().build());
                        HomeFragment.isOpenFromCategoriesBtn = false;
                        HomeFragment.openedFromTemplates = true;

                        HomeFragment.cachedBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, false);

                        view.getContext().startActivity(new Intent(view.getContext(), Main_Working.class));
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };
                // The item is looked up again at tap time by the holder's current adapter
                // position.
                ObjectIntPair item = items.get(getAdapterPosition());
                if(item.index == 0)
                {
                    IntPair value = (IntPair) item.value;
                    loadingTarget = loader;
                    Picasso.get().load(value.first).into(loader);
                }
                else
                {
                    // Locked logo: offer an ad and remember which logo was picked
                    AdDialog adDialog = new AdDialog(view.getContext());
                    // The dialog is built on the AdDialog's context with a transparent window
                    // background. Each of its two buttons gets a listener that receives both the
                    // AdDialog and this dialog.
                    Dialog dialog = new Dialog(adDialog.context);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    dialog.setContentView(R.layout.watch_ad_dialog);
                    ((ImageView) dialog.findViewById(R.id.watchAd)).setOnClickListener(new WatchAdClickListener(adDialog, dialog));
                    ((ImageView) dialog.findViewById(R.id.adDialogcros)).setOnClickListener(new CloseDialogClickListener(adDialog, dialog));
                    dialog.show();
                    // The picked position and an interstitial request go to AdTracker's static
                    // fields; the logo itself is not opened here.
                    AdTracker.selectedPosition = getAdapterPosition();
                    AdTracker.interstitialAd.loadAd(new AdRequest.Builder().build());
                }

            }
        }
    }
}

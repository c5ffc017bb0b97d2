package app.logo.core.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import app.resourceids.ObjectIntPair;
import app.resourceids.StringIntPair;

/**
 * Ad that unlocks a locked logo of the home strip. FrontLogoAdapter stores the tapped position and
 * loads the ad, WatchAdClickListener shows it, and once it is closed the logo at that position is
 * downloaded and opened in the editor, as a free logo is. All fields are static, so the newest
 * instance's context is the one used.
 */
public class AdTracker {
    public static InterstitialAd interstitialAd;
    public static int selectedPosition;
    public static Context context;

    /**
     * Kept in a field because Picasso holds its targets only weakly.
     */
    public final Target logoTarget = new Target() {
        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            HomeFragment.isOpenFromCategoriesBtn = false;
            HomeFragment.openedFromTemplates = true;
            // Handed over as a 512x512 copy, like the free logos of the strip.
            HomeFragment.cachedBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, false);
            context.startActivity(new Intent(context, Main_Working.class));
        }

        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {

        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {

        }
    };

    public AdTracker(Context context) {
        AdTracker.context = context;
    }

    public void start() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.initerial));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Locked logos carry their URL in a StringIntPair.
                ObjectIntPair item = HomeFragment.logoItems.get(selectedPosition);
                StringIntPair value = (StringIntPair) item.value;
                Picasso.get().load(value.name).into(logoTarget);
            }
        });
    }
}

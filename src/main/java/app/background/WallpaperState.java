/*
 * Static fields, shared by every instance, carry the interstitial, chosen index, kind and context
 * from a tap to the ad-closed handler.
 */
package app.background;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

public class WallpaperState {

    public WallpaperState(Context context) {
        WallpaperState.context = context;
    }
    public static InterstitialAd manager;
    public static int index;
    public static String type;
    public static Context context;

}

/*
 * Picasso Target that BackgroundLoader uses for "bg" items: the loaded bitmap replaces
 * Main_Working.backgroundImage, and the activity in WallpaperState.context is finished.
 */
package app.background;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class BackgroundCallback implements Target {
    public BackgroundCallback(WallpaperState state) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapFailed(Exception ex, Drawable errorDrawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // WallpaperState.context must hold an Activity by the time a bitmap arrives, since the
        // cast after these lines fails otherwise.
        Main_Working.backgroundImage.setImageBitmap(null);
        Main_Working.backgroundImage.setImageBitmap(bitmap);
        ((Activity)WallpaperState.context).finish();
    }
}

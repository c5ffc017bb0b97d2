/*
 * Picasso Target that BackgroundLoader uses for "texture" items. It applies the bitmap the same
 * way as BackgroundCallback: it sets Main_Working.backgroundImage, then finishes the stored
 * activity.
 */
package app.background;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class TextureCallback implements Target {
    public TextureCallback(WallpaperState state) {

    }
    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapFailed(Exception ex, Drawable errorDrawable) {

    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        // The image is cleared to null before the new bitmap is set, and the finish call needs
        // WallpaperState.context to be an Activity.
        Main_Working.backgroundImage.setImageBitmap(null);
        Main_Working.backgroundImage.setImageBitmap(bitmap);
        ((Activity)WallpaperState.context).finish();
    }
}

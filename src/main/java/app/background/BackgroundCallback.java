package app.background;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Main_Working;

import d.h.a.c0;
import d.h.a.t;

/**
 * Shows a loaded background on the main background view. A failed load does nothing, so the screen
 * stays open.
 */
public class BackgroundCallback implements c0 {
    public BackgroundCallback(WallpaperState state) {

    }

    @Override
    public void a(Drawable placeHolderDrawable) {

    }

    @Override
    public void b(Exception ex, Drawable errorDrawable) {

    }

    /**
     * The screen closes only after the new bitmap is on the view. It requires
     * WallpaperState.context to be an Activity.
     */
    @Override
    public void c(Bitmap bitmap, t.d_2 from) {
        Main_Working.backgroundImage.setImageBitmap(null);
        Main_Working.backgroundImage.setImageBitmap(bitmap);
        ((Activity)WallpaperState.context).finish();
    }
}

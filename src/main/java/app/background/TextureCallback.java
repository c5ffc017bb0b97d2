package app.background;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Main_Working;

import d.h.a.c0;
import d.h.a.t;

/**
 * Shows a loaded texture on the main background view. A failed load leaves the background
 * unchanged and the screen open.
 */
public class TextureCallback implements c0 {
    public TextureCallback(WallpaperState state) {

    }
    @Override
    public void a(Drawable placeHolderDrawable) {

    }

    @Override
    public void b(Exception ex, Drawable errorDrawable) {

    }

    /**
     * WallpaperState.context must hold an Activity, because it is cast and finished after the
     * bitmap is set.
     */
    @Override
    public void c(Bitmap bitmap, t.d_2 from) {
        Main_Working.backgroundImage.setImageBitmap(null);
        Main_Working.backgroundImage.setImageBitmap(bitmap);
        ((Activity)WallpaperState.context).finish();
    }
}

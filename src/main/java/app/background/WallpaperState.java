package app.background;

import android.content.Context;

import d.e.b.a.a.k_2;

/**
 * All fields are static, so every instance shares one selection. The constructor only overwrites
 * context.
 */
public class WallpaperState {

    public WallpaperState(Context context) {
        WallpaperState.context = context;
    }
    public static k_2 manager;
    public static int index;
    public static String type;
    public static Context context;

}

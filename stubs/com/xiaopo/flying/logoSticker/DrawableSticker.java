// Stands in for the sticker canvas library (com.xiaopo.flying.logoSticker) that no registry serves:
// a small working replacement. An image layer; the effect fields are storage the app copies between
// stickers when it rebuilds the image.
package com.xiaopo.flying.logoSticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    /** The drawable drawn on the canvas. */
    public Drawable drawable;
    /** Effect-free source that rebuilds start from. */
    public Drawable originalDrawable;
    public boolean useMask, useMultiply, tintEnabled, colorFilterEnabled;
    public Bitmap maskBitmap, multiplyBitmap;
    public int shadowColor = Color.BLACK, shadowRadius, tintColor;
    public float shadowDx, shadowDy, hue;
    public int alpha = 255;
    /** Locked: the canvas does not move it. */
    public boolean A;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        this.originalDrawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public int j() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int h() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public Sticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, j(), h());
        int steps = Math.max(Math.abs(paramQ), Math.abs(paramR));
        if (steps > 0 && drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // the 3D side: darkened copies stepping out along the depth
            ColorMatrix dark = new ColorMatrix();
            dark.setScale(0.45f, 0.45f, 0.45f, 1f);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setColorFilter(new ColorMatrixColorFilter(dark));
            paint.setAlpha(alpha);
            for (int i = steps; i > 0; i--) {
                float dx = paramQ * i / (float) steps, dy = paramR * i / (float) steps;
                canvas.drawBitmap(((BitmapDrawable) drawable).getBitmap(), null, new RectF(dx, dy, j() + dx, h() + dy), paint);
            }
        }
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }
}

// Stands in for the sticker canvas library (com.xiaopo.flying.logoSticker) that no registry serves:
// a small working replacement. Base of every sticker on the canvas.
package com.xiaopo.flying.logoSticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

public abstract class Sticker {

    /** Local-to-view transform; flips are drawn from the flags, not kept in it. */
    public final Matrix matrix = new Matrix();
    public boolean flipHorizontal, flipVertical;
    /** 3D depth (extrusion) in px, -50..50. */
    public int paramQ, paramR;

    public Sticker setMatrix(Matrix m) {
        matrix.set(m);
        return this;
    }

    /** The drawable shown. */
    public abstract Drawable getDrawable();

    /** Width in local px. */
    public abstract int j();

    /** Height in local px. */
    public abstract int h();

    public abstract Sticker setDrawable(Drawable drawable);

    /** Draws in local coordinates, 0..j() x 0..h(). */
    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(flipHorizontal ? -1 : 1, flipVertical ? -1 : 1, j() / 2f, h() / 2f);
        drawContent(canvas);
        canvas.restore();
    }

    /** The sticker's corners in view coordinates. */
    float[] corners() {
        float[] p = {0, 0, j(), 0, j(), h(), 0, h()};
        matrix.mapPoints(p);
        return p;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        float[] p = {x, y};
        if (!matrix.invert(inverse)) return false;
        inverse.mapPoints(p);
        return p[0] >= 0 && p[0] <= j() && p[1] >= 0 && p[1] <= h();
    }
}

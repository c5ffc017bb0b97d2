/*
 * Holds the shadow panel's widgets and renders drop shadows for image stickers. createShadowBitmap
 * draws the source into an alpha-only mask. It then removes the area the unshifted image covers,
 * leaving only the part of a copy shifted by (dx, dy) that sticks out. That remainder is blurred
 * and tinted, and the unshifted source is painted on top. The blur and offset listeners wrap the
 * resulting ARGB bitmap in a replacement sticker.
 */
package app.editor.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ShadowControls {
    public DiscreteSeekBar horizontalSeekBar;
    public RecyclerView colorsRecyclerView;
    public SeekBar radiusSeekBar;
    public DiscreteSeekBar verticalSeekBar;
    /**
     * The listeners use this context to get the Resources for the new BitmapDrawable.
     */
    public Context context;
    public TextView blurLabel, offsetXLabel, offsetYLabel;

    public ShadowControls(Context context) {
        this.context = context;
    }

    /**
     * The source is scaled, centred and aspect-preserved, into a box shrunk by dx and dy so the
     * shifted copy still fits. For example, a 100x100 source with dx=10 and dy=0 becomes 90x90 at
     * y=5, and its shadow sits 10 px to the right.
     */
    public Bitmap createShadowBitmap(Bitmap bitmap, int sizeForShadow, int imageBitmapWidth, int shadowColor, int shadowRadius, float dx, float dy) {
        // An alpha-only mask is enough because colour is applied later by the paint.
        Bitmap currentBitmap = Bitmap.createBitmap(imageBitmapWidth, sizeForShadow, Bitmap.Config.ALPHA_8);
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), new RectF(0, 0, imageBitmapWidth - dx, sizeForShadow - dy), Matrix.ScaleToFit.CENTER);
        Matrix matrix2 = new Matrix(matrix);
        matrix2.postTranslate(dx, dy);

        Canvas canvas = new Canvas(currentBitmap);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(bitmap, matrix, paint);

        // With SRC_OUT, the shifted copy survives only where the first draw left the mask
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(bitmap, matrix2, paint);

        // BlurMaskFilter rejects a radius of 0 or less; the callers here only get this far with a
        // positive radius.
        BlurMaskFilter blurFilter = new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL);
        // reset() drops the SRC_OUT transfer mode so the mask is composited normally onto the
        // overlay.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(shadowColor);
        paint.setMaskFilter(blurFilter);
        paint.setFilterBitmap(true);

        Bitmap overLayBitmap = Bitmap.createBitmap(imageBitmapWidth, sizeForShadow, Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(overLayBitmap);

        // Drawing an ALPHA_8 bitmap with a paint fills it with the paint's colour, which turns the
        // blurred mask into a tinted shadow.
        canvas2.drawBitmap(currentBitmap, 0, 0, paint);
        // The unshifted original is drawn last, with no paint, so it sits above its shadow.
        canvas2.drawBitmap(bitmap, matrix, null);

        // The mask is recycled because only the overlay is returned.
        currentBitmap.recycle();

        return overLayBitmap;
    }
}

/*
 * Renders the bitmap effects of the logo shadow panel and wires that panel's controls. The two
 * static blends combine a drawable's bitmap with a mask or multiply bitmap, and createShadowBitmap
 * paints a blurred, coloured copy of a bitmap's shape beneath it. BlurRadiusListener and
 * ShadowOffsetListener chain the three in that order. Those listeners read the context and labels
 * held here, which setupViews fills before attaching them.
 */
package app.logo.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logomaker.logoart.R;

import app.logo.adapter.ColorAdapter2;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class StickerEffectHelper {
    /**
     * Keeps the drawable's pixels only where the mask is opaque. The mask is scaled to the
     * drawable's bitmap size and drawn over it in DST_IN mode, which multiplies each pixel's alpha
     * by the mask's, so mask alpha 128 halves it. Returns null if the drawable's bitmap is null or
     * memory runs out; the drawable must be a BitmapDrawable.
     */
    public static Bitmap applyDstInMask(StickerEffectHelper stickerEffectHelper, Drawable drawable, Context context, Bitmap bitmap) {
        Bitmap createBitmap = null;
        try {
            Bitmap bitmap2 = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap2 != null) {
                int width = bitmap2.getWidth();
                int height = bitmap2.getHeight();
                createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                Canvas canvas = new Canvas(createBitmap);
                // Flag 1 is Paint.ANTI_ALIAS_FLAG.
                Paint paint = new Paint(1);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return createBitmap;
    }

    /**
     * Multiplies the drawable's bitmap onto the multiply bitmap. Unlike the mask, the output takes
     * the multiply bitmap's size, and the drawable's bitmap is scaled to fit it. In MULTIPLY mode
     * each channel and alpha is a product of the two, so a pixel is opaque only where both are,
     * and opaque 50% grey over 50% grey gives 25%. Returns null if the multiply bitmap is null or
     * memory runs out.
     */
    public static Bitmap applyMultiplyBlend(StickerEffectHelper stickerEffectHelper, Drawable drawable, Context context, Bitmap bitmap) {
        Bitmap createBitmap = null;
        try {
            Bitmap bitmap2 = bitmap;
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap2 != null) {
                int width = bitmap2.getWidth();
                int height = bitmap2.getHeight();
                createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                Canvas canvas = new Canvas(createBitmap);
                Paint paint = new Paint(1);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                canvas.drawBitmap(bitmap2, 0.0f, 0.0f, null);
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return createBitmap;
    }

    public Context context;
    public SeekBar alphaSeekBar;
    /**
     * Bound to the x-offset bar; BlurRadiusListener turns its value into shadowDx.
     */
    public DiscreteSeekBar radiusSeekBar;
    public DiscreteSeekBar offsetSeekBar;
    /**
     * valueLabel1, valueLabel2 and valueLabel3 show the blur, x and y values, in that order.
     */
    public TextView valueLabel1;
    public TextView valueLabel2;
    public TextView valueLabel3;
    public RecyclerView stickerList;

    public StickerEffectHelper(Context context) {
        this.context = context;
    }

    /**
     * Wires the logo shadow panel. Requires context to be the editor Activity. The colour list
     * applies shadow colours because the shadow button sets HomeFragment.colorMode to
     * "textShadowColors".
     */
    public void setupViews() {
        alphaSeekBar = ((Activity) context).findViewById(R.id.logo_shadow_blur_seekbar);
        radiusSeekBar = ((Activity) context).findViewById(R.id.logo_shadow_x_seekbar);
        offsetSeekBar = ((Activity) context).findViewById(R.id.logo_shadow_y_seekbar);
        valueLabel1 = ((Activity) context).findViewById(R.id.logo_shadow_blur_count);
        valueLabel2 = ((Activity) context).findViewById(R.id.logo_shadow_x_count);
        valueLabel3 = ((Activity) context).findViewById(R.id.logo_shadow_y_count);
        stickerList = ((Activity) context).findViewById(R.id.logo_shadow_colors_recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerList.setLayoutManager(layoutManager);
        stickerList.setAdapter(new ColorAdapter2(context.getResources().getIntArray(R.array.allcolors)));
        // Blur runs 0 to 20, starting with no blur; the offsets run -50 to 50 from 0.
        alphaSeekBar.setMax(20);
        alphaSeekBar.setProgress(0);
        alphaSeekBar.setOnSeekBarChangeListener(new BlurSeekListener(this));
        radiusSeekBar.setMax(50);
        radiusSeekBar.setMin(-50);
        radiusSeekBar.setProgress(0);
        radiusSeekBar.setOnProgressChangeListener(new BlurRadiusListener(this));
        offsetSeekBar.setMax(50);
        offsetSeekBar.setMin(-50);
        offsetSeekBar.setProgress(0);
        offsetSeekBar.setOnProgressChangeListener(new ShadowOffsetListener(this));
    }

    // Draws a blurred, coloured shadow cut from the bitmap's shape, shifted by the offsets, under the bitmap.
    public Bitmap createShadowBitmap(Bitmap bitmap, int height, int width, int shadowColor, int blurRadius, float offsetX, float offsetY) {
        // Both canvases use the given width and height; the shadow shape goes into an 8-bit
        // alpha-only bitmap.
        Bitmap extractAlpha = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Matrix matrix = new Matrix();
        // Fits the bitmap, centred and unstretched, into the canvas less the offsets, leaving room
        // for the shifted copy. For example, a 200 x 100 bitmap on a 200 x 100 canvas with offsets
        // 10 and 20 goes into 190 x 80, scales by 0.8 to 160 x 80 and sits at x 15.
        matrix.setRectToRect(new RectF(0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight()), new RectF(0.0f, 0.0f, ((float) width) - offsetX, ((float) height) - offsetY), Matrix.ScaleToFit.CENTER);
        Matrix matrix2 = new Matrix(matrix);
        matrix2.postTranslate(offsetX, offsetY);
        Canvas canvas = new Canvas(extractAlpha);
        Paint paint = new Paint(1);
        canvas.drawBitmap(bitmap, matrix, paint);
        // SRC_OUT keeps the shifted copy only where the unshifted one left the alpha bitmap empty,
        // so the shadow shape leaves out the area the logo covers.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(bitmap, matrix2, paint);
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter((float) blurRadius, BlurMaskFilter.Blur.NORMAL);
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(shadowColor);
        paint.setMaskFilter(blurMaskFilter);
        paint.setFilterBitmap(true);
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(createBitmap);
        // Drawn with a paint, an alpha-only bitmap takes the paint's colour, so the shape appears
        // in shadowColor, softened by the blur. The logo is then drawn on top at its unshifted
        // place.
        canvas.drawBitmap(extractAlpha, 0.0f, 0.0f, paint);
        canvas.drawBitmap(bitmap, matrix, null);
        // The alpha bitmap is done with; the returned bitmap belongs to the caller.
        extractAlpha.recycle();
        return createBitmap;
    }
}

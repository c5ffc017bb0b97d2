/*
 * Bitmap helpers for the Picasso targets: a multiply blend, an alpha mask and a drop shadow.
 * Building an instance stores its Context in the static appContext, which the targets read for
 * Resources and cast to Activity to finish; the last instance built sets it for all of them.
 * multiplyBlend and maskDstIn are static and return null when their required bitmap is missing or
 * memory runs out. drawShadow draws the source over a blurred, colored, offset copy of itself.
 */
package app.logo.editor;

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

import com.google.android.gms.ads.InterstitialAd;

public class StickerBitmapUtils {

    public static int mode;
    public static String label;
    public static Context appContext;
    public static InterstitialAd store;

    public StickerBitmapUtils(Context appContext) {
        StickerBitmapUtils.appContext = appContext;
    }

    /**
     * The result takes the mask bitmap's size and the target is stretched to it, so a 1024 by 768
     * target with a 512 by 512 mask yields 512 by 512. MULTIPLY multiplies color and alpha, so
     * white in the mask leaves the target as is and transparent mask areas stay transparent.
     */
    public static Bitmap multiplyBlend(final StickerBitmapUtils me, Drawable blendTargetBitmap, Context context, Bitmap maskBitmap) {

        Bitmap resultBitmap = null;
        try {
            // Throws ClassCastException unless the target is a BitmapDrawable; only
            // OutOfMemoryError is caught below.
            Bitmap scr = ((BitmapDrawable) blendTargetBitmap).getBitmap();


            if (maskBitmap != null) {
                int w = maskBitmap.getWidth(),
                        h = maskBitmap.getHeight();
                resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                final Bitmap blendTargetBitmapPrep = Bitmap.createScaledBitmap(scr, w, h, true);


                Canvas comboImage = new Canvas(resultBitmap);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));

                comboImage.drawBitmap(maskBitmap, 0f, 0f, null);
                comboImage.drawBitmap(blendTargetBitmapPrep, 0f, 0f, paint);


                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return resultBitmap;

    }

    /**
     * The result takes the source's size and the mask is stretched to it; DST_IN keeps the
     * source's pixels scaled by the mask's alpha, so fully transparent mask areas clear the
     * source.
     */
    public static Bitmap maskDstIn(final StickerBitmapUtils me, Drawable blendTargetBitmap, Context context, Bitmap maskBitmap) {

        Bitmap resultBitmap = null;
        try {
            Bitmap src = ((BitmapDrawable) blendTargetBitmap).getBitmap();


            if (src != null) {
                int w = src.getWidth(),
                        h = src.getHeight();
                resultBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);

                final Bitmap maskBitmapPrep = Bitmap.createScaledBitmap(maskBitmap, w, h, true);


                Canvas comboImage = new Canvas(resultBitmap);

                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

                comboImage.drawBitmap(src, 0f, 0f, null);
                comboImage.drawBitmap(maskBitmapPrep, 0f, 0f, paint);


                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            }

        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return resultBitmap;

    }

    /**
     * cs is the output height and toWidth its width. For a 512 by 512 source with dx and dy of 10,
     * the source is fit into 502 by 502 at the top left, and its copy sits 10 pixels right and
     * down in a 512 by 512 output.
     */
    public Bitmap drawShadow(Bitmap src, int cs, int toWidth, int color, int radius, float dx, float dy) {

        // An ALPHA_8 bitmap keeps only coverage, so the shadow's shape is built without color and
        // tinted later by the paint.
        final Bitmap alphaMask = Bitmap.createBitmap(toWidth, cs, Bitmap.Config.ALPHA_8);
        Matrix m = new Matrix();
        RectF bounds = new RectF(0, 0, src.getWidth(), src.getHeight());
        RectF shadowBounds = new RectF(0, 0, toWidth - dx, cs - dy);
        m.setRectToRect(bounds, shadowBounds, Matrix.ScaleToFit.CENTER);
        Matrix m2 = new Matrix(m);

        m2.postTranslate(dx, dy);

        Canvas c = new Canvas(alphaMask);
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);


        c.drawBitmap(src, m, p);

        // Keep only the offset copy where it lies outside the original shape
        p.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_OUT));

        c.drawBitmap(src, m2, p);

        // Each caller in the targets passes a radius only when it is above 0.
        android.graphics.BlurMaskFilter blurFilter = new android.graphics.BlurMaskFilter(radius,
                android.graphics.BlurMaskFilter.Blur.NORMAL);
        // reset drops the SRC_OUT mode before the mask is drawn into the output.
        p.reset();
        p.setAntiAlias(true);
        p.setColor(color);
        p.setMaskFilter(blurFilter);
        p.setFilterBitmap(true);

        Bitmap output = null;
        output = Bitmap.createBitmap(toWidth, cs, Bitmap.Config.ARGB_8888);


        c = new Canvas(output);

        // An alpha-only bitmap is drawn in the paint's color, so the blurred offset shape comes
        // out in the shadow color.
        c.drawBitmap(alphaMask, 0f, 0f, p);



        // Drawing the source last, at the same matrix m, puts it above the shadow.
        c.drawBitmap(src, m, null);

        // The mask is needed only while drawing, so it is freed once output holds the result.
        alphaMask.recycle();
        return output;


    }
}

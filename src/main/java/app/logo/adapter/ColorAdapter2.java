/*
 * Shows a palette of solid colors and applies a tapped color to the sticker currently selected in
 * Main_Working.stickerView. What the color changes depends on the shared HomeFragment.colorMode.
 * It can set text fill, logo tint, text stroke, or shadow color. For logo stickers it rebuilds a
 * colored drop shadow bitmap from the sticker's original image. A tap whose mode is unknown, or
 * whose current sticker is the wrong type, returns without redrawing; otherwise the sticker view
 * is invalidated at the end.
 */
package app.logo.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;

import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.TextSticker;
import app.util.Helpers;

public class ColorAdapter2 extends RecyclerView.Adapter {

    /**
     * ARGB color ints, one per palette item, in display order.
     */
    public int[] colors;


    public ColorAdapter2(int[] colors) {
        this.colors = colors;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = Helpers.inflateLayout(parent, R.layout.color_item, parent, false);
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ColorViewHolder colorViewHolder = (ColorViewHolder) holder;
        // The card background is the only thing bound per position.
        colorViewHolder.cardView.setCardBackgroundColor(colors[position]);
    }


    public class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {

        public CardView cardView;
        public ColorViewHolder(View itemView) {
            super(itemView);

            cardView = (CardView) itemView.findViewById(R.id.color_gradiant_card);
            cardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            if (v== this.cardView)
            {

                // matches() needs the whole mode string to equal each pattern, so only these four
                // exact modes apply a color; any other mode reaches the final else and returns
                // before invalidate.
                if (HomeFragment.colorMode.matches("Text_Color"))
                {
                    if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker)
                    {
                        // Keeps the shared stickerManager pointing at the text sticker being
                        // edited.
                        Main_Working.stickerManager = ((TextSticker) Main_Working.stickerView.getCurrentSticker());
                        // A shader on the paint overrides its plain color, so a gradient set
                        // earlier must be cleared or the new solid color would not show.
                        Main_Working.stickerManager.textPaint.setShader(null);
                        Main_Working.stickerManager.setTextColor(colors[getAdapterPosition()]);
                    }
                    else
                    {
                        return;
                    }
                }

                else if (HomeFragment.colorMode.matches("Logo_Color"))
                {
                    if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker)
                    {

                        // color matrix that replaces every pixel's RGB with the picked color, keeping alpha
                        float[] cb = new float[]{
                                0, 0, 0, 0,((colors[getAdapterPosition()] & 0x00FF0000) / 65535),
                                0, 0, 0, 0, ((colors[getAdapterPosition()] & 0x0000FF00) / 255),
                                0, 0, 0, 0, (colors[getAdapterPosition()] & 0x000000FF),
                                0, 0, 0, 1,0
                        };
                        ColorMatrixColorFilter CF = new ColorMatrixColorFilter(cb);
                        Drawable drawable = ((DrawableSticker) Main_Working.stickerView.getCurrentSticker()).drawable;
                        // Changes the sticker's own drawable in place; the tint color and both
                        // flags are also stored on the sticker before it is swapped back in
                        // through replaceSticker.
                        drawable.setColorFilter(CF);
                        DrawableSticker sticker = (DrawableSticker) Main_Working.stickerView.getCurrentSticker().setDrawable(drawable);
                        sticker.tintColor = colors[getAdapterPosition()];
                        sticker.colorFilterEnabled = true;
                        sticker.tintEnabled = true;
                        Main_Working.stickerView.replaceSticker(sticker);

                    }
                    else
                    {
                        return;
                    }
                }
                else if (HomeFragment.colorMode.matches("textStrokeColors"))
                {
                    if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker)
                    {
                        Main_Working.stickerManager = ((TextSticker) Main_Working.stickerView.getCurrentSticker());
                        ((TextSticker) Main_Working.stickerView.getCurrentSticker()).strokeColor = colors[getAdapterPosition()];
                        ((TextSticker) Main_Working.stickerView.getCurrentSticker()).secondaryPaint.setColor(colors[getAdapterPosition()]);
                    }

                    else
                    {
                        return;
                    }
                }
                else if (HomeFragment.colorMode.matches("textShadowColors"))
                {
                    if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker)
                    {
                       Main_Working.stickerManager = ((TextSticker) Main_Working.stickerView.getCurrentSticker());
                       // For text, only the shadow color changes; radius and offset stay as they
                       // were.
                       Main_Working.stickerManager.setShadowColor(colors[getAdapterPosition()]);
                    }

                     else if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker)
                    {

                        DrawableSticker drawableSticker = ((DrawableSticker) Main_Working.stickerView.getCurrentSticker());

                        // BlurMaskFilter needs a positive radius, so a sticker whose shadow radius
                        // is 0 or less gets no shadow rebuilt and no redraw.
                        if (drawableSticker.shadowRadius <= 0) return;
                        // Starting from originalDrawable rather than the displayed drawable keeps
                        // repeated color taps from stacking a new shadow on top of an old one.
                        Drawable inputDrawable = drawableSticker.originalDrawable;
                        // With a mask, the mask is scaled to the image's size and drawn with
                        // DST_IN. This keeps image pixels only where the mask is opaque. The
                        // result keeps the image's width and height.
                        if (drawableSticker.useMask) {
                            Resources resources = v.getContext().getResources();
                            Context context = v.getContext();
                            Bitmap mask = drawableSticker.maskBitmap;

                             Bitmap new_image = null;
                            Bitmap resizeMask = null;
                            try {
                                new_image = ((BitmapDrawable) inputDrawable).getBitmap();
                                if (new_image != null) {

                                    int w = new_image.getWidth(), h = new_image.getHeight();
                                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                                    resizeMask = Bitmap.createBitmap(w, h, config);
                                    Bitmap small = Bitmap.createScaledBitmap(mask, w, h, true);
                                    Canvas canvas = new Canvas(resizeMask);
                                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                                    canvas.drawBitmap(new_image, 0, 0, null);
                                    canvas.drawBitmap(small, 0, 0, paint);
                                    paint.setXfermode(null);
                                    paint.setStyle(Paint.Style.STROKE);
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }

                            inputDrawable = new BitmapDrawable(resources, resizeMask);
                        }
                        // With a multiply texture, the current image, already masked if a mask is
                        // in use, is scaled to the texture's size and multiplied over it. The
                        // result takes the texture's dimensions, not the image's.
                        if (drawableSticker.useMultiply) {
                            Resources resources = v.getContext().getResources();
                            Context context = v.getContext();

                            Bitmap mask = drawableSticker.multiplyBitmap;
                            Bitmap new_image = null;
                            Bitmap resizeMask = null;
                            try {
                                new_image = ((BitmapDrawable) inputDrawable).getBitmap();
                                if (mask != null) {
                                    int w = mask.getWidth(), h = mask.getHeight();
                                    Bitmap.Config config = Bitmap.Config.ARGB_8888;
                                    resizeMask = Bitmap.createBitmap(w, h, config);
                                    Bitmap small = Bitmap.createScaledBitmap(new_image, w, h, true);
                                    Canvas canvas = new Canvas(resizeMask);
                                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                                    canvas.drawBitmap(mask, 0, 0, null);
                                    canvas.drawBitmap(small, 0, 0, paint);
                                    paint.setXfermode(null);
                                    paint.setStyle(Paint.Style.STROKE);
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }

                            inputDrawable = new BitmapDrawable(resources, resizeMask);

                        }


                        // draw a blurred, offset copy of the image in the picked color behind it
                        Bitmap bitmap = ((BitmapDrawable) inputDrawable).getBitmap();
                        Resources resources = v.getContext().getResources();
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        int color = colors[getAdapterPosition()];
                        int radius = drawableSticker.shadowRadius;
                        float dx = drawableSticker.shadowDx;
                        float dy = drawableSticker.shadowDy;

                        // An ALPHA_8 bitmap keeps only coverage, so this mask holds the shadow's
                        // shape with no color.
                        Bitmap mask = Bitmap.createBitmap(width, height , Bitmap.Config.ALPHA_8);
                        Matrix scaleToFit = new Matrix();


                        float imageWidth  = bitmap.getWidth();
                        float imageHeight = bitmap.getHeight();
                        RectF source = new RectF(0, 0, imageWidth, imageHeight);
                        // The image is fitted into a box shrunk by the offset, so the shifted copy
                        // still fits. For example, with a 200×200 image and dx = dy = 10, it
                        // scales by 0.95 into 190×190, and the copy moved by (10, 10) ends exactly
                        // at 200.
                        RectF destination = new RectF(0, 0, width - dx, height - dy);
                        scaleToFit.setRectToRect(source, destination, Matrix.ScaleToFit.CENTER);
                        Matrix scaleToFit1 = new Matrix(scaleToFit);
                        scaleToFit1.postTranslate(dx,dy);
                        Canvas canvas = new Canvas(mask);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        canvas.drawBitmap(bitmap, scaleToFit, paint);
                        // SRC_OUT keeps the shifted copy only where the first draw left the mask
                        // empty. The mask then holds just the part of the shadow that the image
                        // itself does not cover.
                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                        canvas.drawBitmap(bitmap, scaleToFit1, paint);
                        // The radius is in pixels; a larger radius spreads the shadow's edge
                        // further.
                        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
                        paint.reset();
                        paint.setAntiAlias(true);
                        paint.setColor(color);
                        paint.setMaskFilter(filter);
                        paint.setFilterBitmap(true);
                        Bitmap ret = Bitmap.createBitmap(width , height, Bitmap.Config.ARGB_8888);
                        Canvas retCanvas = new Canvas(ret);
                        // An alpha-only bitmap is painted in the paint's color, so the mask
                        // becomes a blurred shadow in the picked color. The image is then drawn
                        // over it at the same unshifted position.
                        retCanvas.drawBitmap(mask, 0, 0, paint);
                        retCanvas.drawBitmap(bitmap, scaleToFit, null);
                        // The mask is no longer needed once it has been drawn into ret.
                        mask.recycle();

                        Drawable shadow_drawable = new BitmapDrawable(resources, ret);
                        shadow_drawable.setFilterBitmap(true);
                        // the tint or hue filter on the shown drawable carries over
                        shadow_drawable.setColorFilter(drawableSticker.drawable.getColorFilter());
                        // The new sticker copies every shadow, mask, multiply, tint and hue field,
                        // along with originalDrawable. This lets a later edit rebuild the image
                        // from the same sources, with only shadowColor changed.
                        DrawableSticker sticker = new DrawableSticker(shadow_drawable);
                        sticker.shadowColor = colors[getAdapterPosition()];
                        sticker.shadowRadius = drawableSticker.shadowRadius;
                        sticker.shadowDx = drawableSticker.shadowDx;
                        sticker.shadowDy = drawableSticker.shadowDy;
                        sticker.originalDrawable = drawableSticker.originalDrawable;
                        sticker.useMask = drawableSticker.useMask;
                        sticker.maskBitmap = drawableSticker.maskBitmap;
                        sticker.useMultiply = drawableSticker.useMultiply;
                        sticker.multiplyBitmap = drawableSticker.multiplyBitmap;
                        sticker.paramR = drawableSticker.paramR;
                        sticker.paramQ = drawableSticker.paramQ;
                        sticker.colorFilterEnabled = drawableSticker.colorFilterEnabled;
                        sticker.tintEnabled = drawableSticker.tintEnabled;
                        sticker.tintColor = drawableSticker.tintColor;
                        sticker.hue = drawableSticker.hue;

                        // Swaps the rebuilt sticker in for the current one.
                        Main_Working.stickerView.replaceSticker(sticker);
                    }
                    else
                    {
                        return;
                    }
                }
                else {return;}

                // Reached only when one of the four branches applied a change.
                Main_Working.stickerView.invalidate();

            }


        }
    }
}

/*
 * Shows logo images in a RecyclerView. When one is tapped, it repaints the sticker currently
 * selected in Main_Working.stickerView with that image. Each LogoItem pairs a type with a value:
 * type 0 carries a ResourceItem drawable id, and any other type carries a UrlItem address; both
 * binding and click handling branch on that type. Binding only shows a preview. The click loads a
 * full bitmap through Picasso into a Target, which clips it to the selected sticker's original
 * shape, applies the sticker's mask and shadow if set, and swaps in a new DrawableSticker.
 */
package app.sticker.logo;

import android.content.Context;
import android.content.res.Resources;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Helpers;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.xiaopo.flying.logoSticker.DrawableSticker;

import java.util.List;

public class LogoAdapter extends RecyclerView.Adapter {

    /**
     * Context handed to Glide when binding previews; clicks use the tapped view's own context
     * instead.
     */
    public Context context;
    /**
     * Backing list read by adapter position; each item's value must be the class its type implies,
     * or the casts in binding and clicking throw.
     */
    public List<LogoItem> items;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both view types inflate the same layout and holder class, so the type only affects which
        // view pool RecyclerView recycles from.
        if (i == 0) {
            View inflateLayout = Helpers.inflateLayout(viewGroup, R.layout.logo_gradint_items, viewGroup, false);
            return new LogoViewHolder(inflateLayout);
        }
        View inflateLayout2 = Helpers.inflateLayout(viewGroup, R.layout.logo_gradint_items, viewGroup, false);
        return new LogoViewHolder(inflateLayout2);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        LogoViewHolder logoViewHolder = (LogoViewHolder) holder;
        
        LogoItem logoItem = this.items.get(i);

        // Type 0 is treated as a local drawable resource; every other type value is treated as a
        // URL item.
        if (logoItem.type == 0) {

            ResourceItem resourceItem = (ResourceItem) logoItem.value;
            
            // Glide loads the resource id straight into the holder's image view for the preview.
            Glide.with(context).load(resourceItem.resId).into(logoViewHolder.image);
            
        } else {

            UrlItem urlItem = (UrlItem) logoItem.value;

            RequestCreator request = Picasso.get().load(urlItem.url);
            // The placeholder shows while the remote image downloads; the null callback means
            // success or failure is not reported.
            request.placeholder(R.drawable.logo_holder);
            request.into(logoViewHolder.image, null);
        }
    }

    @Override
    public int getItemViewType(int i) {
        // Returns the item's own type, so onCreateViewHolder receives 0 for resource items and the
        // raw type for all others.
        return ((LogoItem) this.items.get(i)).type;
    }

    /**
     * Holds one preview image and turns a tap on it into a full-size load that rewrites the
     * selected sticker.
     */
    public class LogoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        /** Picasso holds its targets only weakly; kept here so a garbage collection does not drop the load. */
        public Target loadingTarget;

        public LogoViewHolder(View view) {
            super(view);
            ImageView imageView = (ImageView) view.findViewById(R.id.logoGradintItemImageView);
            this.image = imageView;
            // Only the image listens for clicks, so onClick checks that view before doing
            // anything.
            imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            if (view == this.image) {
                // The callback runs when Picasso delivers the bitmap; onPrepareLoad and
                // onBitmapFailed do nothing, so a failed load leaves the sticker unchanged.
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        // The loaded bitmap is ignored unless the selected sticker is a
                        // DrawableSticker.
                        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                            // The logo is resized using the sticker's j() as target width and h()
                            // as target height, and this size drives every later step.
                            Bitmap scaleBitmap = Bitmap.createScaledBitmap(
                                    bitmap,
                                    ((DrawableSticker) Main_Working.stickerView.getCurrentSticker()).j(),
                                    ((DrawableSticker) Main_Working.stickerView.getCurrentSticker()).h(), true);
                            DrawableSticker of = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
                            Resources resources = view.getResources();
                            Drawable drawable = of.originalDrawable;
                            Context context = view.getContext();

                            Bitmap bitmap2 = null;
                            try {
                                // The sticker's originalDrawable must be a BitmapDrawable; only
                                // OutOfMemoryError is caught below, so another drawable type
                                // throws ClassCastException.
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                                Bitmap bt3 = bitmapDrawable.getBitmap();
                                if (scaleBitmap != null) {
                                    int width = scaleBitmap.getWidth();
                                    int height = scaleBitmap.getHeight();
                                    // Output starts as a blank ARGB canvas of the scaled logo's
                                    // size, and the original bitmap is stretched to the same size
                                    // so the two line up pixel for pixel.
                                    bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bt3, width, height, true);
                                    Canvas canvas = new Canvas(bitmap2);
                                    Paint paint = new Paint(1);
                                    PorterDuff.Mode mode = PorterDuff.Mode.DST_IN;
                                    paint.setXfermode(new PorterDuffXfermode(mode));
                                    // DST_IN keeps the logo (destination) only where the original
                                    // has alpha, scaled by that alpha. The result is the new image
                                    // cut to the original sticker's silhouette, e.g. a fully
                                    // transparent corner in the original stays transparent.
                                    canvas.drawBitmap(scaleBitmap, 0.0f, 0.0f, (Paint) null);
                                    canvas.drawBitmap(createScaledBitmap, 0.0f, 0.0f, paint);
                                    paint.setXfermode(null);
                                    paint.setStyle(Paint.Style.STROKE);
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                            
                            BitmapDrawable createdBitmap = new BitmapDrawable(resources, bitmap2);

                            // If the sticker uses a mask, the composited image is clipped again by
                            // the mask, using the same DST_IN steps.
                            if (of.useMask) {
                                Resources resources2 = view.getResources();
                                Context context2 = view.getContext();
                                Bitmap maskBitmap = of.maskBitmap;

                                Bitmap bitmap3 = null;

                                try {
                                    Bitmap mainBitmap = createdBitmap.getBitmap();
                                    if (mainBitmap != null) {
                                        int width = mainBitmap.getWidth();
                                        int height = mainBitmap.getHeight();
                                        bitmap3 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                        // The mask is stretched to the current image size, so a
                                        // mask of any resolution covers the whole sticker.
                                        Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(maskBitmap, width, height, true);
                                        Canvas canvas2 = new Canvas(bitmap3);
                                        Paint paint2 = new Paint(1);
                                        PorterDuff.Mode mode2 = PorterDuff.Mode.DST_IN;
                                        paint2.setXfermode(new PorterDuffXfermode(mode2));
                                        canvas2.drawBitmap(mainBitmap, 0.0f, 0.0f, (Paint) null);
                                        canvas2.drawBitmap(createScaledBitmap2, 0.0f, 0.0f, paint2);
                                        paint2.setXfermode(null);
                                        paint2.setStyle(Paint.Style.STROKE);
                                    }
                                } catch (OutOfMemoryError e2) {
                                    e2.printStackTrace();
                                }
                                // The masked result replaces createdBitmap, so the shadow step
                                // works on the masked image.
                                createdBitmap = new BitmapDrawable(resources2, bitmap3);
                            }

                            // A shadow is drawn only for a positive radius; zero or negative skips
                            // the whole block and keeps the unshadowed image.
                            if (of.shadowRadius > 0) {
                                Bitmap bitmap5 = createdBitmap.getBitmap();
                                Resources resources3 = view.getContext().getResources();
                                int height2 = bitmap5.getHeight();
                                int width2 = bitmap5.getWidth();

                                // ALPHA_8 stores only coverage; the shadow's colour comes from the
                                // paint later, not from this bitmap.
                                Bitmap createBitmap = Bitmap
                                        .createBitmap(bitmap5.getWidth(), bitmap5.getHeight(), Bitmap.Config.ALPHA_8);
                                Matrix matrix = new Matrix();
                                // Fits the image into a box smaller by the offsets, centred. For a
                                // 512 by 512 image with shadowDx 20 and shadowDy 0, the box is 492
                                // by 512, the scale is 492/512, and the 492 by 492 image sits at
                                // (0, 10).
                                matrix.setRectToRect(new RectF(0.0f, 0.0f, (float) bitmap5.getWidth(),
                                        (float) bitmap5.getHeight()),
                                        new RectF(0.0f, 0.0f, ((float) width2) - of.shadowDx,
                                                ((float) height2) - of.shadowDy),
                                        Matrix.ScaleToFit.CENTER);
                                Matrix matrix2 = new Matrix(matrix);
                                // matrix2 is the same placement moved by the shadow offset; in the
                                // example it puts the copy at (20, 10).
                                matrix2.postTranslate(of.shadowDx, of.shadowDy);
                                Canvas canvas3 = new Canvas(createBitmap);
                                Paint paint3 = new Paint(1);
                                canvas3.drawBitmap(bitmap5, matrix, paint3);
                                // SRC_OUT keeps the shifted copy only where the unshifted one is
                                // transparent, so the alpha buffer holds just the part of the
                                // shadow that sticks out beside the image.
                                paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                                canvas3.drawBitmap(bitmap5, matrix2, paint3);
                                BlurMaskFilter blurMaskFilter = new BlurMaskFilter((float) of.shadowRadius,
                                        BlurMaskFilter.Blur.NORMAL);
                                // Reset clears the SRC_OUT mode before painting. Drawing an
                                // alpha-only bitmap then fills its coverage with shadowColor,
                                // blurred by shadowRadius pixels.
                                paint3.reset();
                                paint3.setAntiAlias(true);
                                paint3.setColor(of.shadowColor);
                                paint3.setMaskFilter(blurMaskFilter);
                                paint3.setFilterBitmap(true);
                                // The final bitmap keeps the full original size: the blurred
                                // shadow goes down first and the image is drawn over it with the
                                // unshifted matrix.
                                Bitmap createBitmap2 = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
                                Canvas canvas4 = new Canvas(createBitmap2);
                                canvas4.drawBitmap(createBitmap, 0.0f, 0.0f, paint3);
                                canvas4.drawBitmap(bitmap5, matrix, null);
                                // The temporary alpha buffer is freed as soon as it has been drawn
                                // into the final bitmap.
                                createBitmap.recycle();
                                createdBitmap = new BitmapDrawable(resources3, createBitmap2);
                            }

                            // Filtering smooths the bitmap when the sticker view scales or rotates
                            // it.
                            createdBitmap.setFilterBitmap(true);
                            
                            // The replacement sticker takes the original drawable, mask, shadow
                            // settings and paramR/paramQ from the old one, so those settings carry
                            // over. It also records the resized logo as its multiply bitmap, with
                            // multiply switched on.
                            DrawableSticker result = new DrawableSticker(createdBitmap);
                            result.originalDrawable = of.originalDrawable;
                            result.useMask = of.useMask;
                            result.maskBitmap = of.maskBitmap;
                            result.useMultiply = true;
                            result.multiplyBitmap = scaleBitmap;
                            result.shadowColor = of.shadowColor;
                            result.shadowDy = of.shadowDy;
                            result.shadowDx = of.shadowDx;
                            result.shadowRadius = of.shadowRadius;
                            result.paramR = of.paramR;
                            result.paramQ = of.paramQ;

                            // Swaps the new sticker in for the selected one; invalidate then
                            // forces a redraw with the new image.
                            Main_Working.stickerView.replaceSticker(result);
                            Main_Working.stickerView.invalidate();

                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }

                    @Override
                    public void onBitmapFailed(Exception exc, Drawable drawable) {

                    }

                };
                
                // The item is looked up at tap time from the holder's current adapter position,
                // not the position it was bound at.
                LogoItem it = LogoAdapter.this.items.get(getAdapterPosition());
                
                RequestCreator ls;
                
                // The same type rule as binding picks the source: a resource id for type 0,
                // otherwise the item's URL.
                if (it.type == 0) {

                    ResourceItem resourceItem = (ResourceItem) it.value;

                    ls = Picasso.get().load(resourceItem.resId);

                } else {

                    UrlItem urlItem = (UrlItem) it.value;
                    
                    ls = Picasso.get().load(urlItem.url);
                }

                loadingTarget = target;
                // Picasso delivers the bitmap asynchronously to onBitmapLoaded; this method
                // returns before any sticker changes.
                ls.into(target);

            }

        }

    }
    

    /**
     * Keeps the given context and list as they are; later changes to the list show up only after
     * the adapter is notified.
     */
    public LogoAdapter(Context context, List<LogoItem> items) {
        this.context = context;
        this.items = items;
    }

}

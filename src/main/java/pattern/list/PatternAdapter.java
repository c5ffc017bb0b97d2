/*
 * Shows pattern textures in a RecyclerView and applies a tapped one to the sticker currently
 * selected in Main_Working.stickerView. Items of type 0 carry a bundled resource and apply at
 * once. Other items carry a URL, show a lock icon, and on tap open the texture ad dialog instead,
 * recording the tapped position, label and context in StickerBitmapUtils. A text sticker gets the
 * texture as a mirrored shader on its paint. A drawable sticker gets it scaled to 512×512, clipped
 * to the sticker's shape, its mask and its shadow, then replaced by a new sticker carrying the old
 * settings; the host activity is finished once the bitmap arrives.
 */
package pattern.list;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.TextSticker;

import watchad.dialog.AdDialog;
import app.logo.editor.StickerBitmapUtils;
import app.util.Helpers;

import java.util.List;

/**
 * Binds PatternItem entries to rows that share one layout and differ only in how they are bound
 * and how a tap is handled.
 */
public class PatternAdapter extends RecyclerView.Adapter<PatternAdapter.PatternViewHolder> {
    /** Picasso holds its targets only weakly, so the one being loaded is kept here. */
    public static Target loadingTarget;


    /**
     * This is the list object handed to the constructor, not a copy. Every callback indexes it by
     * position, so a caller that changes it must notify the adapter.
     */
    public List<PatternItem> items;

    @Override
    public void onBindViewHolder(final PatternViewHolder holder, final int position) {
        final PatternItem item = items.get(position);
        // type 0: bundled resource, otherwise a locked remote texture
        if (item.type == 0) {
            // A type-0 item must carry a ResourceItem, or this cast throws ClassCastException.
            ResourceItem ri = (ResourceItem) item.data;

            // Glide loads the resource id as the thumbnail. The lock icon is hidden explicitly
            // because a recycled holder may still show it from a locked row.
            Glide.with(holder.itemView.getContext()).load(ri.value).into(holder.image);
            holder.lockIcon.setVisibility(View.GONE);
        } else {

            // Made visible explicitly for the same reason: the recycled holder may come from an
            // unlocked row.
            holder.lockIcon.setVisibility(View.VISIBLE);
            UrlItem ui = (UrlItem) item.data;

            // Picasso shows the placeholder while the URL downloads. The null callback means
            // success and failure are not reported.
            Picasso.get().load(ui.url).placeholder(R.drawable.logo_holder).into(holder.image, null);
        }
    }


    @Override
    public PatternAdapter.PatternViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatternViewHolder holder = null;
        // Both branches inflate the same layout, so the view type only affects binding and clicks,
        // not the row's appearance.
        if (viewType == 0) {
            View view = Helpers.inflateLayout(parent, R.layout.pattren_item, parent, false);
            holder = new PatternViewHolder(view);
        } else {
            View view = Helpers.inflateLayout(parent, R.layout.pattren_item, parent, false);
            holder = new PatternViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        final PatternItem item = items.get(position);
        // The item's type doubles as the view type, so onCreateViewHolder sees 0 for resources and
        // any other value for URLs.
        return item.type;
    }

    /**
     * The Context argument is not kept; holders take their context from their own views.
     */
    public PatternAdapter(List<PatternItem> i, Context cn) {
        this.items = i;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * An inner, non-static class, so onClick can read the adapter's items list.
     */
    public class PatternViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public ImageView lockIcon;


        public PatternViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.pattren_img);
            lockIcon = itemView.findViewById(R.id.logosLock);
            // Only the image is wired to the holder as listener, which is why onClick compares the
            // view with image.
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            if (view == image) {
                // Receives the full-size texture. onPrepareLoad and onBitmapFailed are empty, so a
                // failed load leaves both the sticker and the activity unchanged.
                Target target = new Target() {
                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        ((Activity) view.getContext()).finish();
                        // Text path: first points Main_Working.stickerManager at this sticker. The
                        // texture then becomes the text paint's shader with MIRROR in both
                        // directions, so text larger than the bitmap sees it repeated and flipped.
                        if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
                            TextSticker textSticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                            Main_Working.stickerManager = textSticker;
                            BitmapShader shader = new BitmapShader(bitmap,
                                    Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);

                            Main_Working.stickerManager.textPaint.setShader(shader);
                            Main_Working.stickerView.invalidate();
                        }

                        // Drawable path. A current sticker that is neither a TextSticker nor a
                        // DrawableSticker is left as it is.
                        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                            // The texture is always squeezed to 512×512, whatever its source size;
                            // a 1024×256 texture, for example, loses its aspect ratio. This copy
                            // is what gets clipped, and it is also kept as multiplyBitmap.
                            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, 512, 512, true);
                            DrawableSticker oldSticker = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
                            Resources res = view.getResources();
                            // combineImages stretches the sticker's original bitmap to 512×512 and
                            // keeps the texture only where that bitmap is opaque, so the texture
                            // takes the sticker's shape. originalDrawable must be a
                            // BitmapDrawable, or the cast fails.
                            BitmapDrawable drawable = new BitmapDrawable(
                                    res,
                                    combineImages(
                                            bitmap2,
                                            ((BitmapDrawable) oldSticker.originalDrawable).getBitmap(),
                                            view.getContext()
                                    )
                            );
                            // A second DST_IN pass clips the textured shape again, this time by
                            // maskBitmap stretched to the same size.
                            if (oldSticker.useMask) {
                                drawable =
                                        new BitmapDrawable(
                                                view.getResources(),
                                                combineImages(
                                                        drawable.getBitmap(),
                                                        oldSticker.maskBitmap,
                                                        view.getContext()
                                                )
                                        );
                            }
                            // A shadow is drawn only for a positive radius; zero means the sticker
                            // has no shadow.
                            if (oldSticker.shadowRadius > 0) {
                                drawable = new BitmapDrawable(view.getContext().getResources(),
                                        drawShadow(drawable.getBitmap(),
                                                oldSticker.shadowColor,
                                                oldSticker.shadowRadius,
                                                oldSticker.shadowDx,
                                                oldSticker.shadowDy));
                            }
                            // Smooths the bitmap when the sticker is drawn larger or smaller than
                            // 512 px.
                            drawable.setFilterBitmap(true);
                            // The new sticker inherits the old one's source drawable, mask, shadow
                            // and paramR/paramQ, so these survive the swap. originalDrawable stays
                            // the untextured source, while multiplyBitmap and useMultiply record
                            // the applied texture.
                            DrawableSticker newSticker = new DrawableSticker(drawable);
                            newSticker.originalDrawable = oldSticker.originalDrawable;
                            newSticker.useMask = oldSticker.useMask;
                            newSticker.maskBitmap = oldSticker.maskBitmap;
                            newSticker.useMultiply = true;
                            newSticker.multiplyBitmap = bitmap2;
                            newSticker.shadowColor = oldSticker.shadowColor;
                            newSticker.shadowDy = oldSticker.shadowDy;
                            newSticker.shadowDx = oldSticker.shadowDx;
                            newSticker.shadowRadius = oldSticker.shadowRadius;
                            newSticker.paramR = oldSticker.paramR;
                            newSticker.paramQ = oldSticker.paramQ;

                            // Swaps the selected sticker in place, then redraws the view so the
                            // change shows at once.
                            Main_Working.stickerView.replaceSticker(newSticker);
                            Main_Working.stickerView.invalidate();
                            ((Activity) view.getContext()).finish();
                        }
                    }
                };
                PatternItem item = items.get(getAdapterPosition());
                if (item.type == 0) {
                    ResourceItem ri = (ResourceItem) item.data;
                    loadingTarget = target;
                    // Picasso loads the same resource id again at full size, rather than reusing
                    // the thumbnail Glide produced.
                    Picasso.get()
                            .load(ri.value).into(target);
                } else {

                    // Locked path: nothing is applied here. The ad dialog is shown,
                    // StickerBitmapUtils receives the tapped position as mode plus the label and
                    // context, and store starts loading an ad with a fresh request.
                    AdDialog adDialog = new AdDialog(view.getContext());
                    adDialog.showTextureAdDialog();
                    StickerBitmapUtils.mode = getAdapterPosition();
                    StickerBitmapUtils.label = "texture";
                    StickerBitmapUtils.store.loadAd(new AdRequest.Builder().build());
                    StickerBitmapUtils.appContext = view.getContext();
                }
            }
        }

        // Keeps the image only where the mask (scaled to the image size) is opaque
        private Bitmap combineImages(Bitmap image, Bitmap mask, Context context) {
            // Stays null when image is null or when an allocation runs out of memory; callers pass
            // the result straight into a BitmapDrawable.
            Bitmap result = null;
            try {
                if (image != null) {
                    int width = image.getWidth();
                    int height = image.getHeight();
                    // The output takes the image's size and the mask is stretched to match; for
                    // example, a 300×200 mask over a 512×512 image becomes 512×512.
                    result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                    Bitmap scaledMask = Bitmap.createScaledBitmap(mask, width, height, true);
                    Canvas canvas = new Canvas(result);
                    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // DST_IN keeps the already drawn image and multiplies its alpha by the mask's
                    // alpha. Fully transparent mask pixels clear the image, and half-transparent
                    // ones halve its opacity.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                    // The image must be drawn first, so that it is the destination when the mask
                    // is drawn with DST_IN.
                    canvas.drawBitmap(image, 0.0F, 0.0F, null);
                    canvas.drawBitmap(scaledMask, 0.0F, 0.0F, paint);
                    paint.setXfermode(null);
                    paint.setStyle(Paint.Style.STROKE);
                } else {
                    result = null;
                }
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            return result;
        }

        // Draws a blurred, offset shadow of the given color behind the bitmap
        private Bitmap drawShadow(Bitmap bitmap, int color, int radius, float dx, float dy) {
            // The result keeps the input size, while the bitmap itself is fitted into
            // (width−dx)×(height−dy). For example, 512×512 with dx = dy = 10 scales by 502/512 to
            // fill 0..502, and the shadow shifted by 10 then reaches 512.
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            // ALPHA_8 stores coverage only; the shadow's color comes from the paint later.
            Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
            Matrix matrix = new Matrix();
            matrix.setRectToRect(new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0.0F, 0.0F, width - dx, height - dy), Matrix.ScaleToFit.CENTER);
            Matrix shadowMatrix = new Matrix(matrix);
            shadowMatrix.postTranslate(dx, dy);
            Canvas maskCanvas = new Canvas(mask);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Draws the bitmap's shape at its fitted place. SRC_OUT with the shifted copy then
            // keeps the shifted shape only where the unshifted one is transparent, leaving the
            // part of the shadow not covered by the bitmap.
            maskCanvas.drawBitmap(bitmap, matrix, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
            maskCanvas.drawBitmap(bitmap, shadowMatrix, paint);
            // The radius is in pixels and must be above zero for BlurMaskFilter; the caller only
            // gets here when shadowRadius > 0.
            BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);
            // reset drops the SRC_OUT mode before the paint is rebuilt with the shadow color and
            // blur.
            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(color);
            paint.setMaskFilter(filter);
            paint.setFilterBitmap(true);
            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Drawing an ALPHA_8 bitmap with a paint fills its coverage with the paint color, so
            // the blurred mask becomes a colored shadow. The bitmap is then drawn on top at its
            // fitted place.
            canvas.drawBitmap(mask, 0.0F, 0.0F, paint);
            canvas.drawBitmap(bitmap, matrix, null);
            // The mask is not needed after drawing, so its pixel memory is released immediately.
            mask.recycle();
            return result;
        }
    }
}

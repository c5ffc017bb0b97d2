/*
 * Lists pattern textures in a RecyclerView. Type 0 items carry a PatternResource id and show no
 * lock icon. Tapping one multiplies the pattern into the sticker selected in
 * Main_Working.stickerView, then reapplies the sticker's mask and shadow. Other types carry a
 * PatternUrl and show the lock icon; tapping them opens an AdDialog and sets StickerBitmapUtils
 * fields instead of loading anything. Loaded bitmaps reach a Picasso Target, which replaces the
 * sticker and finishes the hosting Activity.
 */
package app.sticker.pattern;

import android.app.Activity;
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

import watchad.dialog.AdDialog;
import app.logo.editor.StickerBitmapUtils;
import app.util.Helpers;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;
import com.xiaopo.flying.logoSticker.DrawableSticker;

import java.util.List;

public class PatternAdapter extends RecyclerView.Adapter {
    /** Picasso holds its targets only weakly, so the one being loaded is kept here. */
    public static Target loadingTarget;

    /**
     * Context used only by Glide for previews; click handling uses the tapped view's context.
     */
    public Context context;
    /**
     * Items read by position; the value must be a PatternResource for type 0 and a PatternUrl
     * otherwise, or the casts throw.
     */
    public List<PatternItem> items;

    @Override
    public int getItemViewType(int i) {
        // The item's type doubles as the view type, which onCreateViewHolder receives.
        return ((PatternItem) this.items.get(i)).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Both branches inflate the same layout into the same holder class, so every type shares
        // one look.
        if (i == 0) {
            View inflateLayout = Helpers.inflateLayout(viewGroup, R.layout.pattren_item, viewGroup, false);
            return new PatternViewHolder(inflateLayout);
        }
        View inflateLayout2 = Helpers.inflateLayout(viewGroup, R.layout.pattren_item, viewGroup, false);
        return new PatternViewHolder(inflateLayout2);
    }

    public PatternAdapter(List<PatternItem> list, Context context2) {
        this.items = list;
        this.context = context2;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        PatternViewHolder patternViewHolder = (PatternViewHolder) holder;
        PatternItem patternItem = (PatternItem) this.items.get(i);
        // Unlocked resource patterns hide the lock and preview through Glide, then return early so
        // the URL branch below does not run.
        if (patternItem.type == 0) {
            patternViewHolder.lockImage.setVisibility(View.GONE);
            Glide.with(this.context).load(((PatternResource) patternItem.value).resId).into(patternViewHolder.image);
            return;
        }
        // Any non-zero type is shown as locked and previewed from its URL, with a placeholder
        // while it downloads.
        patternViewHolder.lockImage.setVisibility(View.VISIBLE);
        PatternUrl patternUrl = (PatternUrl) patternItem.value;
        RequestCreator request = Picasso.get().load(patternUrl.url);
        request.placeholder(R.drawable.logo_holder);
        request.into(patternViewHolder.image, null);
    }

    /**
     * Holds a pattern preview and its lock icon; only the preview image handles taps.
     */
    public class PatternViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView image;
        public ImageView lockImage;

        public PatternViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.pattren_img);
            this.lockImage = (ImageView) view.findViewById(R.id.logosLock);
            this.image.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            if (view == this.image) {
                // Only onBitmapLoaded does work; a failed load calls the empty onBitmapFailed and
                // leaves the sticker unchanged.
                Target target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        ((Activity) view.getContext()).finish();
                        // The hosting Activity is already finished before this check, so it closes
                        // even when no DrawableSticker is selected. The view's context must be an
                        // Activity for that cast.
                        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                            // The pattern is forced to 512 by 512 whatever its source size, and
                            // the sticker's original is scaled to match below.
                            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, true);
                            DrawableSticker of = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
                            Resources resources = view.getResources();
                            Drawable drawable = of.originalDrawable;
                            Context context = view.getContext();
                            Bitmap bitmap2 = null;
                            try {
                                // originalDrawable must be a BitmapDrawable; only OutOfMemoryError
                                // is caught, so any other drawable throws here.
                                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                                Bitmap bitmap3 = bitmapDrawable.getBitmap();
                                if (createScaledBitmap != null) {
                                    int width = createScaledBitmap.getWidth();
                                    int height = createScaledBitmap.getHeight();
                                    bitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    Bitmap createScaledBitmap2 = Bitmap.createScaledBitmap(bitmap3, width, height, true);
                                    Canvas canvas = new Canvas(bitmap2);
                                    Paint paint = new Paint(1);
                                    // MULTIPLY multiplies both colour and alpha. A white original
                                    // pixel shows the pattern unchanged, a mid grey one darkens it
                                    // to half, and transparent original pixels stay transparent,
                                    // so the pattern takes the sticker's shape and shading.
                                    PorterDuff.Mode mode = PorterDuff.Mode.MULTIPLY;
                                    paint.setXfermode(new PorterDuffXfermode(mode));
                                    canvas.drawBitmap(createScaledBitmap, 0.0f, 0.0f, (Paint) null);
                                    canvas.drawBitmap(createScaledBitmap2, 0.0f, 0.0f, paint);
                                    paint.setXfermode(null);
                                    paint.setStyle(Paint.Style.STROKE);
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }
                            BitmapDrawable b_dw = new BitmapDrawable(resources, bitmap2);
                            // With a mask set, DST_IN keeps the multiplied image only where the
                            // mask, stretched to the image size, has alpha.
                            if (of.useMask) {
                                Resources resources2 = view.getResources();
                                Context context2 = view.getContext();

                                Bitmap maskBitmap = of.maskBitmap;

                                Bitmap bitmap4 = null;

                                try {
                                    Bitmap mainBitmap = b_dw.getBitmap();
                                    if (mainBitmap != null) {
                                        int width = mainBitmap.getWidth();
                                        int height = mainBitmap.getHeight();
                                        bitmap4 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                        Bitmap createScaledBitmap3 = Bitmap.createScaledBitmap(maskBitmap, width, height, true);
                                        Canvas canvas2 = new Canvas(bitmap4);
                                        Paint paint2 = new Paint(1);
                                        PorterDuff.Mode mode2 = PorterDuff.Mode.DST_IN;
                                        paint2.setXfermode(new PorterDuffXfermode(mode2));
                                        canvas2.drawBitmap(mainBitmap, 0.0f, 0.0f, (Paint) null);
                                        canvas2.drawBitmap(createScaledBitmap3, 0.0f, 0.0f, paint2);
                                        paint2.setXfermode(null);
                                        paint2.setStyle(Paint.Style.STROKE);
                                    }
                                } catch (OutOfMemoryError e2) {
                                    e2.printStackTrace();
                                }
                                b_dw = new BitmapDrawable(resources2, bitmap4);
                            }
                            // A positive radius adds a blurred drop shadow; zero or below keeps
                            // the image as is.
                            if (of.shadowRadius > 0) {
                                Bitmap bitmap5 = b_dw.getBitmap();
                                Resources resources3 = view.getContext().getResources();
                                int height2 = bitmap5.getHeight();
                                int width2 = bitmap5.getWidth();

                                int shadow_color = of.shadowColor;
                                int blur_value = of.shadowRadius; // blur
                                float pixSceX = of.shadowDx;
                                float pixSceY = of.shadowDy;

                                // Alpha-only buffer for the shadow shape; its colour comes from
                                // shadow_color when drawn.
                                Bitmap createBitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ALPHA_8);
                                Matrix matrix = new Matrix();
                                // Fits the image into a box shrunk by the offsets and centred. For
                                // 512 by 512 with offsets 10 and 10, the box is 502 by 502, the
                                // scale is 502/512, and the image sits at the origin.
                                matrix.setRectToRect(new RectF(0.0f, 0.0f, (float) bitmap5.getWidth(), (float) bitmap5.getHeight()),
                                        new RectF(0.0f, 0.0f, ((float) width2) - pixSceX, ((float) height2) - pixSceY), Matrix.ScaleToFit.CENTER);
                                Matrix matrix2 = new Matrix(matrix);
                                // The copy shifted by the offsets marks where the shadow falls.
                                matrix2.postTranslate(pixSceX, pixSceY);
                                Canvas canvas3 = new Canvas(createBitmap);
                                Paint paint3 = new Paint(1);
                                canvas3.drawBitmap(bitmap5, matrix, paint3);
                                // SRC_OUT leaves only the shifted coverage lying outside the
                                // unshifted image, so the shadow is cut away beneath the image
                                // itself.
                                paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                                canvas3.drawBitmap(bitmap5, matrix2, paint3);
                                BlurMaskFilter blurMaskFilter = new BlurMaskFilter((float) blur_value, BlurMaskFilter.Blur.NORMAL);
                                // Clearing the paint drops SRC_OUT before the alpha buffer is
                                // painted in shadow_color, blurred by blur_value pixels.
                                paint3.reset();
                                paint3.setAntiAlias(true);
                                paint3.setColor(shadow_color);
                                paint3.setMaskFilter(blurMaskFilter);
                                paint3.setFilterBitmap(true);
                                Bitmap createBitmap2 = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
                                Canvas canvas4 = new Canvas(createBitmap2);
                                // Shadow first, then the image on top with the unshifted matrix,
                                // on a canvas the full original size; the alpha buffer is then
                                // freed.
                                canvas4.drawBitmap(createBitmap, 0.0f, 0.0f, paint3);
                                canvas4.drawBitmap(bitmap5, matrix, null);
                                createBitmap.recycle();
                                b_dw = new BitmapDrawable(resources3, createBitmap2);
                            }
                            // Bitmap filtering smooths the result when the sticker view scales it.
                            b_dw.setFilterBitmap(true);
                            // The new sticker copies the old one's original drawable, mask, shadow
                            // settings and paramR/paramQ. It stores the 512 by 512 pattern as its
                            // multiply bitmap, with multiply switched on.
                            DrawableSticker of2 = new DrawableSticker(b_dw);
                            of2.originalDrawable = of.originalDrawable;
                            of2.useMask = of.useMask;
                            of2.maskBitmap = of.maskBitmap;
                            of2.useMultiply = true;
                            of2.multiplyBitmap = createScaledBitmap;

                            of2.shadowColor = of.shadowColor;
                            of2.shadowDy = of.shadowDy;
                            of2.shadowDx = of.shadowDx;
                            of2.shadowRadius = of.shadowRadius;
                            of2.paramR = of.paramR;
                            of2.paramQ = of.paramQ;
                            // Replaces the selected sticker and invalidates the view so the
                            // patterned sticker is redrawn.
                            Main_Working.stickerView.replaceSticker(of2);
                            Main_Working.stickerView.invalidate();
                            ((Activity) view.getContext()).finish();
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {

                    }

                    @Override
                    public void onBitmapFailed(Exception exc, Drawable drawable) {

                    }

                };
                // The tapped item is read from the holder's current adapter position.
                PatternItem patternItem = PatternAdapter.this.items.get(getAdapterPosition());

                // Only type 0 patterns are loaded and applied here; the static target keeps the
                // latest such load referenced.
                if (patternItem.type == 0) {
                    loadingTarget = target;
                    Picasso.get().load(((PatternResource) patternItem.value).resId).into(target);
                } else {
                    // Locked patterns go through the ad dialog instead. The tapped position, the
                    // label "overlay" and the view's context are stored in StickerBitmapUtils'
                    // static fields, and an ad request is started on its store.
                    new AdDialog(view.getContext()).showTextureAdDialog();
                    StickerBitmapUtils.mode = getAdapterPosition();
                    StickerBitmapUtils.label = "overlay";

                    StickerBitmapUtils.store.loadAd(new AdRequest.Builder().build());
                    StickerBitmapUtils.appContext = view.getContext();

                }
            }
        }
    }
}

/*
 * Shows a grid of logo images and, on tap, turns the chosen image into a sticker in the editor.
 * The sticker is either added as new or replaces the selected one while keeping its mask, multiply
 * overlay, tint or hue, shadow, transform and flips. A TaggedValue with tag 0 holds a resource id
 * (IntHolder) and is loaded at once; any other tag holds a URL (StringHolder), shows a lock icon
 * and starts an ad flow on tap instead of loading. Static state steers a finished load:
 * HomeFragment.logoMode picks add or replace, HomeFragment.openedFromTemplates sends the bitmap to
 * a new editor instead, and Main_Working.stickerView and Categories.activity are used directly.
 */
package app.logo.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import watchad.dialog.AdDialog;
import app.logo.editor.IntHolder;
import app.logo.editor.StickerBitmapUtils;
import app.logo.editor.StringHolder;
import app.logo.editor.TaggedValue;
import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.brivirix.logoart.Logo_Working.All_Logos_Work;
import com.brivirix.logoart.Main_Working.Categories;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.ui.home.HomeFragment;
import com.brivirix.logomaker.logoart.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.List;

public class PatternAdapter extends RecyclerView.Adapter {
    /** Picasso holds its targets only weakly, so the one being loaded is kept here. */
    public static Target loadingTarget;

    public List<TaggedValue> items;
    public class PatternViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView patternImage;
        public ImageView lockIcon;

        @Override
        public void onClick(View view) {
            if (view == patternImage) {
                // Only onBitmapLoaded does anything. The prepare and failure callbacks are empty,
                // so a failed load leaves this screen open.
                Target cb = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        // Mode 0 adds the image as a new sticker, and mode 1 replaces the current
                        // sticker. Any other mode returns early, before the finish calls at the
                        // end, so both screens stay open.
                        int mode = HomeFragment.logoMode;
                        if (mode == 0) {
                            if (!HomeFragment.openedFromTemplates) {
                                Resources resources = view.getContext().getResources();
                                Drawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
                                // Bitmap filtering keeps the image smooth when the sticker is
                                // later scaled or rotated.
                                bitmapDrawable.setFilterBitmap(true);
                                DrawableSticker drawableSticker = new DrawableSticker(bitmapDrawable);
                                drawableSticker.drawable = bitmapDrawable;
                                Main_Working.stickerView.addSticker(drawableSticker);
                                Main_Working.stickerView.invalidate();
                            } else {
                                // When the screen was opened from templates, the bitmap is parked
                                // in the static HomeFragment.cachedBitmap and a new Main_Working
                                // is started instead of touching the existing sticker view.
                                HomeFragment.cachedBitmap = bitmap;
                                ((Activity) view.getContext()).startActivity(new Intent(view.getContext(), Main_Working.class));
                            }
                        } else {
                            if (mode != 1) {
                                return;
                            }
                            if (!HomeFragment.openedFromTemplates) {
                                Resources resources = view.getContext().getResources();
                                BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
                                // The cast requires the selected sticker to be a DrawableSticker.
                                // Its effect settings are read here and reapplied to the newly
                                // loaded image.
                                DrawableSticker ds = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
                                if (ds.useMask) {
                                    // Keep only the parts of the new image covered by the sticker's mask
                                    Resources maskResources = view.getResources();
                                    Bitmap mask = ds.maskBitmap;
                                    Bitmap masked = null;
                                    try {
                                        Bitmap source = bitmapDrawable.getBitmap();
                                        if (source != null) {
                                            int width = source.getWidth();
                                            int height = source.getHeight();
                                            // The mask is stretched to the new image's size and
                                            // drawn with DST_IN, which keeps each image pixel
                                            // scaled by the mask's alpha. A pixel under a fully
                                            // transparent mask pixel disappears, and one under a
                                            // half-transparent mask pixel keeps half its alpha.
                                            masked = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                            Bitmap scaledMask = Bitmap.createScaledBitmap(mask, width, height, true);
                                            Canvas canvas = new Canvas(masked);
                                            Paint paint = new Paint(1);
                                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                                            canvas.drawBitmap(source, 0.0f, 0.0f, null);
                                            canvas.drawBitmap(scaledMask, 0.0f, 0.0f, paint);
                                            paint.setXfermode(null);
                                            paint.setStyle(Paint.Style.STROKE);
                                        } else {
                                            masked = null;
                                        }
                                    } catch (OutOfMemoryError e) {
                                        e.printStackTrace();
                                    }
                                    // If the loaded bitmap was null, masked stays null and the new
                                    // drawable wraps no bitmap.
                                    bitmapDrawable = new BitmapDrawable(maskResources, masked);
                                }
                                // Mask and multiply can both apply, in that order, so multiply
                                // works on the masked image. Tint or hue is used only when
                                // multiply is off.
                                if (ds.useMultiply) {
                                    // Multiply the new image onto the sticker's overlay
                                    Resources overlayResources = view.getResources();
                                    Bitmap overlay = ds.multiplyBitmap;
                                    Bitmap blended = null;
                                    try {
                                        Bitmap source = bitmapDrawable.getBitmap();
                                        if (overlay != null) {
                                            int width = overlay.getWidth();
                                            int height = overlay.getHeight();
                                            // Here the result takes the overlay's size and the new
                                            // image is stretched to fit it; for example, with a
                                            // 300x300 overlay, a 600x400 image is scaled to
                                            // 300x300. The overlay is drawn first and the image
                                            // multiplied onto it, so white in either layer leaves
                                            // the other unchanged and black stays black.
                                            blended = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                            Bitmap scaledSource = Bitmap.createScaledBitmap(source, width, height, true);
                                            Canvas canvas = new Canvas(blended);
                                            Paint paint = new Paint(1);
                                            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                                            canvas.drawBitmap(overlay, 0.0f, 0.0f, null);
                                            canvas.drawBitmap(scaledSource, 0.0f, 0.0f, paint);
                                            paint.setXfermode(null);
                                            paint.setStyle(Paint.Style.STROKE);
                                        } else {
                                            blended = null;
                                        }
                                    } catch (OutOfMemoryError e) {
                                        e.printStackTrace();
                                    }
                                    bitmapDrawable = new BitmapDrawable(overlayResources, blended);
                                } else if (ds.colorFilterEnabled && ds.hue == 0.0f) {
                                    int tintColor = ds.tintColor;
                                    // The first four columns of each colour row are zero, so the
                                    // input colour is dropped and each channel gets a constant
                                    // offset from tintColor, while the alpha row passes alpha
                                    // through. Every visible pixel therefore becomes one flat
                                    // colour with its own transparency. For a green byte of 0x80,
                                    // the offset is 0x8000 / 255, which is 128 in integer
                                    // division.
                                    bitmapDrawable.setColorFilter(new ColorMatrixColorFilter(new float[]{
                                            0.0f, 0.0f, 0.0f, 0.0f, (tintColor & 0xff0000) / 65535,
                                            0.0f, 0.0f, 0.0f, 0.0f, (tintColor & 0xff00) / 255,
                                            0.0f, 0.0f, 0.0f, 0.0f, tintColor & 0xff,
                                            0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
                                } else {
                                    float hueAngle = ds.hue;
                                    // The hue is passed to cos and sin as radians, and zero or
                                    // negative values add no filter. The colour rows mix cos and
                                    // sin of the angle with the luminance weights 0.213, 0.715 and
                                    // 0.072 for red, green and blue.
                                    if (hueAngle > 0.0f) {
                                        float cos = (float) Math.cos((double) hueAngle);
                                        float sin = (float) Math.sin((double) hueAngle);
                                        float red = 0.213f;
                                        float green = 0.715f;
                                        float blue = 0.072f;
                                        bitmapDrawable.setColorFilter(new ColorMatrixColorFilter(new float[]{
                                                sin * -red + ((1 - red) * cos + red),
                                                -green * sin + (cos * -green + green),
                                                sin * (1 - blue) + (-blue * cos + blue),
                                                0.0f,
                                                0.0f,
                                                0.143f * sin + (-red * cos + red),
                                                0.14f * sin + ((1 - green) * cos + green),
                                                -0.283f * sin + (-blue * cos + blue),
                                                0.0f,
                                                0.0f,
                                                -(1 - red) * sin + (-red * cos + red),
                                                green * sin + (cos * -green + green),
                                                sin * blue + (cos * (1 - blue) + blue),
                                                0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
                                                0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
                                    }
                                }
                                // A drop shadow is baked into the bitmap itself. An alpha-only
                                // silhouette of the shifted image is built, blurred, coloured with
                                // shadowColor, and the image is drawn on top of it.
                                if (ds.shadowRadius > 0) {
                                    Bitmap bitmap2 = bitmapDrawable.getBitmap();
                                    Resources resources2 = view.getContext().getResources();
                                    int height = bitmap2.getHeight();
                                    int width = bitmap2.getWidth();
                                    int shadowColor = ds.shadowColor;
                                    int shadowRadius = ds.shadowRadius;
                                    float shadowDx = ds.shadowDx;
                                    float shadowDy = ds.shadowDy;
                                    // An 8-bit alpha bitmap is enough for the silhouette because
                                    // only coverage matters until the shadow is coloured.
                                    Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                                    Matrix matrix = new Matrix();
                                    // The image is fitted into a box shrunk by the offsets and
                                    // centred there. For a 200x100 image with offsets 10 and 5,
                                    // the box is 190x95 and the scale is 0.95, so the image fills
                                    // 0..190 by 0..95. matrix2 moves that to 10..200 by 5..100,
                                    // which keeps the shifted copy inside the canvas.
                                    matrix.setRectToRect(new RectF(0.0f, 0.0f, (float) bitmap2.getWidth(), (float) bitmap2.getHeight()), new RectF(0.0f, 0.0f, width - shadowDx, height - shadowDy), Matrix.ScaleToFit.CENTER);
                                    Matrix matrix2 = new Matrix(matrix);
                                    matrix2.postTranslate(shadowDx, shadowDy);
                                    Canvas canvas = new Canvas(createBitmap);
                                    Paint paint = new Paint(1);
                                    canvas.drawBitmap(bitmap2, matrix, paint);
                                    // SRC_OUT keeps the shifted copy only where the unshifted
                                    // drawing left the canvas transparent, so the silhouette
                                    // becomes the part of the shadow that shows outside the image.
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                                    canvas.drawBitmap(bitmap2, matrix2, paint);
                                    // The silhouette is blurred by shadowRadius pixels and painted
                                    // in the paint's shadowColor onto a new ARGB bitmap. The
                                    // unshifted image is then drawn over it with the same matrix.
                                    BlurMaskFilter blurMaskFilter = new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL);
                                    paint.reset();
                                    paint.setAntiAlias(true);
                                    paint.setColor(shadowColor);
                                    paint.setMaskFilter(blurMaskFilter);
                                    paint.setFilterBitmap(true);
                                    Bitmap createBitmap2 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    Canvas canvas2 = new Canvas(createBitmap2);
                                    canvas2.drawBitmap(createBitmap, 0.0f, 0.0f, paint);
                                    canvas2.drawBitmap(bitmap2, matrix, null);
                                    // The alpha silhouette is not needed once it has been
                                    // composited, so its memory is freed at once.
                                    createBitmap.recycle();
                                    // the tint or hue filter stays on the rebuilt drawable
                                    ColorFilter look = bitmapDrawable.getColorFilter();
                                    bitmapDrawable = new BitmapDrawable(resources2, createBitmap2);
                                    bitmapDrawable.setColorFilter(look);
                                }
                                // The replacement copies every effect setting and the transform
                                // from the old sticker. The new image therefore takes the same
                                // place, size and flips, and the same effects can be applied again
                                // the next time it is replaced.
                                DrawableSticker drawableSticker2 = new DrawableSticker(bitmapDrawable);
                                drawableSticker2.useMultiply = ds.useMultiply;
                                drawableSticker2.multiplyBitmap = ds.multiplyBitmap;
                                drawableSticker2.maskBitmap = ds.maskBitmap;
                                drawableSticker2.useMask = ds.useMask;
                                drawableSticker2.shadowColor = ds.shadowColor;
                                drawableSticker2.shadowDx = ds.shadowDx;
                                drawableSticker2.shadowDy = ds.shadowDy;
                                drawableSticker2.shadowRadius = ds.shadowRadius;
                                drawableSticker2.drawable = bitmapDrawable;
                                drawableSticker2.setMatrix(ds.matrix);
                                drawableSticker2.flipHorizontal = ds.flipHorizontal;
                                drawableSticker2.flipVertical = ds.flipVertical;
                                drawableSticker2.paramQ = ds.paramQ;
                                drawableSticker2.paramR = ds.paramR;
                                drawableSticker2.colorFilterEnabled = ds.colorFilterEnabled;
                                drawableSticker2.tintColor = ds.tintColor;
                                drawableSticker2.hue = ds.hue;
                                // replaceSticker swaps out the current sticker, and invalidate
                                // redraws the view with the new image.
                                Main_Working.stickerView.replaceSticker(drawableSticker2);
                                Main_Working.stickerView.invalidate();
                            } else {
                                HomeFragment.cachedBitmap = bitmap;
                                ((Activity) view.getContext()).startActivity(new Intent(view.getContext(), Main_Working.class));
                            }
                        }
                        ((Activity) view.getContext()).finish();
                        // After a completed load in mode 0 or 1, this list screen and the static
                        // category screen are both finished.
                        Categories.activity.finish();
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                    }

                    @Override
                    public void onBitmapFailed(Exception exc, Drawable drawable) {
                    }
                };
                // Try to load image
                TaggedValue item = All_Logos_Work.logoItems.get(getAdapterPosition());
                // The position indexes All_Logos_Work.logoItems, not this adapter's items, so the
                // two lists must share the same order for a tap to act on the image shown.
                if (item.tag == 0) {
                    // Resource image
                    IntHolder holder = (IntHolder) item.value;
                    // The target is stored before into() is called, so it is strongly held for the
                    // whole load. A later tap on any row replaces it.
                    loadingTarget = cb;
                    Picasso.get().load(holder.value).into(cb);
                } else {
                    // For other tags, no image is loaded here. An ad dialog is shown, the tapped
                    // position, a "logo" label and the context are left in StickerBitmapUtils
                    // statics, and an ad request is started.
                    AdDialog adDialog = new AdDialog(view.getContext());
                    adDialog.showTextureAdDialog();

                    StickerBitmapUtils.mode = getAdapterPosition();
                    StickerBitmapUtils.label = "logo";
                    StickerBitmapUtils.store.loadAd(new AdRequest.Builder().build());
                    StickerBitmapUtils.appContext = view.getContext();

                }
            }

        }

        public PatternViewHolder(View itemView) {
            super(itemView);
            patternImage = (ImageView) itemView.findViewById(R.id.pattren_img);
            // The lock icon is shown or hidden per row in onBindViewHolder.
            lockIcon = (ImageView) itemView.findViewById(R.id.logosLock);
            patternImage.setOnClickListener(PatternViewHolder.this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the item's tag, but onCreateViewHolder inflates the same layout for
        // every type. The tag therefore only decides which pooled holders RecyclerView reuses for
        // which rows.
        return ((TaggedValue) this.items.get(position)).tag;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PatternViewHolder myHolder = (PatternViewHolder) holder;
        TaggedValue item = (TaggedValue) this.items.get(position);
        // Tag 0 rows show a resource image through Glide and hide the lock. Other rows load their
        // URL through Picasso with a placeholder and show the lock.
        if (item.tag == 0) {
            IntHolder imgRes = (IntHolder) item.value;
            Glide.with(myHolder.itemView.getContext()).load(imgRes.value).into(myHolder.patternImage);
            myHolder.lockIcon.setVisibility(View.GONE);
        } else {
            String url = ((StringHolder) item.value).value;
            RequestCreator request = Picasso.get().load(url);
            request.placeholder(R.drawable.logo_holder);
            request.into(myHolder.patternImage, null);
            myHolder.lockIcon.setVisibility(View.VISIBLE);
        }
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new PatternViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pattren_item, parent, false));
        }
        return new PatternViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pattren_item, parent, false));
    }

    /**
     * The list is kept by reference, so later changes to it appear once the adapter is notified.
     */
    public PatternAdapter(List<TaggedValue> moviesList) {
        this.items = moviesList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}

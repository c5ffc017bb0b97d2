/*
 * Lists crop shapes in a RecyclerView and, when one is tapped, cuts the selected sticker's
 * original picture to that shape, then swaps a rebuilt sticker into Main_Working.stickerView. Each
 * item is a TypedValue whose type decides how its value is read. Type 0 wraps an IntValue that
 * Glide loads and that is applied at once. Any other type wraps a StringValue that Picasso loads;
 * it is shown with a lock, and tapping it starts an ad instead of cropping. Applying a shape runs
 * crop, multiply, shadow and tint in that order, each step feeding its drawable to the next, then
 * copies the old sticker's settings onto the new one and finishes the hosting activity.
 */
package app.logo.adapter;

import android.app.Activity;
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
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import watchad.dialog.AdDialog;
import app.logo.editor.StickerBitmapUtils;
import app.sticker.model.IntValue;
import app.sticker.model.StringValue;
import app.sticker.model.TypedValue;
import com.xiaopo.flying.logoSticker.DrawableSticker;
import app.util.Helpers;

import com.brivirix.logoart.Logo_Working.Crop.Croping;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.List;

/**
 * Raw adapter type: every holder it creates is a CropHolder, so onBindViewHolder casts without
 * checking.
 */
public class CropAdapter extends RecyclerView.Adapter {
    /** Picasso holds its targets only weakly, so the one being loaded is kept here. */
    public static Target loadingTarget;


    /**
     * The caller's list is stored as given and read by position, so changes to it show only once
     * the adapter is notified.
     */
    public List<TypedValue> items;

    @Override
    public int getItemViewType(int position) {
        // The item's type doubles as the view type, and any value is accepted, since
        // onCreateViewHolder treats every value other than 0 the same way.
        return items.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both branches inflate crop_item into a CropHolder, so holders are interchangeable
        // between the two kinds and can be recycled across them.
        if(viewType == 0)
        {
            View view = Helpers.inflateLayout(parent, R.layout.crop_item, parent, false);
            return new CropHolder(view);
        }
        else
        {
            View view = Helpers.inflateLayout(parent, R.layout.crop_item, parent, false);
            return new CropHolder(view);
        }
    }

    public CropAdapter(List<TypedValue> items)
    {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        CropHolder holder = (CropHolder) viewHolder;
        TypedValue item = items.get(position);
        // type 0: bundled shape resource; otherwise a remote, locked shape
        if(item.type == 0)
        {
            // The cast relies on every type 0 item holding an IntValue, whose value goes straight
            // to Glide.
            IntValue intValue = (IntValue) item.value;
            Glide.with(holder.itemView.getContext()).load(intValue.value).into(holder.shapeView);
            // The lock is hidden explicitly because a recycled holder may last have shown a locked
            // item.
            holder.lockView.setVisibility(View.GONE);
        }
        else
        {
            holder.lockView.setVisibility(View.VISIBLE);
            StringValue stringValue = (StringValue) item.value;
            // Picasso loads the string value and shows logo_holder until it arrives; the null
            // callback means success and failure go unhandled.
            RequestCreator request = Picasso.get().load(stringValue.value);
            request.placeholder(R.drawable.logo_holder);
            request.into(holder.shapeView, null);
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * As a static nested class it cannot reach the adapter's items, so onClick looks the shape up
     * in Croping.shapes instead.
     */
    public static class CropHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        public ImageView shapeView;
        public ImageView lockView;

        public CropHolder(@NonNull View itemView) {
            super(itemView);
            shapeView = itemView.findViewById(R.id.crop_items_shapes);
            lockView = itemView.findViewById(R.id.logosCropLock);
            // Only the shape image takes taps; the lock icon has no listener.
            shapeView.setOnClickListener(this);
        }

        @Override
        public void onClick(final View view) {
            if(view == shapeView)
            {
                // Every change to the sticker happens inside this callback, so if Picasso fails
                // the sticker stays as it was and the activity stays open.
                Target cropLoader = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap cropBitmap, Picasso.LoadedFrom from) {
                        {
                            // The shape is scaled to 512x512. This copy is both the crop mask used
                            // below and the maskBitmap stored on the new sticker.
                            cropBitmap = Bitmap.createScaledBitmap(cropBitmap, 512, 512, true);
                            // Precondition: the current sticker is a DrawableSticker whose
                            // originalDrawable is a BitmapDrawable; otherwise the casts throw
                            // ClassCastException.
                            DrawableSticker sticker = ((DrawableSticker) Main_Working.stickerView.getCurrentSticker());
                            Drawable picture = sticker.originalDrawable;

                            Resources res = view.getResources();
                            Bitmap output = null;
                            try {
                                Bitmap source = ((BitmapDrawable) picture).getBitmap();
                                if (source != null) {
                                    int width = source.getWidth();
                                    int height = source.getHeight();
                                    // The output keeps the picture's size, and the 512x512 mask is
                                    // stretched to the same size so the pixels line up one to one;
                                    // for example, a 300x200 picture gets a 300x200 mask.
                                    output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    Bitmap scaledCrop = Bitmap.createScaledBitmap(cropBitmap, width, height, true);

                                    Canvas canvas = new Canvas(output);
                                    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                    // DST_IN keeps the picture already on the canvas, scaled by
                                    // the mask's alpha. Where the shape is opaque the pixel stays,
                                    // where it is transparent the pixel is cleared, and
                                    // half-transparent edges give half-transparent pixels.
                                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                                    canvas.drawBitmap(source, 0, 0, null);
                                    canvas.drawBitmap(scaledCrop, 0, 0, paint);
                                    paint.setXfermode(null);
                                    paint.setStyle(Paint.Style.STROKE);
                                }
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            }

                            BitmapDrawable drawable = new BitmapDrawable(res, output);
                            //Image Multiply part.

                            if(sticker.useMultiply)
                            {
                                res = view.getResources();
                                // The cropped bitmap is rescaled to multiplyBitmap's size, so the
                                // multiplied result takes that size rather than the picture's.
                                Bitmap multiplyBitmap = sticker.multiplyBitmap;
                                Bitmap multiplied = null;
                                try {
                                    Bitmap source = drawable.getBitmap();

                                    if (multiplyBitmap != null) {
                                        int width = multiplyBitmap.getWidth();
                                        int height = multiplyBitmap.getHeight();
                                        multiplied = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                        final Bitmap bitmaps = Bitmap.createScaledBitmap(source, width, height, true);
                                        Canvas canvas = new Canvas(multiplied);
                                        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                        // MULTIPLY multiplies both alpha and color, so areas the
                                        // crop made transparent stay transparent. For example, a
                                        // mid-grey pixel of 128 over white (255) gives 128 × 255 /
                                        // 255 = 128.
                                        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                                        canvas.drawBitmap(multiplyBitmap, 0, 0, null);
                                        canvas.drawBitmap(bitmaps, 0, 0, paint);
                                        paint.setXfermode(null);
                                        paint.setStyle(Paint.Style.STROKE);
                                    }
                                } catch (OutOfMemoryError e) {
                                    e.printStackTrace();
                                }

                                drawable = new BitmapDrawable(res, multiplied);
                            }


                            //Image Shadow.
                            boolean drawShadow = sticker.shadowRadius > 0;

                            // The shadow radius is both the on/off switch and the blur radius;
                            // zero or below skips the shadow.
                            if(drawShadow)
                            {
                                int height;
                                int width;
                                int shadowZ = sticker.shadowRadius;

                                res = view.getContext().getResources();

                                Bitmap sourceBitmap = drawable.getBitmap();

                                height = sourceBitmap.getHeight();
                                width = sourceBitmap.getWidth();
                                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

                                final int shadowColor = sticker.shadowColor;
                                final float shadowDx = sticker.shadowDx;
                                final float shadowDy = sticker.shadowDy;

                                final Bitmap shadowBitmap = sourceBitmap;

                                Bitmap maskShadow = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
                                Matrix matrix = new Matrix();
                                // The body is scaled to fit, centered, into the bitmap shrunk by
                                // the offset, which leaves room for the shifted copy. For example,
                                // a 512x512 bitmap with dx = dy = 10 fits the body into 0..502,
                                // and the shadow copy lands at 10..512.
                                matrix.setRectToRect(new RectF(0, 0, shadowBitmap.getWidth(), shadowBitmap.getHeight()), new RectF(0, 0, width - shadowDx, height - shadowDy), Matrix.ScaleToFit.CENTER);
                                Matrix shadowMatrix = new Matrix(matrix);
                                shadowMatrix.postTranslate(shadowDx, shadowDy);

                                // Draw shadow image and body image
                                Canvas maskCanvas = new Canvas(maskShadow);
                                Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                // The mask first takes the body's alpha. SRC_OUT then draws the
                                // offset copy only where the body is absent, so the mask holds
                                // just the part of the shadow that sticks out from behind the
                                // body.
                                maskCanvas.drawBitmap(shadowBitmap, matrix, maskPaint);
                                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
                                maskCanvas.drawBitmap(shadowBitmap, shadowMatrix, maskPaint);
                                // Do the blur on a scratch paint
                                BlurMaskFilter blurMaskFilter = new BlurMaskFilter(shadowZ, BlurMaskFilter.Blur.NORMAL);
                                // The paint is reset so the SRC_OUT mode does not carry into the
                                // final draw. Drawn with it, the alpha-only mask is painted in
                                // shadowColor and softened by the blur filter.
                                maskPaint.reset();
                                maskPaint.setAntiAlias(true);
                                maskPaint.setColor(shadowColor);
                                maskPaint.setMaskFilter(blurMaskFilter);
                                maskPaint.setFilterBitmap(true);

                                Canvas canvas = new Canvas(result);
                                canvas.drawBitmap(maskShadow, 0, 0, maskPaint);
                                // The body is drawn last with the same fit matrix so it sits on
                                // top of the shadow. The mask is recycled once it is drawn, since
                                // only this method holds it.
                                canvas.drawBitmap(shadowBitmap, matrix, null);
                                maskShadow.recycle();

                                drawable = new BitmapDrawable(res, result);
                            }

                            //Image Tint
                            if(sticker.tintEnabled)
                            {
                                int mFilterColor = sticker.tintColor;
                                int r = (mFilterColor & 0x00ff0000) / 0x0000ffff;
                                int g = (mFilterColor & 0x00ff00) / 0x000000ff;
                                int b = (mFilterColor & 0x00ff);

                                // This 4x5 color matrix zeroes every input color coefficient, so
                                // each output RGB channel is its constant in the last column while
                                // the fourth row passes alpha through. As a color filter on the
                                // final drawable, it recolors the shadow pixels as well as the
                                // body.
                                float[] matronPosero = new float[]{
                                        0, 0, 0, 0, r,
                                        0, 0, 0, 0, g,
                                        0, 0, 0, 0, b,
                                        0, 0, 0, 1, 0,
                                };
                                ColorMatrixColorFilter TheChuk = new ColorMatrixColorFilter(matronPosero);
                                drawable.setColorFilter(TheChuk);
                            }

                            // Filtering smooths the bitmap when the sticker view scales it.
                            drawable.setFilterBitmap(true);

                            // The new sticker displays the processed drawable, but its
                            // originalDrawable keeps the uncropped original. A later crop therefore starts
                            // from the original rather than from this result.
                            DrawableSticker newSticker = new DrawableSticker(drawable);
                            newSticker.originalDrawable = picture;
                            // useMask and maskBitmap record the new shape. The multiply, shadow,
                            // flip and tint fields below are copied unchanged from the old
                            // sticker.
                            newSticker.useMask = true;
                            newSticker.maskBitmap = cropBitmap;

                            newSticker.useMultiply = sticker.useMultiply;
                            newSticker.multiplyBitmap = sticker.multiplyBitmap;

                            newSticker.shadowColor = sticker.shadowColor;
                            newSticker.shadowDy = sticker.shadowDy;
                            newSticker.shadowDx = sticker.shadowDx;
                            newSticker.shadowRadius = sticker.shadowRadius;

                            newSticker.flipHorizontal = sticker.flipHorizontal;
                            newSticker.flipVertical = sticker.flipVertical;

                            newSticker.tintEnabled = sticker.tintEnabled;
                            newSticker.tintColor = sticker.tintColor;

                            // The current sticker is replaced and the view redrawn. Finishing then
                            // requires the tapped view's context to be an Activity, or the cast
                            // throws.
                            Main_Working.stickerView.replaceSticker(newSticker);
                            Main_Working.stickerView.invalidate();
                            Activity activity = (Activity) view.getContext();
                            activity.finish();
                        }
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {

                    }
                };

                // Croping.shapes is indexed by adapter position, so it must hold the same shapes
                // in the same order as this adapter's list.
                TypedValue types = Croping.shapes.get(getAdapterPosition());
                if(types.type == 0)
                {
                    IntValue intValue = (IntValue) types.value;
                    // The static field keeps the target reachable until Picasso calls back; a
                    // second tap overwrites it with the newer target.
                    loadingTarget = cropLoader;
                    Picasso.get().load(intValue.value).into(cropLoader);
                }
                else
                {
                    // Locked shape: offer an ad and remember which shape was picked
                    AdDialog adDialog = new AdDialog(view.getContext());
                    adDialog.showTextureAdDialog();
                    StickerBitmapUtils.mode = getAdapterPosition();
                    StickerBitmapUtils.label = "crop";
                    StickerBitmapUtils.store.loadAd(new AdRequest.Builder().build());
                    StickerBitmapUtils.appContext = view.getContext();
                }
            }
        }
    }

}

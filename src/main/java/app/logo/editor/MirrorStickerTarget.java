/*
 * Picasso callback that applies a downloaded image as a texture to the selected sticker. For a
 * text sticker, the image becomes a mirror-tiled shader on its text paint. For an image sticker,
 * the image is scaled to 512 by 512 and multiply-blended with the stored original. The sticker's
 * own mask and shadow are then reapplied, and the result replaces it with multiply marked on.
 * Either branch finishes the activity held in StickerBitmapUtils.appContext.
 */
package app.logo.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.TextSticker;

public class MirrorStickerTarget implements Target {
    public final StickerBitmapUtils owner;

    public MirrorStickerTarget(StickerBitmapUtils utils) {
        owner = utils;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom source) {
        if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
            // The text sticker is also stored in the shared Main_Working.stickerManager field.
            Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
            // The bitmap is used at its loaded size; MIRROR flips each repeat at the edges, so
            // text larger than the image shows a reflected repeating pattern.
            final BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
            Main_Working.stickerManager.textPaint.setShader(bitmapShader);
            Main_Working.stickerView.invalidate();
            ((Activity) StickerBitmapUtils.appContext).finish();

        }
        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
            final Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, true);
            DrawableSticker k = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
            Bitmap blendedB = null;
            // Multiply runs before the mask here, the reverse of ColorFilterTarget; multiplyBlend
            // sizes its result to the 512 by 512 image, stretching the original to fit.
            blendedB = StickerBitmapUtils.multiplyBlend(owner, k.originalDrawable, StickerBitmapUtils.appContext, resizedBitmap);

            Drawable blended = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), blendedB);

            Bitmap maskedBitmap;

            if (k.useMask) {
                maskedBitmap = StickerBitmapUtils.maskDstIn(owner, blended, StickerBitmapUtils.appContext, k.maskBitmap);
                blended = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), maskedBitmap);
            }


            // Offset, color and radius come from the old sticker, so the shadow is redrawn around
            // the new blend.
            if (k.shadowRadius > 0) {
                Bitmap prevBitmapHoldingSh = ((BitmapDrawable) blended).getBitmap();
                BitmapDrawable d = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), owner.drawShadow(prevBitmapHoldingSh, prevBitmapHoldingSh.getHeight(), prevBitmapHoldingSh.getWidth(), k.shadowColor, k.shadowRadius, k.shadowDx, k.shadowDy));
                blended = d;
            }
            blended.setFilterBitmap(true);

            DrawableSticker stickerNew = new DrawableSticker(blended);


            stickerNew.originalDrawable = k.originalDrawable;
            stickerNew.useMask = k.useMask;
            stickerNew.maskBitmap = k.maskBitmap;
            // Recording the texture as the multiply input lets later rebuilds blend it in again.
            stickerNew.useMultiply = true;
            stickerNew.multiplyBitmap = resizedBitmap;


            stickerNew.shadowColor = k.shadowColor;
            stickerNew.shadowDy = k.shadowDy;
            stickerNew.shadowDx = k.shadowDx;
            stickerNew.shadowRadius = k.shadowRadius;
            stickerNew.paramR = k.paramR;
            stickerNew.paramQ = k.paramQ;
            Main_Working.stickerView.replaceSticker(stickerNew);

            Main_Working.stickerView.invalidate();
            ((Activity) StickerBitmapUtils.appContext).finish();

        }
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }
}

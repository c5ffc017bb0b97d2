/*
 * Picasso callback that multiply-blends a downloaded image into the selected image sticker. The
 * image is scaled to 512 by 512 and blended with the sticker's stored original. The sticker's mask
 * and shadow are then reapplied, a new sticker with multiply marked on replaces it, and the
 * activity in StickerBitmapUtils.appContext is finished. When the current sticker is not a
 * DrawableSticker, nothing happens and the activity stays open.
 */
package app.logo.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.xiaopo.flying.logoSticker.DrawableSticker;

public class ScaledStickerTarget implements Target {
    public final StickerBitmapUtils owner;

    public ScaledStickerTarget(StickerBitmapUtils utils) {
        owner = utils;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom source) {
        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
            final Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, true);
            DrawableSticker k = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
            Bitmap blendedB = null;
            // The output takes the 512 by 512 size of the loaded image, so a 300 by 200 original
            // is stretched to fill it.
            blendedB = StickerBitmapUtils.multiplyBlend(owner, k.originalDrawable, StickerBitmapUtils.appContext, resizedBitmap);

            Drawable blended = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), blendedB);

            Bitmap maskedBitmap;

            // maskDstIn stretches the stored mask to the blended size.
            if (k.useMask) {
                maskedBitmap = StickerBitmapUtils.maskDstIn(owner, blended, StickerBitmapUtils.appContext, k.maskBitmap);
                blended = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), maskedBitmap);
            }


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
            // Later rebuilds read these two fields to blend the same image in again.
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

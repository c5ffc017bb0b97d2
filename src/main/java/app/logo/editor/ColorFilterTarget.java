/*
 * Picasso callback that uses a downloaded image as a mask for the selected image sticker. The
 * image is scaled to 512 by 512 and applied to the sticker's stored original with maskDstIn. The
 * sticker's existing multiply, shadow and tint settings are then applied in that order. The result
 * replaces the current sticker in Main_Working.stickerView, and the activity held in
 * StickerBitmapUtils.appContext is finished.
 */
package app.logo.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.xiaopo.flying.logoSticker.DrawableSticker;

public class ColorFilterTarget implements Target {
    public final StickerBitmapUtils owner;

    public ColorFilterTarget(StickerBitmapUtils utils) {
        owner = utils;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom source) {
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, true);
        // Assumes the current sticker is a DrawableSticker; no type check is made before this
        // cast.
        DrawableSticker k = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
        Bitmap maskedBitmap;

        // maskDstIn stretches the mask to the original's size, so the 512 by 512 scaling here does
        // not set the output size.
        maskedBitmap = StickerBitmapUtils.maskDstIn(owner, k.originalDrawable, StickerBitmapUtils.appContext, resizedBitmap);

        Drawable blended = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), maskedBitmap);

        if (k.useMultiply) {
            Bitmap blendedBitmap = StickerBitmapUtils.multiplyBlend(owner, blended, StickerBitmapUtils.appContext, k.multiplyBitmap);

            blended = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), blendedBitmap);
        }

        if (k.shadowRadius > 0) {
            Bitmap prevBitmapHoldingSh = ((BitmapDrawable) blended).getBitmap();
            BitmapDrawable d = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), owner.drawShadow(prevBitmapHoldingSh, prevBitmapHoldingSh.getHeight(), prevBitmapHoldingSh.getWidth(), k.shadowColor, k.shadowRadius, k.shadowDx, k.shadowDy));
            blended = d;
        }


        // Tint comes after the shadow, so the flat color also covers the shadow pixels, keeping
        // their alpha.
        if (k.tintEnabled) {

            int color = k.tintColor;

            // Each channel is pulled out of the packed color; for 0x336699 in the low bytes, rr is
            // 0x330000 / 65535 = 51, gncts is 0x6600 / 255 = 102 and blue is 0x99 = 153.
            int rr = (color & 0x00FF0000) / 65535;
            int gncts = (color & 0x0000FF00) / 255;

            // Replace the RGB channels with the sticker color, keep alpha
            float[] matrixHS = {0, 0, 0, 0, rr, 0, 0, 0, 0, gncts, 0, 0, 0, 0, color & 0x000000FF, 0, 0, 0, 1, 0};
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixHS);
            blended.setColorFilter(filter);


        }

        ((BitmapDrawable) blended).setFilterBitmap(true);

        DrawableSticker stickerNew = new DrawableSticker(blended);


        stickerNew.originalDrawable = k.originalDrawable;
        // The loaded image is recorded as the mask so later rebuilds, such as the blur seek bar,
        // apply it again from the original.
        stickerNew.useMask = true;
        stickerNew.maskBitmap = resizedBitmap;
        stickerNew.useMultiply = k.useMultiply;
        stickerNew.multiplyBitmap = k.multiplyBitmap;


        stickerNew.shadowColor = k.shadowColor;
        stickerNew.shadowDy = k.shadowDy;
        stickerNew.shadowDx = k.shadowDx;
        stickerNew.shadowRadius = k.shadowRadius;
        stickerNew.paramR = k.paramR;
        stickerNew.paramQ = k.paramQ;
        stickerNew.tintEnabled = k.tintEnabled;
        stickerNew.tintColor = k.tintColor;


        Main_Working.stickerView.replaceSticker(stickerNew);
        Main_Working.stickerView.invalidate();
        ((Activity) StickerBitmapUtils.appContext).finish();
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    /**
     * A failed load leaves the sticker unchanged and the activity open.
     */
    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }
}

package app.logo.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Main_Working;

import d.h.a.Picasso;
import d.h.a.Target;
import d.i.a.a.DrawableSticker;
import d.i.a.a.TextSticker;

/**
 * Picasso target that applies a loaded bitmap to the current sticker. It then finishes the
 * activity held in StickerBitmapUtils.appContext.
 */
public class MirrorStickerTarget implements Target {
    public final StickerBitmapUtils owner;

    public MirrorStickerTarget(StickerBitmapUtils utils) {
        owner = utils;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom source) {
        // Text stickers get the bitmap as a shader on m. MIRROR tiling repeats it flipped, so
        // tiles meet without a seam whatever the text size.
        if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
            Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
            final BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR);
            Main_Working.stickerManager.m.setShader(bitmapShader);
            Main_Working.stickerView.invalidate();
            ((Activity) StickerBitmapUtils.appContext).finish();

        }
        // This is a second if rather than an else-if, so the current sticker is read again after
        // the text branch.
        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
            // Fixed at 512x512 because multiplyBlend sizes its result from this bitmap, so the
            // output size never depends on the download.
            final Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, true);
            DrawableSticker k = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
            Bitmap blendedB = null;
            blendedB = StickerBitmapUtils.multiplyBlend(owner, k.k, StickerBitmapUtils.appContext, resizedBitmap);

            Drawable blended = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), blendedB);

            Bitmap maskedBitmap;

            // The order is multiply, then the w mask, then the shadow, so the shadow follows the
            // masked outline.
            if (k.u) {
                maskedBitmap = StickerBitmapUtils.maskDstIn(owner, blended, StickerBitmapUtils.appContext, k.w);
                blended = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), maskedBitmap);
            }


            // n is passed as the blur radius; a value of zero or less skips the shadow.
            if (k.n > 0) {
                Bitmap prevBitmapHoldingSh = ((BitmapDrawable) blended).getBitmap();
                BitmapDrawable d = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), owner.drawShadow(prevBitmapHoldingSh, prevBitmapHoldingSh.getHeight(), prevBitmapHoldingSh.getWidth(), k.m, k.n, k.o, k.p));
                blended = d;
            }
            blended.setFilterBitmap(true);

            DrawableSticker stickerNew = new DrawableSticker(blended);


            // The new sticker carries the source fields over so later passes can rebuild from the
            // same inputs.
            stickerNew.k = k.k;
            stickerNew.u = k.u;
            stickerNew.w = k.w;
            stickerNew.v = true;


            stickerNew.m = k.m;
            stickerNew.p = k.p;
            stickerNew.o = k.o;
            stickerNew.n = k.n;
            stickerNew.r = k.r;
            stickerNew.q = k.q;
            Main_Working.stickerView.p(stickerNew);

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

package app.logo.editor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Main_Working;

import d.h.a.Picasso;
import d.h.a.Target;
import d.i.a.a.DrawableSticker;

/**
 * Same steps as the drawable branch of MirrorStickerTarget. Any sticker that is not a
 * DrawableSticker is ignored and the activity is not finished.
 */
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
            blendedB = StickerBitmapUtils.multiplyBlend(owner, k.k, StickerBitmapUtils.appContext, resizedBitmap);

            Drawable blended = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), blendedB);

            Bitmap maskedBitmap;

            if (k.u) {
                maskedBitmap = StickerBitmapUtils.maskDstIn(owner, blended, StickerBitmapUtils.appContext, k.w);
                blended = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), maskedBitmap);
            }


            if (k.n > 0) {
                Bitmap prevBitmapHoldingSh = ((BitmapDrawable) blended).getBitmap();
                BitmapDrawable d = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), owner.drawShadow(prevBitmapHoldingSh, prevBitmapHoldingSh.getHeight(), prevBitmapHoldingSh.getWidth(), k.m, k.n, k.o, k.p));
                blended = d;
            }
            blended.setFilterBitmap(true);

            DrawableSticker stickerNew = new DrawableSticker(blended);


            stickerNew.k = k.k;
            stickerNew.u = k.u;
            stickerNew.w = k.w;
            stickerNew.v = true;
            // x keeps the plain resized bitmap, not the blended one. ColorFilterTarget and
            // HomeStickerTarget pass it to multiplyBlend when v is set.
            stickerNew.x = resizedBitmap;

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

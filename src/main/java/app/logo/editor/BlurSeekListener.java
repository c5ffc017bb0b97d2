package app.logo.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import com.brivirix.logoart.Main_Working.Main_Working;

import d.i.a.a.DrawableSticker;

/**
 * Rebuilds the shadow only when the user releases the bar, not on every progress change.
 */
public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final StickerEditor owner;

    public BlurSeekListener(StickerEditor editor) {
        owner = editor;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Only drawable stickers are rebuilt. With any other sticker even the label stays
        // unchanged.
        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {

            owner.valueLabel1.setText(new StringBuilder("")
                    .append(seekBar.getProgress())
                    .toString());
            DrawableSticker k = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();

            if (seekBar.getProgress() > 0) {

                // Starts from k.k every time, so a new shadow never stacks on the previous one.
                Drawable blendTarget = k.k;
                Drawable maskedBitmapDrawable = null;

                if (k.u) {

                    // applyDstInMask runs before applyMultiplyBlend, matching the order in
                    // HomeStickerTarget.
                    maskedBitmapDrawable = new BitmapDrawable(owner.context.getResources(), StickerEditor.applyDstInMask(owner, k.k, owner.context, k.w));

                    blendTarget = maskedBitmapDrawable;

                }
                BitmapDrawable j;
                if (k.v) {
                    j = new BitmapDrawable(owner.context.getResources(), StickerEditor.applyMultiplyBlend(owner, blendTarget, owner.context, k.x));

                } else {
                    // Without v, blendTarget is used as is and must be a BitmapDrawable for this
                    // cast.
                    j = (BitmapDrawable) blendTarget;

                }

                Bitmap prevBitmapHoldingSh = j.getBitmap();
                BitmapDrawable d = new BitmapDrawable(owner.context.getResources(), owner.createShadowBitmap(prevBitmapHoldingSh, prevBitmapHoldingSh.getHeight(), prevBitmapHoldingSh.getWidth(), k.m, seekBar.getProgress(), k.o, k.p));
                d.setFilterBitmap(true);
                DrawableSticker stickerNew = new DrawableSticker(d);
                // Stores the new radius in n so the targets redraw the shadow with it.
                stickerNew.n = seekBar.getProgress();

                stickerNew.o = k.o;
                stickerNew.p = k.p;
                stickerNew.m = k.m;


                stickerNew.k = k.k;
                stickerNew.u = k.u;
                stickerNew.w = k.w;
                stickerNew.v = k.v;
                stickerNew.x = k.x;

                stickerNew.r = k.r;
                stickerNew.q = k.q;

                Main_Working.stickerView.p(stickerNew);

            } else {
                // Progress 0 runs the same rebuild but stores n as 0. The targets only draw a
                // shadow when n > 0, so they skip it.
                Drawable blendTarget = k.k;
                Drawable maskedBitmapDrawable = null;

                if (k.u) {
                    maskedBitmapDrawable = new BitmapDrawable(owner.context.getResources(), StickerEditor.applyDstInMask(owner, k.k, owner.context, k.w));
                    blendTarget = maskedBitmapDrawable;
                }
                BitmapDrawable j;
                if (k.v) {
                    j = new BitmapDrawable(owner.context.getResources(), StickerEditor.applyMultiplyBlend(owner, blendTarget, owner.context, k.x));
                } else {
                    j = (BitmapDrawable) blendTarget;

                }

                Bitmap prevBitmapHoldingSh = j.getBitmap();
                BitmapDrawable d = new BitmapDrawable(owner.context.getResources(), owner.createShadowBitmap(prevBitmapHoldingSh, prevBitmapHoldingSh.getHeight(), prevBitmapHoldingSh.getWidth(), k.m, seekBar.getProgress(), k.o, k.p));
                d.setFilterBitmap(true);
                DrawableSticker stickerNew = new DrawableSticker(d);
                stickerNew.n = 0;

                stickerNew.o = k.o;
                stickerNew.p = k.p;
                stickerNew.m = k.m;


                stickerNew.k = k.k;
                stickerNew.u = k.u;
                stickerNew.w = k.w;
                stickerNew.v = k.v;
                stickerNew.x = k.x;

                stickerNew.r = k.r;
                stickerNew.q = k.q;

                Main_Working.stickerView.p(stickerNew);

            }
            Main_Working.stickerView.invalidate();
        }
    }
}

/*
 * Rebuilds the selected image sticker with a new shadow radius each time the user lets go of a
 * seek bar. The stored original drawable goes through the sticker's optional mask and multiply
 * steps. The owning StickerEffectHelper then draws a shadow when progress is above 0, and no
 * shadow is added at 0. A fresh DrawableSticker carrying the old one's effect settings then takes
 * the current sticker's place in the shared Main_Working.stickerView, which is redrawn.
 */
package app.logo.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.DrawableSticker;

public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Supplies the value label, the Context used for Resources, and the shadow drawing used below.
     */
    public final StickerEffectHelper owner;

    public BlurSeekListener(StickerEffectHelper editor) {
        owner = editor;
    }

    /**
     * Left empty, so dragging alone changes nothing; the sticker is rebuilt only once, when
     * tracking stops.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {


    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        // Only image stickers are handled; with a text sticker or no selection the release is
        // ignored and the label is not updated either.
        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {

            owner.valueLabel1.setText(new StringBuilder("")
                    .append(seekBar.getProgress())
                    .toString());
            DrawableSticker k = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();

            if (seekBar.getProgress() > 0) {

                // Starts from the stored original rather than the shown drawable, so repeated
                // releases do not stack a new shadow on an earlier one.
                Drawable blendTarget = k.originalDrawable;
                Drawable maskedBitmapDrawable = null;

                if (k.useMask) {

                    maskedBitmapDrawable = new BitmapDrawable(owner.context.getResources(), StickerEffectHelper.applyDstInMask(owner, k.originalDrawable, owner.context, k.maskBitmap));

                    blendTarget = maskedBitmapDrawable;

                }
                BitmapDrawable j;
                if (k.useMultiply) {
                    j = new BitmapDrawable(owner.context.getResources(), StickerEffectHelper.applyMultiplyBlend(owner, blendTarget, owner.context, k.multiplyBitmap));

                } else {
                    // With neither mask nor multiply the original is used as is, so it must be a
                    // BitmapDrawable or this cast throws ClassCastException.
                    j = (BitmapDrawable) blendTarget;

                }

                Bitmap prevBitmapHoldingSh = j.getBitmap();
                // Height is passed before width here; progress becomes the blur radius, so a
                // release at 12 draws a shadow of radius 12 at the sticker's stored offset and
                // color.
                BitmapDrawable d = new BitmapDrawable(owner.context.getResources(), owner.createShadowBitmap(prevBitmapHoldingSh, prevBitmapHoldingSh.getHeight(), prevBitmapHoldingSh.getWidth(), k.shadowColor, seekBar.getProgress(), k.shadowDx, k.shadowDy));
                d.setFilterBitmap(true);
                // the tint or hue filter on the shown drawable carries over
                d.setColorFilter(k.drawable.getColorFilter());
                // A new sticker replaces the old one instead of editing it in place; every effect
                // field is copied below so later edits can rebuild from the same original, mask
                // and multiply inputs.
                DrawableSticker stickerNew = new DrawableSticker(d);
                // Saving the radius lets the Picasso targets redraw the shadow when they rebuild
                // this sticker, since they draw one only when it is above 0.
                stickerNew.shadowRadius = seekBar.getProgress();

                stickerNew.shadowDx = k.shadowDx;
                stickerNew.shadowDy = k.shadowDy;
                stickerNew.shadowColor = k.shadowColor;


                stickerNew.originalDrawable = k.originalDrawable;
                stickerNew.useMask = k.useMask;
                stickerNew.maskBitmap = k.maskBitmap;
                stickerNew.useMultiply = k.useMultiply;
                stickerNew.multiplyBitmap = k.multiplyBitmap;

                stickerNew.paramR = k.paramR;
                stickerNew.paramQ = k.paramQ;
                stickerNew.colorFilterEnabled = k.colorFilterEnabled;
                stickerNew.tintEnabled = k.tintEnabled;
                stickerNew.tintColor = k.tintColor;
                stickerNew.hue = k.hue;

                Main_Working.stickerView.replaceSticker(stickerNew);

            } else {
                // Progress 0 rebuilds without a shadow and stores n as 0. The targets only draw a
                // shadow when n > 0, so they skip it.
                Drawable blendTarget = k.originalDrawable;
                Drawable maskedBitmapDrawable = null;

                if (k.useMask) {
                    maskedBitmapDrawable = new BitmapDrawable(owner.context.getResources(), StickerEffectHelper.applyDstInMask(owner, k.originalDrawable, owner.context, k.maskBitmap));
                    blendTarget = maskedBitmapDrawable;
                }
                BitmapDrawable j;
                if (k.useMultiply) {
                    j = new BitmapDrawable(owner.context.getResources(), StickerEffectHelper.applyMultiplyBlend(owner, blendTarget, owner.context, k.multiplyBitmap));
                } else {
                    j = (BitmapDrawable) blendTarget;

                }

                Bitmap prevBitmapHoldingSh = j.getBitmap();
                // The pipeline result is wrapped unchanged, so the sticker shows the masked and
                // blended image with no shadow.
                BitmapDrawable d = new BitmapDrawable(owner.context.getResources(), prevBitmapHoldingSh);
                d.setFilterBitmap(true);
                // the tint or hue filter on the shown drawable carries over
                d.setColorFilter(k.drawable.getColorFilter());
                DrawableSticker stickerNew = new DrawableSticker(d);
                stickerNew.shadowRadius = 0;

                stickerNew.shadowDx = k.shadowDx;
                stickerNew.shadowDy = k.shadowDy;
                stickerNew.shadowColor = k.shadowColor;


                stickerNew.originalDrawable = k.originalDrawable;
                stickerNew.useMask = k.useMask;
                stickerNew.maskBitmap = k.maskBitmap;
                stickerNew.useMultiply = k.useMultiply;
                stickerNew.multiplyBitmap = k.multiplyBitmap;

                stickerNew.paramR = k.paramR;
                stickerNew.paramQ = k.paramQ;
                stickerNew.colorFilterEnabled = k.colorFilterEnabled;
                stickerNew.tintEnabled = k.tintEnabled;
                stickerNew.tintColor = k.tintColor;
                stickerNew.hue = k.hue;

                Main_Working.stickerView.replaceSticker(stickerNew);

            }
            // Redraws the view so the replacement appears at once.
            Main_Working.stickerView.invalidate();
        }
    }
}

/*
 * When the user releases the y bar in the logo shadow panel, redraws the selected drawable
 * sticker's shadow with the bar's progress as its vertical offset. A new sticker holding that
 * offset then replaces the selected one. The work starts from the original drawable, applying its
 * mask and then its multiply bitmap through StickerEffectHelper, so shadows never stack.
 * BlurRadiusListener does the same for the x offset.
 */
package app.logo.editor;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.DrawableSticker;

import app.util.Helpers;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ShadowOffsetListener implements DiscreteSeekBar.OnProgressChangeListener {

    public final StickerEffectHelper helper;

    public ShadowOffsetListener(StickerEffectHelper effectHelper) {
        this.helper = effectHelper;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int value, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar discreteSeekBar) {
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar discreteSeekBar) {
        // The label is written before the radius check, so it follows the bar even when no shadow
        // is rebuilt.
        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
            this.helper.valueLabel3.setText(Helpers.newBuilderWith("").append(discreteSeekBar.getProgress()).toString());
            DrawableSticker drawableSticker = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
            // With radius 0 nothing is rebuilt and shadowDy keeps its old value.
            if (drawableSticker.shadowRadius > 0) {
                Drawable drawable = drawableSticker.originalDrawable;
                if (drawableSticker.useMask) {
                    drawable = new BitmapDrawable(this.helper.context.getResources(), StickerEffectHelper.applyDstInMask(this.helper, drawable, this.helper.context, drawableSticker.maskBitmap));
                }
                if (drawableSticker.useMultiply) {
                    drawable = new BitmapDrawable(this.helper.context.getResources(), StickerEffectHelper.applyMultiplyBlend(this.helper, drawable, this.helper.context, drawableSticker.multiplyBitmap));
                }
                // drawable must be a BitmapDrawable here: the original itself when neither flag is
                // set, otherwise a wrapper around the blended bitmap.
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                // The stored x offset is kept and y comes from the bar. For example, a 100 x 100
                // bitmap with offsets 0 and 20 is fitted into 100 x 80, so the logo shrinks to 80
                // x 80 at x 10.
                Drawable bitmapDrawable = new BitmapDrawable(this.helper.context.getResources(), this.helper.createShadowBitmap(bitmap, bitmap.getHeight(), bitmap.getWidth(), drawableSticker.shadowColor, drawableSticker.shadowRadius, drawableSticker.shadowDx, discreteSeekBar.getProgress()));
                bitmapDrawable.setFilterBitmap(true);
                // the tint or hue filter on the shown drawable carries over
                bitmapDrawable.setColorFilter(drawableSticker.drawable.getColorFilter());
                // Every setting is copied across one by one because the new sticker starts from
                // the constructor's defaults.
                DrawableSticker drawableSticker2 = new DrawableSticker(bitmapDrawable);
                drawableSticker2.shadowRadius = drawableSticker.shadowRadius;
                drawableSticker2.shadowDx = drawableSticker.shadowDx;
                drawableSticker2.shadowDy = discreteSeekBar.getProgress();
                drawableSticker2.shadowColor = drawableSticker.shadowColor;
                drawableSticker2.originalDrawable = drawableSticker.originalDrawable;
                drawableSticker2.useMask = drawableSticker.useMask;
                drawableSticker2.maskBitmap = drawableSticker.maskBitmap;
                drawableSticker2.useMultiply = drawableSticker.useMultiply;
                drawableSticker2.multiplyBitmap = drawableSticker.multiplyBitmap;
                drawableSticker2.paramR = drawableSticker.paramR;
                drawableSticker2.paramQ = drawableSticker.paramQ;
                drawableSticker2.colorFilterEnabled = drawableSticker.colorFilterEnabled;
                drawableSticker2.tintEnabled = drawableSticker.tintEnabled;
                drawableSticker2.tintColor = drawableSticker.tintColor;
                drawableSticker2.hue = drawableSticker.hue;
                Main_Working.stickerView.replaceSticker(drawableSticker2);
                Main_Working.stickerView.invalidate();
            }
        }
    }
}

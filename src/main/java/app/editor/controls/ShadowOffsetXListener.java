/*
 * Applies the horizontal shadow-offset slider. A text sticker takes the value live through
 * setShadowDx, and the number is shown in offsetXLabel. An image sticker is re-rendered on release
 * through createShadowBitmap, but only when its shadow radius is already above zero; with radius 0
 * the sticker is left unchanged. The new DrawableSticker carries forward the original drawable and
 * the other shadow settings.
 */
package app.editor.controls;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.TextSticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ShadowOffsetXListener implements DiscreteSeekBar.OnProgressChangeListener {

    public final ShadowControls owner;

    public ShadowOffsetXListener(ShadowControls owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Live updates apply only to text stickers; image stickers wait for the drag to end.
        if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
            sticker.setShadowDx(value);
            Main_Working.stickerView.invalidate();

            owner.offsetXLabel.setText(value + "");
        }
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
            DrawableSticker d = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();

            // Without a radius there is no shadow to move, so nothing is rebuilt or stored.
            if (d.shadowRadius > 0) {

                // The original drawable must be a BitmapDrawable for this cast to succeed.
                Bitmap lastIcon = ((BitmapDrawable) d.originalDrawable).getBitmap();

                // Only dx comes from the slider; dy, radius and colour keep the sticker's current
                // values.
                Bitmap overlay = owner.createShadowBitmap(lastIcon, lastIcon.getHeight(), lastIcon.getWidth(), d.shadowColor, d.shadowRadius, seekBar.getProgress(), d.shadowDy);
                Drawable drawable = new BitmapDrawable(owner.context.getResources(), overlay);

                drawable.setFilterBitmap(true);
                // The old sticker is replaced, not edited, and the new one starts from the clean
                // original image, not from the previously shadowed bitmap.
                DrawableSticker newSticker = new DrawableSticker(drawable);
                newSticker.shadowRadius = d.shadowRadius;
                // Storing the new dx lets a later blur or vertical change re-render with this
                // offset.
                newSticker.shadowDx = seekBar.getProgress();
                newSticker.shadowDy = d.shadowDy;
                newSticker.shadowColor = d.shadowColor;
                newSticker.originalDrawable = d.originalDrawable;
                Main_Working.stickerView.replaceSticker(newSticker);
                Main_Working.stickerView.invalidate();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }
}

/*
 * Applies the blur-radius slider to the sticker selected in the shared Main_Working.stickerView. A
 * text sticker updates on every progress change, and the value is shown in the owner's blurLabel.
 * An image sticker is rebuilt only when the drag ends. A new shadowed bitmap is rendered through
 * ShadowControls.createShadowBitmap and swapped in as a fresh DrawableSticker. The unshadowed
 * source travels along in originalDrawable, so each rebuild starts from the clean image and
 * shadows do not stack.
 */
package app.editor.controls;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.TextSticker;

public class BlurSeekListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * Supplies the shadow renderer, the context used for resources, and the label that shows the
     * radius.
     */
    public final ShadowControls owner;

    public BlurSeekListener(ShadowControls owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        // Only text stickers react while dragging; an image sticker or no selection changes
        // nothing here.
        if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();

            sticker.setShadowRadius(i);
            Main_Working.stickerView.invalidate();

            owner.blurLabel.setText(i + "");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // An image sticker is rebuilt once per drag, on release, from the final slider position.
        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
            DrawableSticker d = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();

            // A radius of 0 takes the else branch, which restores the plain original drawable with
            // no shadow bitmap.
            if (seekBar.getProgress() > 0) {
                // The original drawable must be a BitmapDrawable for this cast to succeed.
                Bitmap lastIcon = ((BitmapDrawable) d.originalDrawable).getBitmap();

                // Height is passed before width to match createShadowBitmap's (sizeForShadow,
                // imageBitmapWidth) order, so the output has the source's size.
                Bitmap overlay = owner.createShadowBitmap(lastIcon, lastIcon.getHeight(), lastIcon.getWidth(), d.shadowColor, seekBar.getProgress(), d.shadowDx, d.shadowDy);
                Drawable drawable = new BitmapDrawable(owner.context.getResources(), overlay);

                drawable.setFilterBitmap(true);
                // Every shadow field is copied to the replacement so that later offset or radius
                // changes can re-render from the same settings.
                DrawableSticker newSticker = new DrawableSticker(drawable);
                newSticker.shadowRadius = seekBar.getProgress();
                newSticker.shadowDx = d.shadowDx;
                newSticker.shadowDy = d.shadowDy;
                newSticker.shadowColor = d.shadowColor;
                newSticker.originalDrawable = d.originalDrawable;
                Main_Working.stickerView.replaceSticker(newSticker);
            } else {
                // The replacement still records offsets and colour, so raising the radius again
                // brings the earlier shadow back.
                DrawableSticker newSticker = new DrawableSticker(d.originalDrawable);
                newSticker.shadowRadius = seekBar.getProgress();
                newSticker.shadowDx = d.shadowDx;
                newSticker.shadowDy = d.shadowDy;
                newSticker.shadowColor = d.shadowColor;
                newSticker.originalDrawable = d.originalDrawable;
                Main_Working.stickerView.replaceSticker(newSticker);
            }

            Main_Working.stickerView.invalidate();
        }
    }
}

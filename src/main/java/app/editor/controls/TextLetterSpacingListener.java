/*
 * Writes the slider value into paramR of the selected sticker, text or image, and shows it in the
 * owner's strokeLabel. Text stickers also call refreshLayout so the change is re-measured. With no
 * text or image sticker selected, the method returns before invalidating.
 */
package app.editor.controls;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.TextSticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TextLetterSpacingListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final ControlsHolder owner;

    public TextLetterSpacingListener(ControlsHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
            owner.strokeLabel.setText(value + "");
            TextSticker textSticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
            textSticker.paramR = value;
            // Only the text branch relayouts; the image branch just stores the value before the
            // shared redraw.
            textSticker.refreshLayout();
        } else if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
            owner.strokeLabel.setText(value + "");
            DrawableSticker d = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
            d.paramR = value;
        } else {
            // Returning here skips the redraw when there is nothing to update.
            return;
        }
        Main_Working.stickerView.invalidate();
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }
}

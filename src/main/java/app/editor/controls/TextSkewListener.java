/*
 * Applies the slider value as a horizontal skew on the selected text sticker, records it in
 * skewAngle and shows it in alphaLabel. Other sticker types are ignored.
 */
package app.editor.controls;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.TextSticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class TextSkewListener implements DiscreteSeekBar.OnProgressChangeListener {
    public final ControlsHolder owner;

    public TextSkewListener(ControlsHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
            owner.alphaLabel.setText(value + "");
            TextSticker textSticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
            // setTextSkewX takes a shear factor, not degrees, so a value of 1 slants glyphs by a
            // full unit of width per unit of height.
            textSticker.textPaint.setTextSkewX((float) value);
            // Both paints get the same skew so the glyphs they draw slant alike.
            textSticker.secondaryPaint.setTextSkewX((float) value);
            textSticker.skewAngle = value;
            Main_Working.stickerView.invalidate();
        }
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {
    }
}

/*
 * Slants the selected text sticker as the 3D skew bar moves; ControlPanelViews gives that bar a
 * range of -5 to 5. The value goes into both of the sticker's paints and into skewAngle before a
 * redraw. Drawable stickers and an empty selection are ignored, label included.
 */
package app.logo.editor;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.TextSticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class ItalicSkewListener implements DiscreteSeekBar.OnProgressChangeListener {

    public final ControlPanelViews panel;

    public ItalicSkewListener(ControlPanelViews controlPanelViews) {
        this.panel = controlPanelViews;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int skew, boolean change) {
        if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
            this.panel.skewLabel.setText("" + skew);
            TextSticker textSticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
            // The integer is used as a Paint text skew factor, a horizontal shear per unit of
            // height. A value of 1 moves a glyph's top sideways by its full height, far beyond the
            // roughly -0.25 used for oblique text.
            textSticker.textPaint.setTextSkewX((float) skew);
            textSticker.secondaryPaint.setTextSkewX((float) skew);
            textSticker.skewAngle = skew;
            Main_Working.stickerView.invalidate();
        }
    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBarDiscrete) {
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBarDiscrete) {
    }
}

/*
 * Writes the 3D y bar's value into the selected drawable sticker's paramR and redraws the sticker
 * view. ControlPanelViews gives that bar a range of -50 to 50, starting at 0. Text stickers and an
 * empty selection are ignored.
 */
package app.logo.editor;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.DrawableSticker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public class StickerParamRListener implements DiscreteSeekBar.OnProgressChangeListener {

    public final ControlPanelViews panel;

    public StickerParamRListener(ControlPanelViews controlPanelViews) {
        this.panel = controlPanelViews;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar discreteSeekBar, int param1, boolean change) {
        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
            // offsetLabel is the 3D y count label, updated only when a drawable sticker takes the
            // value.
            this.panel.offsetLabel.setText("" + param1);
            ((DrawableSticker) Main_Working.stickerView.getCurrentSticker()).paramR = param1;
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

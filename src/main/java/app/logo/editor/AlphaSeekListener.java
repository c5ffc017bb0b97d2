/*
 * Sets the opacity of the selected drawable sticker from a seek bar's progress, both on its
 * drawable and in its alpha field, then redraws the sticker view. Text stickers and an empty
 * selection are ignored.
 */
package app.logo.editor;

import android.widget.SeekBar;
import android.widget.TextView;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.DrawableSticker;

public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextView valueLabel;

    public AlphaSeekListener(LogoEditorMenu logoEditorMenu, TextView textView) {
        this.valueLabel = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int param, boolean change) {
        // Progress 0 to 4 changes nothing, not even the label, so the sticker keeps the last alpha
        // above 4.
        if (param > 4) {
            this.valueLabel.setText("" + param);
            if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                DrawableSticker drawableSticker = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
                // Drawable alpha runs 0 to 255, so progress 128 draws the sticker about half
                // opaque.
                drawableSticker.drawable.setAlpha(param);
                drawableSticker.alpha = param;
                Main_Working.stickerView.invalidate();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

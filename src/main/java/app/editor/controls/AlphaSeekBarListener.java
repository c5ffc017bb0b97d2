/*
 * Sets a slider's position as the opacity of the selected text sticker and shows the position in a
 * label.
 */
package app.editor.controls;

import android.widget.SeekBar;
import android.widget.TextView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.xiaopo.flying.logoSticker.TextSticker;

public class AlphaSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final TextView progressLabel;

    public AlphaSeekBarListener(TextEditorController owner, TextView progressLabel) {
        this.progressLabel = progressLabel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Positions 0 to 4 are skipped, so neither the label nor the alpha changes, and the lowest
        // alpha this sets is 5.
        if (progress > 4) {
            progressLabel.setText(progress + "");

            if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
                TextSticker sticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                Main_Working.stickerManager = sticker;
                // Both paints and the stored alpha field get the same value. Paint alpha runs from
                // 0 (transparent) to 255 (opaque), so progress 128 gives about half opacity.
                sticker.textPaint.setAlpha(progress);
                sticker.secondaryPaint.setAlpha(progress);
                sticker.alpha = progress;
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

/*
 * Widens or narrows the selected text sticker's gradient as a slider moves. The position sets the
 * gradient's x span on the owner, which the apply and mode listeners also use. The gradient is
 * rebuilt at once with the tile mode the mode slider last stored, and its colors come from the
 * owner's start and end fields.
 */
package app.editor.controls;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.xiaopo.flying.logoSticker.TextSticker;

public class GradientOffsetListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorController owner;
    public final TextView progressLabel;

    public GradientOffsetListener(TextEditorController owner, TextView progressLabel) {
        this.owner = owner;
        this.progressLabel = progressLabel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        progressLabel.setText(progress + "");

        // The span is centered on x = 0. Progress 50 gives start -50 and end 50, so the colors
        // change across 100 units. Progress 0 puts both ends at 0, which leaves only the vertical
        // run from 40 to the text size.
        owner.gradientStartX = -progress;
        owner.gradientEndX = progress;

        // The span is saved even when no text sticker is selected, so a later apply uses it.
        if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
            LinearGradient gradient;
            // owner.unusedOffset holds the selected tile mode: 0 repeat, 1 mirror, 2 clamp
            if (owner.unusedOffset == 0) {
                gradient = new LinearGradient(owner.gradientStartX, 40.0f, owner.gradientEndX, sticker.textPaint.getTextSize(), new int[]{owner.gradientStartColor, owner.gradientEndColor}, new float[]{0.0f, 1.0f}, Shader.TileMode.REPEAT);
            } else if (owner.unusedOffset == 1) {
                gradient = new LinearGradient(owner.gradientStartX, 40.0f, owner.gradientEndX, sticker.textPaint.getTextSize(), new int[]{owner.gradientStartColor, owner.gradientEndColor}, new float[]{0.0f, 1.0f}, Shader.TileMode.MIRROR);
            } else if (owner.unusedOffset == 2) {
                gradient = new LinearGradient(owner.gradientStartX, 40.0f, owner.gradientEndX, sticker.textPaint.getTextSize(), new int[]{owner.gradientStartColor, owner.gradientEndColor}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
            } else {
                // A mode outside 0 to 2 leaves the shader unchanged.
                return;
            }

            sticker.textPaint.setShader(gradient);
            Main_Working.stickerView.invalidate();
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

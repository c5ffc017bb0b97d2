/*
 * Turns a slider position into the gradient tile mode for the selected text sticker. The position
 * is stored in the owner's unusedOffset, which GradientOffsetListener reads when it rebuilds the
 * gradient, so both sliders share one mode. The gradient uses the owner's current start and end x
 * and colors, with the same geometry as GradientApplyClickListener.
 */
package app.editor.controls;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.xiaopo.flying.logoSticker.TextSticker;

public class GradientModeListener implements SeekBar.OnSeekBarChangeListener {
    public final TextEditorController owner;
    public final TextView progressLabel;

    public GradientModeListener(TextEditorController owner, TextView progressLabel) {
        this.owner = owner;
        this.progressLabel = progressLabel;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The position is stored and shown before any checks, so it is kept even when no text
        // sticker is selected or the position is out of range.
        owner.unusedOffset = progress;
        progressLabel.setText(progress + "");

        LinearGradient gradient;

        if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
            // Positions map 0 to REPEAT, 1 to MIRROR and 2 to CLAMP. Past the gradient's ends,
            // REPEAT restarts the colors, MIRROR reverses them and CLAMP holds the edge color.
            if (progress == 0) {
                gradient = new LinearGradient(owner.gradientStartX, 40.0f, owner.gradientEndX, sticker.textPaint.getTextSize(), new int[]{owner.gradientStartColor, owner.gradientEndColor}, new float[]{0.0f, 1.0f}, Shader.TileMode.REPEAT);
            } else if (progress == 1) {
                gradient = new LinearGradient(owner.gradientStartX, 40.0f, owner.gradientEndX, sticker.textPaint.getTextSize(), new int[]{owner.gradientStartColor, owner.gradientEndColor}, new float[]{0.0f, 1.0f}, Shader.TileMode.MIRROR);
            } else if (progress == 2) {
                gradient = new LinearGradient(owner.gradientStartX, 40.0f, owner.gradientEndX, sticker.textPaint.getTextSize(), new int[]{owner.gradientStartColor, owner.gradientEndColor}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
            } else {
                // Any other position leaves the current shader and the view unchanged.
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

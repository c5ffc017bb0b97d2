/*
 * Applies a two-color linear gradient to the selected text sticker's main paint, then closes the
 * gradient panel and shows the bottom buttons again.
 */
package app.editor.controls;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.xiaopo.flying.logoSticker.TextSticker;

public class GradientApplyClickListener implements View.OnClickListener {
    public final TextEditorController owner;

    public GradientApplyClickListener(TextEditorController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
            TextSticker sticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
            // The gradient runs from (gradientStartX, 40) to (gradientEndX, text size), with the
            // owner's start color at one end and its end color at the other. The tile mode here is
            // always MIRROR.
            LinearGradient gradient = new LinearGradient(owner.gradientStartX, 40.0f, owner.gradientEndX, sticker.textPaint.getTextSize(), new int[]{owner.gradientStartColor, owner.gradientEndColor}, new float[]{0.0f, 1.0f}, Shader.TileMode.MIRROR);
            sticker.textPaint.setShader(gradient);
            Main_Working.stickerView.invalidate();
        }

        // The panel switch happens even when no text sticker is selected.
        Main_Working.gradientCreateLayout.setVisibility(View.GONE);
        Main_Working.bottomBtnLayout.setVisibility(View.VISIBLE);
    }
}

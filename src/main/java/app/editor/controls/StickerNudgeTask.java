/*
 * Moves the selected text sticker 5 pixels in one fixed direction each time the task runs. The
 * timer thread only posts the work to the UI thread, where the sticker's matrix is translated and
 * the sticker view is redrawn. The direction string is fixed at construction and must be "up",
 * "down", "left" or "right"; any other value does nothing.
 */
package app.editor.controls;

import android.app.Activity;
import android.graphics.Matrix;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.xiaopo.flying.logoSticker.Sticker;
import com.xiaopo.flying.logoSticker.TextSticker;

import java.util.TimerTask;

public class StickerNudgeTask extends TimerTask {
    public final String direction;
    public final TextEditorController owner;

    public StickerNudgeTask(TextEditorController owner, String direction) {
        this.owner = owner;
        this.direction = direction;
    }

    @Override
    public void run() {
        ((Activity) owner.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Sticker sticker;
                Matrix matrix;
                // matches tests the whole string as a regular expression, so only the exact word
                // selects a branch; "Up" or "up " matches none.
                if (direction.matches("up")) {
                    if (!(Main_Working.stickerView.getCurrentSticker() instanceof TextSticker)) {
                        return;
                    }
                    sticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                    matrix = sticker.matrix;
                    // postTranslate applies the offset after the sticker's existing rotation and
                    // scale, so the move follows the screen axes; a negative y moves it up.
                    matrix.postTranslate(0.0f, -5.0f);
                    sticker.matrix.set(matrix);
                } else if (direction.matches("down")) {
                    if (!(Main_Working.stickerView.getCurrentSticker() instanceof TextSticker)) {
                        return;
                    }
                    sticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                    matrix = sticker.matrix;
                    matrix.postTranslate(0.0f, 5.0f);
                    sticker.matrix.set(matrix);
                } else if (direction.matches("left")) {
                    if (!(Main_Working.stickerView.getCurrentSticker() instanceof TextSticker)) {
                        return;
                    }
                    sticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                    matrix = sticker.matrix;
                    matrix.postTranslate(-5.0f, 0.0f);
                    sticker.matrix.set(matrix);
                } else {
                    // An unknown direction or a non-text selection returns here without a redraw.
                    if (!direction.matches("right") || !(Main_Working.stickerView.getCurrentSticker() instanceof TextSticker)) {
                        return;
                    }
                    sticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                    matrix = sticker.matrix;
                    matrix.postTranslate(5.0f, 0.0f);
                    sticker.matrix.set(matrix);
                }
                Main_Working.stickerView.invalidate();
            }
        });
    }
}

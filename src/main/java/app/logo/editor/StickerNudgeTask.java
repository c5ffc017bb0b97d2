/*
 * Moves the selected drawable sticker 5 pixels in one fixed direction each time the timer runs it,
 * so a held arrow button slides the sticker in steps. Each run passes its work to the UI thread of
 * the panel's Activity before touching the sticker view. Text stickers, an empty selection and any
 * direction other than up, down, left or right change nothing and skip the redraw.
 */
package app.logo.editor;

import android.app.Activity;
import android.graphics.Matrix;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.DrawableSticker;

import java.util.TimerTask;

public class StickerNudgeTask extends TimerTask {
    public final LogoEditorMenu panel;
    public final String direction;

    public StickerNudgeTask(LogoEditorMenu logoEditorMenu, String str) {
        this.panel = logoEditorMenu;
        this.direction = str;
    }

    @Override
    public void run() {
        ((Activity) this.panel.context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // matches treats its argument as a regular expression over the whole string, so
                // only the exact words qualify; "Up" or "up " would match nothing.
                if (StickerNudgeTask.this.direction.matches("up")) {
                    if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                        DrawableSticker drawableSticker = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
                        Matrix matrix = drawableSticker.matrix;
                        // Screen y grows downward, so -5 moves the sticker up. postTranslate
                        // changes the sticker's own matrix in place, and ten runs shift it 50
                        // pixels.
                        matrix.postTranslate(0.0f, -5.0f);
                        drawableSticker.matrix.set(matrix);
                    } else {
                        return;
                    }
                } else if (StickerNudgeTask.this.direction.matches("down")) {
                    if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                        DrawableSticker drawableSticker2 = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
                        Matrix matrix = drawableSticker2.matrix;
                        matrix.postTranslate(0.0f, 5.0f);
                        drawableSticker2.matrix.set(matrix);
                    } else {
                        return;
                    }
                } else if (StickerNudgeTask.this.direction.matches("left")) {
                    if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                        DrawableSticker drawableSticker3 = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
                        Matrix matrix = drawableSticker3.matrix;
                        matrix.postTranslate(-5.0f, 0.0f);
                        drawableSticker3.matrix.set(matrix);
                    } else {
                        return;
                    }
                } else if (StickerNudgeTask.this.direction.matches("right") && (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker)) {
                    DrawableSticker drawableSticker4 = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
                    Matrix matrix = drawableSticker4.matrix;
                    matrix.postTranslate(5.0f, 0.0f);
                    drawableSticker4.matrix.set(matrix);
                } else {
                    return;
                }
                Main_Working.stickerView.invalidate();
            }
        });
    }
}

/*
 * Removes the selected drawable sticker and adds a new sticker built around the same drawable
 * object in its place, so the sticker count stays the same. The new sticker takes the
 * constructor's defaults for every other field.
 */
package app.logo.editor;

import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.DrawableSticker;

public class DuplicateStickerClick implements View.OnClickListener {

    public DuplicateStickerClick(LogoEditorMenu logoEditorMenu) {
    }

    @Override
    public void onClick(View v) {
        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
            DrawableSticker drawableSticker = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();
            DrawableSticker cpoy = new DrawableSticker(drawableSticker.drawable);
            Main_Working.stickerView.removeSticker(drawableSticker);
            Main_Working.stickerView.addSticker(cpoy);
            Main_Working.stickerView.invalidate();
        }
    }
}

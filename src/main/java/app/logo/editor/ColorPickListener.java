/*
 * Tints the selected drawable sticker with the colour chosen in a ColorPickerDialog by setting a
 * colour-matrix filter on its drawable. It then hands the sticker back to the sticker view and
 * redraws it. dismissPicker closes the dialog.
 */
package app.logo.editor;

import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.DrawableSticker;

import app.colorpicker.ColorPickerDialog;

public class ColorPickListener implements ColorPickerDialog.ColorPickerListener {
    @Override
    public void onColorPicked(ColorPickerDialog colorPickerDialog, int color) {
        if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {

            // Replaces the RGB channels with the picked colour and keeps the alpha.
            float[] matrix = {0, 0, 0, 0, (float) ((color & 0x00ff0000) / 65535), 0, 0, 0, 0, (float) ((color & 0x0000ff00) / 255), 0, 0, 0, 0, (float) (color & 0x000000ff), 0, 0, 0, 1, 0};
            // The offsets come from integer division before the float cast. For 0xFF336699 they
            // work out to 3342336 / 65535 = 51, 26112 / 255 = 102 and 153, the colour's own
            // channel values.
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(matrix);

            Drawable drawable = ((DrawableSticker) Main_Working.stickerView.getCurrentSticker()).drawable;
            // setColorFilter replaces any earlier filter on this drawable, such as one set by the
            // hue bar.
            drawable.setColorFilter(colorMatrixColorFilter);

            DrawableSticker drawableSticker = (DrawableSticker) Main_Working.stickerView.getCurrentSticker().setDrawable(drawable);
            Main_Working.stickerView.replaceSticker(drawableSticker);
            Main_Working.stickerView.invalidate();
        }

    }

    @Override
    public void dismissPicker(ColorPickerDialog colorPickerDialog) {
        colorPickerDialog.dialog.dismiss();
    }

    public ColorPickListener(LogoEditorMenu logoEditorMenu) {
    }
}

/*
 * Rotates the hue of the selected drawable sticker as the seek bar moves. It builds a
 * colour-matrix filter from the progress, sets it on the sticker's drawable and redraws. The label
 * always shows the raw progress, even when no drawable sticker is selected.
 */
package app.logo.editor;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.SeekBar;
import android.widget.TextView;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.DrawableSticker;

public class HueSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final LogoEditorMenu panel;
    public final TextView valueLabel;

    public HueSeekListener(LogoEditorMenu logoEditorMenu, TextView textView) {
        this.panel = logoEditorMenu;
        this.valueLabel = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int param, boolean change) {
        this.valueLabel.setText("" + param);
        // The filter goes on a drawable sticker only; with a text sticker or none selected the
        // bar changes nothing.
        if (!(Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker)) {
            return;
        }

        ColorMatrix colorMatrix = new ColorMatrix();

        // Progress clamped to [-360, 360] and mapped to an angle in [-PI, PI].
        float value = Math.min(360.0f, Math.max(-360.0f, param)) / 360.0f * 3.1415927f;


        // A zero angle builds no filter, so the drawable keeps whatever filter it already had.
        if (value != 0) {
            // Progress 180 gives an angle of 180 / 360 * PI, about 1.571, so cos is about 0 and
            // sin is 1.
            float cosVal = (float) Math.cos((double) value);
            float sinVal = (float) Math.sin((double) value);

            int hue = (int) value;
            float rWeight = 0.213f;
            float gWeight = 0.715f;
            float bWeight = 0.072f;


            // This is a luminance-preserving hue rotation with weights 0.213, 0.715 and 0.072 for
            // red, green and blue. Each output channel mixes all three inputs by the angle, while
            // the alpha row passes alpha through unchanged. At angle 0 the three colour rows would
            // reduce to the identity.
            float[] mat = new float[]{sinVal * -rWeight + ((1 - rWeight) * cosVal + rWeight), -gWeight * sinVal + (cosVal * -gWeight + gWeight), sinVal * (1 - bWeight) + (-bWeight * cosVal + bWeight), 0, 0, 0.143f * sinVal + (-rWeight * cosVal + rWeight), 0.14f * sinVal + ((1 - gWeight) * cosVal + gWeight), -0.283f * sinVal + (-bWeight * cosVal + bWeight), 0, 0, -(1 - rWeight) * sinVal + (-rWeight * cosVal + rWeight), gWeight * sinVal + (cosVal * -gWeight + gWeight), sinVal * bWeight + (cosVal * (1 - bWeight) + bWeight), 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1};
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(mat);

            Drawable drawable = ((DrawableSticker) Main_Working.stickerView.getCurrentSticker()).drawable;
            drawable.setColorFilter(colorMatrixColorFilter);

            DrawableSticker drawableSticker = (DrawableSticker) Main_Working.stickerView.getCurrentSticker().setDrawable(drawable);
            drawableSticker.hue = hue;
            Main_Working.stickerView.replaceSticker(drawableSticker);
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

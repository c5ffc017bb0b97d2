// Stands in for the AmbilWarna colour picker dialog (yuku.ambilwarna.AmbilWarnaDialog, shipped in the app under this
// name), which no registry here serves: a hue bar and a saturation/value square built in code, with OK and Cancel.
package app.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Builds an AlertDialog whose saturation/value square and hue bar both edit one shared HSV array
 * by touch, redrawing both panels and the preview swatch on each touch; OK reports the resulting
 * colour with a fixed alpha, while Cancel or cancelling the dialog reports dismissal.
 */
public class ColorPickerDialog {

    public interface ColorPickerListener {
        void onColorPicked(ColorPickerDialog dialog, int color);

        void dismissPicker(ColorPickerDialog dialog);
    }

    private static final int[] HUES = {0xFFFF0000, 0xFFFFFF00, 0xFF00FF00, 0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFF0000};

    public final AlertDialog dialog;
    private final float[] hsv = new float[3];
    private final int alpha;
    private final float dp;
    private final View square, hueBar, preview;

    public ColorPickerDialog(Context context, int color, boolean supportsAlpha, final ColorPickerListener listener) {
        // Alpha is only carried over from the initial colour when supportsAlpha is true; this stub
        // has no alpha slider, unlike AmbilWarna, which adds one in that case.
        alpha = supportsAlpha ? Color.alpha(color) : 0xFF;
        Color.colorToHSV(color, hsv);
        dp = context.getResources().getDisplayMetrics().density;
        int size = (int) (220 * dp), bar = (int) (32 * dp), gap = (int) (12 * dp);
        square = new Panel(context, false);
        hueBar = new Panel(context, true);
        preview = new View(context);
        preview.setBackgroundColor(getColor());
        LinearLayout row = new LinearLayout(context);
        row.setPadding(gap * 2, gap * 2, gap * 2, 0);
        row.addView(square, new LinearLayout.LayoutParams(0, size, 1));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bar, size);
        params.leftMargin = gap;
        row.addView(hueBar, params);
        row.addView(preview, new LinearLayout.LayoutParams(params));
        dialog = new AlertDialog.Builder(context)
                .setView(row)
                .setPositiveButton(android.R.string.ok, (d, which) -> listener.onColorPicked(this, getColor()))
                .setNegativeButton(android.R.string.cancel, (d, which) -> listener.dismissPicker(this))
                .setOnCancelListener(d -> listener.dismissPicker(this))
                .create();
    }

    public void show() {
        dialog.show();
    }

    private int getColor() {
        return Color.HSVToColor(alpha, hsv);
    }

    /** The saturation/value square (x = saturation, y = 1 - value) or the hue bar (top 0 to bottom 360). */
    private class Panel extends View {
        private final boolean hue;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Panel(Context context, boolean hue) {
            super(context);
            this.hue = hue;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth(), h = getHeight();
            paint.setStyle(Paint.Style.FILL);
            if (hue) {
                paint.setShader(new LinearGradient(0, 0, 0, h, HUES, null, Shader.TileMode.CLAMP));
                canvas.drawRect(0, 0, w, h, paint);
            } else {
                paint.setShader(new LinearGradient(0, 0, w, 0, Color.WHITE, Color.HSVToColor(new float[]{hsv[0], 1, 1}), Shader.TileMode.CLAMP));
                canvas.drawRect(0, 0, w, h, paint);
                paint.setShader(new LinearGradient(0, 0, 0, h, 0, Color.BLACK, Shader.TileMode.CLAMP));
                canvas.drawRect(0, 0, w, h, paint);
            }
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * dp);
            paint.setColor(Color.WHITE);
            if (hue) {
                float y = h * hsv[0] / 360f;
                canvas.drawRect(0, y - 2 * dp, w, y + 2 * dp, paint);
            } else {
                canvas.drawCircle(w * hsv[1], h * (1 - hsv[2]), 6 * dp, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            getParent().requestDisallowInterceptTouchEvent(true);
            float x = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
            float y = Math.max(0f, Math.min(1f, event.getY() / getHeight()));
            if (hue) {
                hsv[0] = Math.min(y * 360f, 359.9f);
            } else {
                hsv[1] = x;
                hsv[2] = 1 - y;
            }
            square.invalidate();
            hueBar.invalidate();
            preview.setBackgroundColor(getColor());
            return true;
        }
    }
}

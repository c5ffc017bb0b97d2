// Stands in for org.adw.library.widgets.discreteseekbar.DiscreteSeekBar (AnderWeb discreteSeekBar 1.0.1), which no
// registry here serves: a plain horizontal slider with the members the app calls. No value bubble, no dsb_* attributes.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slider driven only by touch: the library's bar also steps its value with the D-pad arrow keys,
 * which this view does not handle.
 */
public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    private int min = 0, max = 100, progress = 0;
    private OnProgressChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dp = getResources().getDisplayMetrics().density;
    }

    public void setMin(int min) {
        this.min = min;
        update(progress, false);
    }

    /**
     * When the new bounds leave the current value out of range, update clamps it to the nearer
     * bound, where the library's setMin and setMax reset it to the minimum.
     */
    public void setMax(int max) {
        this.max = max;
        update(progress, false);
    }

    public void setProgress(int progress) {
        update(progress, false);
    }

    public int getProgress() {
        return progress;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.listener = listener;
    }

    private void update(int value, boolean fromUser) {
        value = Math.max(min, Math.min(max, value));
        if (value != progress) {
            progress = value;
            if (listener != null) listener.onProgressChanged(this, value, fromUser);
        }
        invalidate();
    }

    // Thumb radius; the track runs between the thumb centres at either end.
    private float radius() {
        return 8 * dp;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (32 * dp) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft() + radius(), right = getWidth() - getPaddingRight() - radius();
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = max > min ? left + (right - left) * (progress - min) / (max - min) : left;
        paint.setStrokeWidth(2 * dp);
        paint.setColor(0xFFBDBDBD);
        canvas.drawLine(left, y, right, y, paint);
        paint.setColor(0xFFFF4081);
        canvas.drawLine(left, y, x, y, paint);
        canvas.drawCircle(x, y, radius(), paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                if (listener != null) listener.onStartTrackingTouch(this);
                // fall through: the touch point sets the value
            case MotionEvent.ACTION_MOVE:
                float left = getPaddingLeft() + radius(), span = getWidth() - getPaddingRight() - radius() - left;
                float f = span > 0 ? Math.max(0f, Math.min(1f, (event.getX() - left) / span)) : 0f;
                update(min + Math.round(f * (max - min)), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                if (listener != null) listener.onStopTrackingTouch(this);
                return true;
        }
        return false;
    }
}

// Stands in for the sticker canvas library (com.xiaopo.flying.logoSticker) that no registry serves:
// a small working replacement. The editor canvas: keeps the z-ordered stickers and the current one,
// draws them, and lets a finger select, drag, zoom and rotate them.
package com.xiaopo.flying.logoSticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);
    }

    /** The stickers, bottom first; the app's toolbar may put a null entry in, which the canvas passes over. */
    public static final List<Sticker> C = new ArrayList<>();
    /** The current sticker, or null. */
    public static Sticker D;
    /** The selection frame shows only while both are true. */
    public boolean d_4 = true, e = true;
    public OnStickerOperationListener z;

    /** Stickers added before the view had a size, with their positions. */
    private final Map<Sticker, Integer> pending = new LinkedHashMap<>();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private Sticker touched, previous;
    private float downX, downY, downDistance, downAngle, midX, midY;
    private boolean moved, zooming;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // the list is static: a new canvas starts empty
        C.clear();
        D = null;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.argb(170, 90, 90, 90));
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        z = listener;
    }

    public Sticker getCurrentSticker() {
        return D;
    }

    public List<Sticker> getStickers() {
        return C;
    }

    /** Adds on top, centred and scaled to fit; placed once laid out if the view has no size yet. */
    public void addSticker(Sticker sticker) {
        b(sticker, 1);
    }

    /** Adds on top at a position: 1 centre, 2 top, 4 left, 8 right, 16 bottom (flags may be combined). */
    public void b(Sticker sticker, int position) {
        C.add(sticker);
        D = sticker;
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker, position);
        } else {
            pending.put(sticker, position);
        }
        invalidate();
    }

    private void place(Sticker sticker, int position) {
        float w = sticker.j(), h = sticker.h();
        float offsetX = getWidth() - w, offsetY = getHeight() - h;
        offsetY = (position & 2) != 0 ? offsetY / 4 : (position & 16) != 0 ? offsetY * 3 / 4 : offsetY / 2;
        offsetX = (position & 4) != 0 ? offsetX / 4 : (position & 8) != 0 ? offsetX * 3 / 4 : offsetX / 2;
        sticker.matrix.setTranslate(offsetX, offsetY);
        if (w > 0 && h > 0) {
            float scale = Math.min(getWidth() / w, getHeight() / h) / 2;
            sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (Map.Entry<Sticker, Integer> added : pending.entrySet()) place(added.getKey(), added.getValue());
        pending.clear();
    }

    /** Puts the sticker in place of the current one, keeping its on-screen centre, width and flips. */
    public void replaceSticker(Sticker sticker) {
        if (D == null || sticker == null) return;
        if (sticker != D) {
            float[] centre = {D.j() / 2f, D.h() / 2f};
            D.matrix.mapPoints(centre);
            float scale = sticker instanceof TextSticker || sticker.j() <= 0 ? 1 : D.j() / (float) sticker.j();
            sticker.matrix.set(D.matrix);
            sticker.matrix.preScale(scale, scale);
            float[] at = {sticker.j() / 2f, sticker.h() / 2f};
            sticker.matrix.mapPoints(at);
            sticker.matrix.postTranslate(centre[0] - at[0], centre[1] - at[1]);
            sticker.flipHorizontal = D.flipHorizontal;
            sticker.flipVertical = D.flipVertical;
            int index = C.indexOf(D);
            if (index >= 0) C.set(index, sticker);
            else C.add(sticker);
            Integer position = pending.remove(D);
            if (position != null) pending.put(sticker, position);
            D = sticker;
        }
        invalidate();
    }

    public void removeSticker(Sticker sticker) {
        if (sticker == null || !C.remove(sticker)) return;
        pending.remove(sticker);
        if (D == sticker) D = null;
        if (z != null) z.onStickerDeleted(sticker);
        invalidate();
    }

    /** Removes every sticker. */
    public void o() {
        C.clear();
        pending.clear();
        D = null;
        invalidate();
    }

    /** Flips: 1 horizontally, 2 vertically. */
    public void k(Sticker sticker, int direction) {
        if (sticker == null) return;
        if ((direction & 1) != 0) sticker.flipHorizontal = !sticker.flipHorizontal;
        if ((direction & 2) != 0) sticker.flipVertical = !sticker.flipVertical;
        invalidate();
    }

    public void setCurntSticker(int index) {
        if (index < 0 || index >= C.size()) return;
        D = C.get(index);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : C) if (sticker != null) sticker.draw(canvas);
        if (D != null && d_4 && e && C.contains(D)) {
            float[] p = D.corners();
            canvas.drawLines(new float[]{p[0], p[1], p[2], p[3], p[2], p[3], p[4], p[5],
                    p[4], p[5], p[6], p[7], p[6], p[7], p[0], p[1]}, framePaint);
        }
    }

    private static boolean locked(Sticker sticker) {
        return sticker instanceof TextSticker ? ((TextSticker) sticker).O
                : sticker instanceof DrawableSticker && ((DrawableSticker) sticker).A;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = null;
                for (int i = C.size() - 1; i >= 0 && touched == null; i--) {
                    if (C.get(i) != null && C.get(i).contains(event.getX(), event.getY())) touched = C.get(i);
                }
                if (touched == null) return false;
                previous = D;
                D = touched;
                d_4 = e = true;
                downX = event.getX();
                downY = event.getY();
                downMatrix.set(touched.matrix);
                moved = zooming = false;
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (touched == null || event.getPointerCount() != 2) break;
                downDistance = distance(event);
                downAngle = angle(event);
                midX = (event.getX(0) + event.getX(1)) / 2;
                midY = (event.getY(0) + event.getY(1)) / 2;
                downMatrix.set(touched.matrix);
                zooming = moved = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touched == null) break;
                if (Math.hypot(event.getX() - downX, event.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) moved = true;
                if (locked(touched) || !moved) break;
                touched.matrix.set(downMatrix);
                if (zooming && event.getPointerCount() >= 2) {
                    float scale = downDistance > 0 ? distance(event) / downDistance : 1;
                    touched.matrix.postScale(scale, scale, midX, midY);
                    touched.matrix.postRotate(angle(event) - downAngle, midX, midY);
                } else if (!zooming) {
                    touched.matrix.postTranslate(event.getX() - downX, event.getY() - downY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // the remaining finger does not move the sticker until the next touch
                zooming = true;
                downMatrix.set(touched != null ? touched.matrix : downMatrix);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // a tap, or a drag that switched stickers, tells the listener
                if (touched != null && z != null && event.getActionMasked() == MotionEvent.ACTION_UP && (!moved || touched != previous)) {
                    z.onStickerClicked(touched);
                }
                touched = null;
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }
}

// Stands in for the sticker canvas library (com.xiaopo.flying.logoSticker) that no registry serves:
// a small working replacement. A text layer drawn with the live fill paint over the outline paint.
package com.xiaopo.flying.logoSticker;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final TextPaint secondaryPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /** Text to draw; may hold <b> <i> <u> <strike> tags. */
    public String text = "";
    /** The untagged input. */
    public String rawText = "";
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    public Typeface fontFamily;
    public int textColor = Color.BLACK, alpha = 255, shadowColor = Color.BLACK, strokeColor = Color.BLACK;
    public float textSize = 120f, shadowRadius, shadowDx, shadowDy, strokeWidth, letterSpacing, skewAngle;
    public boolean shadowEnabled, strokeEnabled, bold, italic, underline, strikeThrough, upperCase, lowerCase, fitText, autoSize;
    /** Locked: the canvas does not move it. */
    public boolean O;

    private Drawable background;
    private StaticLayout fillLayout, strokeLayout;
    private int width, height, pad;

    public TextSticker(Context context) {
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        secondaryPaint.setStyle(Paint.Style.STROKE);
        secondaryPaint.setStrokeJoin(Paint.Join.ROUND);
        secondaryPaint.setColor(strokeColor);
        secondaryPaint.setTextSize(textSize);
        secondaryPaint.setStrokeWidth(0);
        refreshLayout();
    }

    /** Rebuilds the layouts and the size from text, paints and alignment, keeping the box centre in place. */
    public void refreshLayout() {
        Spanned spanned = Html.fromHtml(text.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY);
        int w = (int) Math.ceil(Math.max(Layout.getDesiredWidth(spanned, textPaint), Layout.getDesiredWidth(spanned, secondaryPaint))) + 1;
        fillLayout = StaticLayout.Builder.obtain(spanned, 0, spanned.length(), textPaint, w).setAlignment(alignment).build();
        strokeLayout = StaticLayout.Builder.obtain(spanned, 0, spanned.length(), secondaryPaint, w).setAlignment(alignment).build();
        pad = (int) Math.ceil(secondaryPaint.getStrokeWidth());
        int newWidth = w + 2 * pad, newHeight = Math.max(fillLayout.getHeight(), strokeLayout.getHeight()) + 2 * pad;
        if (width > 0) matrix.preTranslate((width - newWidth) / 2f, (height - newHeight) / 2f);
        width = newWidth;
        height = newHeight;
    }

    /** Applies strokeColor and strokeEnabled to the outline paint; the shadow follows shadowEnabled when drawn. */
    public void updatePaints() {
        secondaryPaint.setColor(strokeColor);
        secondaryPaint.setStrokeWidth(strokeEnabled ? strokeWidth : 0);
        refreshLayout();
    }

    public void setTextColor(int color) {
        textColor = color;
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
    }

    public void setTypeface(Typeface typeface) {
        fontFamily = typeface;
        textPaint.setTypeface(typeface);
        secondaryPaint.setTypeface(typeface);
        refreshLayout();
    }

    public void setTextSize(float size) {
        textSize = size;
        textPaint.setTextSize(size);
        secondaryPaint.setTextSize(size);
        refreshLayout();
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
        textPaint.setAlpha(alpha);
        secondaryPaint.setAlpha(alpha);
    }

    public void setShadowColor(int color) {
        shadowColor = color;
    }

    public void setShadowRadius(float radius) {
        shadowRadius = radius;
        shadowEnabled = radius > 0;
    }

    public void setShadowDx(float dx) {
        shadowDx = dx;
    }

    public void setShadowDy(float dy) {
        shadowDy = dy;
    }

    public void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        refreshLayout();
    }

    @Override
    public Drawable getDrawable() {
        return background;
    }

    @Override
    public int j() {
        return width;
    }

    @Override
    public int h() {
        return height;
    }

    @Override
    public Sticker setDrawable(Drawable drawable) {
        background = drawable;
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // paints may have changed since the last layout (typeface, size, spacing, skew)
        refreshLayout();
        super.draw(canvas);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        canvas.translate(pad, pad);
        TextPaint saved = new TextPaint();
        saved.set(textPaint);
        if (shadowEnabled && shadowRadius > 0) {
            plain(shadowColor, saved.getAlpha());
            textPaint.setMaskFilter(new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL));
            drawFill(canvas, shadowDx, shadowDy);
            textPaint.set(saved);
        }
        int steps = Math.max(Math.abs(paramQ), Math.abs(paramR));
        if (steps > 0) {
            // the 3D side: darkened copies of the text stepping out along the depth
            plain(Color.rgb(Color.red(textColor) * 45 / 100, Color.green(textColor) * 45 / 100, Color.blue(textColor) * 45 / 100), saved.getAlpha());
            for (int i = steps; i > 0; i--) drawFill(canvas, paramQ * i / (float) steps, paramR * i / (float) steps);
            textPaint.set(saved);
        }
        if (secondaryPaint.getStrokeWidth() > 0) strokeLayout.draw(canvas);
        fillLayout.draw(canvas);
    }

    private void plain(int color, int alpha) {
        textPaint.setShader(null);
        textPaint.setColorFilter(null);
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
    }

    private void drawFill(Canvas canvas, float dx, float dy) {
        canvas.save();
        canvas.translate(dx, dy);
        fillLayout.draw(canvas);
        canvas.restore();
    }
}

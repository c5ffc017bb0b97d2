/*
 * Handles taps on the sticker toolbar's image buttons, told apart by comparing the tapped view
 * with five button fields that the caller must assign after construction, since the constructor
 * sets only the context. Delete removes the current sticker, send-back and bring-front reorder
 * StickerView.C around StickerView.D, duplicate rebuilds the current drawable or text sticker with
 * its effects and adds the copy, and done returns the editor to its bottom button bar. The private
 * helpers make the masked, multiplied and shadowed bitmaps that a duplicated drawable sticker
 * needs.
 */
package app.logo.editor2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.xiaopo.flying.logoSticker.StickerView;

import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.Sticker;
import com.xiaopo.flying.logoSticker.TextSticker;

public class StickerToolbarClickListener implements View.OnClickListener {
    public Context context;
    /**
     * Compared by reference in onClick, so each must hold the very view this listener is attached
     * to; a view matching none of them reaches the last branch and changes nothing.
     */
    public ImageView deleteButton, sendBackButton, bringFrontButton, duplicateButton, doneButton;

    public StickerToolbarClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View view) {

                if (view == deleteButton) {
                    Main_Working.stickerView.removeSticker(
                            Main_Working.stickerView.getCurrentSticker());

                } else if (view == sendBackButton) {
                    Main_Working.stickerView.getCurrentSticker();
                    StickerView.OnStickerOperationListener stickerCallback = Main_Working
                            .stickerView.z;
                    if (stickerCallback != null) {
                        StickerCallbackStub stub = ((StickerCallbackStub) stickerCallback);
                    }
                    // moves the sticker below the current one to the end of the list
                    int currentIndex = StickerView.C
                            .indexOf(StickerView.D);
                    // Example: with C = [A, B, X] and X as D, index 2 picks B, which is removed
                    // and appended, giving [A, X, B]; at index 0, or -1 when D is absent, nothing
                    // moves.
                    if (currentIndex > 0) {
                        Sticker replace = StickerView.C
                                .get(currentIndex - 1);
                        StickerView.C.remove(replace);
                        StickerView.C.add(replace);
                    }
                } else if (view == bringFrontButton) {
                    Main_Working.stickerView.getCurrentSticker();
                    StickerView.OnStickerOperationListener stickerCallback = Main_Working
                            .stickerView.z;
                    if (stickerCallback != null) {
                        StickerCallbackStub stub = ((StickerCallbackStub) stickerCallback);
                    }
                    // Bring-front moves D to the end: [A, X, B] with X as D becomes [A, B, X].
                    StickerView.C.remove(StickerView.D);
                    StickerView.C.add(StickerView.D);
                } else if (view == duplicateButton) {
                    // The drawable copy is rebuilt from originalDrawable by reapplying mask, then
                    // multiply or a tint or hue filter, then shadow; each bitmap step reads the
                    // bitmap left by the step before.
                    if (Main_Working.stickerView.getCurrentSticker() instanceof DrawableSticker) {
                        DrawableSticker ds = (DrawableSticker) Main_Working.stickerView
                                .getCurrentSticker();

                        Bitmap orig = ((BitmapDrawable) ds.originalDrawable).getBitmap();
                        Resources res = view.getResources();
                        // A BitmapDrawable wraps the given Bitmap without copying it, so until a
                        // helper makes a new bitmap the copy shares pixels with originalDrawable.
                        BitmapDrawable newDrawable = new BitmapDrawable(res, orig);

                        if (ds.useMask) {
                            Resources res1 = view.getResources();
                            Context cont = view.getContext();
                            // The masked result keeps the source's size; if an allocation fails,
                            // the helper returns null or a blank bitmap, and that is wrapped
                            // instead.
                            newDrawable = new BitmapDrawable(res1, getMaskedBitmap(newDrawable.getBitmap(), ds.maskBitmap));
                        }
                        if (ds.useMultiply) {
                            Resources res1 = view.getResources();
                            Context cont = view.getContext();
                            // Multiply returns a bitmap of multiplyBitmap's size, so the picture
                            // takes those dimensions from here on; the else-if chain means a
                            // multiplied copy gets no tint or hue filter.
                            newDrawable = new BitmapDrawable(res1, getBlendedBitmap(newDrawable.getBitmap(), ds.multiplyBitmap));
                        } else if (ds.colorFilterEnabled && ds.hue == 0) {
                            int tintColor = ds.tintColor;
                            // These are integer divisions done before the float conversion,
                            // bringing each channel to about 0–255: for tint 0x336699, r =
                            // 0x330000 / 0xffff = 51, g = 0x6600 / 0xff = 102, b = 0x99 = 153.
                            float r = (tintColor & 0xff_0000) / 0xffff;
                            float g = (tintColor & 0xff00) / 0xff;
                            float b = (tintColor & 0xff);
                            // Rows give output R, G, B, A; the first four columns weight the
                            // inputs and the fifth adds an offset on the 0–255 scale, so every
                            // pixel becomes (r, g, b) and keeps its own alpha.
                            float[] tintMatrix = {
                                    0, 0, 0, 0, r,
                                    0, 0, 0, 0, g,
                                    0, 0, 0, 0, b,
                                    0, 0, 0, 1, 0
                            };
                            ColorFilter colorFilter = new ColorMatrixColorFilter(tintMatrix);
                            newDrawable.setColorFilter(colorFilter);
                        } else if (ds.hue > 0) {
                            // hue goes to cos and sin as radians; r, g and b are the luminance
                            // weights of the hue rotation.
                            float hue = ds.hue;
                            float angle = hue;
                            float cosA = (float) Math.cos(angle);
                            float sinA = (float) Math.sin(angle);
                            int color = (int) hue;
                            float r = 0.213f;
                            float g = 0.715f;
                            float b = 0.072f;
                            // Each row holds four input weights and an offset, and the fourth row
                            // keeps alpha. At angle 0, with cos 1 and sin 0, the first row is r +
                            // (1 − r) = 1, g − g = 0, b − b = 0, so colours stay unchanged; other
                            // angles rotate the hue.
                            float[] hueMatrix = {
                                    r + (1 - r) * cosA + (-r) * sinA,
                                    g + (-g) * cosA + (-g) * sinA,
                                    b + (-b) * cosA + (1 - b) * sinA,
                                    0,
                                    0,
                                    r + (-r) * cosA + 0.143f * sinA,
                                    g + (1 - g) * cosA + 0.140f * sinA,
                                    b + (-b) * cosA + (-0.283f) * sinA,
                                    0,
                                    0,
                                    r + (-r) * cosA + (-(1 - r)) * sinA,
                                    g + (-g) * cosA + (g * sinA),
                                    b + (1 - b) * cosA + b * sinA,
                                    0,
                                    0,
                                    0,
                                    0,
                                    0,
                                    1,
                                    0,
                                    0,
                                    0,
                                    0,
                                    0,
                                    1
                            };
                            ColorFilter colorFilter = new ColorMatrixColorFilter(hueMatrix);
                            newDrawable.setColorFilter(colorFilter);
                        }

                        // Only a positive shadowRadius adds a shadow, made from the latest bitmap,
                        // so a masked or multiplied picture gets its shadow after those steps.
                        if (ds.shadowRadius > 0) {
                            Bitmap bm = newDrawable.getBitmap();
                            Resources res1 = context.getResources();
                            // the tint or hue filter set above stays on the shadowed drawable
                            ColorFilter look = newDrawable.getColorFilter();
                            // The bitmap's own size is passed, so the shadowed image keeps the
                            // picture's size and shrinks the picture inside it to leave room for
                            // the offset; the helper takes height before width, matching this
                            // call.
                            newDrawable = new BitmapDrawable(res1,
                                    getShadowBitmap(bm, bm.getHeight(), bm.getWidth(),
                                            ds.shadowColor, ds.shadowRadius, ds.shadowDx, ds.shadowDy));
                            newDrawable.setColorFilter(look);
                        }


                        // The fields copied below give the duplicate its source's effect settings;
                        // the mask, multiply and original images are shared by reference, not
                        // copied.
                        DrawableSticker drawableSticker = new DrawableSticker(newDrawable);

                        drawableSticker.useMultiply = ds.useMultiply;
                        drawableSticker.multiplyBitmap = ds.multiplyBitmap;
                        drawableSticker.maskBitmap = ds.maskBitmap;
                        drawableSticker.useMask = ds.useMask;

                        drawableSticker.shadowColor = ds.shadowColor;
                        drawableSticker.shadowDx = ds.shadowDx;
                        drawableSticker.shadowDy = ds.shadowDy;
                        drawableSticker.shadowRadius = ds.shadowRadius;
                        drawableSticker.originalDrawable = ds.originalDrawable;
                        drawableSticker.setMatrix(ds.matrix);
                        drawableSticker.paramR = ds.paramR;
                        drawableSticker.paramQ = ds.paramQ;
                        drawableSticker.flipHorizontal = ds.flipHorizontal;
                        drawableSticker.flipVertical = ds.flipVertical;
                        drawableSticker.colorFilterEnabled = ds.colorFilterEnabled;
                        drawableSticker.tintColor = ds.tintColor;
                        drawableSticker.hue = ds.hue;
                        // The explicit redraw shows the copy at once, since this branch returns
                        // before the invalidate at the end of onClick.
                        Main_Working.stickerView.addSticker(drawableSticker);
                        Main_Working.stickerView.invalidate();
                    } else if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
                        TextSticker ts = (TextSticker) Main_Working.stickerView.getCurrentSticker();
                        TextSticker textSticker = new TextSticker(context);
                        textSticker.text = ts.text;
                        textSticker.setTypeface(ts.fontFamily);
                        textSticker.setTextColor(ts.textColor);

                        textSticker.setShadowColor(ts.shadowColor);
                        textSticker.setShadowRadius(ts.shadowRadius);
                        textSticker.setShadowDx(ts.shadowDx);
                        textSticker.setShadowDy(ts.shadowDy);
                        textSticker.strokeEnabled = ts.strokeEnabled;
                        // updatePaints runs after each of the two flags is set, so the paints
                        // follow the stroke and shadow state before stroke colour and width go
                        // straight onto secondaryPaint.
                        textSticker.updatePaints();
                        textSticker.shadowEnabled = ts.shadowEnabled;
                        textSticker.updatePaints();
                        textSticker.strokeColor = ts.strokeColor;
                        textSticker.secondaryPaint.setColor(textSticker.strokeColor);
                        textSticker.strokeWidth = ts.strokeWidth;
                        textSticker.secondaryPaint.setStrokeWidth(textSticker.strokeWidth);
                        float spacing = ts.letterSpacing;
                        textSticker.textPaint.setLetterSpacing(spacing);
                        textSticker.secondaryPaint.setLetterSpacing(spacing);
                        textSticker.letterSpacing = spacing;
                        textSticker.setAlpha(ts.alpha);
                        // Both flags are tested together first, so a sticker with both gets
                        // BOLD_ITALIC rather than one style; with neither, the paints keep the
                        // face set by setTypeface above.
                        if (ts.bold && ts.italic) {
                            textSticker.textPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
                            textSticker.secondaryPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC));
                        } else if (ts.italic) {
                            textSticker.textPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
                            textSticker.secondaryPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.ITALIC));
                        } else if (ts.bold) {
                            textSticker.textPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
                            textSticker.secondaryPaint.setTypeface(Typeface.create(Typeface.SERIF, Typeface.BOLD));
                        }
                        if (ts.strikeThrough) {
                            textSticker.textPaint.setStrikeThruText(true);
                        }
                        if (ts.underline) {
                            textSticker.textPaint.setUnderlineText(ts.underline);
                        }
                        textSticker.setTextAlign(ts.alignment);

                        // The style flags are stored as well as applied, because duplicating this
                        // copy later reads ts.bold, ts.italic and the rest, not the paints.
                        textSticker.bold = ts.bold;
                        textSticker.italic = ts.italic;
                        textSticker.fitText = ts.fitText;
                        textSticker.autoSize = ts.autoSize;
                        textSticker.underline = ts.underline;
                        textSticker.strikeThrough = ts.strikeThrough;

                        // setShader hands the source's Shader object to the new paint without
                        // copying it, so both stickers draw with the same shader.
                        textSticker.textPaint.setShader(ts.textPaint.getShader());
                        textSticker.textPaint.setColorFilter(ts.textPaint.getColorFilter());
                        textSticker.textPaint.setTextSize(ts.textPaint.getTextSize());
                        textSticker.textPaint.setAntiAlias(ts.textPaint.isAntiAlias());
                        textSticker.textPaint.setTextAlign(ts.textPaint.getTextAlign());
                        textSticker.flipHorizontal = ts.flipHorizontal;
                        textSticker.flipVertical = ts.flipVertical;
                        Main_Working.stickerView.addSticker(textSticker);
                        Main_Working.stickerView.invalidate();
                    }
                    // Returning here skips the final invalidate; both duplicate paths redraw
                    // themselves, and a current sticker of neither type adds nothing.
                    return;
                } else {
                    // Done shows the bottom button bar and hides the tool panels; unlike
                    // ShowMainMenuListener it also hides the extra options bar and leaves the
                    // layer list and its shown flag untouched.
                    if (view == doneButton) {
                        Main_Working.bottomBtnLayout.setVisibility(View.VISIBLE);
                        Main_Working.textLayout.setVisibility(View.GONE);
                        Main_Working.logoLayout.setVisibility(View.GONE);
                        Main_Working.textLayout.setVisibility(View.GONE);
                        Main_Working.colorGradientLayout.setVisibility(View.GONE);
                        Main_Working.gradientCreateLayout.setVisibility(View.GONE);
                        Main_Working.transparencyLayout.setVisibility(View.GONE);
                        Main_Working.textSizeLayout.setVisibility(View.GONE);
                        Main_Working.moveToolLayout.setVisibility(View.GONE);
                        Main_Working.textStyleLayout.setVisibility(View.GONE);
                        Main_Working.extraOptionsLayout.setVisibility(View.GONE);
                        Main_Working.myFontLayout.setVisibility(View.GONE);
                        Main_Working.textMoreLayout.setVisibility(View.GONE);
                        Main_Working.tdWorkLayout.setVisibility(View.GONE);
                        Main_Working.strokeWorkLayout.setVisibility(View.GONE);
                        Main_Working.shadowWorkLayout.setVisibility(View.GONE);
                        Main_Working.logoColorLayout.setVisibility(View.GONE);
                        Main_Working.logoTransparencyLayout.setVisibility(View.GONE);
                        Main_Working.logoMoveToolLayout.setVisibility(View.GONE);
                        Main_Working.logoHueLayout.setVisibility(View.GONE);
                        Main_Working.logoShadowLayout.setVisibility(View.GONE);
                        Main_Working.logoTdLayout.setVisibility(View.GONE);
                        Main_Working.logoMoreLayout.setVisibility(View.GONE);
                        Main_Working.stickerView.d_4 = false;
                        Main_Working.stickerView.e = false;
                        Main_Working.stickerView.invalidate();
                    }
                    return;
                }
        // Reached only by the delete, send-back and bring-front branches, as the other two return
        // first; it redraws the canvas after the change.
        Main_Working.stickerView.invalidate();
    }

    // Keeps the source pixels only where the scaled mask is opaque; stays null without a source
    private static Bitmap getMaskedBitmap(Bitmap source, Bitmap mask) {
        // If the first allocation succeeds and a later one runs out of memory, the catch leaves a
        // blank bitmap of the source's size instead of null.
        Bitmap result = null;
        try {
            if (source != null) {
                int width = source.getWidth();
                int height = source.getHeight();
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                // The mask is stretched to the source's exact size, so its aspect ratio is not
                // kept: a 100×100 mask over a 400×200 source becomes 400×200.
                Bitmap scaledMask = Bitmap.createScaledBitmap(mask, width, height, true);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // DST_IN keeps the pixels already drawn and multiplies their alpha by the mask's,
                // so the source must be drawn first: under an opaque mask pixel it stays, under a
                // transparent one it vanishes, and half alpha halves it.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                canvas.drawBitmap(source, 0.0F, 0.0F, null);
                canvas.drawBitmap(scaledMask, 0.0F, 0.0F, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return result;
    }

    // Multiplies the source, scaled to the blend image's size, over the blend image
    private static Bitmap getBlendedBitmap(Bitmap source, Bitmap blend) {
        Bitmap result = null;
        try {
            // Unlike the mask helper, the output takes the blend image's size and the source is
            // stretched to fit it; a null blend gives null.
            if (blend != null) {
                int width = blend.getWidth();
                int height = blend.getHeight();
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Bitmap scaledSource = Bitmap.createScaledBitmap(source, width, height, true);
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // MULTIPLY multiplies alpha and colour of the source with the blend drawn first:
                // an opaque white source pixel leaves the blend colour, black gives black, and a
                // transparent source pixel makes that spot transparent.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                canvas.drawBitmap(blend, 0.0F, 0.0F, null);
                canvas.drawBitmap(scaledSource, 0.0F, 0.0F, paint);
                paint.setXfermode(null);
                paint.setStyle(Paint.Style.STROKE);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
        return result;
    }

    // Draws a blurred, offset shadow of the source underneath the source itself
    private static Bitmap getShadowBitmap(Bitmap source, int height, int width, int shadowColor,
                                          int shadowRadius, float dx, float dy) {
        Bitmap alphaBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        Matrix matrix = new Matrix();
        // The source is fitted, centred and in proportion, into a box smaller by dx and dy so the
        // shifted copy still fits: a 200×100 source with dx = dy = 10 is scaled by min(190/200,
        // 90/100) = 0.9 to 180×90 and centred at x = 5.
        matrix.setRectToRect(new RectF(0.0F, 0.0F, source.getWidth(), source.getHeight()),
                new RectF(0.0F, 0.0F, width - dx, height - dy), Matrix.ScaleToFit.CENTER);
        Matrix shiftedMatrix = new Matrix(matrix);
        shiftedMatrix.postTranslate(dx, dy);
        Canvas canvas = new Canvas(alphaBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(source, matrix, paint);
        // SRC_OUT keeps the incoming shifted silhouette only where the unshifted one drawn first
        // is absent, leaving the part of the offset shape the picture will not cover.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawBitmap(source, shiftedMatrix, paint);
        BlurMaskFilter blurFilter = new BlurMaskFilter(shadowRadius, BlurMaskFilter.Blur.NORMAL);
        // The paint is reset after the SRC_OUT pass so the shadow draw blends normally with only
        // colour, blur and filtering.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setColor(shadowColor);
        paint.setMaskFilter(blurFilter);
        paint.setFilterBitmap(true);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(result);
        // Drawing an ALPHA_8 bitmap with a coloured paint fills its coverage with shadowColor,
        // blurred by shadowRadius; the picture then goes on top with the unshifted matrix.
        resultCanvas.drawBitmap(alphaBitmap, 0.0F, 0.0F, paint);
        resultCanvas.drawBitmap(source, matrix, null);
        alphaBitmap.recycle();
        return result;
    }
}

/*
 * Picasso callback that places a downloaded logo image, choosing its path from the static
 * HomeFragment.logoMode. Mode 0 adds the image as a new sticker. Mode 1 swaps it into the selected
 * sticker while reapplying that sticker's mask, multiply or tint or hue filter, and shadow. In
 * either mode, when HomeFragment.openedFromTemplates is set, the 512 by 512 image is parked in
 * HomeFragment.cachedBitmap and Main_Working is started instead. Any other mode returns early;
 * otherwise the activity in StickerBitmapUtils.appContext and Categories.activity are both
 * finished.
 */
package app.logo.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.brivirix.logoart.Main_Working.Categories;
import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logoart.ui.home.HomeFragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.xiaopo.flying.logoSticker.DrawableSticker;

public class HomeStickerTarget implements Target {
    public final StickerBitmapUtils owner;

    public HomeStickerTarget(StickerBitmapUtils utils) {
        owner = utils;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom source) {

        if (HomeFragment.logoMode == 0) {

            // Every path scales to exactly 512 by 512 without keeping the aspect ratio, so a 1024
            // by 512 image is squeezed into a square.
            final Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, true);


            // From templates, the bitmap is left in HomeFragment.cachedBitmap before
            // Main_Working starts. Both activities are still finished below.
            if (HomeFragment.openedFromTemplates) {
                HomeFragment.cachedBitmap = resizedBitmap;
                ((Activity) StickerBitmapUtils.appContext).startActivity(new Intent(StickerBitmapUtils.appContext, Main_Working.class));

            } else {


                Drawable resizedDrawable = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), resizedBitmap);
                resizedDrawable.setFilterBitmap(true);

                DrawableSticker d = new DrawableSticker(resizedDrawable);
                // The unfiltered image doubles as the original that later effect rebuilds start
                // from.
                d.originalDrawable = resizedDrawable;
                // Needs Main_Working.stickerView to exist already, since this path does not start
                // Main_Working.
                Main_Working.stickerView.addSticker(d);

                Main_Working.stickerView.invalidate();


            }
        } else if (HomeFragment.logoMode == 1) {
            if (HomeFragment.openedFromTemplates) {


                final Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, true);

                HomeFragment.cachedBitmap = resizedBitmap;
                ((Activity) StickerBitmapUtils.appContext).startActivity(new Intent(StickerBitmapUtils.appContext, Main_Working.class));

            } else {
                final Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap, 512, 512, true);

                Drawable blendTarget = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), resizedBitmap);

                Drawable blended;

                blended = blendTarget;


                // Assumes the selected sticker is a DrawableSticker; its stored effect settings
                // drive every step below.
                DrawableSticker currentSticker = (DrawableSticker) Main_Working.stickerView.getCurrentSticker();

                if (currentSticker.useMask) {
                    Bitmap maskedBitmap;
                    // Here the mask is the sticker's stored one, applied to the new image rather
                    // than to the original.
                    maskedBitmap = StickerBitmapUtils.maskDstIn(owner, blended, StickerBitmapUtils.appContext, currentSticker.maskBitmap);
                    blended = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), (Bitmap) maskedBitmap);
                }
                // Multiply and the color filters exclude each other: a tint or hue filter is set
                // only when multiply is off.
                if (currentSticker.useMultiply) {
                    Bitmap blendedBitmap = StickerBitmapUtils.multiplyBlend(owner, blended, StickerBitmapUtils.appContext, currentSticker.multiplyBitmap);
                    blended = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), blendedBitmap);
                } else {
                    // A flat tint needs the filter enabled and hue exactly 0; a positive hue takes
                    // the rotation branch, and a negative hue gets no filter.
                    if (currentSticker.colorFilterEnabled && currentSticker.hue == 0.0f) {
                        float scale = 1f;
                        int color = currentSticker.tintColor;
                        // Same channel split as ColorFilterTarget; with scale 1, a tintColor of
                        // 0x336699 in the low bytes gives r 51, g 102 and b 153.
                        int r = (color & 0x00FF0000) / 65535, g = (color & 0x0000FF00) / 255, b = color & 0x000000FF;
                        // Replace the RGB channels with the sticker color, keep alpha
                        float[] matrixP = {0f, 0f, 0f, 0f, r * scale, 0f, 0f, 0f, 0f, g * scale, 0f, 0f, 0f, 0f, b * scale, 0f, 0f, 0f, scale, 0f};

                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixP);


                        ((BitmapDrawable) blended).setColorFilter(filter);

                    } else if (currentSticker.hue > 0.0f) {
                        float hue = currentSticker.hue;
                        // Math.cos and Math.sin read hue as radians, so a hue of 3.14 is close to
                        // half a turn.
                        float cosVal = (float) Math.cos(hue);
                        float sinVal = (float) Math.sin(hue);

                        // The hue is truncated to an int before the channel split; a hue of 1.5
                        // gives 1, so rK and gK are 0 and bK is 1.
                        int color = (int) currentSticker.hue;


                        int rK = (color & 0x00FF0000) / 65535, gK = (color & 0x0000FF00) / 255, bK = color & 0x000000FF;
                        // Channel weights of the hue rotation are taken from the hue value read as a color
                        float lumR = rK;
                        float lumG = gK;
                        float lumB = bK;

                        float[] matrixHS=new float[25];



                        // The rows of the 4 by 5 color matrix sit at indices 0 to 4, 5 to 9, 10 to
                        // 14 and 15 to 19; the offsets at 4, 9, 14 and 19 stay 0, and index 18 set
                        // to 1 keeps alpha.
                        matrixHS[0] = lumR + cosVal * (1 - lumR) + sinVal * (-lumR);
                        matrixHS[1] = lumG + cosVal * (-lumG) + sinVal * (-lumG);
                        matrixHS[2] = lumB + cosVal * (-lumB) + sinVal * (1 - lumB);
                        matrixHS[3] = 0;
                        matrixHS[4] = 0;
                        matrixHS[5] = lumR + cosVal * (-lumR) + sinVal * (0.143f);
                        matrixHS[6] = lumG + cosVal * (1 - lumG) + sinVal * (0.140f);
                        matrixHS[7] = lumB + cosVal * (-lumB) + sinVal * (-0.283f);
                        matrixHS[8] = 0;
                        matrixHS[9] = 0;
                        matrixHS[10] = lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR));
                        matrixHS[11] = lumG + cosVal * (-lumG) + sinVal * (lumG);
                        matrixHS[12] = lumB + cosVal * (1 - lumB) + sinVal * (lumB);
                        matrixHS[13] = 0;
                        matrixHS[14] = 0;
                        matrixHS[15] = 0;
                        matrixHS[16] = 0;
                        matrixHS[17] = 0;
                        matrixHS[18] = 1;
                        matrixHS[19] = 0;
                        matrixHS[20] = 0;
                        matrixHS[21] = 0;
                        matrixHS[22] = 0;
                        matrixHS[23] = 0;
                        matrixHS[24] = 1;


                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrixHS);


                        ((BitmapDrawable) blended).setColorFilter(filter);
                    }
                }


                if (currentSticker.shadowRadius > 0) {
                    Bitmap prevBitmapHoldingSh = ((BitmapDrawable) blended).getBitmap();
                    BitmapDrawable d = new BitmapDrawable(StickerBitmapUtils.appContext.getResources(), owner.drawShadow(prevBitmapHoldingSh, prevBitmapHoldingSh.getHeight(), prevBitmapHoldingSh.getWidth(), currentSticker.shadowColor, currentSticker.shadowRadius, currentSticker.shadowDx, currentSticker.shadowDy));
                    // the tint or hue filter set above stays on the shadowed drawable
                    d.setColorFilter(blended.getColorFilter());
                    blended = d;
                }

                // Copies the current sticker's matrix and flip flags along with its effect
                // settings, so the replacement can be rebuilt again by the other targets.
                DrawableSticker stickerN = new DrawableSticker(blended);
                stickerN.useMultiply = currentSticker.useMultiply;
                stickerN.multiplyBitmap = currentSticker.multiplyBitmap;
                stickerN.useMask = currentSticker.useMask;
                stickerN.maskBitmap = currentSticker.maskBitmap;

                stickerN.shadowColor = currentSticker.shadowColor;
                stickerN.shadowDy = currentSticker.shadowDy;
                stickerN.shadowDx = currentSticker.shadowDx;
                stickerN.shadowRadius = currentSticker.shadowRadius;

                stickerN.originalDrawable = currentSticker.originalDrawable;
                stickerN.setMatrix(currentSticker.matrix);
                stickerN.paramR = currentSticker.paramR;
                stickerN.paramQ = currentSticker.paramQ;


                stickerN.flipVertical = currentSticker.flipVertical;
                stickerN.flipHorizontal = currentSticker.flipHorizontal;

                stickerN.colorFilterEnabled = currentSticker.colorFilterEnabled;


                stickerN.tintColor = currentSticker.tintColor;
                stickerN.hue = currentSticker.hue;

                Main_Working.stickerView.replaceSticker(stickerN);
                Main_Working.stickerView.invalidate();
            }

        } else {
            // Other modes neither change the view nor finish any activity.
            return;
        }
        ((Activity) StickerBitmapUtils.appContext).finish();
        // Categories.activity is a static reference that must be set, because both screens close
        // here on every mode 0 and mode 1 path.
        Categories.activity.finish();

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }
}

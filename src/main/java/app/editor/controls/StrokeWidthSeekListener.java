/*
 * When the current selection is a TextSticker, applies the seek bar value as stroke width to the
 * sticker held in Main_Working.stickerManager. It then prints the raw progress in the holder's
 * spacingLabel.
 */
package app.editor.controls;

import android.widget.SeekBar;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.TextSticker;

public class StrokeWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
 public final ControlsHolder holder;
 public void onStartTrackingTouch(SeekBar seekBar) {}
 public void onStopTrackingTouch(SeekBar seekBar) {}
 public StrokeWidthSeekListener(ControlsHolder h) { holder = h; }
 @Override
 public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
 if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
 float sw = progress;
 // Progress 0 becomes 0.1, so the label reads "0" while the width is 0.1; progress 5 stays 5.0.
 if (sw == 0) sw = (float) 0.1;
 Main_Working.stickerManager.strokeWidth = sw;
 Main_Working.stickerManager.secondaryPaint.setStrokeWidth(sw);
 Main_Working.stickerView.invalidate();
 holder.spacingLabel.setText("" + progress);
 }
 }}

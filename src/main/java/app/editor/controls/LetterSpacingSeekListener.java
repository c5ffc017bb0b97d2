/*
 * Maps the seek bar to the letter spacing of the selected text sticker. It sets both paints and
 * the letterSpacing field, then redraws and shows the value in the label; non-text selections are
 * ignored.
 */
package app.editor.controls;

import android.widget.SeekBar;
import android.widget.TextView;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.TextSticker;

public class LetterSpacingSeekListener implements SeekBar.OnSeekBarChangeListener {
 public final TextView label;
 public void onStartTrackingTouch(SeekBar seekBar) {}
 public void onStopTrackingTouch(SeekBar seekBar) {}
 public LetterSpacingSeekListener(TextEditorController c, TextView label) { this.label = label; }
 @Override
 public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
 if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
 Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
 TextSticker sticker = Main_Working.stickerManager;
 // Progress is divided by 10 as a float, so progress 15 gives 1.5 and the label reads "1.5".
 float letter = (float) progress / 10;
 sticker.textPaint.setLetterSpacing(letter);
 sticker.secondaryPaint.setLetterSpacing(letter);
 sticker.letterSpacing = letter;
 Main_Working.stickerView.invalidate();
 label.setText("" + letter);
 }
 }}

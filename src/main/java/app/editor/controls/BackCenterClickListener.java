/*
 * Replaces the selected text sticker with a centered copy. It builds a new TextSticker on a
 * transparent background and copies the text, color, shadow, alpha, size and paint shader from the
 * original. It then sets center alignment, removes the original and passes the copy to
 * stickerView.b with 1. Nothing happens unless the current sticker is a TextSticker. Fields not
 * copied here, such as rawText, keep the new sticker's defaults.
 */
package app.editor.controls;

import android.text.Layout;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;
import com.xiaopo.flying.logoSticker.StickerView;

import com.xiaopo.flying.logoSticker.StickerAddTask;
import com.xiaopo.flying.logoSticker.TextSticker;

public class BackCenterClickListener implements View.OnClickListener {
 public final TextEditorController editor;
 public BackCenterClickListener(TextEditorController c) { this.editor = c; }
 @Override
 public void onClick(View v) {
 if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
 Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
 TextSticker dup = new TextSticker(editor.context);
 dup.setDrawable(ContextCompat.getDrawable(editor.context,
 R.drawable.sticker_transparent_background));
 dup.text = Main_Working.stickerManager.text;
 dup.setTextColor(Main_Working.stickerManager.textColor);
 dup.setShadowRadius(Main_Working.stickerManager.shadowRadius);
 dup.setShadowDx(Main_Working.stickerManager.shadowDx);
 dup.setShadowDy(Main_Working.stickerManager.shadowDy);
 dup.setShadowColor(Main_Working.stickerManager.shadowColor);
 dup.setAlpha(Main_Working.stickerManager.alpha);
 dup.setTextSize(Main_Working.stickerManager.textSize);
 // The shader is copied as well as textColor, so a gradient set through the color picker survives;
 // textColor alone would lose it.
 dup.textPaint.setShader(Main_Working.stickerManager.textPaint.getShader());
 dup.alignment = Layout.Alignment.ALIGN_CENTER;
 dup.refreshLayout();
 // The original is removed before the copy is added, so only one of the two remains.
 Main_Working.stickerView.removeSticker(Main_Working.stickerManager);
 StickerView stickerView = Main_Working.stickerView;
 // add right away once laid out, otherwise after layout
 if (ViewCompat.isLaidOut(stickerView)) {
 stickerView.b(dup, 1);
 } else {
 stickerView.post(new StickerAddTask(stickerView, dup, 1));
 }
 Main_Working.stickerView.invalidate();
 }
 }
}

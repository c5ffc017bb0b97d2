/*
 * On each tap it shows a short "click" toast. If a text sticker is selected, it stores that
 * sticker in Main_Working.stickerManager, refreshes its layout, calls stickerView.k with
 * StickerView.D and 2, and redraws.
 */
package app.editor.controls;

import android.view.View;
import android.widget.Toast;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.xiaopo.flying.logoSticker.StickerView;

import com.xiaopo.flying.logoSticker.TextSticker;

public class StickerFlipListener implements View.OnClickListener {
 public final TextEditorController editor;
 public StickerFlipListener(TextEditorController c) { this.editor = c; }
 @Override
 public void onClick(View v) {
 Toast.makeText(editor.context, "click", Toast.LENGTH_SHORT).show();
 if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
 Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
 Main_Working.stickerManager.refreshLayout();
 Main_Working.stickerView.k(StickerView.D, 2);
 Main_Working.stickerView.invalidate();
 }
 }
}

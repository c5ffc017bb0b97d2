/*
 * Same as FlipXClickListener but passes 2 to stickerView.k; a selected sticker that is not a
 * TextSticker makes the cast throw ClassCastException.
 */
package app.editor.controls;

import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.TextSticker;

public class FlipYClickListener implements View.OnClickListener {
 public FlipYClickListener(TextEditorController c) {}
 @Override
 public void onClick(View v) {
 Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
 Main_Working.stickerView.k(Main_Working.stickerManager, 2);
 Main_Working.stickerView.invalidate();
 }
}

/*
 * When the selected sticker is a text sticker, stores it in the shared
 * Main_Working.stickerManager, sets its alignment to center, refreshes its layout and redraws the
 * sticker view. Any other selection, or none, changes nothing.
 */
package app.editor.controls;

import android.text.Layout;
import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.xiaopo.flying.logoSticker.TextSticker;

public class AlignCenterClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (Main_Working.stickerView.getCurrentSticker() instanceof TextSticker) {
            Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
            Main_Working.stickerManager.alignment = Layout.Alignment.ALIGN_CENTER;
            Main_Working.stickerManager.refreshLayout();
            Main_Working.stickerView.invalidate();
        }
    }

    /**
     * The owner argument is not kept.
     */
    public AlignCenterClickListener(TextEditorController owner) {
    }
}

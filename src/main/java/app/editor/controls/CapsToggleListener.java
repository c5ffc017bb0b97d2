/*
 * Forces the selected text sticker to upper case. It stores the sticker in the shared
 * Main_Working.stickerManager, sets the case flags, swaps both button backgrounds, rewrites and
 * centres the text, then has the view replace and redraw it.
 */
package app.editor.controls;

import android.text.Layout;
import android.view.View;
import android.widget.ImageView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import com.xiaopo.flying.logoSticker.TextSticker;

public class CapsToggleListener implements View.OnClickListener {

    public final ImageView capsButton;
    public final ImageView styleButton;

    public CapsToggleListener(TextEditorController controls, final ImageView capsButton, final ImageView styleButton) {
        this.capsButton = capsButton;
        this.styleButton = styleButton;
    }

    @Override
    public void onClick(View v) {
        // The cast is unchecked, so the selected sticker must be a TextSticker.
        Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();

        Main_Working.stickerManager.upperCase = true;
        Main_Working.stickerManager.lowerCase = false;
        capsButton.setBackgroundResource(R.drawable.active_lowercase_icon);
        styleButton.setBackgroundResource(R.drawable.active_text_style);

        // toUpperCase() follows the default locale's rules, and the original casing is overwritten
        // in the sticker.
        String editedText = Main_Working.stickerManager.text.toUpperCase();
        Main_Working.stickerManager.text = editedText;
        Main_Working.stickerManager.text = editedText;
        Main_Working.stickerManager.alignment = Layout.Alignment.ALIGN_CENTER;
        // Relayout follows the text and alignment changes so the replaced sticker is drawn with
        // the updated layout.
        Main_Working.stickerManager.refreshLayout();
        Main_Working.stickerView.replaceSticker(Main_Working.stickerManager);
        Main_Working.stickerView.invalidate();

    }
}

/*
 * Converts the selected text sticker's text to lower case and records that state, then refreshes
 * the sticker's layout and puts it back into the sticker view. It also resets the backgrounds of
 * the lowercase and text style buttons.
 */
package app.editor.controls;

import android.text.Layout;
import android.view.View;
import android.widget.ImageView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;
import com.xiaopo.flying.logoSticker.TextSticker;

public class LowercaseClickListener implements View.OnClickListener {
    public final ImageView lowercaseButton;
    public final ImageView textStyleButton;

    public LowercaseClickListener(TextEditorController owner, ImageView lowercaseButton, ImageView textStyleButton) {
        this.lowercaseButton = lowercaseButton;
        this.textStyleButton = textStyleButton;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the selected sticker to be a TextSticker.
        Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();
        lowercaseButton.setBackgroundResource(R.drawable.active_lowercase);
        textStyleButton.setBackgroundResource(R.drawable.active_text_style_icon);
        // The two case flags stay exclusive, so turning lower case on turns upper case off.
        // toLowerCase uses the default locale.
        Main_Working.stickerManager.lowerCase = true;
        Main_Working.stickerManager.upperCase = false;
        String lowerText = Main_Working.stickerManager.text.toLowerCase();
        Main_Working.stickerManager.text = lowerText;
        Main_Working.stickerManager.text = lowerText;
        // Alignment is forced to center here, replacing the sticker's previous alignment, before
        // the layout is refreshed and the sticker is replaced in the view.
        Main_Working.stickerManager.alignment = Layout.Alignment.ALIGN_CENTER;
        Main_Working.stickerManager.refreshLayout();
        Main_Working.stickerView.replaceSticker(Main_Working.stickerManager);
        Main_Working.stickerView.invalidate();
    }
}

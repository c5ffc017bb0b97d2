/*
 * Toggles underline on the selected text sticker. It keeps the sticker's underline flag, its text
 * paint and the button background in step, then redraws.
 */
package app.editor.controls;

import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import com.xiaopo.flying.logoSticker.TextSticker;

public class UnderlineToggleListener implements View.OnClickListener {

    public final ImageView underlineButton;

    public UnderlineToggleListener(TextEditorController controls, final ImageView underlineButton) {
        this.underlineButton = underlineButton;
    }

    @Override
    public void onClick(View v) {
        // The cast is unchecked, so the selected sticker must be a TextSticker.
        Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();

        // The stored flag, not the paint, decides which way the toggle goes.
        boolean isUnderline = Main_Working.stickerManager.underline;

        TextPaint paint = Main_Working.stickerManager.textPaint;

        if (isUnderline) {
            paint.setUnderlineText(false);
            Main_Working.stickerManager.underline = false;
            // The button's background follows the new state after each tap.
            underlineButton.setBackgroundResource(R.drawable.active_underline_icon);
        } else {
            paint.setUnderlineText(true);
            Main_Working.stickerManager.underline = true;
            underlineButton.setBackgroundResource(R.drawable.active_underline);
        }


        Main_Working.stickerView.invalidate();
    }
}

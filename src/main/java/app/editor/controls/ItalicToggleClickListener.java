/*
 * Toggles italic on the selected text sticker and also stores it in Main_Working.stickerManager.
 * It works like the bold toggle: the serif typeface keeps the sticker's bold flag, style 0 normal,
 * 1 bold, 2 italic or 3 bold italic goes on both the text and secondary paints, and the italic
 * flag is flipped in the same branch.
 */
package app.editor.controls;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;
import com.xiaopo.flying.logoSticker.TextSticker;

public class ItalicToggleClickListener implements View.OnClickListener {
    public final ImageView italicButton;

    public ItalicToggleClickListener(TextEditorController owner, ImageView italicButton) {
        this.italicButton = italicButton;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the selected sticker to be a TextSticker.
        TextSticker sticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
        Main_Working.stickerManager = sticker;
        // For example, bold italic becomes style 1 (bold), and plain text becomes style 2
        // (italic).
        if (sticker.italic) {
            if (sticker.bold) {
                sticker.textPaint.setTypeface(Typeface.create(Typeface.SERIF, 1));
                Main_Working.stickerManager.secondaryPaint.setTypeface(Typeface.create(Typeface.SERIF, 1));
            } else {
                sticker.textPaint.setTypeface(Typeface.create(Typeface.SERIF, 0));
                Main_Working.stickerManager.secondaryPaint.setTypeface(Typeface.create(Typeface.SERIF, 0));
            }
            // The button shows active_italic_icon once italic is off and active_italic_ once it is
            // on.
            italicButton.setBackgroundResource(R.drawable.active_italic_icon);
            Main_Working.stickerManager.italic = false;
        } else {
            if (sticker.bold) {
                sticker.textPaint.setTypeface(Typeface.create(Typeface.SERIF, 3));
                Main_Working.stickerManager.secondaryPaint.setTypeface(Typeface.create(Typeface.SERIF, 3));
            } else {
                sticker.textPaint.setTypeface(Typeface.create(Typeface.SERIF, 2));
                Main_Working.stickerManager.secondaryPaint.setTypeface(Typeface.create(Typeface.SERIF, 2));
            }
            italicButton.setBackgroundResource(R.drawable.active_italic_);
            Main_Working.stickerManager.italic = true;
        }
        Main_Working.stickerView.invalidate();
    }
}

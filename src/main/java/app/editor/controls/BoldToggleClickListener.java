/*
 * Toggles bold on the selected text sticker and also stores it in Main_Working.stickerManager. The
 * new typeface is always serif and keeps the sticker's italic flag, applied to both the text and
 * secondary paints with style 0 normal, 1 bold, 2 italic or 3 bold italic. The bold flag is
 * flipped only after the paints change, and then the view is redrawn.
 */
package app.editor.controls;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;
import com.xiaopo.flying.logoSticker.TextSticker;

public class BoldToggleClickListener implements View.OnClickListener {
    public final ImageView boldButton;

    public BoldToggleClickListener(TextEditorController owner, ImageView boldButton) {
        this.boldButton = boldButton;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the selected sticker to be a TextSticker.
        TextSticker sticker = (TextSticker) Main_Working.stickerView.getCurrentSticker();
        Main_Working.stickerManager = sticker;

        boolean newBold;

        // For example, a sticker that is bold and italic goes to style 2 (italic only), and one
        // that is neither goes to style 1.
        if (sticker.bold) {
            newBold = false;
            if (sticker.italic) {
                sticker.textPaint.setTypeface(Typeface.create(Typeface.SERIF, 2));
                Main_Working.stickerManager.secondaryPaint.setTypeface(Typeface.create(Typeface.SERIF, 2));
            } else {
                sticker.textPaint.setTypeface(Typeface.create(Typeface.SERIF, 0));
                Main_Working.stickerManager.secondaryPaint.setTypeface(Typeface.create(Typeface.SERIF, 0));
            }
            // The button shows active_bold_icon once bold is off and active_bold once it is on.
            boldButton.setBackgroundResource(R.drawable.active_bold_icon);
        } else {
            newBold = true;
            if (sticker.italic) {
                sticker.textPaint.setTypeface(Typeface.create(Typeface.SERIF, 3));
                Main_Working.stickerManager.secondaryPaint.setTypeface(Typeface.create(Typeface.SERIF, 3));
            } else {
                sticker.textPaint.setTypeface(Typeface.create(Typeface.SERIF, 1));
                Main_Working.stickerManager.secondaryPaint.setTypeface(Typeface.create(Typeface.SERIF, 1));
            }
            boldButton.setBackgroundResource(R.drawable.active_bold);
        }

        Main_Working.stickerManager.bold = newBold;
        Main_Working.stickerView.invalidate();
    }
}

/*
 * Toggles strike-through on the selected text sticker. It keeps the sticker's strikeThrough flag,
 * its text paint and the button background in step, then redraws.
 */
package app.editor.controls;

import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import com.xiaopo.flying.logoSticker.TextSticker;

public class StrikeToggleListener implements View.OnClickListener {

    public final ImageView strikeButton;

    public StrikeToggleListener(TextEditorController controls, final ImageView strikeButton) {
        this.strikeButton = strikeButton;
    }

    @Override
    public void onClick(View v) {
        // The cast is unchecked, so the selected sticker must be a TextSticker.
        Main_Working.stickerManager = (TextSticker) Main_Working.stickerView.getCurrentSticker();

        // The stored flag, not the paint, decides which way the toggle goes.
        boolean isStrike = Main_Working.stickerManager.strikeThrough;

        TextPaint paint = Main_Working.stickerManager.textPaint;

        if (isStrike) {
            paint.setStrikeThruText(false);
            Main_Working.stickerManager.strikeThrough = false;
            strikeButton.setBackgroundResource(R.drawable.strike_text);
        } else {
            paint.setStrikeThruText(true);
            Main_Working.stickerManager.strikeThrough = true;
            strikeButton.setBackgroundResource(R.drawable.strike);
        }


        Main_Working.stickerView.invalidate();
    }
}

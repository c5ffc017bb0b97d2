package app.logo.editor2;

import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.Sticker;
import com.xiaopo.flying.logoSticker.StickerView;
import com.xiaopo.flying.logoSticker.TextSticker;

/**
 * Answers the sticker canvas: tapping a text sticker opens the text tools, tapping a logo sticker
 * the logo tools, and deleting a sticker returns the editor to its main menu.
 */
public class StickerCallbackStub implements StickerView.OnStickerOperationListener {
    public final Main_Working owner;

    public StickerCallbackStub(Main_Working owner) {
        this.owner = owner;
    }

    @Override
    public void onStickerClicked(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // The text controls act on stickerManager, so it follows the selection.
            Main_Working.stickerManager = (TextSticker) sticker;
            Main_Working.logoLayout.setVisibility(View.GONE);
            Main_Working.textLayout.setVisibility(View.VISIBLE);
        } else if (sticker instanceof DrawableSticker) {
            Main_Working.textLayout.setVisibility(View.GONE);
            Main_Working.logoLayout.setVisibility(View.VISIBLE);
        }
        Main_Working.bottomBtnLayout.setVisibility(View.GONE);
        Main_Working.extraOptionsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStickerDeleted(Sticker sticker) {
        new ShowMainMenuListener(owner).onClick(Main_Working.saveLayout);
    }
}

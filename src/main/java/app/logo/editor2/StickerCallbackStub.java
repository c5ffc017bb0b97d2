package app.logo.editor2;

import android.view.View;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.Sticker;
import com.xiaopo.flying.logoSticker.StickerView;
import com.xiaopo.flying.logoSticker.TextSticker;

/**
 * Answers the sticker canvas: tapping a text sticker opens the text tools, tapping a logo sticker
 * the logo tools, and deleting the selected sticker returns the editor to its main menu.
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
        // Back-to-centre removes the sticker and adds its copy in the same tap, so the outcome is
        // judged once the tap is done: a copy left selected keeps the tools (and becomes the one
        // the text controls act on); nothing selected returns to the main menu.
        Main_Working.stickerView.post(new Runnable() {
            @Override
            public void run() {
                if (StickerView.D == null) {
                    new ShowMainMenuListener(owner).onClick(Main_Working.saveLayout);
                } else if (StickerView.D instanceof TextSticker) {
                    Main_Working.stickerManager = (TextSticker) StickerView.D;
                }
            }
        });
    }
}

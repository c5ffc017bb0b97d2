/*
 * Click handler that returns the editor to its main menu: it shows the bottom button bar and the
 * extra options bar, hides the text, logo and layer panels it lists, clears two flags on the
 * sticker view and redraws it. The owner argument is not stored, so the handler can be built and
 * called directly, as StickerCallbackStub does after a deletion, passing saveLayout as the view.
 */
package app.logo.editor2;

import android.view.View;

import app.layers.LayerPanel;

import com.brivirix.logoart.Main_Working.Main_Working;

public class ShowMainMenuListener implements View.OnClickListener {
    public ShowMainMenuListener(Main_Working owner) {
    }

    @Override
    public void onClick(View v) {
        // The view passed to onClick is never read; all state changed here is static.
        Main_Working.bottomBtnLayout.setVisibility(View.VISIBLE);
        Main_Working.textLayout.setVisibility(View.GONE);
        Main_Working.colorGradientLayout.setVisibility(View.GONE);
        Main_Working.gradientCreateLayout.setVisibility(View.GONE);
        Main_Working.transparencyLayout.setVisibility(View.GONE);
        Main_Working.textSizeLayout.setVisibility(View.GONE);
        Main_Working.moveToolLayout.setVisibility(View.GONE);
        Main_Working.textStyleLayout.setVisibility(View.GONE);
        Main_Working.extraOptionsLayout.setVisibility(View.VISIBLE);
        Main_Working.myFontLayout.setVisibility(View.GONE);
        Main_Working.textMoreLayout.setVisibility(View.GONE);
        Main_Working.tdWorkLayout.setVisibility(View.GONE);
        Main_Working.strokeWorkLayout.setVisibility(View.GONE);
        Main_Working.shadowWorkLayout.setVisibility(View.GONE);
        Main_Working.logoLayout.setVisibility(View.GONE);
        Main_Working.logoColorLayout.setVisibility(View.GONE);
        Main_Working.logoTransparencyLayout.setVisibility(View.GONE);
        Main_Working.logoMoveToolLayout.setVisibility(View.GONE);
        Main_Working.logoHueLayout.setVisibility(View.GONE);
        Main_Working.logoShadowLayout.setVisibility(View.GONE);
        Main_Working.logoTdLayout.setVisibility(View.GONE);
        Main_Working.logoMoreLayout.setVisibility(View.GONE);
        // The layer list is hidden and its shown flag cleared together so the two stay in step.
        LayerPanel.layerList.setVisibility(View.GONE);
        LayerPanel.shown = false;
        Main_Working.stickerView.d_4 = false;
        Main_Working.stickerView.e = false;
        Main_Working.stickerView.invalidate();
    }
}

package app.logo.editor2;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.xiaopo.flying.logoSticker.StickerView;

/**
 * Empty StickerView.a implementation; the owner passed in is not kept.
 */
public class StickerCallbackStub implements StickerView.a {
    public StickerCallbackStub(Main_Working owner) {
    }
}

// Stands in for the sticker canvas library (com.xiaopo.flying.logoSticker) that no registry serves:
// a small working replacement. Adds a sticker once the posting view runs it.
package com.xiaopo.flying.logoSticker;

public class StickerAddTask implements Runnable {

    private final StickerView view;
    private final Sticker sticker;
    private final int position;

    public StickerAddTask(StickerView view, Sticker sticker, int position) {
        this.view = view;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void run() {
        view.b(sticker, position);
    }
}

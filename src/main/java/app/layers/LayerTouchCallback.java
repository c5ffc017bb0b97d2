package app.layers;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.xiaopo.flying.logoSticker.StickerView;

import java.util.Collections;

public class LayerTouchCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Only the two flag values are passed on. The panel argument is not kept.
     */
    public LayerTouchCallback(LayerPanel context, int flags, int flags2) {
        super(flags, flags2);
    }

    /**
     * Dragging a row swaps it with the row it passes, in the rows and in the drawing order alike,
     * because both are indexed by the same position.
     */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        Collections.swap(LayerPanel.layerItems, from, to);
        Collections.swap(StickerView.C, from, to);
        recyclerView.getAdapter().notifyItemMoved(from, to);
        Main_Working.stickerView.invalidate();
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}

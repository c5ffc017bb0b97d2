/*
 * Toggles the layer list on toggleButton clicks. Hiding only sets the list gone, while showing
 * first rebuilds the static layerItems from Main_Working.stickerView's stickers, one row per
 * drawable or text sticker in the same order, then notifies the adapter. The static layerList,
 * layerAdapter and layerItems are shared with LayerAdapter, which edits them on row clicks.
 * layerList and layerAdapter must therefore be assigned before the first click.
 */
package app.layers;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;

import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.TextSticker;

import java.util.ArrayList;
import java.util.List;

public class LayerPanel implements View.OnClickListener {
    public Context context;
    /**
     * Static, so the shown state is one flag for all instances.
     */
    public static boolean shown = false;
    public TextView toggleButton;
    public static RecyclerView layerList;
    public static LayerAdapter layerAdapter;

    public static List<LayerItem> layerItems = new ArrayList<>();

    public LayerPanel(Context context) {
        this.context = context;
    }

    public final void refreshLayers() {
        // The list object is cleared, not replaced, so an adapter built on it sees the new rows.
        layerItems.clear();

        if (Main_Working.stickerView.getStickers().size() > 0) {
            for (int i = 0; i < Main_Working.stickerView.getStickers().size(); i++) {
                LayerItem item;
                if (Main_Working.stickerView.getStickers().get(i) instanceof DrawableSticker) {
                    // Drawable stickers show their drawable with an empty label, and text stickers
                    // show their text. locked is copied from the A or O flag.
                    item = new LayerItem(Main_Working.stickerView.getStickers().get(i).getDrawable(), "", true, true,((DrawableSticker) Main_Working.stickerView.getStickers().get(i)).A);
                } else if (Main_Working.stickerView.getStickers().get(i) instanceof TextSticker) {
                    item = new LayerItem(null, ((TextSticker) Main_Working.stickerView.getStickers().get(i)).text, false, true,((TextSticker) Main_Working.stickerView.getStickers().get(i)).O);
                } else {
                    continue;
                }

                layerItems.add(item);
            }
        } else {
            // a single hidden entry stands for "no layers"
            LayerItem item = new LayerItem(null, "", false, false, false);
            layerItems.add(item);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == toggleButton) {
            if (shown) {
                layerList.setVisibility(View.GONE);
                shown = false;
            } else {
                // Rebuilding before showing makes the rows reflect stickers added or changed while
                // the list was hidden.
                refreshLayers();

                layerList.setVisibility(View.VISIBLE);
                shown = true;
                layerAdapter.notifyDataSetChanged();
            }
        }
    }
}

/*
 * Binds the rows of a layer list, where row i stands for sticker i of Main_Working.stickerView. A
 * row shows an image thumbnail or a text label plus a lock icon, or a placeholder when the item is
 * not visible. Clicks select, delete or toggle the lock of the sticker at the row's position. Each
 * click then updates both the sticker view and LayerPanel's static layerItems and layerAdapter.
 * For the rows to follow, this adapter must be that adapter and must be built on that list.
 */
package app.layers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirix.logoart.Main_Working.Main_Working;
import com.brivirix.logomaker.logoart.R;

import com.xiaopo.flying.logoSticker.DrawableSticker;
import com.xiaopo.flying.logoSticker.TextSticker;

import java.util.List;

public class LayerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<LayerItem> layers;

    public LayerAdapter(List<LayerItem> layers) {
        this.layers = layers;
    }

    @Override
    public int getItemCount() {
        return layers.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LayerHolder layerHolder = (LayerHolder) holder;

        LayerItem layerItem = layers.get(position);

        // An item that is not visible is the single entry LayerPanel.refreshLayers adds when there
        // are no stickers, and it shows only the placeholder.
        if (layerItem.visible) {
            layerHolder.contentLayout.setVisibility(View.VISIBLE);
            layerHolder.placeholder.setVisibility(View.GONE);

            if (layerItem.showImage) {
                layerHolder.thumbnail.setImageDrawable(layerItem.icon);
            } else {
                layerHolder.nameText.setText(layerItem.label);
            }
            // locked is copied from the sticker's flag in refreshLayers and is rewritten by the
            // lock click below.
            if (layerItem.locked) {
                layerHolder.lockButton.setBackgroundResource(R.drawable.ic_baseline_lock_24);
            } else {
                layerHolder.lockButton.setBackgroundResource(R.drawable.ic_baseline_lock_open_24);
            }
        } else {
            layerHolder.contentLayout.setVisibility(View.GONE);
            layerHolder.placeholder.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_items, parent, false);

        return new LayerHolder(layout);
    }

    public class LayerHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView thumbnail, deleteButton, lockButton;
        public TextView nameText;
        public RelativeLayout placeholder, contentLayout;

        public LayerHolder(View holder) {
            super(holder);

            thumbnail = holder.findViewById(R.id.layerImageView);
            nameText = holder.findViewById(R.id.layerTextView);
            deleteButton = holder.findViewById(R.id.layerDel);
            placeholder = holder.findViewById(R.id.noLayerRelative);
            contentLayout = holder.findViewById(R.id.layerSHowRelative);
            lockButton = holder.findViewById(R.id.layerLocked);

            // All four views share this holder as their listener, and onClick tells them apart by
            // identity.
            thumbnail.setOnClickListener(this);
            nameText.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            lockButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view == thumbnail || view == nameText) {
                // Selecting makes the row's sticker current by position and sets d_4 and e to true
                // before redrawing.
                Main_Working.stickerView.setCurntSticker(getAdapterPosition());
                Main_Working.stickerView.d_4 = true;
                Main_Working.stickerView.e = true;
                Main_Working.stickerView.invalidate();
            } else if (view == deleteButton) {
                // Sticker and row are removed at the same position so the two lists stay aligned.
                // With three layers, deleting position 1 moves old row 2 to position 1, so every
                // row is rebound.
                Main_Working.stickerView.removeSticker(Main_Working.stickerView.getStickers().get(getAdapterPosition()));
                Main_Working.stickerView.invalidate();
                LayerPanel.layerItems.remove(getAdapterPosition());
                LayerPanel.layerAdapter.notifyDataSetChanged();
            } else if (view == lockButton) {

                LayerItem layerItem;
                boolean nowLocked;
                // For a DrawableSticker the A flag is flipped, for a TextSticker the O flag, and
                // the new value becomes nowLocked. Other sticker kinds return here with nothing
                // changed.
                if (Main_Working.stickerView.getStickers().get(getAdapterPosition()) instanceof DrawableSticker) {
                    DrawableSticker dItem = (DrawableSticker) Main_Working.stickerView.getStickers().get(getAdapterPosition());

                    // Example: A false becomes true, so nowLocked is true and the row shows the
                    // closed lock.
                    if (!dItem.A) {
                        dItem.A = true;
                    } else {
                        dItem.A = false;
                    }
                    nowLocked = dItem.A;
                } else if (Main_Working.stickerView.getStickers().get(getAdapterPosition()) instanceof TextSticker) {
                    TextSticker tItem = (TextSticker) Main_Working.stickerView.getStickers().get(getAdapterPosition());

                    if (!tItem.O) {
                        tItem.O = true;
                    } else {
                        tItem.O = false;
                    }
                    nowLocked = tItem.O;
                } else {
                    return;
                }
                // The row gets the same value so its icon matches; set writes the same object back
                // at its position.
                layerItem = LayerPanel.layerItems.get(getAdapterPosition());
                layerItem.locked = nowLocked;
                LayerPanel.layerItems.set(getAdapterPosition(), layerItem);
                LayerPanel.layerAdapter.notifyDataSetChanged();

                // the view's flags are the inverse of the new lock state
                Main_Working.stickerView.e = !nowLocked;
                // Locking gives nowLocked true, so e and d_4 both become false. Unlocking sets
                // both to true, as selecting does.
                Main_Working.stickerView.d_4 = !nowLocked;
                Main_Working.stickerView.invalidate();
            }
        }
    }
}

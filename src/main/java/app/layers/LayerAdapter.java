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

import d.i.a.a.d_2;
import d.i.a.a.k_2;

import java.util.List;

/**
 * One row per layer. The handlers treat the row position as the index both into stickerView's
 * stickers and into LayerPanel.layerItems, so the two must stay aligned.
 */
public class LayerAdapter extends RecyclerView.e_2 {
    public List<LayerItem> layers;

    public LayerAdapter(List<LayerItem> layers) {
        this.layers = layers;
    }

    @Override
    public int a() {
        return layers.size();
    }

    @Override
    public void d(RecyclerView.b0 holder, int position) {
        LayerHolder layerHolder = (LayerHolder) holder;

        LayerItem layerItem = layers.get(position);

        // A hidden item is the placeholder for an empty sticker list. It shows the "no layer" view
        // instead of the content.
        if (layerItem.visible) {
            layerHolder.contentLayout.setVisibility(View.VISIBLE);
            layerHolder.placeholder.setVisibility(View.GONE);

            // Image rows show the icon and text rows show the label.
            if (layerItem.showImage) {
                layerHolder.thumbnail.setImageDrawable(layerItem.icon);
            } else {
                layerHolder.nameText.setText(layerItem.label);
            }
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
    public RecyclerView.b0 e(ViewGroup parent, int viewType) {
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.layer_items, parent, false);

        return new LayerHolder(layout);
    }

    public class LayerHolder extends RecyclerView.b0 implements View.OnClickListener {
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

            thumbnail.setOnClickListener(this);
            nameText.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            lockButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Selecting a layer makes that sticker current, sets both view flags true, and
            // redraws.
            if (view == thumbnail || view == nameText) {
                Main_Working.stickerView.setCurntSticker(f());
                Main_Working.stickerView.d_4 = true;
                Main_Working.stickerView.e = true;
                Main_Working.stickerView.invalidate();
            } else if (view == deleteButton) {
                // The sticker is looked up by this position before the row is removed, because
                // both lists are indexed by the same f().
                Main_Working.stickerView.n(Main_Working.stickerView.getStickers().get(f()));
                Main_Working.stickerView.invalidate();
                LayerPanel.layerItems.remove(f());
                LayerPanel.layerAdapter.d_4.b();
            } else if (view == lockButton) {

                LayerItem layerItem;
                boolean nowLocked;
                // Only d_2 and k_2 stickers carry a lock flag, in A and O respectively. Any other
                // sticker returns without changing the row.
                if (Main_Working.stickerView.getStickers().get(f()) instanceof d_2) {
                    d_2 dItem = (d_2) Main_Working.stickerView.getStickers().get(f());

                    if (!dItem.A) {
                        dItem.A = true;
                    } else {
                        dItem.A = false;
                    }
                    nowLocked = dItem.A;
                } else if (Main_Working.stickerView.getStickers().get(f()) instanceof k_2) {
                    k_2 tItem = (k_2) Main_Working.stickerView.getStickers().get(f());

                    if (!tItem.O) {
                        tItem.O = true;
                    } else {
                        tItem.O = false;
                    }
                    nowLocked = tItem.O;
                } else {
                    return;
                }
                // The row copies the sticker's new flag so the lock icon matches on rebind.
                layerItem = LayerPanel.layerItems.get(f());
                layerItem.locked = nowLocked;
                LayerPanel.layerItems.set(f(), layerItem);
                LayerPanel.layerAdapter.d_4.b();

                // the view's flags are the inverse of the new lock state
                Main_Working.stickerView.e = !nowLocked;
                // For example, locking sets both flags false and unlocking sets both true.
                Main_Working.stickerView.d_4 = !nowLocked;
                Main_Working.stickerView.invalidate();
            }
        }
    }
}

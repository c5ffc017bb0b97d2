/*
 * One layer row: the drawable or label, which of the two is shown, whether the row is a real
 * layer, and its lock state.
 */
package app.layers;

import android.graphics.drawable.Drawable;

public class LayerItem {
    public Drawable icon;
    public String label;
    public boolean showImage, visible, locked;

    public LayerItem(Drawable icon, String label, boolean showImage, boolean visible, boolean locked) {
        this.icon = icon;
        this.label = label;
        this.showImage = showImage;
        this.visible = visible;
        this.locked = locked;
    }
}

/*
 * Wraps an Android drawable resource id for type 0 logo items.
 */
package app.sticker.logo;

public class ResourceItem {
    public int resId;

    public ResourceItem(int i) {
        this.resId = i;
    }
}

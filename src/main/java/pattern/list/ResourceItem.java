/*
 * Wraps the resource id of a bundled pattern image.
 */
package pattern.list;

public class ResourceItem {
   public int value;

    public ResourceItem(int r) {
        this.value = r;
    }
}

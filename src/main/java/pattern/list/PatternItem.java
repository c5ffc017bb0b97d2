/*
 * A list entry pairing a view type with its payload: a ResourceItem for type 0, otherwise a
 * UrlItem.
 */
package pattern.list;

public class PatternItem {
   public int type;
    public Object data;

    public PatternItem(Object obj, int type) {
        this.data = obj;
        this.type = type;
    }
}

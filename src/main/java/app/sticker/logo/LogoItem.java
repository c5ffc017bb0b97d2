/*
 * Pairs a logo payload with its type; type 0 means ResourceItem.
 */
package app.sticker.logo;

public class LogoItem {
    public Object value;
    public int type;

    public LogoItem(Object obj, int i) {
        this.value = obj;
        this.type = i;
    }
}

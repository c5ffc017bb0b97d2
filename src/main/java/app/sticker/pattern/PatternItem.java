package app.sticker.pattern;

/**
 * Pairs a pattern payload with its type; type 0 means PatternResource.
 */
public class PatternItem {
    public Object value;
    public int type;

    public PatternItem(Object obj, int i) {
        this.value = obj;
        this.type = i;
    }
}

package app.sticker.model;

/**
 * Pairs any object value with an int type tag; both fields are mutable.
 */
public class TypedValue {
    public int type;
    public Object value;

    public TypedValue(Object obj, int i) {
        this.value = obj;
        this.type = i;
    }
}

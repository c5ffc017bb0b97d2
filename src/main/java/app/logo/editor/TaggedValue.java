/*
 * Pairs any object with an int tag in two public, mutable fields.
 */
package app.logo.editor;

public class TaggedValue {

    public Object value;
    public int tag;

    public TaggedValue(Object v, int t) {
        value = v;
        tag = t;
    }
}

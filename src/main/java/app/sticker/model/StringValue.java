package app.sticker.model;

/**
 * Mutable box holding a single String in its public value field.
 */
public class StringValue {
    public String value;

    public StringValue(String str) {
        this.value = str;
    }
}

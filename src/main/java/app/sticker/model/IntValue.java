package app.sticker.model;

/**
 * Mutable box holding a single int in its public value field.
 */
public class IntValue {
    public int value;

    public IntValue(int i) {
        this.value = i;
    }
}

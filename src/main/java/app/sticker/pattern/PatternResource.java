package app.sticker.pattern;

/**
 * Wraps a drawable resource id for type 0, unlocked pattern items.
 */
public class PatternResource {
    public int resId = 0;

    public PatternResource(int i) {
        this.resId = i;
    }
}

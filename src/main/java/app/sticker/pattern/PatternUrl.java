package app.sticker.pattern;

/**
 * Wraps the image address of a locked, non-zero pattern item.
 */
public class PatternUrl {
    public String url = null;

    public PatternUrl(String str) {
        this.url = str;
    }
}

package app.sticker.logo;

/**
 * Wraps the image address Picasso loads for non-zero logo types.
 */
public class UrlItem {
    public String url;

    public UrlItem(String str) {
        this.url = str;
    }
}

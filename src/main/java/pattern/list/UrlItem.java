/*
 * Wraps the address from which a locked texture is downloaded.
 */
package pattern.list;

public class UrlItem {
    public String url;

    public UrlItem(String u) {
        this.url = u;
    }
}

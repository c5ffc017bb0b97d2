/*
 * Wraps an image URL for a template thumbnail. A TemplateItem whose type is not TYPE_RESOURCE
 * carries one, and it is loaded with Picasso.
 */
package app.template.grid;

public class UrlItem {
    public String url;

    public UrlItem(String url) {
        this.url = url;
    }
}

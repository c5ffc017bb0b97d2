/*
 * Pairs a template's data with a type code. TYPE_RESOURCE means the data is a ResourceItem; the
 * adapter and holder read any other code as a UrlItem.
 */
package app.template.grid;

public class TemplateItem {
    public static final int TYPE_RESOURCE = 0;

    public Object data;
    public int type;

    public TemplateItem(Object data, int type) {
        this.data = data;
        this.type = type;
    }
}

/*
 * Wraps an Android resource id for a template thumbnail, carried by a TemplateItem of type
 * TYPE_RESOURCE.
 */
package app.template.grid;

public class ResourceItem {
    public int resourceId;

    public ResourceItem(int id) {
        this.resourceId = id;
    }
}

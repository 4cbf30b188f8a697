/*
 * Immutable record of one permission: its permission string, a drawable resource id, and the title
 * and description PermissionDialog puts in that permission's row.
 */
package permission;

public class PermissionItem {
    public final String permission;
    public final int iconRes;
    public final String title;
    public final String description;

    public PermissionItem(String permission, int iconRes, String title, String description) {
        this.permission = permission;
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
    }
}

/*
 * Holds an icon resource id, a title and a message for one permission prompt; the values are set
 * in the constructor and are only read afterward.
 */
package permission.ui;

public class PermissionInfo {

    private int iconRes;
    private String title;
    private String message;

    public PermissionInfo(int iconRes, String title, String message) {
        this.iconRes = iconRes;
        this.title = title;
        this.message = message;

    }

    public int getIconRes() {
        return iconRes;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }
}

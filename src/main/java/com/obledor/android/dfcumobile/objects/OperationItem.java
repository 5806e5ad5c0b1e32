/*
 * Bundles two integer values named icon and title with a string action, each replaceable after
 * construction.
 */
package com.obledor.android.dfcumobile.objects;

import java.io.Serializable;

public class OperationItem implements Serializable {

    /**
     * Icon and title are ints, not text or images, and carry no SerializedName keys, unlike the
     * JSON-mapped classes beside it.
     */
    private int icon;
    private int title;
    private String gotoAction;

    public OperationItem(int icon, int title, String gotoAction) {
        this.icon = icon;
        this.title = title;
        this.gotoAction = gotoAction;
    }

    public String getGotoAction() {
        return gotoAction;
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public void setGotoAction(String gotoAction) {
        this.gotoAction = gotoAction;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    /**
     * Lists all three fields; gotoAction prints without quotes, and as null when unset.
     */
    @Override
    public String toString() {
        return "OperationItem{" +
                "icon=" + icon +
                ", title=" + title +
                ", gotoAction=" + gotoAction +
                '}';
    }
}

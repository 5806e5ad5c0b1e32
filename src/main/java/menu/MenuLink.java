package menu;

import java.io.Serializable;

/**
 * One link of a side-menu group: its title and the page tag it opens.
 */
public class MenuLink implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String title;
    private final String gotoTag;

    public MenuLink(String title, String gotoTag) {
        this.title = title;
        this.gotoTag = gotoTag;
    }

    public String getTitle() {
        return title;
    }

    /** The page tag; never null ("" when the menu gave none). */
    public String getGotoTag() {
        return gotoTag != null ? gotoTag : "";
    }
}

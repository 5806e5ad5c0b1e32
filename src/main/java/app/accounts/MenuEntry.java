package app.accounts;

import android.content.Context;

import app.ui.SessionState;

import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.network.objects.generic.MobileMenu;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import menu.MenuLink;

/**
 * An entry of the side menu or of the quick actions: icon, title and the page tag it opens, or a
 * group of links. Side-menu entries come from the server's mobile menus.
 */
public class MenuEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private int iconRes;
    private String title;
    private String gotoTag;
    private List<MenuLink> links;
    private Integer contactTransactionID;
    private Boolean enable = Boolean.TRUE;
    private String image;
    private Integer type;

    public MenuEntry(int iconRes, String title, String gotoTag, List<MenuLink> links) {
        this.iconRes = iconRes;
        this.title = title;
        this.gotoTag = gotoTag;
        this.links = links;
    }

    /**
     * Builds the side menu from the session's mobile menus: a menu with sub-menus becomes a group
     * whose links are the sub-menus, any other becomes an entry opening its url as page tag. The
     * entries are also kept in SessionState, where page routing looks them up.
     */
    public static ArrayList<MenuEntry> createMenu(Context context) {
        ArrayList<MenuEntry> entries = new ArrayList<>();
        ArrayList<MobileMenu> menus = SessionInformation.getInstance().getMobileMenus();
        if (menus != null) {
            for (MobileMenu menu : menus) {
                if (menu == null) {
                    continue;
                }
                List<MenuLink> links = null;
                if (menu.getSubMenus() != null && !menu.getSubMenus().isEmpty()) {
                    links = new ArrayList<>();
                    for (MobileMenu subMenu : menu.getSubMenus()) {
                        if (subMenu != null) {
                            links.add(new MenuLink(subMenu.getDescription(), subMenu.getUrl()));
                        }
                    }
                }
                entries.add(new MenuEntry(0, menu.getDescription(), links == null ? menu.getUrl() : "", links));
            }
        }
        SessionState.getInstance().setEntries(entries);
        return entries;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    /** The page tag this entry opens; never null ("" for a group). */
    public String getGotoTag() {
        return gotoTag != null ? gotoTag : "";
    }

    public String getPageAction() {
        return getGotoTag();
    }

    /** The group's links, or null for a single entry. */
    public List<MenuLink> getLinks() {
        return links;
    }

    public Integer getContactTransactionID() {
        return contactTransactionID;
    }

    public void setContactTransactionID(Integer contactTransactionID) {
        this.contactTransactionID = contactTransactionID;
    }

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    /** Base64 picture of the entry, or null. */
    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /** Transaction type used to pick the icon when there is no picture, or null. */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}

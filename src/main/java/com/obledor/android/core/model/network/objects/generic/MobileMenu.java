package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Entry of the menu configured on the server: the page it opens (goto tag), the title to show and
 * its sub entries.
 */
public class MobileMenu implements Serializable {

    private static final long serialVersionUID = 877392705135632388L;

    @SerializedName("Url")
    private String url;
    @SerializedName("Description")
    private String description;
    @SerializedName("SubMenus")
    private List<MobileMenu> subMenus;

    public MobileMenu() {
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }

    public List<MobileMenu> getSubMenus() {
        return subMenus;
    }

    @Override
    public String toString() {
        return "MobileMenu{" +
                "url='" + url + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}

/*
 * Holds one authentication type together with three flags, enabled, expanded and selectable, which
 * callers read through two sets of accessors: plain getters and role-named ones (getType,
 * isActive, isDefault, isLocked) that return the very same fields. The deprecated fields only
 * receive initial values in both constructors and no method here reads them.
 */
package app.model3;

import java.io.Serializable;
import java.util.ArrayList;

import app.model2.AuthenticationType;

public class Record implements Serializable {
    /**
     * This field is serialized with the record, so an AuthenticationType value held here must
     * itself be serializable.
     */
    private AuthenticationType owner;

    /**
     * This field is public as well as having a setter, so a direct write shows up through
     * getEnabled, isEnabled and isActive alike.
     */
    public boolean enabled;
    private boolean expanded;
    private boolean selectable;

    @Deprecated
    public boolean hidden;
    @Deprecated
    public boolean disabled;
    @Deprecated
    public String label;
    @Deprecated
    public String title;
    @Deprecated
    public ArrayList<String> tags;

    /**
     * This constructor leaves owner null and expanded and selectable false.
     */
    @Deprecated
    public Record() {
        title = null;
        label = null;
        hidden = false;
        enabled = false;
        disabled = false;
        tags = null;
    }

    public Record(AuthenticationType owner, boolean enabled, boolean expanded, boolean selectable) {
        this.enabled = enabled;
        this.owner = owner;
        this.expanded = expanded;
        this.selectable = selectable;

        // The deprecated fields get the same defaults here as in the no-argument constructor.
        title = null;
        label = null;
        hidden = false;
        disabled = false;
        tags = null;
    }

    public AuthenticationType getOwner() {
        return owner;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getExpanded(){
        return expanded;
    }

    public boolean getSelectable(){
        return selectable;
    }

    /**
     * The authentication method this record describes (the owner).
     */
    public AuthenticationType getType() {
        return owner;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * An enabled method is the active one on its details screen.
     */
    public boolean isActive() {
        return enabled;
    }

    /**
     * The expanded record is the one chosen as default login method.
     */
    public boolean isDefault() {
        return expanded;
    }

    /**
     * A selectable record is shown as locked (see BiometricAuthAdapter).
     */
    public boolean isLocked() {
        return selectable;
    }

    public void setEnabled(boolean enabled){
        this.enabled = enabled;
    }

    public void setExpanded(boolean expanded){
        this.expanded = expanded;
    }

    public void setSelectable(boolean selectable){
        this.selectable = selectable;
    }
}

/*
 * Top-level integrated position: the list of per-currency groups, with the default currency and
 * first holder name that are set alongside it. The currency groups are read through a getter that
 * creates an empty list on first use, and getGroups and setGroups are aliases that go through the
 * same accessors. The default currency and holder name can only be set here and are read back only
 * through toString.
 */
package app.model.integratedposition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IntegratedPositionObject implements Serializable {

    private List<IntegratedPositionGroupObject> currencyGroups;
    private String defaultCurrency;
    private String firstHolderName;

    /**
     * Creates and keeps an empty list when none was set, so callers never get null and can add
     * groups straight to the returned list.
     */
    public List<IntegratedPositionGroupObject> getCurrencyGroups() {
        if(currencyGroups == null)
        {
            currencyGroups = new ArrayList<>();
        }
        return currencyGroups;
    }

    /**
     * Storing null is allowed; the next get call replaces it with a new empty list.
     */
    public void setCurrencyGroups(List<IntegratedPositionGroupObject> currencyGroups) {
        this.currencyGroups = currencyGroups;
    }

    /**
     * Delegates to getCurrencyGroups, so it also creates the empty list on first use.
     */
    public List<IntegratedPositionGroupObject> getGroups() {
        return getCurrencyGroups();
    }

    public void setGroups(List<IntegratedPositionGroupObject> groups) {
        setCurrencyGroups(groups);
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public void setFirstHolderName(String firstHolderName) {
        this.firstHolderName = firstHolderName;
    }

    @Override
    public String toString() {
        return "IntegratedPositionObject{" +
            "currencyGroups=" + currencyGroups +
            ", defaultCurrency='" + defaultCurrency + '\'' +
            ", firstHolderName='" + firstHolderName + '\'' +
            '}';
    }
}

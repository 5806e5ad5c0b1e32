package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Accounts the login user is restricted to, and whether accounts opened later are allowed.
 */
public class LoginAccounts implements Serializable {

    private static final long serialVersionUID = 820311063055825009L;

    @SerializedName("Accounts")
    private List<LoginAccount> accounts;
    @SerializedName("AllowNewAccounts")
    private Boolean allowNewAccounts;

    public LoginAccounts() {
    }

    public List<LoginAccount> getAccounts() {
        return accounts;
    }

    /**
     * A missing flag counts as not allowed.
     */
    public boolean getAllowNewAccounts() {
        return allowNewAccounts != null && allowNewAccounts;
    }

    @Override
    public String toString() {
        return "LoginAccounts{" +
                "allowNewAccounts=" + allowNewAccounts +
                '}';
    }
}

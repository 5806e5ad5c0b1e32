package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Account of the login user: whether the user may use it at all, and for which operations.
 */
public class LoginAccount implements Serializable {

    private static final long serialVersionUID = 1894102993388912796L;

    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("Included")
    private Boolean included;
    @SerializedName("AccountFilters")
    private AccountFilters accountFilters;

    public LoginAccount() {
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Boolean getIncluded() {
        return included;
    }

    public AccountFilters getAccountFilters() {
        return accountFilters;
    }

    /**
     * Operations the account is restricted to; no filter or an empty list means every operation.
     */
    public static class AccountFilters implements Serializable {

        private static final long serialVersionUID = 7336541827265032581L;

        @SerializedName("LoginAccountFilterList")
        private List<LoginAccountFilter> loginAccountFilterList;

        public List<LoginAccountFilter> getLoginAccountFilterList() {
            return loginAccountFilterList;
        }
    }

    @Override
    public String toString() {
        return "LoginAccount{" +
                "accountNumber='" + accountNumber + '\'' +
                ", included=" + included +
                '}';
    }
}

/*
 * Builds the body that personalises one account. The constructor passes the extended properties to
 * RequestObject and stores the session token, account number, visibility, default flag and display
 * name as given. Unlike RequestCurrentAccountDetails, this request carries the session token
 * inside the body, which is why toString masks it. The flags are boxed, so null can be sent
 * besides true and false.
 */
package com.obledor.android.core.model.network.request.currentAccounts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

/**
 * Personalises one account: its display name, whether it is shown and whether it is the default one.
 */
public class RequestMiteDor extends RequestObject {

    @SerializedName("SessionToken")
    private String sessionToken;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("Visible")
    private Boolean visible;
    @SerializedName("IsDefault")
    private Boolean isDefault;
    @SerializedName("AccountName")
    private String accountName;

    /**
     * The extended properties come last here, not first as in RequestCurrentAccountDetails, so a
     * caller copying a call from one class to the other must reorder the arguments.
     */
    public RequestMiteDor(String sessionToken, String accountNumber, Boolean visible, Boolean isDefault, String accountName, List<ExtendedPropertie> extendedProperties) {
        super(extendedProperties);
        this.sessionToken = sessionToken;
        this.accountNumber = accountNumber;
        this.visible = visible;
        this.isDefault = isDefault;
        this.accountName = accountName;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public String toString() {
        // The token prints as <hidden> when set and as null when not, so logs never contain its
        // value.
        return "RequestMiteDor{" +
                "sessionToken=" + (sessionToken != null ? "<hidden>" : null) +
                ", accountNumber='" + accountNumber + '\'' +
                ", visible=" + visible +
                ", isDefault=" + isDefault +
                ", accountName='" + accountName + '\'' +
                '}';
    }
}

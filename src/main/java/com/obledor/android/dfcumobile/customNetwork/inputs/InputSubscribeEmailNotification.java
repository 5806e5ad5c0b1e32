/*
 * Holds four fixed values: an email flag, an alias, an email address and an OTP flag. The
 * constructor sets them once, and there are no setters.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

public class InputSubscribeEmailNotification extends CustomDfcuBaseTransactionInput {

    /**
     * Boxed Booleans accept null, and isEmail() and getOTP() return them unchanged, so callers
     * that unbox them must handle null.
     */
    private final Boolean isEmail;
    private final String aliasValue;
    private final String email;
    private final Boolean isOTP;

    public InputSubscribeEmailNotification(Boolean isEmail, String aliasValue, String email, Boolean isOTP) {
        this.isEmail = isEmail;
        this.aliasValue = aliasValue;
        this.email = email;
        this.isOTP = isOTP;
    }

    public Boolean isEmail() {
        return isEmail;
    }

    public String getAliasValue() {
        return aliasValue;
    }

    public String getEmail() {
        return email;
    }

    public Boolean getOTP() {
        return isOTP;
    }
}

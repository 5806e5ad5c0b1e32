/*
 * Holds the values of one activation request: the alias, the new access code, a list of
 * SecurityAnswer objects that may be null, and the SMS token, with only the tag and extended
 * properties passed to BaseInput. No value is checked or transformed, and each field has a getter
 * and setter.
 */
package com.obledor.android.core.model.input.registration;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;

import java.util.List;

/**
 * Activates the user and sets the alias and access code chosen, with the security answers when the
 * bank asks for them.
 */
public class ActivateAndCustomizeAliasInput extends BaseInput {

    private String alias;
    private String newAccessCode;
    /**
     * Kept by reference; the constructor accepts null or an empty list when no questions apply.
     */
    private List<SecurityAnswer> securityAnswers;
    private String smsToken;

    /**
     * Calls the two-argument BaseInput constructor, so this input supplies no custom extra headers
     * of its own.
     */
    public ActivateAndCustomizeAliasInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String alias, String newAccessCode, List<SecurityAnswer> securityAnswers, String smsToken) {
        super(componentTag, extendedProperties);
        this.alias = alias;
        this.newAccessCode = newAccessCode;
        this.securityAnswers = securityAnswers;
        this.smsToken = smsToken;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getNewAccessCode() {
        return newAccessCode;
    }

    public void setNewAccessCode(String newAccessCode) {
        this.newAccessCode = newAccessCode;
    }

    public List<SecurityAnswer> getSecurityAnswers() {
        return securityAnswers;
    }

    public void setSecurityAnswers(List<SecurityAnswer> securityAnswers) {
        this.securityAnswers = securityAnswers;
    }

    public String getSmsToken() {
        return smsToken;
    }

    public void setSmsToken(String smsToken) {
        this.smsToken = smsToken;
    }

    @Override
    public String toString() {
        // Writes every field as given, with strings wrapped in single quotes and the answers
        // printed through the list's toString.
        return "ActivateAndCustomizeAliasInput{" +
                "alias='" + alias + '\'' +
                ", newAccessCode='" + newAccessCode + '\'' +
                ", securityAnswers=" + securityAnswers +
                ", smsToken='" + smsToken + '\'' +
                '}';
    }
}

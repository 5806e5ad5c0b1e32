/*
 * Binds a username to the list of SecurityAnswer objects given for it, with only the tag and
 * extended properties handed to BaseInput. Neither the username nor the list is checked, so a
 * null, empty or duplicate answer list is stored as given.
 */
package com.obledor.android.core.model.input.passwordRecovery.recovery;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.passwordRecovery.recover.SecurityAnswer;

import java.util.List;

/**
 * The answers to the recovery questions of one user. The username goes out as the ITSAPP-USER
 * header.
 */
public class PasswordRecoveryValidateRecoverQuestionsInput extends BaseInput {

    private String username;
    /**
     * A List here, unlike the ArrayList of the recovery presenter input, so any List
     * implementation is accepted.
     */
    private List<SecurityAnswer> securityAnswers;

    public PasswordRecoveryValidateRecoverQuestionsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String username, List<SecurityAnswer> securityAnswers) {
        super(componentTag, extendedProperties);
        this.username = username;
        this.securityAnswers = securityAnswers;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public List<SecurityAnswer> getSecurityAnswers() {
        return securityAnswers;
    }

    public void setSecurityAnswers(List<SecurityAnswer> securityAnswers) {
        this.securityAnswers = securityAnswers;
    }

    @Override
    public String toString() {
        // Answers are printed through each SecurityAnswer's own toString.
        return "PasswordRecoveryValidateRecoverQuestionsInput{" +
                "username='" + username + '\'' +
                ", securityAnswers=" + securityAnswers +
                '}';
    }
}

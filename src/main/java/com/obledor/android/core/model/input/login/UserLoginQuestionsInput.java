/*
 * Keeps one user alias together with the tag and extended properties that BaseInput holds.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Asks for the security questions set for the user behind the alias.
 */
public class UserLoginQuestionsInput extends BaseInput {

    /**
     * Any value is stored as given, null included; the setter replaces it without checks.
     */
    private String userAlias;

    public UserLoginQuestionsInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String userAlias) {
        super(componentTag, extendedProperties);
        this.userAlias = userAlias;
    }

    public String getUserAlias() {
        return userAlias;
    }

    public void setUserAlias(String userAlias) {
        this.userAlias = userAlias;
    }

    @Override
    public String toString() {
        // Only the alias is printed; the inherited tag and properties are left out.
        return "UserLoginQuestionsInput{" +
                "userAlias='" + userAlias + '\'' +
                '}';
    }
}

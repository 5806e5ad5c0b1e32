/*
 * Holds the username for which the code is requested and hands the tag, extended properties and
 * extra headers to the BaseInput constructor as they are.
 */
package com.obledor.android.core.model.input.onBoarding;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Asks for the onboarding one-time code to be sent again to the user.
 */
public class ResendOtpInput extends BaseInput {

    private String username;

    public ResendOtpInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String username) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public String toString() {
        // Only the username is printed; nothing inherited from BaseInput appears.
        return "ResendOtpInput{" +
                "username='" + username + '\'' +
                '}';
    }
}

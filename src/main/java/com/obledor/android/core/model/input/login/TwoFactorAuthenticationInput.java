/*
 * Wraps a list of AuthCredential objects with BaseInput's tag and extended properties, and adds
 * nothing else.
 */
package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;

import java.util.ArrayList;
import java.util.List;

/**
 * The second-factor credentials (for example an SMS code) sent to finish a login.
 */
public class TwoFactorAuthenticationInput extends BaseInput {

    /**
     * Declared as ArrayList rather than List, so callers must pass that concrete type. The list is
     * kept by reference, and the getter returns the same instance, so edits made through it change
     * this input.
     */
    private ArrayList<AuthCredential> authCredentials;

    public TwoFactorAuthenticationInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, ArrayList<AuthCredential> authCredentials) {
        super(componentTag, extendedProperties);
        this.authCredentials = authCredentials;
    }

    public ArrayList<AuthCredential> getAuthCredentials() {
        return authCredentials;
    }

    public void setAuthCredentials(ArrayList<AuthCredential> authCredentials) {
        this.authCredentials = authCredentials;
    }

    @Override
    public String toString() {
        return "TwoFactorAuthenticationInput{" +
                "authCredentials=" + authCredentials +
                '}';
    }
}

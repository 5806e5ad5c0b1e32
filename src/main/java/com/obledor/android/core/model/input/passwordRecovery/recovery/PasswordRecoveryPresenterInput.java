/*
 * Couples a username with a list of AuthCredential objects and passes only the tag and extended
 * properties to BaseInput. The list is typed as ArrayList, not List, so callers must pass that
 * concrete class, and the field keeps the same list object the caller built.
 */
package com.obledor.android.core.model.input.passwordRecovery.recovery;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;

import java.util.ArrayList;
import java.util.List;

/**
 * Username and credentials (for example the recovery code) sent to start a password recovery.
 */
public class PasswordRecoveryPresenterInput extends BaseInput {

    private String username;
    private ArrayList<AuthCredential> authCredentials;

    public PasswordRecoveryPresenterInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String username, ArrayList<AuthCredential> authCredentials) {
        super(componentTag, extendedProperties);
        this.username = username;
        this.authCredentials = authCredentials;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public ArrayList<AuthCredential> getAuthCredentials() {
        return authCredentials;
    }

    public void setAuthCredentials(ArrayList<AuthCredential> authCredentials) {
        this.authCredentials = authCredentials;
    }

    @Override
    public String toString() {
        // The credentials list is printed with each element's own toString, so whatever
        // AuthCredential prints ends up in this output.
        return "PasswordRecoveryPresenterInput{" +
                "username='" + username + '\'' +
                ", authCredentials=" + authCredentials +
                '}';
    }
}

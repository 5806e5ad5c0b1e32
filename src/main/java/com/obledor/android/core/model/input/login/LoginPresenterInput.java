package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.AuthCredential;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Username and credentials of a login attempt. A null username means the alias saved on the device.
 * The alias goes to the server as the user alias; the credentials, when given, are sent in the
 * request body as typed (the presenter protects them).
 */
public class LoginPresenterInput extends BaseInput {

    private String username;
    private ArrayList<AuthCredential> authCredentials;

    public LoginPresenterInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String username, ArrayList<AuthCredential> authCredentials) {
        super(componentTag, extendedProperties);
        this.username = username;
        this.authCredentials = authCredentials;
    }

    public LoginPresenterInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String username, ArrayList<AuthCredential> authCredentials) {
        super(componentTag, extendedProperties, customExtraHeaders);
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
        return "LoginPresenterInput{" +
                "username='" + username + '\'' +
                ", authCredentials=" + authCredentials +
                '}';
    }
}

package com.obledor.android.core.model.input.login;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.UserProfile;

import java.util.List;

/**
 * Selects the user profile (contract) the session continues with. Unless told otherwise, the
 * presenter then also loads every transaction configuration of that profile.
 */
public class SelectProfileInput extends BaseInput {

    private UserProfile userProfile;
    private boolean callAllTransactionConfigurationService;

    /**
     * The transaction configurations are loaded after the selection unless
     * setCallAllTransactionConfigurationService(false) is called.
     */
    public SelectProfileInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, UserProfile userProfile) {
        super(componentTag, extendedProperties);
        this.userProfile = userProfile;
        this.callAllTransactionConfigurationService = true;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(UserProfile userProfile) {
        this.userProfile = userProfile;
    }

    public boolean isCallAllTransactionConfigurationService() {
        return callAllTransactionConfigurationService;
    }

    public void setCallAllTransactionConfigurationService(boolean callAllTransactionConfigurationService) {
        this.callAllTransactionConfigurationService = callAllTransactionConfigurationService;
    }

    @Override
    public String toString() {
        return "SelectProfileInput{" +
                "userProfile=" + userProfile +
                ", callAllTransactionConfigurationService=" + callAllTransactionConfigurationService +
                '}';
    }
}

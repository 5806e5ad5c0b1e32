/*
 * Wraps a credentials response: the shared error, status, extended properties and HTTP headers go
 * to BaseOutput, and the list of group credentials is kept here for callers to read back through
 * its getter.
 */
package app.alias;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.login.GroupCredential;

import app.model.output.BaseOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AliasAvailableCredentialsOutput extends BaseOutput {

    /**
     * The empty-list initializer only lasts until the constructor runs, which replaces it with
     * whatever list it is given, null included.
     */
    private List<GroupCredential> groupCredentials = new ArrayList<>();

    public AliasAvailableCredentialsOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> httpHeaders, List<GroupCredential> groupCredentials) {
        super(error, status, extendedProperties, httpHeaders);
        this.groupCredentials = groupCredentials;
    }

    public List<GroupCredential> getGroupCredentials() {
        return groupCredentials;
    }

    @Override
    public String toString() {
        // Only the group credentials are printed; the fields held by BaseOutput are left out of
        // this text.
        return "AliasAvailableCredentialsOutput{" +
                "groupCredentials=" + groupCredentials +
                '}';
    }
}

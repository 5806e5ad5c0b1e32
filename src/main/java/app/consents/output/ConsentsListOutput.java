/*
 * Result of a consents list request, combining the base output's error, status, extended
 * properties and headers with the list of consents that getConsents returns.
 */
package app.consents.output;

import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import app.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;

public class ConsentsListOutput extends BaseOutput {

    private List<Consent> consents;

    public ConsentsListOutput(ErrorObj errorObj, String status, List<ExtendedPropertie> extendedPropertiesList, HashMap<String, List<String>> headers, List<Consent> consents) {
        super(errorObj, status, extendedPropertiesList, headers);
        this.consents = consents;
    }

    public List<Consent> getConsents() {
        return consents;
    }

    @Override
    public String toString() {
        // Prints only the consents, under the label listConsents, and leaves out the fields from
        // the base output.
        return "ConsentsListOutput{" +
                "listConsents=" + consents +
                '}';
    }
}

/*
 * Wraps an attestation statement string with the extended properties, so Gson sends both in one
 * JSON body.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestValidateAttestation extends RequestObject {

    @SerializedName("AttestationStatementString")
    public String AttestationStatementString;

    /**
     * Unlike most sibling requests here, there is no input-based constructor. Callers pass the
     * list and the string directly, and the string is sent without any validation.
     */
    public RequestValidateAttestation(List<ExtendedPropertie> extendedProperties, String attestationStatementString) {
        super(extendedProperties);
        AttestationStatementString = attestationStatementString;
    }

    public String getAttestationStatementString() {
        return AttestationStatementString;
    }

    public void setAttestationStatementString(String attestationStatementString) {
        AttestationStatementString = attestationStatementString;
    }

}

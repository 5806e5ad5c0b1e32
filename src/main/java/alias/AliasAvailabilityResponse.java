package alias;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseObject;

import java.util.HashMap;
import java.util.List;

/**
 * Outcome of a yes/no server operation (alias availability, OTP resend, consents update), built by
 * the presenters from the reply's status, error, headers, extended properties and Boolean result.
 */
public class AliasAvailabilityResponse extends ResponseObject {

    private static final long serialVersionUID = 1L;

    private List<ExtendedPropertie> extendedProperties;
    private Boolean result;

    public AliasAvailabilityResponse() {
    }

    public AliasAvailabilityResponse(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties,
                                     HashMap<String, List<String>> headers, Boolean result) {
        setError(error);
        setStatus(status);
        setHeaders(headers);
        this.extendedProperties = extendedProperties;
        this.result = result;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }

    /** True only when the server answered with a true result; null counts as not available. */
    public boolean isAvailable() {
        return Boolean.TRUE.equals(result);
    }
}

package productresults;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductCreate;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * A product subscription instance just created on the server (the onboarding flow's first call):
 * the envelope's error and status, the response headers, and the result, which names the instance
 * and its current step.
 */
public class ProductCreateResult implements Serializable {

    private static final long serialVersionUID = -5147335093377020584L;

    private ErrorObj error;
    private String status;
    private List<ExtendedPropertie> extendedProperties;
    private HashMap<String, List<String>> headers;
    private ResponseProductCreate.ResponseProductCreateResult result;

    public ProductCreateResult(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties,
                               HashMap<String, List<String>> headers, ResponseProductCreate.ResponseProductCreateResult result) {
        this.error = error;
        this.status = status;
        this.extendedProperties = extendedProperties;
        this.headers = headers;
        this.result = result;
    }

    public ErrorObj getError() {
        return error;
    }

    public String getStatus() {
        return status;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public HashMap<String, List<String>> getHeaders() {
        return headers;
    }

    public ResponseProductCreate.ResponseProductCreateResult getResult() {
        return result;
    }
}

package productresults;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.productSubscription.ResponseProductExecute;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The state of a product subscription instance after an action was executed on it (next, back,
 * cancel in the onboarding flow): the envelope's error and status, the response headers, and the
 * result, which holds the step to show now.
 */
public class ProductExecuteResult implements Serializable {

    private static final long serialVersionUID = 7713652214480936205L;

    private ErrorObj error;
    private String status;
    private List<ExtendedPropertie> extendedProperties;
    private HashMap<String, List<String>> headers;
    private ResponseProductExecute.ResponseProductExecuteResult result;

    public ProductExecuteResult(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties,
                               HashMap<String, List<String>> headers, ResponseProductExecute.ResponseProductExecuteResult result) {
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

    public ResponseProductExecute.ResponseProductExecuteResult getResult() {
        return result;
    }
}

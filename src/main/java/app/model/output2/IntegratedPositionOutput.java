/*
 * Carries the integrated position to the view. The constructor stores error, status and headers
 * through the ResponseObject setters, and keeps the extended properties, the summary and the raw
 * reply as fields that are set once and returned by reference.
 */
package app.model.output2;

import app.model.integratedposition.IntegratedPositionObject;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.integratedPosition.ResponseIntegratedPosition;

import java.util.HashMap;
import java.util.List;

/**
 * The integrated position for the view: the per-currency summary built by the presenter and the
 * server's full reply.
 */
public class IntegratedPositionOutput extends ResponseObject {

    /**
     * Fixed version so serialized instances stay readable while the field layout is unchanged.
     */
    private static final long serialVersionUID = 1L;

    private List<ExtendedPropertie> extendedProperties;
    private IntegratedPositionObject integratedPosition;
    private ResponseIntegratedPosition response;

    /**
     * Any argument may be null; nothing is checked and each getter then returns null.
     */
    public IntegratedPositionOutput(ErrorObj error, String status, List<ExtendedPropertie> extendedProperties,
                                    HashMap<String, List<String>> headers, IntegratedPositionObject integratedPosition,
                                    ResponseIntegratedPosition response) {
        setError(error);
        setStatus(status);
        setHeaders(headers);
        // The list reference is stored as given, so later changes by the caller show through
        // getExtendedProperties.
        this.extendedProperties = extendedProperties;
        this.integratedPosition = integratedPosition;
        this.response = response;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    /** The per-currency summary of assets and liabilities. */
    public IntegratedPositionObject getIntegratedPosition() {
        return integratedPosition;
    }

    /**
     * The unprocessed server reply, kept next to the summary derived from it.
     */
    public ResponseIntegratedPosition getResponse() {
        return response;
    }
}

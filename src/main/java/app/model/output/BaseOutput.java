/*
 * Serializable holder for the common parts of a response: an error object, a status string, a list
 * of extended properties and a map from header names to lists of values. It is filled either by
 * the four-argument constructor or by the setters. Its contents are read back only through
 * toString, which prints all four fields.
 */
package app.model.output;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BaseOutput implements Serializable {
    private ErrorObj baseError;
    private String baseStatus;
    /**
     * The list starts out empty only under the no-argument constructor. The other constructor and
     * setExtendedProperties store whatever reference they are given, null included.
     */
    private List<ExtendedPropertie> extendedProperties = new ArrayList<ExtendedPropertie>();
    private HashMap<String, List<String>> headers;

    public BaseOutput() {

    }

    public BaseOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties, HashMap<String, List<String>> headers) {
        this.baseError = baseError;
        this.baseStatus = baseStatus;
        this.extendedProperties = extendedProperties;
        this.headers = headers;
    }

    public void setBaseError(ErrorObj baseError) {
        this.baseError = baseError;
    }

    public void setBaseStatus(String baseStatus) {
        this.baseStatus = baseStatus;
    }

    public void setExtendedProperties(List<ExtendedPropertie> extendedProperties) {
        this.extendedProperties = extendedProperties;
    }

    public void setHeaders(HashMap<String, List<String>> headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        return "BaseOutput{" +
                "baseError=" + baseError +
                ", baseStatus='" + baseStatus + '\'' +
                ", extendedProperties=" + extendedProperties +
                ", headers=" + headers +
                '}';
    }
}

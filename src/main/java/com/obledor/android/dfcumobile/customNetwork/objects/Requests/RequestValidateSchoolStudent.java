/*
 * Wraps a student payment code with the extended properties for a validation call, sent by Gson
 * under StudentPaymentCode.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Requests;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.dfcumobile.customNetwork.inputs.ValidateSchoolStudentInput;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestValidateSchoolStudent extends RequestObject {

    @SerializedName("StudentPaymentCode")
    public String StudentPaymentCode;

    /**
     * Stores the code as given; no format or emptiness check happens before it is sent.
     */
    public RequestValidateSchoolStudent(List<ExtendedPropertie> extendedProperties, String studentPaymentCode) {
        super(extendedProperties);
        this.StudentPaymentCode = studentPaymentCode;
    }

    public String getStudentPaymentCode() {
        return StudentPaymentCode;
    }

    public void setStudentPaymentCode(String studentPaymentCode) {
        StudentPaymentCode = studentPaymentCode;
    }

    /**
     * Reads both values from the input once. A null input throws NullPointerException before the
     * superclass is built, as in RequestLansaVanDetails.
     */
    public RequestValidateSchoolStudent(ValidateSchoolStudentInput input) {
        super(input.getExtendedProperties());
        this.StudentPaymentCode = input.getStudentPaymentCode();
    }
}

/*
 * Models a reply whose payload, under "Result", describes a student: name, date of birth, class,
 * registration number, school code and name, and an outstanding amount. The outer class forwards
 * the envelope values to its superclass and exposes the payload with getResult(). The nested class
 * keeps private fields bound by Gson to capitalised keys and exposes them through getters and
 * setters.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;
import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public class ResponseValidateSchoolStudent extends ResponseObject {

    @SerializedName("Result")
    private ResponseValidateSchoolStudentResult Result;

    /**
     * Keeps the payload as given; a reply without a "Result" key leaves getResult() null, so check
     * it before calling its getters.
     */
    public ResponseValidateSchoolStudent(ErrorObj error, List<ApiMessages> messages, MetaInfoObj meta, String sessionId, String requestDate, ProgressObj progressObj, Boolean success, String hashKey, ResponseValidateSchoolStudentResult Result) {
        super(error, messages, meta, sessionId, requestDate, progressObj, success, hashKey);
        this.Result = Result;
    }

    public ResponseValidateSchoolStudentResult getResult() {
        return Result;
    }

    public void setResult(ResponseValidateSchoolStudentResult Result) {
        this.Result = Result;
    }

    /**
     * Static, so Gson and callers can create it without an outer instance; the extended-properties
     * list goes only to the superclass constructor.
     */
    public static class ResponseValidateSchoolStudentResult extends ResponseResultObject {

        /**
         * Fixed id for Java serialization; changing it stops previously serialized copies from
         * being read back.
         */
        private static final long serialVersionUID = 1394156501205581575L;

        /**
         * Kept as the raw string from the reply; this class does not parse it or check its format.
         */
        @SerializedName("DateOfBirth")
        private String dateOfBirth;
        @SerializedName("FirstName")
        private String firstName;
        @SerializedName("LastName")
        private String lastName;
        /**
         * BigDecimal holds the amount exactly as sent; compare with compareTo, since equals sees
         * 1000.0 and 1000.00 as different, and a zero balance may arrive as either 0 or 0.00.
         */
        @SerializedName("OutstandingAmount")
        private BigDecimal outstandingAmount;
        @SerializedName("SchoolCode")
        private String schoolCode;
        @SerializedName("SchoolName")
        private String schoolName;
        @SerializedName("StudentClass")
        private String studentClass;
        /**
         * Declared last and taken last by the constructor, although the getters and setters list
         * it before the school fields.
         */
        @SerializedName("RegistrationNumber")
        private String registrationNumber;

        /**
         * Seven of the eight payload parameters are Strings in a fixed order, so passing firstName
         * and lastName the wrong way round compiles without error; outstandingAmount is the fourth
         * payload parameter.
         */
        public ResponseValidateSchoolStudentResult(List<ExtendedPropertie> extendedProperties, String dateOfBirth,
                                                   String firstName, String lastName, BigDecimal outstandingAmount,
                                                   String schoolCode, String schoolName, String studentClass, String registrationNumber) {
            super(extendedProperties);
            this.dateOfBirth = dateOfBirth;
            this.firstName = firstName;
            this.lastName = lastName;
            this.outstandingAmount = outstandingAmount;
            this.schoolCode = schoolCode;
            this.schoolName = schoolName;
            this.studentClass = studentClass;
            this.registrationNumber = registrationNumber;
        }

        public String getDateOfBirth() {
            return dateOfBirth;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public BigDecimal getOutstandingAmount() {
            return outstandingAmount;
        }

        public String getRegistrationNumber() {
            return registrationNumber;
        }

        public String getSchoolCode() {
            return schoolCode;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public String getStudentClass() {
            return studentClass;
        }

        public void setDateOfBirth(String dateOfBirth) {
            this.dateOfBirth = dateOfBirth;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public void setOutstandingAmount(BigDecimal outstandingAmount) {
            this.outstandingAmount = outstandingAmount;
        }

        public void setRegistrationNumber(String registrationNumber) {
            this.registrationNumber = registrationNumber;
        }

        public void setSchoolCode(String schoolCode) {
            this.schoolCode = schoolCode;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setStudentClass(String studentClass) {
            this.studentClass = studentClass;
        }
    }

}

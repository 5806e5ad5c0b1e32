/*
 * Holds a student payment code to be checked. The public StudentPaymentCode field is set by the
 * constructor and can be changed either directly or through the setter.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

public class ValidateSchoolStudentInput extends BaseTransactionInput {

    public String StudentPaymentCode;

    public ValidateSchoolStudentInput(String studentPaymentCode){
        this.StudentPaymentCode = studentPaymentCode;
    }

    public String getStudentPaymentCode() {
        return StudentPaymentCode;
    }

    public void setStudentPaymentCode(String studentPaymentCode) {
        this.StudentPaymentCode = studentPaymentCode;
    }
}

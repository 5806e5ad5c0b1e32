/*
 * Wraps the validated personal information for the customer-creation call, and copies that
 * information's extended properties onto this input at construction. RequestBelneNexCreateCIF
 * later unwraps the same object.
 */
package com.obledor.android.dfcumobile.customNetwork.inputs;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;

/**
 * Creates the new customer (CIF) from the personal information gathered during digital
 * onboarding.
 */
public class BelneNexCreateCifInput extends BaseTransactionInput {

    private BelneNexPersonalInformationValidationInput personalInformation;

    public BelneNexCreateCifInput(BelneNexPersonalInformationValidationInput personalInformation) {
        this.personalInformation = personalInformation;
        // When the information is null, the inherited extended properties are not set here.
        if (personalInformation != null) {
            setExtendedProperties(personalInformation.getExtendedProperties());
        }
    }

    public BelneNexPersonalInformationValidationInput getPersonalInformation() {
        return personalInformation;
    }

    /**
     * Only the constructor copies the extended properties, so replacing the information here
     * leaves the earlier ones in place.
     */
    public void setPersonalInformation(BelneNexPersonalInformationValidationInput personalInformation) {
        this.personalInformation = personalInformation;
    }
}

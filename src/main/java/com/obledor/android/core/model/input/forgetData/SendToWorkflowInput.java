package com.obledor.android.core.model.input.forgetData;

import com.obledor.android.core.model.input.transactions.BaseTransactionInput;
import com.obledor.android.core.model.network.objects.forgetData.ForgetReason;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * Asks for the customer's personal data to be erased, for the reason chosen; it runs as a
 * transaction.
 */
public class SendToWorkflowInput extends BaseTransactionInput {

    private ForgetReason forgetReason;

    public SendToWorkflowInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, ForgetReason forgetReason) {
        super(componentTag, extendedProperties);
        setCustomExtraHeaders(customExtraHeaders);
        this.forgetReason = forgetReason;
    }

    public ForgetReason getForgetReason() {
        return forgetReason;
    }

    public void setForgetReason(ForgetReason forgetReason) {
        this.forgetReason = forgetReason;
    }

    /**
     * The reason as the request sends it: the text of the reason chosen, or null when none was.
     */
    public String getReason() {
        return forgetReason != null ? forgetReason.getReasonText() : null;
    }

    @Override
    public String toString() {
        return "SendToWorkflowInput{" +
                "forgetReason=" + forgetReason +
                '}';
    }
}

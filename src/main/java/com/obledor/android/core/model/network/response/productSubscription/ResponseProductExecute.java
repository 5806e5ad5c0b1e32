/*
 * Models the Gson-parsed reply after running an action in a product subscription flow. The
 * envelope goes to ResponseObject. "Result" becomes ResponseProductExecuteResult with the instance
 * number and the next FlowStepInstance, the same keys as the create reply except "Groups".
 */
package com.obledor.android.core.model.network.response.productSubscription;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.productSubscription.FlowStepInstance;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

/**
 * The subscription step reached after running an action; no step means the flow ended.
 */
public class ResponseProductExecute extends ResponseObject {

    /**
     * Fixed value that Java serialization checks when reading stored instances.
     */
    private static final long serialVersionUID = 569692389854267890L;

    /**
     * Bound to "Result"; null if the server sends none.
     */
    @SerializedName("Result")
    private ResponseProductExecuteResult result;

    public ResponseProductExecute(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseProductExecuteResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseProductExecuteResult getResult() {
        return result;
    }

    public void setResult(ResponseProductExecuteResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseProductExecute{" +
                "result=" + result +
                '}';
    }

    public static class ResponseProductExecuteResult extends ResponseResultObject {

        /**
         * Kept apart from the outer class's number, since each class is checked on its own.
         */
        private static final long serialVersionUID = 446186202881559156L;

        /**
         * Boxed, so a missing "InstanceId" reads as null rather than 0.
         */
        @SerializedName("InstanceId")
        private Integer instanceId;
        /**
         * Gson leaves this null when "CurrentStep" is missing or JSON null, so readers must check
         * it before use.
         */
        @SerializedName("CurrentStep")
        private FlowStepInstance currentStep;

        /**
         * Stores the instance number and the step as given; a null step is accepted.
         */
        public ResponseProductExecuteResult(List<ExtendedPropertie> extendedProperties, Integer instanceId, FlowStepInstance currentStep) {
            super(extendedProperties);
            this.instanceId = instanceId;
            this.currentStep = currentStep;
        }

        public Integer getInstanceId() {
            return instanceId;
        }

        public void setInstanceId(Integer instanceId) {
            this.instanceId = instanceId;
        }

        public FlowStepInstance getCurrentStep() {
            return currentStep;
        }

        public void setCurrentStep(FlowStepInstance currentStep) {
            this.currentStep = currentStep;
        }

        @Override
        public String toString() {
            // A null currentStep prints as "currentStep=null" through string concatenation.
            return "ResponseProductExecuteResult{" +
                    "instanceId=" + instanceId +
                    ", currentStep=" + currentStep +
                    '}';
        }
    }
}

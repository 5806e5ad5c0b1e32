/*
 * Describes the Gson-parsed reply to creating a product subscription. The envelope goes to
 * ResponseObject. "Result" becomes ResponseProductCreateResult, which carries the flow instance
 * number, the current FlowStepInstance and a list of group names. The same InstanceId and
 * CurrentStep keys appear in ResponseProductExecuteResult, so code that reads a step can read it
 * from either reply.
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

import java.util.ArrayList;
import java.util.List;

/**
 * A product subscription just started: its instance, the first step to show and the step groups.
 */
public class ResponseProductCreate extends ResponseObject {

    /**
     * Changing this number breaks reading instances that Java serialization stored earlier.
     */
    private static final long serialVersionUID = 674230847645165027L;

    /**
     * Bound to the JSON key "Result"; null when the reply has none.
     */
    @SerializedName("Result")
    private ResponseProductCreateResult result;

    public ResponseProductCreate(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseProductCreateResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseProductCreateResult getResult() {
        return result;
    }

    public void setResult(ResponseProductCreateResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseProductCreate{" +
                "result=" + result +
                '}';
    }

    /**
     * The nested result adds three keys to the extended properties kept by ResponseResultObject.
     */
    public static class ResponseProductCreateResult extends ResponseResultObject {

        private static final long serialVersionUID = 275605764032289250L;

        /**
         * Boxed Integer, so it is null when "InstanceId" is absent and needs a null check before
         * unboxing.
         */
        @SerializedName("InstanceId")
        private Integer instanceId;
        /**
         * Holds the parsed "CurrentStep" object as is; its shape is set by FlowStepInstance.
         */
        @SerializedName("CurrentStep")
        private FlowStepInstance currentStep;
        /**
         * Group names from the "Groups" array, kept in the JSON array's order. The field is null
         * if the key is missing and empty for an empty array.
         */
        @SerializedName("Groups")
        private ArrayList<String> groups;

        /**
         * Hands the extended properties to the superclass and stores the three values without
         * checking them.
         */
        public ResponseProductCreateResult(List<ExtendedPropertie> extendedProperties, Integer instanceId, FlowStepInstance currentStep, ArrayList<String> groups) {
            super(extendedProperties);
            this.instanceId = instanceId;
            this.currentStep = currentStep;
            this.groups = groups;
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

        /**
         * Returns the stored list, not a copy, so caller edits change this result.
         */
        public ArrayList<String> getGroups() {
            return groups;
        }

        public void setGroups(ArrayList<String> groups) {
            this.groups = groups;
        }

        @Override
        public String toString() {
            // Calls toString on currentStep and on each group, so its length follows their
            // content.
            return "ResponseProductCreateResult{" +
                    "instanceId=" + instanceId +
                    ", currentStep=" + currentStep +
                    ", groups=" + groups +
                    '}';
        }
    }
}

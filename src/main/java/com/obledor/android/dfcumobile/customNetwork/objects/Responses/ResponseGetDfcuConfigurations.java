/*
 * Models a configuration reply whose JSON key Result holds a map from string keys to lists of
 * ConfigurationItemObj, plus a count. The envelope goes to ResponseObject. Callers get the map
 * through getResult().getConfigurations() and look up each group by its key.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.dfcumobile.objects.ConfigurationItemObj;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ResponseGetDfcuConfigurations extends ResponseObject {

    /**
     * Fixes the serialization identity of the outer response class.
     */
    private static final long serialVersionUID = -4176724865785849711L;
    private static final String TAG = ResponseGetDfcuConfigurations.class.getSimpleName();

    /**
     * Mapped from the key Result; the capitalised name is distinct from the lowercase constructor
     * parameter.
     */
    @SerializedName("Result")
    private ResponseGetConfigurationsResult Result;

    /**
     * Passes the envelope values to the superclass in order, then stores the nested result.
     */
    public ResponseGetDfcuConfigurations(ErrorObj error, List<ApiMessages> apiMessagesList, MetaInfoObj metaInfoObj, String objectReference, String executionTime, ProgressObj progress, Boolean completedSuccessfully, String exceptionsTrace, ResponseGetConfigurationsResult result) {
        super(error, apiMessagesList, metaInfoObj, objectReference, executionTime, progress, completedSuccessfully, exceptionsTrace);
        Result = result;
    }

    public ResponseGetConfigurationsResult getResult() {
        return Result;
    }

    public void setResult(ResponseGetConfigurationsResult result) {
        Result = result;
    }

    /**
     * Implements Serializable directly rather than extending ResponseResultObject, so it carries
     * no extended properties.
     */
    public class ResponseGetConfigurationsResult implements Serializable {

        /**
         * Each JSON property under Configurations becomes one map entry. A lookup with an absent
         * key returns null, not an empty list, so callers must check for it.
         */
        @SerializedName("Configurations")
        private Map<String, List<ConfigurationItemObj>> Configurations;

        /**
         * Read from the key Count as an int. Nothing here ties it to the number of map entries.
         */
        @SerializedName("Count")
        private int Count;

        /**
         * Assigns through the public setters rather than the fields directly, so both values go
         * through the same path used after construction.
         */
        public ResponseGetConfigurationsResult(Map<String, List<ConfigurationItemObj>> configurations, int count) {
            setConfigurations(configurations);
            setCount(count);
        }

        public Map<String, List<ConfigurationItemObj>> getConfigurations() {
            return Configurations;
        }

        public int getCount() {
            return Count;
        }

        public void setConfigurations(Map<String, List<ConfigurationItemObj>> configurations) {
            Configurations = configurations;
        }

        public void setCount(int count) {
            Count = count;
        }
    }

}

/*
 * Maps the server's reply that lists the channels an alert can be sent through. Gson fills the
 * outer object from the "Result" key, and the nested result from its "Channels" array, so data
 * flows from the reply body to ResponseAlertChannelsResult and then to a list of AlertChannel. The
 * common reply fields go to ResponseObject, and the extended properties go to
 * ResponseResultObject.
 */
package com.obledor.android.core.model.network.response.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.alerts.AlertChannel;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels (SMS, e-mail, push...) an alert can be delivered through.
 */
public class ResponseAlertChannels extends ResponseObject {

    /**
     * Version id for Java serialization; changing it stops instances serialized earlier from being
     * read back.
     */
    private static final long serialVersionUID = 244769989991427257L;

    /**
     * Gson fills this from the "Result" key; when the reply has no such key the field stays null,
     * so callers must check it before reaching the channels.
     */
    @SerializedName("Result")
    private ResponseAlertChannelsResult result;

    /**
     * The eight common reply fields go unchanged to the superclass; only the result is kept in
     * this class.
     */
    public ResponseAlertChannels(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseAlertChannelsResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseAlertChannelsResult getResult() {
        return result;
    }

    public void setResult(ResponseAlertChannelsResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Prints only the result; the inherited reply fields, such as error and success, are left
        // out.
        return "ResponseAlertChannels{" +
                "result=" + result +
                '}';
    }

    public static class ResponseAlertChannelsResult extends ResponseResultObject {

        private static final long serialVersionUID = 943616322367465455L;

        @SerializedName("Channels")
        private ArrayList<AlertChannel> channels;

        public ResponseAlertChannelsResult(List<ExtendedPropertie> extendedProperties, ArrayList<AlertChannel> channels) {
            super(extendedProperties);
            this.channels = channels;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made by a caller also appear in
         * this result.
         */
        public ArrayList<AlertChannel> getChannels() {
            return channels;
        }

        public void setChannels(ArrayList<AlertChannel> channels) {
            this.channels = channels;
        }

        @Override
        public String toString() {
            return "ResponseAlertChannelsResult{" +
                    "channels=" + channels +
                    '}';
        }
    }
}

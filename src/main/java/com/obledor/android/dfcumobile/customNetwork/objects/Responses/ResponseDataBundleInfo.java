/*
 * Holds the details reply for a single data bundle. Envelope fields go to ResponseObject, and the
 * "Result" body, based on ResponseResultObject, carries extended properties with a price and a
 * volume, read through getResult and then the nested getters.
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

public class ResponseDataBundleInfo extends ResponseObject {

    @SerializedName("Result")
    private ResponseDataBundleInfoResult result;

    public ResponseDataBundleInfo(ErrorObj error, List<ApiMessages> userMessages, MetaInfoObj metaInfo, String requestId, String responseDate, ProgressObj progress, Boolean success, String responseId, ResponseDataBundleInfoResult result) {
        super(error, userMessages, metaInfo, requestId, responseDate, progress, success, responseId);
        this.result = result;
    }

    public ResponseDataBundleInfoResult getResult() {
        return result;
    }

    public void setResult(ResponseDataBundleInfoResult result) {
        this.result = result;
    }

    /**
     * Inner class, so each instance needs an enclosing ResponseDataBundleInfo.
     */
    public class ResponseDataBundleInfoResult extends ResponseResultObject {
        /**
         * BigDecimal keeps the price exact as read from JSON, with no rounding through a double.
         */
        @SerializedName("Price")
        public BigDecimal Price;
        /**
         * Kept as text rather than a number; whatever the server sends is stored as is, and
         * nothing here parses it into a quantity.
         */
        @SerializedName("Volume")
        public String Volume;

        /**
         * extendedProperties goes to ResponseResultObject first, then the price and volume are set
         * here.
         */
        public ResponseDataBundleInfoResult(List<ExtendedPropertie> extendedProperties, BigDecimal price, String volume) {
            super(extendedProperties);
            Price = price;
            Volume = volume;
        }

        public BigDecimal getPrice() {
            return Price;
        }

        public String getVolume() {
            return Volume;
        }

        public void setPrice(BigDecimal price) {
            Price = price;
        }

        public void setVolume(String volume) {
            Volume = volume;
        }
    }
}

/*
 * Models a reply that holds customer details as plain data. The outer class hands the common
 * fields to ResponseObject's eight-argument constructor, and Gson binds the JSON key "Result" to
 * an inner result. That result has Balance and Credit as BigDecimal plus Name, Ref, Telephone and
 * Type as Strings. Nothing is computed or checked, so any key the JSON omits leaves its field
 * null.
 */
package com.obledor.android.dfcumobile.customNetwork.objects.Responses;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ResponseUmemeCustomerDetails extends ResponseObject {

    @SerializedName("Result")
    private ResponseUmemeCustomerDetailsResult Result;

    public ResponseUmemeCustomerDetails(ErrorObj errors, List<ApiMessages> messages, MetaInfoObj metainfo,
                                        String operation, String traceId, ProgressObj progress, Boolean status, String responseCode,
                                        ResponseUmemeCustomerDetailsResult result) {
        super(errors, messages, metainfo, operation, traceId, progress, status, responseCode);
        Result = result;
    }

    public ResponseUmemeCustomerDetailsResult getResult() {
        return Result;
    }

    public void setResult(ResponseUmemeCustomerDetailsResult result) {
        Result = result;
    }

    /**
     * Declared as a non-static inner class, unlike the static nested results in
     * ResponseUedclPayment and ResponseUedclTransaction. Direct construction therefore reads
     * outer.new ResponseUmemeCustomerDetailsResult(...). It extends neither ResponseResultObject
     * nor ResponseFavouriteDraftObject, so it carries no inherited fields.
     */
    public class ResponseUmemeCustomerDetailsResult implements Serializable {

        /**
         * BigDecimal keeps money values exact: a balance of 12500.75 stays 12500.75 with no binary
         * rounding. Compare such values with compareTo rather than equals, because equals treats
         * 1.0 and 1.00 as different.
         */
        @SerializedName("Balance")
        private BigDecimal Balance;

        @SerializedName("Credit")
        private BigDecimal Credit;

        @SerializedName("Name")
        private String Name;

        @SerializedName("Ref")
        private String Ref;

        @SerializedName("Telephone")
        private String Telephone;

        @SerializedName("Type")
        private String Type;

        /**
         * Fields are capitalised and parameters are not, so each assignment reaches the field
         * without this. Giving a parameter the same case as its field would make that line assign
         * the parameter to itself.
         */
        public ResponseUmemeCustomerDetailsResult(BigDecimal balance, BigDecimal credit,
                                                  String name, String ref, String telephone, String type) {
            Balance = balance;
            Credit = credit;
            Name = name;
            Ref = ref;
            Telephone = telephone;
            Type = type;
        }

        public BigDecimal getBalance() {
            return Balance;
        }

        public BigDecimal getCredit() {
            return Credit;
        }

        public String getName() {
            return Name;
        }

        public String getRef() {
            return Ref;
        }

        public String getTelephone() {
            return Telephone;
        }

        public String getType() {
            return Type;
        }

        public void setBalance(BigDecimal balance) {
            Balance = balance;
        }

        public void setCredit(BigDecimal credit) {
            Credit = credit;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setRef(String ref) {
            Ref = ref;
        }

        public void setTelephone(String telephone) {
            Telephone = telephone;
        }

        public void setType(String type) {
            Type = type;
        }
    }
}

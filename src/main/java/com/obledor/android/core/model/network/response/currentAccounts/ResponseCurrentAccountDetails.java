/*
 * Holds the details of one current account read from JSON. The nested Result pairs a
 * GenericAccount with an AccountIban, which holds the IBAN and SWIFT strings. The envelope goes to
 * ResponseObject. A caller goes getResult(), then getAccount() or getAccountIban(), then the IBAN
 * getters, and any step may give null when its key is missing.
 */
package com.obledor.android.core.model.network.response.currentAccounts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.accounts.GenericAccount;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

/**
 * Details of a current account: the account itself and its IBAN and SWIFT code.
 */
public class ResponseCurrentAccountDetails extends ResponseObject {

    private static final long serialVersionUID = 1044251777584954764L;

    /**
     * Gson fills this from the exact key "Result"; with no match it stays null.
     */
    @SerializedName("Result")
    private ResponseCurrentAccountDetailsResult result;

    public ResponseCurrentAccountDetails(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseCurrentAccountDetailsResult result) {
        // Envelope arguments are forwarded unchanged; result is the only field kept here.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseCurrentAccountDetailsResult getResult() {
        return result;
    }

    public void setResult(ResponseCurrentAccountDetailsResult result) {
        this.result = result;
    }

    /**
     * International identifiers of an account.
     */
    public static class AccountIban implements java.io.Serializable {

        /**
         * AccountIban implements Serializable directly, so this stamp guards its own serialized
         * form, apart from the enclosing classes.
         */
        private static final long serialVersionUID = 5180834567129512001L;

        /**
         * Both keys are capitalised in the JSON; a mismatch leaves that string null.
         */
        @SerializedName("Iban")
        private String iban;
        @SerializedName("Swift")
        private String swift;

        /**
         * Plain holder with no checks on format or length; the values are stored as given,
         * including null.
         */
        public AccountIban(String iban, String swift) {
            this.iban = iban;
            this.swift = swift;
        }

        public String getIban() {
            return iban;
        }

        public void setIban(String iban) {
            this.iban = iban;
        }

        public String getSwift() {
            return swift;
        }

        public void setSwift(String swift) {
            this.swift = swift;
        }

        @Override
        public String toString() {
            // Prints AccountIban{iban='...', swift='...'}, and a missing value shows as 'null'
            // inside quotes.
            return "AccountIban{" +
                    "iban='" + iban + '\'' +
                    ", swift='" + swift + '\'' +
                    '}';
        }
    }

    /**
     * Delegates the nested part to ResponseCurrentAccountDetailsResult.toString, which in turn
     * prints the account and AccountIban.
     */
    @Override
    public String toString() {
        return "ResponseCurrentAccountDetails{" +
                "result=" + result +
                '}';
    }

    /**
     * ResponseResultObject supplies extendedProperties, while this subclass adds the account and
     * its identifiers.
     */
    public static class ResponseCurrentAccountDetailsResult extends ResponseResultObject {

        private static final long serialVersionUID = 753285683210944677L;

        /**
         * The account and its identifiers come from two separate JSON keys, so one can be present
         * while the other is null.
         */
        @SerializedName("Account")
        private GenericAccount account;
        /**
         * Field name and JSON key are both AccountIban, and the key's exact case is what Gson
         * matches.
         */
        @SerializedName("AccountIban")
        private AccountIban accountIban;

        /**
         * The account comes before the identifiers in the arguments, after the inherited
         * extendedProperties.
         */
        public ResponseCurrentAccountDetailsResult(List<ExtendedPropertie> extendedProperties, GenericAccount account, AccountIban accountIban) {
            super(extendedProperties);
            this.account = account;
            this.accountIban = accountIban;
        }

        public GenericAccount getAccount() {
            return account;
        }

        public void setAccount(GenericAccount account) {
            this.account = account;
        }

        public AccountIban getAccountIban() {
            return accountIban;
        }

        public void setAccountIban(AccountIban accountIban) {
            this.accountIban = accountIban;
        }

        @Override
        public String toString() {
            // Output nests both parts, e.g. ResponseCurrentAccountDetailsResult{account=...,
            // accountIban=AccountIban{iban='...', swift='...'}}.
            return "ResponseCurrentAccountDetailsResult{" +
                    "account=" + account +
                    ", accountIban=" + accountIban +
                    '}';
        }
    }
}

/*
 * Holds one page of an account's cheque books as read from JSON. The outer object passes the
 * common envelope (error, messages, meta info, success flag and so on) to ResponseObject and keeps
 * only the Result. The nested result carries the ChequeBook list and the HasMorePages flag. A
 * caller goes getResult(), then getChequeBooks() or getHasMorePages(). Any step can give null,
 * because every field is a reference type and nothing here fills a default.
 */
package com.obledor.android.core.model.network.response.cheques;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.cheques.ChequeBook;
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
 * One page of the cheque books of an account.
 */
public class ResponseAccountCheques extends ResponseObject {

    /**
     * Java serialization version stamp: changing it makes instances written with the old value
     * fail to read back.
     */
    private static final long serialVersionUID = 801994805275030423L;

    /**
     * Gson's default naming matches keys by exact case, so without this annotation it would look
     * for "result" and leave the field null.
     */
    @SerializedName("Result")
    private ResponseAccountChequesResult result;

    public ResponseAccountCheques(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseAccountChequesResult result) {
        // The eight envelope values go to ResponseObject unchanged; this class stores only the
        // result.
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseAccountChequesResult getResult() {
        return result;
    }

    public void setResult(ResponseAccountChequesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseAccountCheques{" +
                "result=" + result +
                '}';
    }

    public static class ResponseAccountChequesResult extends ResponseResultObject {

        private static final long serialVersionUID = 991939569002321349L;

        @SerializedName("ChequeBooks")
        private ArrayList<ChequeBook> chequeBooks;
        /**
         * Boxed, so a missing key stays null; test with Boolean.TRUE.equals(...), because unboxing
         * a null throws NullPointerException.
         */
        @SerializedName("HasMorePages")
        private Boolean hasMorePages;

        public ResponseAccountChequesResult(List<ExtendedPropertie> extendedProperties, ArrayList<ChequeBook> chequeBooks, Boolean hasMorePages) {
            super(extendedProperties);
            this.chequeBooks = chequeBooks;
            this.hasMorePages = hasMorePages;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller's add or remove changes
         * this object.
         */
        public ArrayList<ChequeBook> getChequeBooks() {
            return chequeBooks;
        }

        public void setChequeBooks(ArrayList<ChequeBook> chequeBooks) {
            this.chequeBooks = chequeBooks;
        }

        public Boolean getHasMorePages() {
            return hasMorePages;
        }

        public void setHasMorePages(Boolean hasMorePages) {
            this.hasMorePages = hasMorePages;
        }

        @Override
        public String toString() {
            // With two books and no further page this prints
            // ResponseAccountChequesResult{chequeBooks=[..., ...], hasMorePages=false}, and each
            // book is shown by its own toString.
            return "ResponseAccountChequesResult{" +
                    "chequeBooks=" + chequeBooks +
                    ", hasMorePages=" + hasMorePages +
                    '}';
        }
    }
}

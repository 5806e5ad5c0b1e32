/*
 * Wraps a SameBankQrCodeDataObject in an envelope that pairs it with an operation name. Gson turns
 * the envelope into {"Operation":…,"Data":{…}}, and the nested object serialises under its own
 * keys.
 */
package com.obledor.android.dfcumobile.objects.sameBankTransfer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SameBankQrCodeObject implements Serializable {

    /**
     * Gson skips static fields by default, so this value never appears in the JSON by itself. It
     * only gets there when passed to the constructor as the operation.
     */
    public static String QRCodeSameBankTransferOperation = "QRCodeSameBankTransferOperation";

    @SerializedName("Operation")
    String operation;
    @SerializedName("Data")
    SameBankQrCodeDataObject data;

    public SameBankQrCodeObject(String operation, SameBankQrCodeDataObject data) {
        this.operation = operation;
        this.data = data;
    }

    public SameBankQrCodeDataObject getData() {
        return data;
    }

    public String getOperation() {
        return operation;
    }

    public void setData(SameBankQrCodeDataObject data) {
        this.data = data;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    @Override
    public String toString() {
        // Calls the data object's toString, so the whole payload shows on one line. It prints
        // data=null when no payload is set.
        return "SameBankQrCodeObject{" +
                "operation='" + operation + '\'' +
                ", data=" + data +
                '}';
    }
}

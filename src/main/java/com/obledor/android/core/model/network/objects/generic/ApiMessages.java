package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Informational message returned by the server next to the result of a call (for example the
 * confirmation text of an executed transaction).
 */
public class ApiMessages implements Serializable {

    private static final long serialVersionUID = 620977977608116423L;

    @SerializedName("Code")
    private String code;
    @SerializedName("Message")
    private String message;
    @SerializedName("Type")
    private String type;

    public ApiMessages() {
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ApiMessages{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}

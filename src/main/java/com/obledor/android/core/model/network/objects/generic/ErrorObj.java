package com.obledor.android.core.model.network.objects.generic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Error block of a server response ("Error"), also built locally by presenters and models for
 * client-side failures (code "5" invalid input, "8" no result, "1009" no connection, "1001" timeout).
 * Only a message marked visible to humans may be shown to the user as it is.
 */
public class ErrorObj implements Serializable {

    private static final long serialVersionUID = 6319428107643257112L;

    @SerializedName("Code")
    private String code;
    @SerializedName("Field")
    private String field;
    @SerializedName("Message")
    private String message;
    @SerializedName("Type")
    private String type;
    @SerializedName("VisibleToHuman")
    private boolean visibleToHuman;
    @SerializedName("Status")
    private Integer status;
    /**
     * HTTP headers of the response that carried this error, filled by the model after parsing.
     */
    @SerializedName("Headers")
    private HashMap<String, List<String>> headers;

    public ErrorObj() {
    }

    public ErrorObj(String code, String field, String message, String type, boolean visibleToHuman) {
        this.code = code;
        this.field = field;
        this.message = message;
        this.type = type;
        this.visibleToHuman = visibleToHuman;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isVisibleToHuman() {
        return visibleToHuman;
    }

    public Integer getStatus() {
        return status;
    }

    public void setHeaders(HashMap<String, List<String>> headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        return "ErrorObj{" +
                "code='" + code + '\'' +
                ", field='" + field + '\'' +
                ", message='" + message + '\'' +
                ", type='" + type + '\'' +
                ", visibleToHuman=" + visibleToHuman +
                ", status=" + status +
                '}';
    }
}

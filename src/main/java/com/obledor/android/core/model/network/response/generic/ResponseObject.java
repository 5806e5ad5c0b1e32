/*
 * Provides the base class for the response types, holding the JSON envelope fields that the
 * subclasses extend with their own "Result" payload. A status check compares the raw "Status"
 * string with a constant. A refresh-accounts getter turns a missing flag into false, while every
 * other field is handed back exactly as stored. Two constructors fill the same eight envelope
 * fields. Status, RefreshAccounts and Headers are never set by either constructor, so they stay
 * null unless parsing fills them or their setters are called.
 */
package com.obledor.android.core.model.network.response.generic;

import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * Envelope of every server answer. BaseServiceActivity reads it: "Status" must be "Ok" for a
 * success, "Error" describes a failure, and "RefreshAccounts" asks the app to drop its cached
 * account data. The payload itself sits under "Result" in each subclass. The HTTP headers are
 * not part of the body; BaseServiceActivity copies them in with setHeaders.
 */
public class ResponseObject implements Serializable {

    /**
     * Serialization identity shared by every subclass's inherited state; changing it breaks
     * reading previously serialized responses.
     */
    private static final long serialVersionUID = -7652112479135582374L;

    /**
     * The comparison is exact and case-sensitive, so only the string "Ok" counts as a match.
     */
    public static final String STATUS_OK = "Ok";

    /**
     * Filled only from JSON or through setStatus; no constructor sets it.
     */
    @SerializedName("Status")
    private String status;
    @SerializedName("Error")
    private ErrorObj error;
    @SerializedName("ApiMessages")
    private List<ApiMessages> apiMessages;
    @SerializedName("MetaInfo")
    private MetaInfoObj metaInfo;
    @SerializedName("ExtraInfo")
    private String extraInfo;
    @SerializedName("Link")
    private String link;
    @SerializedName("Progress")
    private ProgressObj progress;
    /**
     * This is the envelope's top-level "Success" key; a key with the same name nested inside a
     * subclass's result is a separate value.
     */
    @SerializedName("Success")
    private Boolean success;
    @SerializedName("Type")
    private String type;
    /**
     * Kept as a boxed Boolean so that a missing key can be told apart from an explicit false;
     * getRefreshAccounts folds both into false.
     */
    @SerializedName("RefreshAccounts")
    private Boolean refreshAccounts;
    /**
     * Annotated with a JSON key as well, so a body that contains "Headers" would also fill this
     * map during parsing; otherwise it stays null until setHeaders is called.
     */
    @SerializedName("Headers")
    private HashMap<String, List<String>> headers;

    /**
     * Leaves every field null.
     */
    public ResponseObject() {
    }

    public ResponseObject(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo,
                          String link, ProgressObj progress, Boolean success, String type) {
        // Status, refreshAccounts and headers are not assigned here; they remain null.
        this.error = error;
        this.apiMessages = apiMessages;
        this.metaInfo = metaInfo;
        this.extraInfo = extraInfo;
        this.link = link;
        this.progress = progress;
        this.success = success;
        this.type = type;
    }

    /**
     * The shorter form: no extra info, link or progress.
     */
    public ResponseObject(ErrorObj error, List<ApiMessages> apiMessages, Boolean success, MetaInfoObj metaInfo, String type) {
        // Success is the third argument in this short form but the seventh in the full one, so
        // swapping the two calls needs the arguments reordered; extraInfo, link and progress
        // become null.
        this(error, apiMessages, metaInfo, null, null, null, success, type);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isStatusOk() {
        // Calling equals on the constant avoids a NullPointerException: "Ok" gives true, while
        // "OK", "ok" or a missing Status (null) give false.
        return STATUS_OK.equals(status);
    }

    public ErrorObj getError() {
        return error;
    }

    public void setError(ErrorObj error) {
        this.error = error;
    }

    public List<ApiMessages> getApiMessages() {
        return apiMessages;
    }

    public void setApiMessages(List<ApiMessages> apiMessages) {
        this.apiMessages = apiMessages;
    }

    public MetaInfoObj getMetaInfo() {
        return metaInfo;
    }

    public void setMetaInfo(MetaInfoObj metaInfo) {
        this.metaInfo = metaInfo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public ProgressObj getProgress() {
        return progress;
    }

    public void setProgress(ProgressObj progress) {
        this.progress = progress;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Never null: a body without the key (Gson leaves the field null) reads as false, since
     * BaseServiceActivity unboxes the value directly.
     */
    public Boolean getRefreshAccounts() {
        // The && short-circuits on null, so the field is never unboxed while null; a stored TRUE
        // gives true, and a stored FALSE gives false.
        return refreshAccounts != null && refreshAccounts;
    }

    public void setRefreshAccounts(Boolean refreshAccounts) {
        this.refreshAccounts = refreshAccounts;
    }

    public HashMap<String, List<String>> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, List<String>> headers) {
        this.headers = headers;
    }

    @Override
    public String toString() {
        // Prints the raw refreshAccounts field, so a missing key shows as null here even though
        // getRefreshAccounts returns false; the headers map is not printed.
        return "ResponseObject{" +
                "status='" + status + '\'' +
                ", error=" + error +
                ", apiMessages=" + apiMessages +
                ", metaInfo=" + metaInfo +
                ", extraInfo='" + extraInfo + '\'' +
                ", link='" + link + '\'' +
                ", progress=" + progress +
                ", success=" + success +
                ", type='" + type + '\'' +
                ", refreshAccounts=" + refreshAccounts +
                '}';
    }
}

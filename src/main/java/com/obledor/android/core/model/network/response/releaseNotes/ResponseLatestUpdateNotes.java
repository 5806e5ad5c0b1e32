/*
 * Models the Gson-parsed reply describing the latest app release. The envelope goes to
 * ResponseObject. "Result" becomes ResponseLatestUpdateNotesResult, with a title, a date, a
 * version number, the mandatory flag, a list of ReleaseNote and an Android download link. Every
 * value is kept as sent; no date or version is parsed or compared here, so any such check lies
 * with the caller.
 */
package com.obledor.android.core.model.network.response.releaseNotes;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.objects.releaseNotes.ReleaseNote;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Notes of the latest app version; mandatory says whether the update must be installed.
 */
public class ResponseLatestUpdateNotes extends ResponseObject {

    /**
     * Kept fixed so Java serialization can read stored instances.
     */
    private static final long serialVersionUID = 1023728664624841010L;

    /**
     * Bound to "Result"; null when the reply has none.
     */
    @SerializedName("Result")
    private ResponseLatestUpdateNotesResult result;

    public ResponseLatestUpdateNotes(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseLatestUpdateNotesResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        this.result = result;
    }

    public ResponseLatestUpdateNotesResult getResult() {
        return result;
    }

    public void setResult(ResponseLatestUpdateNotesResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseLatestUpdateNotes{" +
                "result=" + result +
                '}';
    }

    public static class ResponseLatestUpdateNotesResult extends ResponseResultObject {

        private static final long serialVersionUID = 1041980433981380763L;

        /**
         * Null when "Title" is absent.
         */
        @SerializedName("Title")
        private String title;
        /**
         * Raw string with no date parsing; comparing two values compares text, not time.
         */
        @SerializedName("Date")
        private String date;
        /**
         * A string, not a number. Comparing versions as text misorders them: "1.10" sorts before
         * "1.9", so each part needs numeric parsing first.
         */
        @SerializedName("Number")
        private String number;
        /**
         * Boxed, so it is null when "Mandatory" is missing. Boolean.TRUE.equals(getMandatory())
         * treats that as not mandatory, while unboxing would throw NullPointerException.
         */
        @SerializedName("Mandatory")
        private Boolean mandatory;
        /**
         * Null when "ReleaseNotes" is missing and empty for an empty array; elements keep the
         * array's order.
         */
        @SerializedName("ReleaseNotes")
        private ArrayList<ReleaseNote> releaseNotes;
        /**
         * Only an Android link is mapped, and Gson ignores any other keys in "Result".
         */
        @SerializedName("AndroidDownloadLink")
        private String androidDownloadLink;

        /**
         * Stores all six values unchecked; Gson fills the fields from JSON without needing this
         * constructor.
         */
        public ResponseLatestUpdateNotesResult(List<ExtendedPropertie> extendedProperties, String title, String date, String number, Boolean mandatory, ArrayList<ReleaseNote> releaseNotes, String androidDownloadLink) {
            super(extendedProperties);
            this.title = title;
            this.date = date;
            this.number = number;
            this.mandatory = mandatory;
            this.releaseNotes = releaseNotes;
            this.androidDownloadLink = androidDownloadLink;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public Boolean getMandatory() {
            return mandatory;
        }

        public void setMandatory(Boolean mandatory) {
            this.mandatory = mandatory;
        }

        /**
         * Returns the stored list, not a copy.
         */
        public ArrayList<ReleaseNote> getReleaseNotes() {
            return releaseNotes;
        }

        public void setReleaseNotes(ArrayList<ReleaseNote> releaseNotes) {
            this.releaseNotes = releaseNotes;
        }

        public String getAndroidDownloadLink() {
            return androidDownloadLink;
        }

        public void setAndroidDownloadLink(String androidDownloadLink) {
            this.androidDownloadLink = androidDownloadLink;
        }

        @Override
        public String toString() {
            // String values are quoted, so a null title prints as "title='null'", and the notes
            // print through each element's toString.
            return "ResponseLatestUpdateNotesResult{" +
                    "title='" + title + '\'' +
                    ", date='" + date + '\'' +
                    ", number='" + number + '\'' +
                    ", mandatory=" + mandatory +
                    ", releaseNotes=" + releaseNotes +
                    ", androidDownloadLink='" + androidDownloadLink + '\'' +
                    '}';
        }
    }
}

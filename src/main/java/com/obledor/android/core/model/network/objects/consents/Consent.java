/*
 * Holds one consent parsed by Gson and writes itself to an Android Parcel by hand. writeToParcel
 * and the Parcel constructor must handle the same values in the same order. First come six boxed
 * fields through writeValue and readValue, then a 1 or 0 flag that tells whether three
 * ConsentContent strings follow. ConsentContent is not Parcelable itself, so Consent flattens it
 * into those strings and rebuilds it with the three-argument constructor.
 */
package com.obledor.android.core.model.network.objects.consents;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Consent the customer is asked to give (terms, data processing...), in one version, with the
 * texts shown for it. Consents are ordered by type and then by sequence. It travels between
 * screens as a Parcelable.
 */
public class Consent implements Serializable, Parcelable {

    private static final long serialVersionUID = 5093216473829100463L;

    @SerializedName("ConsentId")
    private Integer consentId;
    @SerializedName("VersionId")
    private Integer versionId;
    @SerializedName("ConsentTypeId")
    private Integer consentTypeId;
    @SerializedName("Sequence")
    private Integer sequence;
    @SerializedName("Mandatory")
    private Boolean mandatory;
    @SerializedName("Accepted")
    private Boolean accepted;
    @SerializedName("Content")
    private ConsentContent content;

    public Consent() {
    }

    /**
     * Reads in the exact order writeToParcel wrote. A field moved or added on only one side shifts
     * every later read, which yields wrong values or a ClassCastException.
     */
    protected Consent(Parcel in) {
        // readValue gives back null for a value written as null, so an id the server left out
        // stays null after the round trip.
        consentId = (Integer) in.readValue(Integer.class.getClassLoader());
        versionId = (Integer) in.readValue(Integer.class.getClassLoader());
        consentTypeId = (Integer) in.readValue(Integer.class.getClassLoader());
        sequence = (Integer) in.readValue(Integer.class.getClassLoader());
        mandatory = (Boolean) in.readValue(Boolean.class.getClassLoader());
        accepted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // A flag of 1 means three strings follow. With 0 nothing follows and content stays null,
        // matching a Consent that was written without content.
        if (in.readInt() == 1) {
            content = new ConsentContent(in.readString(), in.readString(), in.readString());
        }
    }

    /**
     * Android looks up this static field by name to rebuild Consent objects from a Parcel, so
     * renaming or removing it breaks unparcelling.
     */
    public static final Creator<Consent> CREATOR = new Creator<Consent>() {
        @Override
        public Consent createFromParcel(Parcel in) {
            return new Consent(in);
        }

        @Override
        public Consent[] newArray(int size) {
            return new Consent[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(consentId);
        dest.writeValue(versionId);
        dest.writeValue(consentTypeId);
        dest.writeValue(sequence);
        dest.writeValue(mandatory);
        dest.writeValue(accepted);
        // The strings go out in body, accept, decline order, and the Parcel constructor passes
        // them straight to ConsentContent in that same order.
        if (content != null) {
            dest.writeInt(1);
            dest.writeString(content.getContent());
            dest.writeString(content.getAcceptContent());
            dest.writeString(content.getDeclineContent());
        } else {
            dest.writeInt(0);
        }
    }

    public Integer getConsentId() {
        return consentId;
    }

    public Integer getVersionId() {
        return versionId;
    }

    public Integer getConsentTypeId() {
        return consentTypeId;
    }

    public Integer getSequence() {
        return sequence;
    }

    public Boolean getMandatory() {
        return mandatory;
    }

    public Boolean getAccepted() {
        return accepted;
    }

    public ConsentContent getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "Consent{" +
                "consentId=" + consentId +
                ", versionId=" + versionId +
                ", consentTypeId=" + consentTypeId +
                ", sequence=" + sequence +
                ", mandatory=" + mandatory +
                ", accepted=" + accepted +
                '}';
    }

    /**
     * Texts of a consent: the body (HTML) and the labels of its accept and decline answers.
     */
    public static class ConsentContent implements Serializable {

        private static final long serialVersionUID = -2771290353615884127L;

        @SerializedName("Content")
        private String content;
        @SerializedName("AcceptContent")
        private String acceptContent;
        @SerializedName("DeclineContent")
        private String declineContent;

        /**
         * The Parcel constructor uses this to rebuild the texts, with arguments in the order
         * writeToParcel writes them.
         */
        public ConsentContent(String content, String acceptContent, String declineContent) {
            this.content = content;
            this.acceptContent = acceptContent;
            this.declineContent = declineContent;
        }

        public String getContent() {
            return content;
        }

        public String getAcceptContent() {
            return acceptContent;
        }

        public String getDeclineContent() {
            return declineContent;
        }
    }
}

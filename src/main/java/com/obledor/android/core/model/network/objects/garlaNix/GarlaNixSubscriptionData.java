/*
 * Holds the subscription state parsed by Gson and flattens it by hand into an Android Parcel.
 * writeToParcel writes the flag as a value, then the reason as its enum name or null. Next comes
 * the list size, or -1 for a null list, followed by three values for each entry. The Parcel
 * constructor reads them back in that same order. SubscriptionValues is not Parcelable, so its
 * three fields are written inline and rebuilt with its constructor.
 */
package com.obledor.android.core.model.network.objects.garlaNix;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Subscription of the customer to phone-number transfers: whether the customer may subscribe, the
 * reason when not, and the stored subscription values (profile, account, consent to share data).
 * Kept in the session, so it is Parcelable.
 */
public class GarlaNixSubscriptionData implements Serializable, Parcelable {

    private static final long serialVersionUID = -8153772530981466731L;

    /**
     * Why the customer cannot subscribe.
     */
    public enum NoAvailableReason {
        /**
         * Gson maps these constants from JSON strings by their names, and the Parcel code stores
         * name(), so renaming a constant changes both mappings.
         */
        MODULE_DISABLED,
        NO_CONTACT,
        IS_ADHERENT,
        IS_CORPORATE
    }

    @SerializedName("AvailableForSubscribe")
    private Boolean availableForSubscribe;
    @SerializedName("NoAvailableReason")
    private NoAvailableReason noAvailableReason;
    @SerializedName("Values")
    private List<SubscriptionValues> values;

    public GarlaNixSubscriptionData() {
    }

    protected GarlaNixSubscriptionData(Parcel in) {
        availableForSubscribe = (Boolean) in.readValue(Boolean.class.getClassLoader());
        String reason = in.readString();
        // valueOf rebuilds the constant from the name writeToParcel wrote, and a name with no
        // matching constant throws IllegalArgumentException.
        noAvailableReason = reason != null ? NoAvailableReason.valueOf(reason) : null;
        int count = in.readInt();
        // A count of -1 means the list was null, so values stays null. A count of 0 gives an empty
        // list, so null and empty survive as distinct states. For example, a written count of 2
        // reads back two triples of customer data id, account and flag.
        if (count >= 0) {
            values = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Java evaluates arguments left to right, so these three reads follow the order in
                // which writeToParcel wrote the values.
                values.add(new SubscriptionValues(in.readString(), in.readString(), (Boolean) in.readValue(Boolean.class.getClassLoader())));
            }
        }
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<GarlaNixSubscriptionData> CREATOR = new Creator<GarlaNixSubscriptionData>() {
        @Override
        public GarlaNixSubscriptionData createFromParcel(Parcel in) {
            return new GarlaNixSubscriptionData(in);
        }

        @Override
        public GarlaNixSubscriptionData[] newArray(int size) {
            return new GarlaNixSubscriptionData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(availableForSubscribe);
        dest.writeString(noAvailableReason != null ? noAvailableReason.name() : null);
        if (values == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(values.size());
            for (SubscriptionValues value : values) {
                dest.writeString(value.getCustomerDataId());
                dest.writeString(value.getAccount());
                // writeValue keeps a null flag as null, and readValue returns it as null on the
                // other side.
                dest.writeValue(value.getAuthorizeSensibleData());
            }
        }
    }

    /**
     * A missing flag counts as not available.
     */
    public boolean getAvailableForSubscribe() {
        // The null test runs before unboxing, so a missing flag never throws NullPointerException
        // here.
        return availableForSubscribe != null && availableForSubscribe;
    }

    public NoAvailableReason getNoAvailableReason() {
        return noAvailableReason;
    }

    public List<SubscriptionValues> getValues() {
        return values;
    }

    /**
     * Replaces the list reference as given, without copying it. The next writeToParcel writes
     * whatever this list holds at that moment.
     */
    public void setValues(List<SubscriptionValues> values) {
        this.values = values;
    }

    /**
     * One stored subscription: the customer data id (profile) that made it, the account that
     * receives the transfers and whether sensible data may be shared.
     */
    public static class SubscriptionValues implements Serializable {

        private static final long serialVersionUID = 3551808274419622937L;

        @SerializedName("CustomerDataId")
        private String customerDataId;
        @SerializedName("Account")
        private String account;
        @SerializedName("AuthorizeSensibleData")
        private Boolean authorizeSensibleData;

        public SubscriptionValues(String customerDataId, String account, Boolean authorizeSensibleData) {
            this.customerDataId = customerDataId;
            this.account = account;
            this.authorizeSensibleData = authorizeSensibleData;
        }

        public String getCustomerDataId() {
            return customerDataId;
        }

        public String getAccount() {
            return account;
        }

        public Boolean getAuthorizeSensibleData() {
            return authorizeSensibleData;
        }
    }
}

/*
 * Holds one access code of the user as Gson reads it: a type id and a status id. The status
 * numbers match the nested AccessCodeStatusIdType, whose getTypeId gives the number to compare
 * with getAccessCodeStatusId.
 */
package com.obledor.android.core.model.network.objects.login;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Access code (credential) the user holds, with its type (see AuthenticationType) and status.
 */
public class AccessCodeTypes implements Serializable {

    private static final long serialVersionUID = 1252271452905263990L;

    @SerializedName("AccessCodeTypeId")
    private Integer accessCodeTypeId;
    /**
     * Primitive int: when AccessCodeStatusId is missing from the JSON it stays 0, which matches
     * none of Active, Locked or Inactive.
     */
    @SerializedName("AccessCodeStatusId")
    private int accessCodeStatusId;

    public AccessCodeTypes() {
    }

    public Integer getAccessCodeTypeId() {
        return accessCodeTypeId;
    }

    public int getAccessCodeStatusId() {
        return accessCodeStatusId;
    }

    /**
     * Status of an access code.
     */
    public enum AccessCodeStatusIdType {
        /**
         * The enum has no lookup from a number to a constant, so callers compare getTypeId() with
         * the status id, for example 2 for Locked.
         */
        Active(1),
        Locked(2),
        Inactive(3);

        private final int typeId;

        AccessCodeStatusIdType(int typeId) {
            this.typeId = typeId;
        }

        public int getTypeId() {
            return typeId;
        }
    }

    @Override
    public String toString() {
        return "AccessCodeTypes{" +
                "accessCodeTypeId=" + accessCodeTypeId +
                ", accessCodeStatusId=" + accessCodeStatusId +
                '}';
    }
}

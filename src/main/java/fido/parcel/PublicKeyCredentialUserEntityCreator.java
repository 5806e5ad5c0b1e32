/*
 * Rebuilds a PublicKeyCredentialUserEntity from a SafeParcel-formatted Parcel. Field 2 is the id
 * as a byte array, and fields 3, 4 and 5 are the name, icon and display name strings; the
 * constructor takes them in that order. Other field ids are skipped up to the object's end offset,
 * and ensureAtEnd checks that reading stopped exactly there. Fields absent from the parcel reach
 * the constructor as null.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialUserEntity;

public final class PublicKeyCredentialUserEntityCreator implements Parcelable.Creator<PublicKeyCredentialUserEntity>
{

    public final PublicKeyCredentialUserEntity createFromParcel(Parcel in)
    {
        int end = SafeParcelReader.validateObjectHeader(in);
        byte[] id = null;
        String name = null;
        String icon = null;
        String displayName = null;

        while (in.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(in);
            // A field id that appears twice keeps its later value.
            switch (SafeParcelReader.getFieldId(header))
            {
                case 2:
                    id = SafeParcelReader.createByteArray(in, header);
                    break;
                case 3:
                    name = SafeParcelReader.createString(in, header);
                    break;
                case 4:
                    icon = SafeParcelReader.createString(in, header);
                    break;
                case 5:
                    displayName = SafeParcelReader.createString(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }

        SafeParcelReader.ensureAtEnd(in, end);
        return new PublicKeyCredentialUserEntity(id, name, icon, displayName);
    }

    public final PublicKeyCredentialUserEntity[] newArray(int size)
    {
        return new PublicKeyCredentialUserEntity[size];
    }
}

/*
 * Rebuilds a PublicKeyCredentialRpEntity from a SafeParcel-formatted Parcel. Fields 2, 3 and 4
 * supply the id, name and icon strings, in the order the constructor takes them. Any other field
 * id is skipped, which lets parsing continue past fields this reader does not handle. A string
 * missing from the parcel stays null, and a repeated id keeps its last value.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialRpEntity;

public final class PublicKeyCredentialRpEntityCreator implements Parcelable.Creator<PublicKeyCredentialRpEntity>
{

    public final PublicKeyCredentialRpEntity createFromParcel(Parcel in)
    {
        int end = SafeParcelReader.validateObjectHeader(in);
        String id = null;
        String name = null;
        String icon = null;

        while (in.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 2:
                    id = SafeParcelReader.createString(in, header);
                    break;
                case 3:
                    name = SafeParcelReader.createString(in, header);
                    break;
                case 4:
                    icon = SafeParcelReader.createString(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }

        // Verifies that reading ended exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(in, end);
        return new PublicKeyCredentialRpEntity(id, name, icon);
    }

    public final PublicKeyCredentialRpEntity[] newArray(int size)
    {
        return new PublicKeyCredentialRpEntity[size];
    }
}

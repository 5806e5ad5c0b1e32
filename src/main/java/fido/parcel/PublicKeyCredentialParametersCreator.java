/*
 * Rebuilds a PublicKeyCredentialParameters from a SafeParcel-formatted Parcel. It reads the type
 * string from field 2 and the algorithm from field 3, and skips any other id up to the object's
 * end offset. The algorithm is read as an Integer object, so when field 3 is absent, null rather
 * than 0 reaches the constructor.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialParameters;

public final class PublicKeyCredentialParametersCreator implements Parcelable.Creator<PublicKeyCredentialParameters>
{

    public final PublicKeyCredentialParameters createFromParcel(Parcel in)
    {
        int end = SafeParcelReader.validateObjectHeader(in);
        String type = null;
        Integer algorithm = null;

        while (in.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header))
            {
                case 2:
                    type = SafeParcelReader.createString(in, header);
                    break;
                case 3:
                    algorithm = SafeParcelReader.readIntegerObject(in, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }

        // Reading must finish exactly at the end offset.
        SafeParcelReader.ensureAtEnd(in, end);
        return new PublicKeyCredentialParameters(type, algorithm);
    }

    public final PublicKeyCredentialParameters[] newArray(int size)
    {
        return new PublicKeyCredentialParameters[size];
    }
}

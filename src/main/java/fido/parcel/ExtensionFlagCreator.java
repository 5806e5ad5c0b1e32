/*
 * Reads a zzad from a SafeParcel-formatted Parcel: the boolean in field 1 becomes its flag, any
 * other field id is skipped, and the loop ends at the offset given by validateObjectHeader. No
 * field 1 means false.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzad;

public final class ExtensionFlagCreator implements Parcelable.Creator<zzad>
{
    public final zzad createFromParcel(Parcel in)
    {
        int end = SafeParcelReader.validateObjectHeader(in);
        boolean flag = false;

        while (in.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(in);
            if (SafeParcelReader.getFieldId(header) != 1)
            {
                SafeParcelReader.skipUnknownField(in, header);
            }
            else
            {
                flag = SafeParcelReader.readBoolean(in, header);
            }
        }

        // Checks that reading finished exactly at the end offset.
        SafeParcelReader.ensureAtEnd(in, end);
        return new zzad(flag);
    }

    public final zzad[] newArray(int size)
    {
        return new zzad[size];
    }
}

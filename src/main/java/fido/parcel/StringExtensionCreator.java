/*
 * Reads a zzag from a SafeParcel-formatted Parcel: the string in field 1 becomes its value, and
 * other field ids are skipped until the end offset from validateObjectHeader. If field 1 is
 * missing, null is passed on.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzag;

public final class StringExtensionCreator implements Parcelable.Creator<zzag>
{
    public final zzag createFromParcel(Parcel in)
    {
        int end = SafeParcelReader.validateObjectHeader(in);
        String value = null;

        while (in.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(in);
            if (SafeParcelReader.getFieldId(header) != 1)
            {
                SafeParcelReader.skipUnknownField(in, header);
            }
            else
            {
                value = SafeParcelReader.createString(in, header);
            }
        }

        // Checks that reading finished exactly at the end offset.
        SafeParcelReader.ensureAtEnd(in, end);
        return new zzag(value);
    }

    public final zzag[] newArray(int size)
    {
        return new zzag[size];
    }
}

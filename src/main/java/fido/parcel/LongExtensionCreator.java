/*
 * Reads a zzab from a SafeParcel-formatted Parcel: the long in field 1 becomes its value, other
 * field ids are skipped up to the object's end offset, and a missing field 1 leaves the value at
 * 0L.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzab;

public final class LongExtensionCreator implements Parcelable.Creator<zzab>
{
    public final zzab createFromParcel(Parcel in)
    {
        int end = SafeParcelReader.validateObjectHeader(in);
        long value = 0L;

        while (in.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(in);
            if (SafeParcelReader.getFieldId(header) != 1)
            {
                SafeParcelReader.skipUnknownField(in, header);
            }
            else
            {
                value = SafeParcelReader.readLong(in, header);
            }
        }

        // Checks that reading stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(in, end);
        return new zzab(value);
    }

    public final zzab[] newArray(int size)
    {
        return new zzab[size];
    }
}

/*
 * Reads a zzz from a SafeParcel-formatted Parcel. Field 1 supplies its boolean flag, and other
 * field ids are skipped up to the end offset from validateObjectHeader. If field 1 is absent, the
 * flag stays false.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzz;

public final class BooleanFlagExtensionCreator implements Parcelable.Creator<zzz>
{
    public final zzz createFromParcel(Parcel in)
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

        // Verifies that reading ended exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(in, end);
        return new zzz(flag);
    }

    public final zzz[] newArray(int size)
    {
        return new zzz[size];
    }
}

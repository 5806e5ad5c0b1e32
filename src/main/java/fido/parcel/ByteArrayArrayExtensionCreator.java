/*
 * Reads a zzai from a SafeParcel-formatted Parcel, taking its byte[][] from field 1 and skipping
 * all other field ids up to the object's end offset. Without field 1 the array stays null, and the
 * constructor receives null.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.zzai;

public final class ByteArrayArrayExtensionCreator implements Parcelable.Creator<zzai>
{
    public final zzai createFromParcel(Parcel in)
    {
        int end = SafeParcelReader.validateObjectHeader(in);
        byte[][] values = null;

        while (in.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(in);
            if (SafeParcelReader.getFieldId(header) != 1)
            {
                SafeParcelReader.skipUnknownField(in, header);
            }
            else
            {
                values = SafeParcelReader.createByteArrayArray(in, header);
            }
        }

        // Confirms the reader stopped exactly at the end offset.
        SafeParcelReader.ensureAtEnd(in, end);
        return new zzai(values);
    }

    public final zzai[] newArray(int size)
    {
        return new zzai[size];
    }
}

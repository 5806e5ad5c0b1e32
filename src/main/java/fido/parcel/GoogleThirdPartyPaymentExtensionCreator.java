/*
 * Rebuilds a GoogleThirdPartyPaymentExtension from a SafeParcel-formatted Parcel. The loop reads
 * headers up to the end offset from validateObjectHeader, keeps the boolean in field 1 and skips
 * every other id, so extra fields do not stop parsing. If field 1 never appears the flag is false,
 * and if it repeats the last value wins.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.fido2.api.common.GoogleThirdPartyPaymentExtension;

public final class GoogleThirdPartyPaymentExtensionCreator implements Parcelable.Creator<GoogleThirdPartyPaymentExtension>
{
    public final GoogleThirdPartyPaymentExtension createFromParcel(Parcel in)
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

        // Confirms the position sits exactly at the end offset.
        SafeParcelReader.ensureAtEnd(in, end);
        return new GoogleThirdPartyPaymentExtension(flag);
    }

    public final GoogleThirdPartyPaymentExtension[] newArray(int size)
    {
        return new GoogleThirdPartyPaymentExtension[size];
    }
}

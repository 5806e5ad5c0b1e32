/*
 * Rebuilds a PublicKeyCredentialDescriptor from a SafeParcel-formatted Parcel. Field 2 gives the
 * type string, field 3 the id bytes, and field 4 a list of Transport objects decoded with
 * Transport.CREATOR. Every other id, field 1 included, is skipped. The loop stops at the end
 * offset from validateObjectHeader, and ensureAtEnd then checks that reading ended exactly there.
 * Fields absent from the parcel reach the constructor as null.
 */
package fido.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.fido.fido2.api.common.PublicKeyCredentialDescriptor;

import java.util.ArrayList;

public final class PublicKeyCredentialDescriptorCreator implements Parcelable.Creator<PublicKeyCredentialDescriptor>
{

    public final PublicKeyCredentialDescriptor createFromParcel(Parcel in)
    {
        int end = SafeParcelReader.validateObjectHeader(in);
        String type = null;
        byte[] id = null;
        ArrayList transports = null;

        while (in.dataPosition() < end)
        {
            int header = SafeParcelReader.readHeader(in);
            // A repeated field id overwrites the earlier value.
            switch (SafeParcelReader.getFieldId(header))
            {
                case 2:
                    type = SafeParcelReader.createString(in, header);
                    break;
                case 3:
                    id = SafeParcelReader.createByteArray(in, header);
                    break;
                case 4:
                    transports = SafeParcelReader.createTypedList(in, header, Transport.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }

        SafeParcelReader.ensureAtEnd(in, end);
        return new PublicKeyCredentialDescriptor(type, id, transports);
    }

    public final PublicKeyCredentialDescriptor[] newArray(int size)
    {
        return new PublicKeyCredentialDescriptor[size];
    }
}

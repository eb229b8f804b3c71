package c.e.b.a.e.a;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Stand-in for zx's creator (shrunk name): reads back what zx.writeToParcel wrote through SafeParcelWriter. */
public class ay implements Parcelable.Creator<zx> {

    @Override
    public zx createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        ParcelFileDescriptor descriptor = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            // Field 2 is the descriptor; other fields are skipped.
            if (SafeParcelReader.getFieldId(header) == 2) {
                descriptor = SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zx(descriptor);
    }

    @Override
    public zx[] newArray(int size) {
        return new zx[size];
    }
}

package c.e.b.a.e.a;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/** Stand-in for zx's creator (shrunk name): reads back what zx.writeToParcel wrote through a.b.h.a.y. */
public class ay implements Parcelable.Creator<zx> {

    @Override
    public zx createFromParcel(Parcel parcel) {
        int end = parcel.readInt() + parcel.dataPosition();
        ParcelFileDescriptor descriptor = null;
        while (parcel.dataPosition() < end) {
            int id = parcel.readInt();
            int fieldEnd = parcel.readInt() + parcel.dataPosition();
            // Field 2 is the descriptor; an empty field 2 is a null one, and other fields are skipped.
            if (id == 2 && parcel.dataPosition() < fieldEnd) {
                descriptor = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
            }
            parcel.setDataPosition(fieldEnd);
        }
        return new zx(descriptor);
    }

    @Override
    public zx[] newArray(int size) {
        return new zx[size];
    }
}

package a.b.h.a;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the parcelable field writer (shrunk name). An object is its length, then its fields;
 * a field is its id, its length, then its value.
 */
public class y {

    /** Begins an object and returns where its fields start. */
    public static int a(Parcel parcel) {
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Writes one field; a null value writes nothing unless writeNull, then an empty field. */
    public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        parcel.writeInt(id);
        int start = a(parcel);
        if (value != null) {
            value.writeToParcel(parcel, flags);
        }
        o(parcel, start);
    }

    /** Ends the object or field begun at start, recording its length in front of it. */
    public static void o(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}

package c.e.b.a.b.j.j;

import android.os.Parcelable;

/** Stand-in for the ads SDK's parcelable base (shrunk name). */
public abstract class a_2 implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }
}

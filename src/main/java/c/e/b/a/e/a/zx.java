/*
 * Carries a ParcelFileDescriptor through a Parcel as field 2 and lets the receiver take it once as
 * an input stream. Every accessor synchronizes on the instance, so the hand-off in b() cannot
 * interleave with a(), c() or the read in writeToParcel.
 */
package c.e.b.a.e.a;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.io.InputStream;

@c2
public final class zx extends AbstractSafeParcelable {
    public static final Parcelable.Creator<zx> CREATOR = new ay();
    public ParcelFileDescriptor b;

    public zx() {
        this(null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, c(), i, false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    public zx(ParcelFileDescriptor parcelFileDescriptor) {
        this.b = parcelFileDescriptor;
    }

    public final synchronized boolean a() {
        return this.b != null;
    }

    public final synchronized InputStream b() {
        if (this.b == null) {
            return null;
        }
        // The AutoCloseInputStream takes over the descriptor and closes it when the stream is
        // closed; clearing the field just after makes a() report false and any later b() return
        // null.
        ParcelFileDescriptor.AutoCloseInputStream autoCloseInputStream = new ParcelFileDescriptor.AutoCloseInputStream(this.b);
        this.b = null;
        return autoCloseInputStream;
    }

    public final synchronized ParcelFileDescriptor c() {
        return this.b;
    }
}

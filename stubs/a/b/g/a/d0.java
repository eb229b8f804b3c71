package a.b.g.a;

import android.app.PendingIntent;
import android.os.Bundle;

/** Stand-in for the support library's notification action (shrunk name): the fields MyServices reads. */
public class d0 {
    public Bundle a;
    public h0[] b;
    public boolean d;
    public boolean e;
    public int f;
    public int g;
    public CharSequence h;
    public PendingIntent i;

    /** Whether the action shows a user interface. */
    public boolean a() {
        return this.e;
    }
}

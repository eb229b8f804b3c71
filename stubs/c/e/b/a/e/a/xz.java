package c.e.b.a.e.a;

import android.location.Location;
import android.os.Bundle;

import java.util.List;

/** Stand-in for the ads SDK's ad request parcel (shrunk name): zz's eighteen values, in order. */
public class xz {
    public final int a;
    public final long b;
    public final Bundle c;
    public final int d;
    public final List<String> e;
    public final boolean f;
    public final int g;
    public final boolean h;
    public final String i;
    public final Object j;
    public final Location k;
    public final String l;
    public final Bundle m;
    public final Bundle n;
    public final List<String> o;
    public final String p;
    public final String q;
    public final boolean r;

    public xz(int a, long b, Bundle c, int d, List<String> e, boolean f, int g, boolean h, String i, Object j,
            Location k, String l, Bundle m, Bundle n, List<String> o, String p, String q, boolean r) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
        this.r = r;
    }
}

package c.e.b.a.e.a;

import android.location.Location;
import android.os.Bundle;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/** Stand-in for the ads SDK's ad request data (shrunk name): the fields zz reads, with no date and empty sets and Bundles. */
public class b20 {
    public Date a;
    public String b;
    public int c;
    public final Set<String> d = new HashSet<>();
    public Location e;
    public boolean f;
    public final Bundle g = new Bundle();
    public String i;
    public String j;
    public int k;
    public final Set<String> l = new HashSet<>();
    public final Bundle m = new Bundle();
    public final Set<String> n = new HashSet<>();
    public boolean o;
}

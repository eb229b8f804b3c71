package c.a.a.a;

import c.e.b.a.e.a.rr;

/** Stand-in for a protocol-buffer size helper (shrunk name). */
public class a_2 {

    /** size plus the encoded size of an int32 field: its tag and its value. */
    public static int a(Integer value, int field, int size) {
        return size + rr.varintSize((long) field << 3) + rr.varintSize(value.longValue());
    }
}

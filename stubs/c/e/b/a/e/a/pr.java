package c.e.b.a.e.a;

/** Stand-in for the ads SDK's protocol-buffer reader (shrunk name), over a byte array. */
public class pr {
    public final byte[] buffer;
    public int position;
    /** The last tag read. */
    public int f;

    public pr(byte[] buffer) {
        this.buffer = buffer;
    }

    /** The next tag, 0 at the end. */
    public int d() {
        this.f = this.position == this.buffer.length ? 0 : f();
        return this.f;
    }

    public int a() {
        return this.position;
    }

    /** An int32 varint. */
    public int f() {
        long value = 0;
        for (int shift = 0; ; shift += 7) {
            byte next = this.buffer[this.position++];
            value |= (long) (next & 0x7f) << shift;
            if (next >= 0) {
                return (int) value;
            }
        }
    }

    /** Rewinds to position, with tag as the last tag read. */
    public void a(int position, int tag) {
        this.position = position;
        this.f = tag;
    }
}

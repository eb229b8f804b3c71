package c.e.b.a.e.a;

/** Stand-in for the ads SDK's protocol-buffer message base (shrunk name). */
public abstract class yr {
    /** The cached size, -1 while unknown. */
    public int a_5 = -1;

    /** Merges a message from the input and returns it. */
    public abstract yr a(pr input);

    /** Writes the message. */
    public abstract void a(rr output) throws sr;

    /** The number of bytes a(rr) writes. */
    public abstract int c();
}

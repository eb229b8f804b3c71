package c.e.b.a.e.a;

/** Stand-in for the ads SDK's holder of its client helper (shrunk name). */
public class l00 {
    private static final xa a = new xa();

    public static xa b() {
        return a;
    }
}

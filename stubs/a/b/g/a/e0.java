package a.b.g.a;

/** Stand-in for the support library's notification text helper (shrunk name), which the library keeps protected. */
public class e0 {
    public static final int MAX_LENGTH = 5120;

    /** The text cut to MAX_LENGTH characters; null stays null. */
    public static CharSequence a(CharSequence text) {
        return text != null && text.length() > MAX_LENGTH ? text.subSequence(0, MAX_LENGTH) : text;
    }
}

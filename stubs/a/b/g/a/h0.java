package a.b.g.a;

/** Stand-in for the support library's remote input (shrunk name): only its type is used. */
public class h0 {
}

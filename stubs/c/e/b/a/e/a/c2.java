package c.e.b.a.e.a;

/** Stand-in for the ads SDK's marker annotation (shrunk name) on zx and zz. */
public @interface c2 {
}

package c.e.b.a.e.a;

import java.io.IOException;

/** Stand-in for the ads SDK's out-of-room exception (shrunk name) of rr. */
public class sr extends IOException {

    public sr() {
        super("Out of room in the output buffer");
    }
}

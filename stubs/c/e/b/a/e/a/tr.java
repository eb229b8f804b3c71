package c.e.b.a.e.a;

import java.io.ByteArrayOutputStream;

/** Stand-in for the ads SDK's extendable protocol-buffer message (shrunk name): it keeps the unknown fields. */
public abstract class tr<M extends tr<M>> extends yr {
    /** The unknown fields as they were read, tags included. */
    public ByteArrayOutputStream b;

    /** Keeps the field whose tag was just read; false at an end-group tag. */
    public boolean a(pr input, int tag) {
        int start = input.a();
        switch (tag & 7) {
            case 0:
                input.f();
                break;
            case 1:
                input.position += 8;
                break;
            case 2:
                int length = input.f();
                input.position += length;
                break;
            case 4:
                return false;
            case 5:
                input.position += 4;
                break;
            default:
                throw new IllegalStateException("Unsupported wire type " + (tag & 7));
        }
        if (this.b == null) {
            this.b = new ByteArrayOutputStream();
        }
        int tagSize = rr.varintSize(tag);
        this.b.write(input.buffer, start - tagSize, input.position - start + tagSize);
        return true;
    }

    @Override
    public void a(rr output) throws sr {
        if (this.b != null) {
            output.a(this.b.toByteArray());
        }
    }

    @Override
    public int c() {
        return this.b != null ? this.b.size() : 0;
    }
}

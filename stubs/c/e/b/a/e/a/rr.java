package c.e.b.a.e.a;

/** Stand-in for the ads SDK's protocol-buffer writer (shrunk name), into a byte array. */
public class rr {
    public final byte[] buffer;
    public int position;

    public rr(byte[] buffer) {
        this.buffer = buffer;
    }

    /** Writes an int32 field: tag, then the value as a varint (ten bytes when negative). */
    public void b(int field, int value) throws sr {
        a((long) field << 3);
        a((long) value);
    }

    public void a(long value) throws sr {
        while (true) {
            if (this.position == this.buffer.length) {
                throw new sr();
            }
            if ((value & ~0x7fL) == 0) {
                this.buffer[this.position++] = (byte) value;
                return;
            }
            this.buffer[this.position++] = (byte) ((value & 0x7f) | 0x80);
            value >>>= 7;
        }
    }

    public void a(byte[] bytes) throws sr {
        if (bytes.length > spaceLeft()) {
            throw new sr();
        }
        System.arraycopy(bytes, 0, this.buffer, this.position, bytes.length);
        this.position += bytes.length;
    }

    public int spaceLeft() {
        return this.buffer.length - this.position;
    }

    public static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7fL) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }
}

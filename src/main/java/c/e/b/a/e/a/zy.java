/*
 * Holds two optional integer enum fields and moves them through a tagged binary stream: a(pr)
 * fills them while reading tags, a(rr) writes the non-null ones as fields 1 and 2, and c() adds
 * their sizes to the superclass total. A null field counts as absent and is neither written nor
 * sized, so c() and a(rr) cover the same fields.
 */
package c.e.b.a.e.a;

public final class zy extends tr<zy> {
    public Integer c_4 = null;
    public Integer d = null;

    @Override
    public final yr a(pr input) {
        while (true) {
            int tag = input.d();
            int position;
            // Tag 0 ends the loop; 8 and 16 are fields 1 and 2 in the protobuf tag layout (field
            // number << 3, wire type 0), matching a(rr).
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                position = input.a();
                try {
                    int value = input.f();
                    if (value < 0 || value > 2) {
                        throw new IllegalArgumentException(value + " is not a valid enum NetworkType");
                    }
                    this.c_4 = Integer.valueOf(value);
                } catch (IllegalArgumentException e) {
                    // A rejected value leaves the field unchanged; the position saved before the
                    // read goes back to input, and the tag is passed to a(input, tag).
                    input.a(position, input.f);
                    a(input, tag);
                }
            } else if (tag == 16) {
                position = input.a();
                try {
                    int value = input.f();
                    // Accepts 0 to 2 and 4: for 3 both tests are true and it is rejected, for 4
                    // the second test is false and it is stored.
                    if ((value < 0 || value > 2) && (value < 4 || value > 4)) {
                        throw new IllegalArgumentException(value + " is not a valid enum CellularNetworkType");
                    }
                    this.d = Integer.valueOf(value);
                } catch (IllegalArgumentException e2) {
                    input.a(position, input.f);
                    a(input, tag);
                }
            } else if (!super.a(input, tag)) {
                return this;
            }
        }
    }

    public zy() {
        this.b = null;
        this.a_5 = -1;
    }

    @Override
    public final void a(rr output) throws sr {
        Integer num = this.c_4;
        if (num != null) {
            output.b(1, num.intValue());
        }
        num = this.d;
        if (num != null) {
            output.b(2, num.intValue());
        }
        super.a(output);
    }

    @Override
    public final int c() {
        int size = super.c();
        Integer num = this.c_4;
        if (num != null) {
            size = c.a.a.a.a_2.a(num, 1, size);
        }
        num = this.d;
        return num != null ? c.a.a.a.a_2.a(num, 2, size) : size;
    }
}

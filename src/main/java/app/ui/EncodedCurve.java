package app.ui;

// encoded bytes together with the spec they belong to
public final class EncodedCurve {
    public final g6_2 spec;
    public final byte[] bytes;

    public EncodedCurve(g6_2 spec, byte[] bytes) {
        this.spec = spec;
        // The array is stored as passed, not copied.
        this.bytes = bytes;
    }
}

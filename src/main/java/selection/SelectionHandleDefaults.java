package selection;

/** Selection handle size and the semantics key for handle info. */
public abstract class SelectionHandleDefaults {

    public static final float handleWidth;

    public static final float handleHeight;

    public static final s2.w_2 tag;

    static {
        handleWidth = 25;
        // Handles are square, so the height equals the width of 25.
        handleHeight = handleWidth;
        tag = new s2.w_2("SelectionHandleInfo");
    }

    // Moves the packed y coordinate up by one.
    public static final long decrementSecondFloat(long pos) {
        float x = Float.intBitsToFloat((int) (pos >> 32));
        float y = Float.intBitsToFloat((int) (pos & 0xFFFFFFFFL));
        // Only y changes and the bits of x pass through unchanged. For example, (3, 10) becomes
        // (3, 9). Masking the low half keeps a negative y from overwriting x.
        y -= 1f;
        return (long) Float.floatToRawIntBits(x) << 32 | (long) Float.floatToRawIntBits(y) & 0xFFFFFFFFL;
    }
}

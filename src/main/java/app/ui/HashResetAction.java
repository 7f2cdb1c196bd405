/*
 * Stores the content hash of a byte array into one state holder and then clears another when a()
 * runs. Both kind branches do identical work, so kind does not change the outcome.
 */
package app.ui;

import java.util.Arrays;

public final class HashResetAction implements d6.a_2 {
    public final int kind;
    public final byte[] bytes;
    public final u0.w0_2 hashState;
    public final u0.w0_2 loadingState;

    public HashResetAction(byte[] bytes, u0.w0_2 hashState, u0.w0_2 loadingState, int kind) {
        this.kind = kind;
        this.bytes = bytes;
        this.hashState = hashState;
        this.loadingState = loadingState;
    }

    @Override
    public final Object a() {
        switch(kind) {
            case 0: {
                // Arrays.hashCode depends on contents, so two arrays holding the same bytes give
                // the same value, and a null array gives 0.
                Integer value = Arrays.hashCode(bytes);
                hashState.setValue(value);
                loadingState.setValue(null);
                break;
            }
            default: {
                Integer value = Arrays.hashCode(bytes);
                hashState.setValue(value);
                loadingState.setValue(null);
                break;
            }
        }
        return o5.x_2.a;
    }

}

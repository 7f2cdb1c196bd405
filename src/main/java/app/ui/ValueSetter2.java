/*
 * Writes the captured Bounds into the state when a() is called; both mode branches make the same
 * setValue, so mode does not change the result.
 */
package app.ui;

/*
 * Puts the captured value into the state.
 */
public final class ValueSetter2 implements d6.a_2 {
    public final int mode;
    /**
     * The same reference is written on every call, so repeated calls store the same object.
     */
    public final Bounds value;
    public final u0.w0_2 state;

    public ValueSetter2(Bounds value, u0.w0_2 state, int mode) {
        this.mode = mode;
        this.value = value;
        this.state = state;
    }

    @Override
    public Object a() {
        switch (mode) {
            case 0: {
                Bounds ref = this.value;
                state.setValue(ref);
                return o5.x_2.a;
            }
            default: {
                Bounds ref = this.value;
                state.setValue(ref);
                return o5.x_2.a;
            }
        }
    }
}

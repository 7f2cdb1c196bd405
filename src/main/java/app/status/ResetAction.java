/*
 * No-argument callback: variant 0 passes the current state string to onChange, and any other
 * variant sends null to onChange and then sets state to false.
 */
package app.status;

/**
 * Callback that either passes on a state value or clears it.
 */
public final class ResetAction implements d6.a_2 {
    public final int variant;
    public final d6.c_2 onChange;
    public final u0.w0_2 state;

    public ResetAction(int variant, d6.c_2 onChange, u0.w0_2 state) {
        this.variant = variant;
        this.onChange = onChange;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                String string = (String) this.state.getValue();
                this.onChange.g(string);
                break;
            // Variant 1 and the default branch run identical steps, with onChange called before
            // state is reset.
            case 1:
                this.onChange.g(null);
                this.state.setValue(false);
                break;
            default:
                this.onChange.g(null);
                this.state.setValue(false);
                break;
        }
        return o5.x_2.a;
    }
}

/*
 * A single d6.c_2 callback whose variant selects one of four edit triggers. Every trigger calls
 * onCommit with the edited text only when it differs from currentValue, and every trigger returns
 * o5.x_2.a.
 */
package app.status;

/**
 * Keyboard, focus and text change callbacks that pass on an edited text value.
 */
public final class KeyboardActionHandler implements d6.c_2 {
    public final int variant;
    public final String currentValue;
    public final d6.c_2 onCommit;
    public final u0.w0_2 state;

    /**
     * Variant 0, 1 or 2 selects a specific case in g; any other value uses the default branch,
     * which expects an a3.c0_2.
     */
    public KeyboardActionHandler(String currentValue, d6.c_2 onCommit, u0.w0_2 state, int variant) {
        this.variant = variant;
        this.currentValue = currentValue;
        this.onCommit = onCommit;
        this.state = state;
    }

    @Override
    public final Object g(Object arg) {
        switch (this.variant) {
            case 0:
                c0.g1_2 keyboardActionScope = (c0.g1_2) arg;
                // Variant 0 also skips the commit when the state text passes m6.i_2.A0, so it is
                // stricter than variant 1.
                if (!m6.i_2.A0((String) this.state.getValue()) && !e6.j_2.b((String) this.state.getValue(), this.currentValue)) {
                    this.onCommit.g((String) this.state.getValue());
                }
                return o5.x_2.a;
            case 1:
                c0.g1_2 keyboardActionScope2 = (c0.g1_2) arg;
                if (!e6.j_2.b((String) this.state.getValue(), this.currentValue)) {
                    this.onCommit.g((String) this.state.getValue());
                }
                return o5.x_2.a;
            case 2:
                p1.w_2 focusState = (p1.w_2) arg;
                // Variant 2 commits only when focusState.a() is false.
                if (!focusState.a() && !e6.j_2.b((String) this.state.getValue(), this.currentValue)) {
                    this.onCommit.g((String) this.state.getValue());
                }
                return o5.x_2.a;
            default:
                a3.c0_2 textFieldValue = (a3.c0_2) arg;
                // The new value is stored in state before the comparison, so state updates even
                // when nothing is committed; the text is read from a.e.
                this.state.setValue(textFieldValue);
                if (!e6.j_2.b(textFieldValue.a.e, this.currentValue)) {
                    this.onCommit.g(textFieldValue.a.e);
                }
                return o5.x_2.a;
        }
    }
}

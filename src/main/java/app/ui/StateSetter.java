/*
 * Performs one update on state, chosen by kind. It sets null for 0, 22, 23 and 25, sets FALSE for
 * 2, 3, 8, 11, 12, 16, 17, 20, 21 and 28, and sets TRUE for 4, 5, 9, 10, 14, 19, 26 and 27. It
 * flips the stored Boolean for 1, 15, 18, 24 and any kind outside 0 to 28. Kinds 6 and 7 pass true
 * or false to SheetComposables.setStateValue, and 13 runs the d6.a_2 held in state. Every kind
 * returns o5.x_2.a.
 */
package app.ui;

/**
 * Performs one of several small updates on a captured state, chosen by {@link #kind}.
 */
public final class StateSetter implements d6.a_2 {
    /**
     * Fixed at construction, so one instance always performs the same update each time a() is
     * called.
     */
    public final int kind;
    /**
     * Read and written only through getValue and setValue here, except kinds 6 and 7, which hand
     * it to SheetComposables.setStateValue.
     */
    public final u0.w0_2 state;

    public StateSetter(u0.w0_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                state.setValue(null);
                break;
            }
            case 1: {
                // Flip: TRUE becomes FALSE and FALSE becomes TRUE; a null value throws
                // NullPointerException when unboxed for the negation.
                Object currentValue = state.getValue();
                Boolean currentBoolean = (Boolean) currentValue;
                state.setValue(!currentBoolean);
                break;
            }
            case 2: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 3: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 4: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 5: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 6: {
                // Delegates to SheetComposables.setStateValue with true instead of calling
                // setValue here.
                SheetComposables.setStateValue(state, true);
                break;
            }
            case 7: {
                SheetComposables.setStateValue(state, false);
                break;
            }
            case 8: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 9: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 10: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 11: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 12: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 13: {
                // state must hold a d6.a_2; null throws NullPointerException, and any other type
                // throws ClassCastException. state itself is not changed here.
                Object currentValue = state.getValue();
                d6.a_2 currentCallback = (d6.a_2) currentValue;
                currentCallback.a();
                break;
            }
            case 14: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 15: {
                Object currentValue = state.getValue();
                Boolean currentBoolean = (Boolean) currentValue;
                state.setValue(!currentBoolean);
                break;
            }
            case 16: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 17: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 18: {
                Object currentValue = state.getValue();
                Boolean currentBoolean = (Boolean) currentValue;
                state.setValue(!currentBoolean);
                break;
            }
            case 19: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 20: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 21: {
                state.setValue(Boolean.FALSE);
                break;
            }
            case 22: {
                state.setValue(null);
                break;
            }
            case 23: {
                state.setValue(null);
                break;
            }
            case 24: {
                Object currentValue = state.getValue();
                Boolean currentBoolean = (Boolean) currentValue;
                state.setValue(!currentBoolean);
                break;
            }
            case 25: {
                state.setValue(null);
                break;
            }
            case 26: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 27: {
                state.setValue(Boolean.TRUE);
                break;
            }
            case 28: {
                state.setValue(Boolean.FALSE);
                break;
            }
            default: {
                // Reached for kind 29 and above and for negatives, so an unexpected kind flips the
                // Boolean instead of failing.
                Object currentValue = state.getValue();
                Boolean currentBoolean = (Boolean) currentValue;
                state.setValue(!currentBoolean);
                break;
            }
        }
        return o5.x_2.a;
    }
}

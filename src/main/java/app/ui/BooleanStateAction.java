/*
 * Writes one fixed value into a mutable state when invoked and returns Unit, with the value chosen
 * by the kind given at construction. Most kinds store true or false. Kind 14 flips the current
 * value, kinds 22 and 24 store null, and kinds 27 and 28 store the shared empty list, so the state
 * need not hold a Boolean.
 */
package app.ui;

import app.collections.EmptyList;
import app.functions.ActionCallback;
import app.runtime.MutableState;
import kotlin.Unit;

public final class BooleanStateAction implements ActionCallback {
    /**
     * Each kind must be paired with a state whose value type fits what that case writes: kinds 22
     * and 24 need a state that accepts null, 27 and 28 need one that accepts a list, and 14 needs
     * one holding a Boolean.
     */
    public final int kind;
    public final MutableState state;


    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                state.setValue(false);
                break;
            case 1:
                state.setValue(true);
                break;
            case 2:
                state.setValue(false);
                break;
            case 3:
                state.setValue(false);
                break;
            case 4:
                state.setValue(false);
                break;
            case 5:
                state.setValue(false);
                break;
            case 6:
                state.setValue(true);
                break;
            case 7:
                state.setValue(true);
                break;
            case 8:
                state.setValue(false);
                break;
            case 9:
                state.setValue(false);
                break;
            case 10:
                state.setValue(true);
                break;
            case 11:
                state.setValue(false);
                break;
            case 12:
                state.setValue(true);
                break;
            case 13:
                state.setValue(false);
                break;
            case 14:
                // Needs the current value to be a non-null Boolean: null fails on unboxing and any
                // other type fails the cast. For example, true becomes false and false becomes
                // true.
                state.setValue(!(Boolean) state.getValue());
                break;
            case 15:
                state.setValue(true);
                break;
            case 16:
                state.setValue(true);
                break;
            case 17:
                state.setValue(false);
                break;
            case 18:
                state.setValue(true);
                break;
            case 19:
                state.setValue(false);
                break;
            case 20:
                state.setValue(true);
                break;
            case 21:
                state.setValue(false);
                break;
            case 22:
                state.setValue(null);
                break;
            case 23:
                state.setValue(true);
                break;
            case 24:
                state.setValue(null);
                break;
            case 25:
                state.setValue(true);
                break;
            case 26:
                state.setValue(false);
                break;
            case 27:
                state.setValue(EmptyList.INSTANCE);
                break;
            case 28:
                state.setValue(EmptyList.INSTANCE);
                break;
            // Reached by any kind above 28 and by every negative kind, so an unexpected kind
            // silently stores true.
            default:
                state.setValue(true);
                break;
        }
        return Unit.INSTANCE;
    }

    public BooleanStateAction(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }
}

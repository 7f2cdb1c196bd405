/*
 * Wraps one Android KeyEvent so it can be passed to callbacks as a value, equal when the wrapped
 * events are equal.
 */
package key.event;

import android.view.KeyEvent;

import e6.Intrinsics;

public final class KeyEventWrapper {

    public final KeyEvent keyEvent;

    public KeyEventWrapper(KeyEvent keyEvent) {
        this.keyEvent = keyEvent;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof KeyEventWrapper) {
            return Intrinsics.b(this.keyEvent, ((KeyEventWrapper) obj).keyEvent);
        }
        return false;
    }

    /**
     * keyEvent must not be null here, or hashCode throws.
     */
    public final int hashCode() {
        return this.keyEvent.hashCode();
    }

    public final String toString() {
        return "KeyEvent(nativeKeyEvent=" + this.keyEvent + ")";
    }

}

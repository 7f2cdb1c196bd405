/*
 * Holds the two callbacks set by KeyHandlerPair and runs them for each key event, wrapping the
 * event in a KeyEventWrapper.
 */
package key.event;

import android.view.KeyEvent;

import d6.c_2;

import k1.p_2;

public final class KeyHandlerState extends p_2 implements KeyHandler {
    public c_2 preKeyCallback;
    public c_2 keyCallback;

    @Override // key.event.KeyHandler
    public final boolean onPreKeyEvent(KeyEvent keyEvent) {
        c_2 callback = this.preKeyCallback;
        if (callback != null) {
            // The callback's result must be a Boolean; a missing callback answers false.
            return ((Boolean) callback.g(new KeyEventWrapper(keyEvent))).booleanValue();
        }
        return false;
    }

    @Override // key.event.KeyHandler
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        c_2 callback = this.keyCallback;
        if (callback != null) {
            return ((Boolean) callback.g(new KeyEventWrapper(keyEvent))).booleanValue();
        }
        return false;
    }
}

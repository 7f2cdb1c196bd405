/*
 * Helpers that attach key callbacks to a q_2 and turn Android KeyEvent data into packed codes and
 * action numbers. The two attach helpers differ only in which slot of KeyHandlerPair receives the
 * callback.
 */
package key.event;

import android.view.KeyEvent;

import d6.c_2;

import k1.q_2;

public abstract class KeyEventUtils {
    public static final q_2 withKeyHandler(q_2 modifier, c_2 handler) {
        return modifier.c(new KeyHandlerPair(null, handler));
    }

    public static final q_2 withPreKeyHandler(q_2 modifier, c_2 handler) {
        return modifier.c(new KeyHandlerPair(handler, null));
    }

    // Places the key code in the upper 32 bits; the lower half stays zero.
    public static final long packKeyCode(int keyCode) {
        int defaultCode = KeyCodeSets.DEFAULT;
        return ((long) keyCode << 32) | (0 & 0xFFFFFFFFL);
    }

    public static final long packKeyEvent(KeyEvent keyEvent) {
        return KeyEventUtils.packKeyCode(keyEvent.getKeyCode());
    }

    public static final int actionCode(KeyEvent keyEvent) {
        int action = keyEvent.getAction();
        // ACTION_DOWN gives 2, ACTION_UP gives 1, and any other action, such as ACTION_MULTIPLE,
        // gives 0.
        return action != 0 ? action != 1 ? 0 : 1 : 2;
    }

}

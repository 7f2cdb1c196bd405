/*
 * Declares two callbacks, onPreKeyEvent and onKeyEvent, each taking an Android KeyEvent and
 * returning a boolean.
 */
package key.event;

import android.view.KeyEvent;

import k2.i_2;

public interface KeyHandler extends i_2 {
    boolean onPreKeyEvent(KeyEvent keyEvent);

    boolean onKeyEvent(KeyEvent keyEvent);
}

/*
 * Calls KeyboardController.hide on the stored controller in every mode; the mode only decides how
 * the argument is treated. Mode 0 expects a KeyboardActionScope and checks it is non-null, while
 * every other mode casts the argument to Offset and ignores it.
 */
package app.ui;

import app.coroutine.KeyboardActionScope;
import d6.Callback1;
import e6.Intrinsics;
import o5.Unit;
import p1.KeyboardController;
import app.layout.Offset;

public final class KeyboardActionHandler implements Callback1 {
    public final int mode;
    public final KeyboardController controller;

    public KeyboardActionHandler(KeyboardController keyboardController, int i) {
        this.mode = i;
        this.controller = keyboardController;
    }

    @Override // d6.Callback1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter((KeyboardActionScope) obj, "$this$KeyboardActions");
                KeyboardController.hide(this.controller);
                break;
            case 1:
                Offset offset = (Offset) obj;
                // The cast still runs first, so a non-null argument of another type fails before
                // hide is reached.
                KeyboardController.hide(this.controller);
                break;
            case 2:
                Offset offset2 = (Offset) obj;
                KeyboardController.hide(this.controller);
                break;
            default:
                Offset offset3 = (Offset) obj;
                KeyboardController.hide(this.controller);
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Moves an integer one step down (mode 0) or up (any other mode) and reports the result. run
 * computes value minus or plus step and bounds it with DpHelper.coerceIn between the focus
 * requester's first and last fields. It then passes the bounded number to the callback.
 */
package app.ui;

import d6.ActionCallback;
import d6.Callback1;
import app.scene.DpHelper;
import j6.FocusRequester;
import o5.Unit;

public final class ArithmeticCallback implements ActionCallback {
    public final int mode;
    public final Callback1 callback;
    public final int first;
    public final int second;
    public final FocusRequester operand;

    public ArithmeticCallback(Callback1 callback1, int value, int step, FocusRequester focusRequester, int mode) {
        this.mode = mode;
        this.callback = callback1;
        this.first = value;
        this.second = step;
        this.operand = focusRequester;
    }

    @Override // d6.ActionCallback
    public final Object run() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(DpHelper.coerceIn(this.first - this.second, this.operand.first, this.operand.last));
                return Unit.INSTANCE;
            default:
                this.callback.invoke(DpHelper.coerceIn(this.first + this.second, this.operand.first, this.operand.last));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Turns key events into undo and redo calls. An event passes only when d_2.c returns 2 and Meta or
 * Ctrl is held. A matching key calls TileEditorKt.undo or redo with the two t_2 sides and the
 * eleven shared states and returns TRUE; everything else returns FALSE.
 */
package app.chart;

import android.view.KeyEvent;

import key.event.a_2;
import key.event.b_2;
import key.event.d_2;
import d6.c_2;
import e6.j_2;
import i1.t_2;
import u0.w0_2;

public final class KeyShortcutHandler implements c_2 {
    public final t_2 leftSide;
    public final t_2 rightSide;
    public final w0_2 topLeft;
    public final w0_2 topRight;
    public final w0_2 bottomLeft;
    public final w0_2 bottomRight;
    public final w0_2 sizeX;
    public final w0_2 sizeY;
    public final w0_2 spacing;
    public final w0_2 cornerRadius;
    public final w0_2 padding;
    public final w0_2 hangFlag;
    public final w0_2 barFlag;

    public KeyShortcutHandler(t_2 leftSide, t_2 rightSide, w0_2 topLeft, w0_2 topRight, w0_2 bottomLeft, w0_2 bottomRight, w0_2 sizeX, w0_2 sizeY, w0_2 spacing, w0_2 cornerRadius, w0_2 padding, w0_2 hangFlag, w0_2 barFlag) {
        this.leftSide = leftSide;
        this.rightSide = rightSide;
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.spacing = spacing;
        this.cornerRadius = cornerRadius;
        this.padding = padding;
        this.hangFlag = hangFlag;
        this.barFlag = barFlag;
    }

    @Override
    public final Object g(Object obj) {
        KeyEvent keyEvent = ((b_2) obj).a;
        j_2.f(keyEvent, "e");
        // Meta and Ctrl are both accepted, so either modifier triggers the same shortcuts.
        if (d_2.c(keyEvent) != 2 || (!keyEvent.isMetaPressed() && !keyEvent.isCtrlPressed())) {
            return Boolean.FALSE;
        }
        // The shifted test has to come before the plain test for the same key, which would
        // otherwise match first and call redo.
        if (a_2.a(d_2.a(keyEvent.getKeyCode()), a_2.o) && keyEvent.isShiftPressed()) {
            w0_2 hangState = this.hangFlag;
            TileEditorKt.undo(this.leftSide, this.rightSide, this.topLeft, this.topRight, this.bottomLeft, this.bottomRight, this.sizeX, this.sizeY, this.spacing, this.cornerRadius, this.padding, hangState, this.barFlag);
            return Boolean.TRUE;
        }
        if (a_2.a(d_2.a(keyEvent.getKeyCode()), a_2.o)) {
            w0_2 hangState = this.hangFlag;
            // redo gets the sides in the opposite order from undo, rightSide first; the other
            // states keep their order.
            TileEditorKt.redo(this.rightSide, this.leftSide, this.topLeft, this.topRight, this.bottomLeft, this.bottomRight, this.sizeX, this.sizeY, this.spacing, this.cornerRadius, this.padding, hangState, this.barFlag);
            return Boolean.TRUE;
        }
        // a_2.n also calls undo, whether or not Shift is held.
        if (a_2.a(d_2.a(keyEvent.getKeyCode()), a_2.n)) {
            w0_2 hangState = this.hangFlag;
            TileEditorKt.undo(this.leftSide, this.rightSide, this.topLeft, this.topRight, this.bottomLeft, this.bottomRight, this.sizeX, this.sizeY, this.spacing, this.cornerRadius, this.padding, hangState, this.barFlag);
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}

/*
 * Bundles a mode code, two loosely typed payloads and eleven state holders so that the no-argument
 * callback a() can run one of three tile-editor actions. Mode 0 passes everything to
 * TileEditorKt.undo, and mode 1 passes everything to TileEditorKt.redo. Any other mode first
 * resets two states and then calls TileEditorKt.reconcileFixtures on a ScreenWall. The first
 * constructor takes the mode and two i1.t_2 payloads, while the second fixes the mode at 2 and
 * carries a ScreenWall plus one extra state holder. Every call of a() returns o5.x_2.a.
 */
package app.chart;

import app.models.HangMode;
import app.models.ScreenWall;

public final class ActionDispatcher2 implements d6.a_2 {

    public final int mode;
    /**
     * Typed Object because the run-time type depends on mode: both payloads are i1.t_2 for modes 0
     * and 1, and ScreenWall plus u0.w0_2 for the default branch.
     */
    public final Object primary;
    public final Object secondary;
    public final u0.w0_2 flagState;
    public final u0.w0_2 hangModeState;
    public final u0.w0_2 thirdState;
    public final u0.w0_2 fourthState;
    public final u0.w0_2 fifthState;
    public final u0.w0_2 sixthState;
    public final u0.w0_2 seventhState;
    public final u0.w0_2 eighthState;
    public final u0.w0_2 ninthState;
    public final u0.w0_2 tenthState;
    public final u0.w0_2 eleventhState;

    /**
     * Callers should pass mode 0 or 1 here, because any other value makes a() cast primary to
     * ScreenWall.
     */
    public ActionDispatcher2(i1.t_2 primary, i1.t_2 secondary, u0.w0_2 flagState, u0.w0_2 hangModeState, u0.w0_2 thirdState, u0.w0_2 fourthState, u0.w0_2 fifthState, u0.w0_2 sixthState, u0.w0_2 seventhState, u0.w0_2 eighthState, u0.w0_2 ninthState, u0.w0_2 tenthState, u0.w0_2 eleventhState, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.flagState = flagState;
        this.hangModeState = hangModeState;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.eleventhState = eleventhState;
    }

    public ActionDispatcher2(u0.w0_2 flagState, u0.w0_2 hangModeState, u0.w0_2 thirdState, u0.w0_2 fourthState, u0.w0_2 fifthState, u0.w0_2 sixthState, u0.w0_2 seventhState, u0.w0_2 eighthState, u0.w0_2 ninthState, u0.w0_2 tenthState, u0.w0_2 eleventhState, u0.w0_2 secondary, ScreenWall screenWall) {
        // Any value other than 0 or 1 reaches the default branch of a(); 2 is simply the value
        // this constructor records.
        this.mode = 2;
        this.flagState = flagState;
        this.hangModeState = hangModeState;
        this.primary = screenWall;
        this.thirdState = thirdState;
        this.fourthState = fourthState;
        this.fifthState = fifthState;
        this.sixthState = sixthState;
        this.seventhState = seventhState;
        this.eighthState = eighthState;
        this.ninthState = ninthState;
        this.tenthState = tenthState;
        this.eleventhState = eleventhState;
        this.secondary = secondary;
    }

    @Override
    public final Object a() {
        // The casts in each branch rely on the constructor having stored payload types that match
        // the mode.
        switch (this.mode) {
            case 0:
                i1.t_2 undoFirst = (i1.t_2) this.primary;
                TileEditorKt.undo(undoFirst, (i1.t_2) this.secondary, this.flagState, this.hangModeState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.eighthState, this.ninthState, this.tenthState, this.eleventhState);
                break;
            case 1:
                i1.t_2 redoFirst = (i1.t_2) this.primary;
                TileEditorKt.redo(redoFirst, (i1.t_2) this.secondary, this.flagState, this.hangModeState, this.thirdState, this.fourthState, this.fifthState, this.sixthState, this.seventhState, this.eighthState, this.ninthState, this.tenthState, this.eleventhState);
                break;
            default:
                ScreenWall screenWall = (ScreenWall) this.primary;
                u0.w0_2 secondaryState = (u0.w0_2) this.secondary;
                // The flag becomes false and the hang mode HANGING before reconcileFixtures runs,
                // so the call receives these same state objects already holding the new values.
                this.flagState.setValue(Boolean.FALSE);
                this.hangModeState.setValue(HangMode.HANGING);
                // The argument order differs from undo and redo: hangModeState goes fourth, the
                // secondary state twelfth, flagState thirteenth, and the last argument is null.
                TileEditorKt.reconcileFixtures(screenWall, this.thirdState, this.fourthState, this.hangModeState, this.fifthState, this.sixthState, this.seventhState, this.eighthState, this.ninthState, this.tenthState, this.eleventhState, secondaryState, this.flagState, null);
                break;
        }
        return o5.x_2.a;
    }
}

/*
 * Runs as a no-argument callback that records the current values of ten state holders, writes the
 * host object into the flag holder, reconciles fixtures on the tool wall against the recorded
 * values and then records a history step. The same steps run for any kind, and a() always returns
 * Unit.a.
 */
package app.chart;

import app.models.HandAssignmentCompanion;
import app.models.ScreenWall;

import d6.a_2;

import i1.t_2;

import o5.Unit;

import u0.w0_2;

public final class ResetAction implements a_2 {

    /**
     * Chooses the switch branch in a(); case 0 and the default branch perform identical steps, so
     * the value does not change what happens.
     */
    public final int kind;

    /**
     * Stored into flagState each time a() runs; the earlier contents of flagState survive only
     * inside the snapshot.
     */
    public final HandAssignmentCompanion host;
    public final w0_2 flagState;
    public final w0_2 gState;
    public final w0_2 hState;
    public final w0_2 iState;
    public final w0_2 jState;
    public final w0_2 lState;
    public final w0_2 mState;
    public final w0_2 nState;
    public final w0_2 oState;
    public final ScreenWall tool;
    public final w0_2 qState;
    public final w0_2 rState;
    public final t_2 sLayout;
    public final w0_2 kState;
    public final t_2 tLayout;

    /**
     * Stores every argument unchanged; kState is the seventh parameter although its field is
     * declared near the end, so callers must follow this parameter order rather than field order.
     */
    public ResetAction(HandAssignmentCompanion host, w0_2 flags, w0_2 gState, w0_2 hState, w0_2 iState, w0_2 jState, w0_2 kState, w0_2 lState, w0_2 mState, w0_2 nState, w0_2 oState, ScreenWall tool, w0_2 qState, w0_2 rState, t_2 sLayout, t_2 tLayout, int kind) {
        this.kind = kind;
        this.host = host;
        this.flagState = flags;
        this.gState = gState;
        this.hState = hState;
        this.iState = iState;
        this.jState = jState;
        this.kState = kState;
        this.lState = lState;
        this.mState = mState;
        this.nState = nState;
        this.oState = oState;
        this.tool = tool;
        this.qState = qState;
        this.rState = rState;
        this.sLayout = sLayout;
        this.tLayout = tLayout;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                final w0_2 gState = this.gState;
                final w0_2 hState = this.hState;
                final w0_2 iState = this.iState;
                final w0_2 jState = this.jState;
                final w0_2 kState = this.kState;
                final w0_2 flags = this.flagState;
                final w0_2 lState = this.lState;
                final w0_2 mState = this.mState;
                final w0_2 nState = this.nState;
                final w0_2 oState = this.oState;
                // The snapshot has to be taken before flags.setValue below so it holds the values
                // from before host is written; reconcileFixtures and recordHistory both receive
                // this same snapshot.
                final TileSnap snapshot = TileEditorKt.captureSnapshot(gState, hState, iState, jState, kState, flags, lState, mState, nState, oState);

                flags.setValue(this.host);
                // Reconciliation runs after the flag holder already holds host and before history
                // is recorded, so recordHistory receives the holders in their reconciled state
                // together with the earlier snapshot.
                TileEditorKt.reconcileFixtures(this.tool, gState, flags, lState, hState, iState, jState, kState, mState, nState, oState, this.qState, this.rState, snapshot);
                TileEditorKt.recordHistory(this.sLayout, this.tLayout, gState, hState, iState, jState, kState, flags, lState, mState, nState, oState, snapshot);
                break;
            }
            default: {
                final w0_2 gState = this.gState;
                final w0_2 hState = this.hState;
                final w0_2 iState = this.iState;
                final w0_2 jState = this.jState;
                final w0_2 kState = this.kState;
                final w0_2 flags = this.flagState;
                final w0_2 lState = this.lState;
                final w0_2 mState = this.mState;
                final w0_2 nState = this.nState;
                final w0_2 oState = this.oState;
                final TileSnap snapshot = TileEditorKt.captureSnapshot(gState, hState, iState, jState, kState, flags, lState, mState, nState, oState);

                flags.setValue(this.host);
                TileEditorKt.reconcileFixtures(this.tool, gState, flags, lState, hState, iState, jState, kState, mState, nState, oState, this.qState, this.rState, snapshot);
                TileEditorKt.recordHistory(this.sLayout, this.tLayout, gState, hState, iState, jState, kState, flags, lState, mState, nState, oState, snapshot);
                break;
            }
        }
        return Unit.a;
    }
}

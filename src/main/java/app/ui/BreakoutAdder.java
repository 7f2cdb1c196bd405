/*
 * Adds a new summary breakout to the shared breakouts list, built from the draft text after
 * m6.i_2.O0 and a fresh random UUID, then clears the draft. When that text comes back empty,
 * nothing is added and the draft is left as it is.
 */
package app.ui;

import app.models.SummaryBreakout;
import d6.Function0;
import e6.Intrinsics;
import i1.SnapshotStateList;
import o5.Unit;
import u0.MutableState;

import java.util.UUID;

public final class BreakoutAdder extends e6.h_2 implements Function0 {
    public final SnapshotStateList breakouts;
    public final MutableState draftText;

    public BreakoutAdder(SnapshotStateList snapshotStateList, MutableState mutableState) {
        super(0, e6.i_2.class, "addBreakout", "MobilePdfExportSheet$addBreakout(Landroidx/compose/runtime/snapshots/SnapshotStateList;Landroidx/compose/runtime/MutableState;)V", 0);
        this.breakouts = snapshotStateList;
        this.draftText = mutableState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.draftText;
        String string3 = m6.i_2.O0((String) mutableState.getValue()).toString();
        // An empty result changes nothing, so the list gets no blank entry and the draft field
        // keeps its value.
        if (string3.length() != 0) {
            UUID uUID = UUID.randomUUID();
            Intrinsics.checkNotNullExpressionValue(uUID, "randomUUID(...)");
            SummaryBreakout summaryBreakout = new SummaryBreakout(uUID, string3);
            this.breakouts.add(summaryBreakout);
            // The draft is cleared only after the add, so invoking again right away finds an empty
            // draft and adds nothing.
            mutableState.setValue("");
        }
        return Unit.INSTANCE;
    }
}

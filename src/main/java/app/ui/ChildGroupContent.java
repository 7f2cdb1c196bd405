/*
 * Replays ScreenSheetsKt.showChildEditor as a two-argument composable block. It captures a group
 * id, the project, four one-argument callbacks, a delete action and an expanded flag, and passes
 * them on with the supplied Composer when invoked. Both switch branches make the same call, so the
 * kind value does not change the result.
 */
package app.ui;

import app.models.LedProject;
import core.Unit;
import java.util.UUID;
import lambdas.ActionBlock;
import lambdas.ActionCallback;
import lambdas.Callback1;
import runtime.ChangedBits;
import runtime.Composer;

public final class ChildGroupContent implements ActionBlock {
    public final int kind;
    public final UUID groupId;
    public final LedProject project;
    public final Callback1 onSelect;
    public final Callback1 onRename;
    public final ActionCallback onDelete;
    public final Callback1 onAdd;
    public final Callback1 onMove;
    public final boolean expanded;

    public ChildGroupContent(UUID uuid, LedProject ledProject, Callback1 callback1, Callback1 callback12, ActionCallback actionCallback, Callback1 callback13, Callback1 callback14, boolean z, int i, int i2) {
        this.kind = i2;
        this.groupId = uuid;
        this.project = ledProject;
        this.onSelect = callback1;
        this.onRename = callback12;
        this.onDelete = actionCallback;
        this.onAdd = callback13;
        this.onMove = callback14;
        this.expanded = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The first argument must be a Composer and the second an Integer; otherwise a
                // cast throws ClassCastException. The integer's value is discarded.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The changed flags come from a fixed constant run through updateChangedFlags, not
                // from the incoming integer.
                ScreenSheetsKt.showChildEditor(this.groupId, this.project, this.onSelect, this.onRename, this.onDelete, this.onAdd, this.onMove, this.expanded, composer, ChangedBits.updateChangedFlags(100887937));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ScreenSheetsKt.showChildEditor(this.groupId, this.project, this.onSelect, this.onRename, this.onDelete, this.onAdd, this.onMove, this.expanded, composer2, ChangedBits.updateChangedFlags(100887937));
                return Unit.INSTANCE;
        }
    }
}

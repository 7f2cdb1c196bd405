/*
 * Restart block that redraws the list content. Each call passes the captured items, entries, four
 * item callbacks and two action callbacks to ExportHelpers.ListContent along with the current
 * composer.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import d6.ActionBlock;
import d6.ActionCallback;
import d6.Callback1;
import o5.Unit;
import u0.ChangedBits;
import u0.Composer;

public final class ListUpdateAction implements ActionBlock {
    public final List entries;
    public final ArrayList items;
    public final Callback1 onDelete;
    public final Callback1 onMove;
    public final Callback1 onRename;
    public final Callback1 onSelect;
    public final ActionCallback onSuccess;
    public final ActionCallback onFailure;
    /**
     * Change flags saved from the original call; invoke sets the lowest bit on them before passing
     * them through ChangedBits.updateChangedFlags.
     */
    public final int flags;

    /**
     * The first callback becomes onSelect, then onDelete, onMove and onRename, which is the order
     * ListContent receives them in.
     */
    public ListUpdateAction(ArrayList arrayList, List list, Callback1 callback1, Callback1 callback12, Callback1 callback13, Callback1 callback14, ActionCallback actionCallback, ActionCallback actionCallback2, int i) {
        this.items = arrayList;
        this.entries = list;
        this.onSelect = callback1;
        this.onDelete = callback12;
        this.onMove = callback13;
        this.onRename = callback14;
        this.onSuccess = actionCallback;
        this.onFailure = actionCallback2;
        this.flags = i;
    }

    @Override // d6.ActionBlock
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is only cast and null-checked by getClass; its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = ChangedBits.updateChangedFlags(this.flags | 1);
        ExportHelpers.ListContent(this.items, this.entries, this.onSelect, this.onDelete, this.onMove, this.onRename, this.onSuccess, this.onFailure, composer, changed);
        return Unit.INSTANCE;
    }
}

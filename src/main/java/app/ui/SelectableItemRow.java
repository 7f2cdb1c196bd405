/*
 * Renders one row of an indexed list. l takes a scope, an index, the composer and change flags,
 * and looks up the MobileProc at that index in entries. It passes that entry to
 * SheetComposables.renderStatusCard with processorManager, the current value of enabledState,
 * whether selectedIds contains the entry's id, and a RowActions built from selectedIds and the
 * entry.
 */
package app.ui;

import java.util.ArrayList;
import app.status.MobileProc;
import app.status.ProcessorManager;

public final class SelectableItemRow implements d6.g_2 {
    public final ArrayList entries;
    public final ProcessorManager processorManager;
    public final i1.t_2 selectedIds;
    public final u0.w0_2 enabledState;

    public SelectableItemRow(ArrayList entries, ProcessorManager processorManager, i1.t_2 selectedIds, u0.w0_2 enabledState) {
        this.entries = entries;
        this.processorManager = processorManager;
        this.selectedIds = selectedIds;
        this.enabledState = enabledState;
    }

    @Override
    public final Object l(Object itemScopeArg, Object indexArg, Object composerArg, Object changedArg) {
        w.b_2 itemScope = (w.b_2) itemScopeArg;
        int index = ((Number) indexArg).intValue();
        u0.f0_2 composer = (u0.f0_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // When the masked bits of changed are clear, dirty gains 4 or 2 from
        // composer.g(itemScope), and likewise 32 or 16 from composer.e(index); otherwise changed
        // is used as given.
        int dirty = (changed & 6) == 0 ? (composer.g(itemScope) ? 4 : 2) | changed : changed;
        if ((changed & 48) == 0) {
            dirty |= composer.e(index) ? 32 : 16;
        }
        if (composer.T(dirty & 1, (dirty & 0x93) != 146)) {
            // index must lie within entries, or ArrayList.get throws IndexOutOfBoundsException.
            MobileProc mobileProc = (MobileProc) this.entries.get(index);
            composer.b0(207537352);
            boolean enabled = (Boolean) this.enabledState.getValue();
            String id = mobileProc.id;
            i1.t_2 selected = this.selectedIds;
            boolean isSelected = selected.contains(id);
            boolean procChanged = composer.i(mobileProc);
            Object cached = composer.Q();
            // Remember the row's action lambda until the entry changes.
            if (procChanged || cached == u0.j_2.a) {
                cached = new RowActions(0, selected, mobileProc);
                composer.l0(cached);
            }
            SheetComposables.renderStatusCard(mobileProc, this.processorManager, enabled, isSelected, (d6.a_2) cached, composer, 0);
            composer.q(false);
        } else {
            composer.W();
        }
        return o5.x_2.a;
    }
}

/*
 * Draws one entry of a list from the items it holds, and kind picks the entry type: kind 0 shows a
 * ScreenSnapshot, and any other kind shows a ProjectSnapshotSuggestion. Both branches turn the
 * flags into change bits and ask comp.T whether to draw. They then fetch the item by index, reuse
 * or rebuild its click action, and pass it to SheetComposables.ScreenSummary. Every action built
 * gets the selectionState given at construction.
 */
package app.ui;

import java.util.List;

import app.chart.ContentLambda;
import app.mapping.ProjectSnapshotSuggestion;
import app.mapping.ScreenSnapshot;
import app.mapping.SnapshotStatus;

public final class CatalogItemContent implements d6.g_2 {
    public final int kind;
    public final List items;
    public final u0.w0_2 selectionState;

    public CatalogItemContent(List items, u0.w0_2 selectionState, int kind) {
        this.kind = kind;
        this.items = items;
        this.selectionState = selectionState;
    }

    @Override
    public final Object l(Object item, Object index, Object composer, Object flags) {
        switch (kind) {
            case 0: {
                int changed;
                w.b_2 scope = (w.b_2) item;
                int itemIndex = ((Number) index).intValue();
                u0.f0_2 comp = (u0.f0_2) composer;
                int flagsValue = ((Number) flags).intValue();
                // When neither bit of 6 is set in flags, the scope's bits come from comp.g(scope):
                // 4 if it returns true, 2 if false. Otherwise the caller's bits stand.
                if ((flagsValue & 6) == 0) {
                    changed = (comp.g(scope) ? 4 : 2) | flagsValue;
                } else {
                    changed = flagsValue;
                }
                // The index is folded in the same way, into the 48 bits, as 32 or 16. Example:
                // flags 0, g true and e false give 4 | 16 = 20, and 20 & 147 is 16, not 146, so
                // comp.T gets true as its second argument.
                if ((flagsValue & 48) == 0) {
                    changed |= comp.e(itemIndex) ? 32 : 16;
                }
                if (comp.T(changed & 1, (changed & 147) != 146)) {
                    ScreenSnapshot snapshot = (ScreenSnapshot) items.get(itemIndex);
                    comp.b0(1211998616);
                    boolean changedState = comp.i(snapshot);
                    Object state = comp.Q();
                    // A new RowActions is built only when comp.i reports the snapshot as changed
                    // or the slot from comp.Q() holds the u0.j_2.a marker. Otherwise the stored
                    // object is reused.
                    if (changedState || state == u0.j_2.a) {
                        state = new RowActions(1, snapshot, selectionState);
                        comp.l0(state);
                    }
                    SheetComposables.ScreenSummary(snapshot, false, null, (d6.a_2) state, null, comp, 432, 16);
                    comp.q(false);
                } else {
                    comp.W();
                }
                return o5.x_2.a;
            }
            default: {
                int changed;
                w.b_2 scope = (w.b_2) item;
                int itemIndex = ((Number) index).intValue();
                u0.f0_2 comp = (u0.f0_2) composer;
                int flagsValue = ((Number) flags).intValue();
                if ((flagsValue & 6) == 0) {
                    changed = (comp.g(scope) ? 4 : 2) | flagsValue;
                } else {
                    changed = flagsValue;
                }
                if ((flagsValue & 48) == 0) {
                    changed |= comp.e(itemIndex) ? 32 : 16;
                }
                if (comp.T(changed & 1, (changed & 147) != 146)) {
                    ProjectSnapshotSuggestion suggestion =
                            (ProjectSnapshotSuggestion) items.get(itemIndex);
                    comp.b0(94149946);
                    ScreenSnapshot snapshot = suggestion.snapshot;
                    // Only an UPDATED suggestion gets the "NEWER" tag; every other status passes
                    // null.
                    String status = suggestion.status == SnapshotStatus.UPDATED ? "NEWER" : null;
                    boolean changedState = comp.i(suggestion);
                    Object state = comp.Q();
                    if (changedState || state == u0.j_2.a) {
                        state = new AssignStateAction(suggestion, selectionState, 0);
                        comp.l0(state);
                    }
                    // Unlike kind 0, this passes true as the second argument and adds a content
                    // block built from ContentLambda(4, suggestion).
                    SheetComposables.ScreenSummary(snapshot, true, status, (d6.a_2) state,
                            e1.q_2.d(145601327,
                                    new ContentLambda(4, suggestion), comp), comp, 24624, 0);
                    comp.q(false);
                } else {
                    comp.W();
                }
                return o5.x_2.a;
            }
        }
    }
}

/*
 * Renders one StatusEntry card for each index handed to l, reading the entry from the list
 * captured at construction.
 */
package app.ui;

import status.StatusEntry;
import java.util.List;

public final class ItemRowContent implements d6.g_2 {
    public final List items;

    public ItemRowContent(List items) {
        this.items = items;
    }

    @Override
    public final Object l(Object p1, Object p2, Object p3, Object p4) {
        w.b_2 itemScope = (w.b_2) p1;
        int index = ((Number) p2).intValue();
        u0.f0_2 composer = (u0.f0_2) p3;
        int changed = ((Number) p4).intValue();
        int dirty = changed;
        // A bit is folded into dirty only when its slot in changed is empty: 4 or 2 comes from
        // g(itemScope), and 32 or 16 comes from e(index).
        if ((changed & 6) == 0) {
            dirty |= (composer.g(itemScope) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            dirty |= (composer.e(index) ? 32 : 16);
        }
        // The card is drawn unless dirty masked with 147 equals exactly 146.
        if (composer.T(dirty & 1, (dirty & 147) != 146)) {
            // The index must lie within the bounds of items, or get throws
            // IndexOutOfBoundsException.
            StatusEntry item = (StatusEntry) items.get(index);
            // The b0 call with its fixed key and the later q(false) form a pair around the card,
            // so removing either leaves the other unmatched.
            composer.b0(406103958);
            SheetComposables.ShowStatusCard(item, composer, 0);
            composer.q(false);
        } else {
            composer.W();
        }
        return o5.x_2.a;
    }

}

/*
 * Holds the arguments for a single SheetComposables.showFilteredCatalog call and replays them each
 * time d runs with a composer in p1. The count is ORed with 1 and passed through C, while index is
 * passed on unchanged as the last argument.
 */
package app.ui;

import java.util.List;

public final class ItemListContent implements d6.e_2 {
    public final d6.c_2 onLongClick;
    public final d6.c_2 onDelete;
    public final int index;
    public final String title;
    public final List entries;
    public final int count;
    public final d6.c_2 onClick;

    /**
     * Parameter order differs from field order: callers pass title, entries and three callbacks
     * first, then count and index.
     */
    public ItemListContent(String title, List entries, d6.c_2 onClick, d6.c_2 onLongClick, d6.c_2 onDelete, int count, int index) {
        this.title = title;
        this.entries = entries;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDelete = onDelete;
        this.count = count;
        this.index = index;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        u0.f0_2 composer = (u0.f0_2) p1;
        SheetComposables.showFilteredCatalog(title, entries, onClick, onLongClick, onDelete, composer, u0.q_2.C(count | 1), index);
        return o5.x_2.a;
    }

}

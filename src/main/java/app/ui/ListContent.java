/*
 * Shows the stored list through SegmentsKt.showSegments each time d runs with a composer in p1.
 * Both kind branches make the same call with C(49), so kind does not change the output.
 */
package app.ui;

import java.util.List;

public final class ListContent implements d6.e_2 {
    public final int kind;
    public final List items;
    public final k1.q_2 onSelect;

    /**
     * The index argument is accepted but never stored.
     */
    public ListContent(List items, k1.q_2 onSelect, int index, int kind) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        u0.f0_2 composer = (u0.f0_2) p1;
        switch (kind) {
            case 0: {
                SegmentsKt.showSegments(items, onSelect, composer, u0.q_2.C(49));
                break;
            }
            default: {
                SegmentsKt.showSegments(items, onSelect, composer, u0.q_2.C(49));
                break;
            }
        }
        return o5.x_2.a;
    }

}

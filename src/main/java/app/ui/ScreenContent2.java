/*
 * Calls SheetComposables.renderMembersLayout again with the captured items, style, spacing, uuid
 * and content, passing k1.n_2.a as the modifier each time.
 */
package app.ui;

import java.util.List;
import java.util.UUID;

import app.models.LedProject;

/*
 * Restart lambda that renders the members layout again with the captured arguments.
 */
public final class ScreenContent2 implements d6.e_2 {
    public final List items;
    public final LedProject style;
    public final d6.c_2 content;
    public final UUID uuid;
    public final float spacing;
    public final int changed;
    public final int flags;

    public ScreenContent2(List items, LedProject style, float spacing, UUID uuid, d6.c_2 content, int changed, int flags) {
        this.items = items;
        this.style = style;
        this.spacing = spacing;
        this.uuid = uuid;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object d(Object a, Object b) {
        u0.f0_2 composer = (u0.f0_2) a;
        ((Integer) b).getClass();
        // Bit 0 of the stored change bits is set before they go to u0.q_2.C, e.g. changed 6
        // becomes 7. flags pass through as captured, and b is only checked to be a non-null
        // Integer.
        int bits = u0.q_2.C(this.changed | 1);
        SheetComposables.renderMembersLayout(this.items, this.style, k1.n_2.a, this.spacing, this.uuid, this.content, composer, bits, this.flags);
        return o5.x_2.a;
    }
}

/*
 * Composable callback that redraws a gear list from the items, owner, enabled flag and block
 * captured at construction. Every kind makes the same call, so `kind` does not change what is
 * drawn. The first argument is used as the composer. The second is only unboxed as a number and
 * its value is ignored.
 */
package app.compose2;

import java.util.List;

import app.models.LedProject;

public final class ListActionHandler implements d6.e_2 {
    public final d6.c_2 block;
    public final boolean enabled;
    public final int flags;
    public final List items;
    public final int kind;
    public final LedProject owner;

    /**
     * The last parameter becomes `kind` and the one before it becomes `flags`, the reverse of how
     * they are listed as fields.
     */
    public ListActionHandler(List list, LedProject ledProject, boolean z, d6.c_2 block, int i, int i2) {
        this.kind = i2;
        this.items = list;
        this.owner = ledProject;
        this.enabled = z;
        this.block = block;
        this.flags = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                u0.f0_2 composer = (u0.f0_2) obj;
                ((Number) obj2).intValue();
                // `flags` is ORed with 1 before going through `u0.q_2.C`. The result is passed as
                // the final argument.
                int iUpdateChanged = u0.q_2.C(this.flags | 1);
                SummaryScreenKt.drawGearList(this.items, this.owner, this.enabled, this.block, composer, iUpdateChanged);
                break;
            default:
                u0.f0_2 composer2 = (u0.f0_2) obj;
                ((Number) obj2).intValue();
                int iUpdateChanged2 = u0.q_2.C(this.flags | 1);
                SummaryScreenKt.drawGearList(this.items, this.owner, this.enabled, this.block, composer2, iUpdateChanged2);
                break;
        }
        return o5.x_2.a;
    }
}

/*
 * This two-argument callback passes the captured list, project, modifier, size, UUID and content
 * callback to SheetComposables.renderMembersLayout, along with the composer received as its first
 * argument.
 */
package app.ui;

import app.models.LedProject;
import d6.c_2;
import d6.e_2;
import java.util.List;
import java.util.UUID;
import o5.x_2;
import u0.f0_2;

public final class ModifierLambda implements e_2 {
    public final List items;
    public final LedProject state;
    public final k1.q_2 modifier;
    public final float size;
    public final UUID uuid;
    public final c_2 content;
    public final int changed;
    public final int flags;

    public ModifierLambda(List items, LedProject state, k1.q_2 modifier, float size, UUID uuid, c_2 content, int changed, int flags) {
        this.items = items;
        this.state = state;
        this.modifier = modifier;
        this.size = size;
        this.uuid = uuid;
        this.content = content;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        f0_2 composer = (f0_2) obj;
        ((Integer) obj2).getClass();
        // The changed value captured at construction goes through q_2.C with its lowest bit forced
        // on; for example, 6 becomes 7. The flags field is passed on unchanged as the last
        // argument.
        int iC = u0.q_2.C(this.changed | 1);
        int i4 = flags;
        k1.q_2 modifier2 = modifier;
        c_2 callback1 = content;
        SheetComposables.renderMembersLayout(items, state, modifier2, size, uuid, callback1, composer, iC, i4);
        return x_2.a;
    }
}

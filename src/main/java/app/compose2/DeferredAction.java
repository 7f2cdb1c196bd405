/*
 * A zero-argument action whose kind chooses one of three updates. Kind 0 passes a panel scan order
 * to a callback, mirrored horizontally when add is set. Kind 1 edits the set of wall ids held in a
 * state. Any other kind writes a gear item's name with the inverted add flag into a session.
 */
package app.compose2;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import app.models.GearItem;
import app.models.PanelScanOrder;
import app.ui.Candidate;
import u0.w0_2;

public final class DeferredAction implements d6.a_2 {
    public final int kind;
    public final boolean $add;
    public final Object $target;
    public final Object $gear;

    public DeferredAction(int kind, Object target, Object gear, boolean add) {
        this.kind = kind;
        this.$target = target;
        this.$add = add;
        this.$gear = gear;
    }

    /**
     * Sets kind 2, so a() takes the default branch.
     */
    public DeferredAction(i1.w_2 session, GearItem gearItem, boolean add) {
        this.kind = 2;
        this.$target = session;
        this.$gear = gearItem;
        this.$add = add;
    }

    @Override // d6.a_2
    public final Object a() {
        int kind = this.kind;
        o5.x_2 unit = o5.x_2.a;
        switch (kind) {
            case 0:
                ((d6.c_2) this.$target).g(this.$add ? ((PanelScanOrder) this.$gear).mirrorHorizontal() : (PanelScanOrder) this.$gear);
                return unit;
            case 1:
                w0_2 state = (w0_2) this.$target;
                List list = ((Candidate) this.$gear).wallIds;
                // The current set is copied into a new LinkedHashSet before it is edited. setValue
                // then receives a different object rather than the same instance changed in place.
                AbstractCollection linkedHashSet = new LinkedHashSet((LinkedHashSet) state.getValue());
                if (this.$add) {
                    // With add true, the candidate's ids are removed; with add false, they are
                    // added. For example, ids [a, b] with add true drop both from the set.
                    linkedHashSet.removeAll((Collection) p5.m_2.e1(list));
                } else {
                    linkedHashSet.addAll(list);
                }
                state.setValue(linkedHashSet);
                return unit;
            default:
                String str = ((GearItem) this.$gear).name;
                // The stored value is the opposite of add: true when add is false.
                boolean enabled = !this.$add;
                ((i1.w_2) this.$target).put(str, enabled);
                return unit;
        }
    }
}

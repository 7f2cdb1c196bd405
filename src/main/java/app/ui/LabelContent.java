/*
 * Draws one of several fixed labels, an icon or an empty-state view chosen by index, or in the
 * default branch turns a ScreenWall into its id string. Branches 0 to 6 share one pattern: T gets
 * the low bit of p2 and whether its two low bits differ from 2, and W runs when that check fails.
 * Only the two-argument constructor can reach branches other than 7.
 */
package app.ui;

import app.models.ScreenWall;

public final class LabelContent implements d6.e_2 {
    public final int index;

    public LabelContent(int index) {
        // The passed index is not stored, so every instance built this way takes branch 7.
        this.index = 7;
    }
    /**
     * The byte marker only separates this overload from the other constructor and is not kept.
     */
    public LabelContent(int index, byte marker) { this.index = index; }

    @Override
    public final Object d(Object p1, Object p2) {
        switch(index) {
            case 0: {
                u0.f0_2 it = (u0.f0_2) p1;
                int v = (Integer) p2;
                // For v = 3 the masked value is 3, not 2, so the label is drawn, while v = 2 sends
                // control to W.
                if (it.T(v & 1, (v & 3) != 2)) {
                    r0.f6_2.b("Products Now Official", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it, 6, 0, 262142);
                } else {
                    it.W();
                }
                return o5.x_2.a;
            }
            case 1: {
                u0.f0_2 it = (u0.f0_2) p1;
                int v = (Integer) p2;
                if (it.T(v & 1, (v & 3) != 2)) {
                    r0.f6_2.b("Search products", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it, 6, 0, 262142);
                } else {
                    it.W();
                }
                return o5.x_2.a;
            }
            case 2: {
                u0.f0_2 it = (u0.f0_2) p1;
                int v = (Integer) p2;
                if (it.T(v & 1, (v & 3) != 2)) {
                    // This branch draws an icon rather than text, sized through u.a2_2.k with 16
                    // as its second argument.
                    r0.o1_2.b(h7.e_2.B(), null, u.a2_2.k(k1.n_2.a, 16), 0L, it, 432, 8);
                } else {
                    it.W();
                }
                return o5.x_2.a;
            }
            case 3: {
                u0.f0_2 it = (u0.f0_2) p1;
                int v = (Integer) p2;
                if (it.T(v & 1, (v & 3) != 2)) {
                    r0.f6_2.b("Snapshot name", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it, 6, 0, 262142);
                } else {
                    it.W();
                }
                return o5.x_2.a;
            }
            case 4: {
                u0.f0_2 it = (u0.f0_2) p1;
                int v = (Integer) p2;
                if (it.T(v & 1, (v & 3) != 2)) {
                    r0.f6_2.b("Export Library…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it, 6, 0, 262142);
                } else {
                    it.W();
                }
                return o5.x_2.a;
            }
            case 5: {
                u0.f0_2 it = (u0.f0_2) p1;
                int v = (Integer) p2;
                if (it.T(v & 1, (v & 3) != 2)) {
                    r0.f6_2.b("Import Library…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it, 6, 0, 262142);
                } else {
                    it.W();
                }
                return o5.x_2.a;
            }
            case 6: {
                u0.f0_2 it = (u0.f0_2) p1;
                int v = (Integer) p2;
                if (it.T(v & 1, (v & 3) != 2)) {
                    r0.f6_2.b("Delete Snapshot?", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it, 6, 0, 262142);
                } else {
                    it.W();
                }
                return o5.x_2.a;
            }
            case 7: {
                u0.f0_2 it = (u0.f0_2) p1;
                // Branch 7 skips the T check entirely, ignores p2 and passes C(1) to
                // EmptyGearState.
                EmptyGearStateKt.EmptyGearState(u0.q_2.C(1), it);
                return o5.x_2.a;
            }
            default: {
                // In this branch p2 is read as a ScreenWall and p1 is ignored. It is the only
                // branch that returns something other than o5.x_2.a.
                ScreenWall w = (ScreenWall) p2;
                String string = w.id.toString();
                return string;
            }
        }
    }

}

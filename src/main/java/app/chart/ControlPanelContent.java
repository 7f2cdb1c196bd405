/*
 * Supplies twelve behaviours through one two-argument callback, chosen by t, all working on the
 * shared state p1. Ten branches take a composer and a flag word and call x3_2.h once, with a
 * stored action and a label taken from ScreenLambdas or ItemLayoutUtil. Case 1 takes two
 * rectangles and writes the centre of their overlap, as a fraction of the cell, into p1. Case 9
 * builds a nested column and row with one item per ConnectorRow entry; tapping an item writes that
 * entry into p1. Every composer branch first checks composer.T, and if that returns false it calls
 * W() and builds nothing.
 */
package app.chart;

import java.util.WeakHashMap;

import k2.f2_2;

import r0.f6_2;
import r0.x3_2;
import r0.z1_2;

import screen.ConnectorRow;
import app.ui.StateSetter;
import app.ui.StateUpdateAction;

import u.a2_2;
import u.l2_2;
import u.v1_2;
import u.w1_2;

/**
 * Each instance holds one branch selector t and one shared state p1. The method d dispatches on t,
 * so this one class serves as twelve different callbacks. Any t outside 0 to 10 falls through to
 * the default branch.
 */
public final class ControlPanelContent implements d6.e_2 {
    /**
     * Branch selector, read once at the top of d and fixed at construction.
     */
    public final int t;
    /**
     * Shared state used by every branch: captured by the actions that are created, written with a
     * packed pair of fractions in case 1, and both compared against and written through a
     * ValueAction in case 9.
     */
    public final u0.w0_2 p1;

    public ControlPanelContent(u0.w0_2 state, int t) {
        this.t = t;
        this.p1 = state;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int t = this.t;
        // Sentinel compared by identity with what composer.Q() returns; a match means no action
        // has been stored yet for that slot.
        u0.c_2 empty = u0.j_2.a;
        // Always false, so in case 10 and the default the ternary reduces to (flags & 3) != 2, the
        // same test the other branches use.
        boolean fallback = false;
        o5.x_2 unit = o5.x_2.a;
        u0.w0_2 state = this.p1;
        switch (t) {
            case 0:
                {
                    u0.f0_2 composer = (u0.f0_2) obj;
                    int flags = (Integer) obj2;
                    // Bit 0 of flags, and whether the low two bits differ from 2, are passed to
                    // composer.T. For example, flags 2 passes 0 and false, and flags 3 passes 1
                    // and true. When T returns false the branch only calls W().
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        // The action is created once and then reused. The value from Q is kept
                        // unless it is the empty sentinel; in that case a new StateChangeAction
                        // over state is made and handed to l0, so that later passes find it.
                        // Nothing checks for a changed state before reuse.
                        Object rememberedValue = composer.Q();
                        if (rememberedValue == empty) {
                            rememberedValue = new action.StateChangeAction(state, 12);
                            composer.l0(rememberedValue);
                        }
                        // All ten single-call branches share this call shape. Only the stored
                        // action and the label differ; the two trailing ints are the same in every
                        // one of them.
                        x3_2.h((d6.a_2) rememberedValue, null, false, null, null, null, ItemLayoutUtil.dismissLabel, composer, 805306374, 510);
                    } else {
                        composer.W();
                    }
                    return unit;
                }

            case 1:
                {
                    h3.k_2 bounds = (h3.k_2) obj;
                    h3.k_2 cell = (h3.k_2) obj2;
                    float spacing = z1_2.a;
                    // The h3.k_2 fields a, b, c and d are read into the left, top, right and
                    // bottom locals. The formulas below also call cell.c() and cell.b() and use
                    // their results as divisors.
                    int cellLeft = cell.a;
                    int cellBottom = cell.d;
                    int cellRight = cell.c;
                    int cellTop = cell.b;
                    int boundsRight = bounds.c;
                    int boundsTop = bounds.b;
                    int boundsBottom = bounds.d;
                    int boundsLeft = bounds.a;
                    // Centre of the overlap between cell and bounds, as a fraction of the cell's size
                    float fLow = cellLeft < boundsRight ? cellRight <= boundsLeft ? 1.0f : cell.c() != 0 ? (float) ((Math.min(bounds.c, cellRight) + Math.max(boundsLeft, cellLeft)) / 2 - cellLeft) / cell.c() : 0.0f : 0.0f;
                    // Vertical counterpart of fLow, built on the same guards. The result is 0 when
                    // the cell starts at or past the far edge of bounds, 1 when it ends at or
                    // before the near edge, and 0 when the divisor is 0. Example: cellLeft 0,
                    // cellRight 100, boundsLeft 40 and boundsRight 200 give (100 + 40) / 2 - 0 =
                    // 70, which is 0.7 with a divisor of 100. The halving is integer division, so
                    // a sum of 141 also gives 70.
                    float fLow2 = cellTop < boundsBottom ? cellBottom <= boundsTop ? 1.0f : cell.b() != 0 ? (float) ((Math.min(boundsBottom, cellBottom) + Math.max(boundsTop, cellTop)) / 2 - cellTop) / cell.b() : 0.0f : 0.0f;

                    // r1.c0_2.k combines the two fractions into one long, which is wrapped in
                    // r1.v0_2 and stored as the new value of state. No composer is involved in
                    // this branch.
                    long packed = r1.c0_2.k(fLow, fLow2);
                    state.setValue(new r1.v0_2(packed));
                    return unit;
                }

            case 2:
                {
                    u0.f0_2 composer = (u0.f0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        Object rememberedValue = composer.Q();
                        if (rememberedValue == empty) {
                            // Cases 2 to 4 wrap state in a BooleanStateAction, cases 5 to 8 and
                            // case 10 in a StateUpdateAction, and the default in a StateSetter.
                            // Each branch uses its own fixed integer code, and only the sentinel
                            // check decides whether a new action is made.
                            rememberedValue = new app.ui.BooleanStateAction(state, 9);
                            composer.l0(rememberedValue);
                        }
                        x3_2.h((d6.a_2) rememberedValue, null, false, null, null, null, screen.ScreenLambdas.closeButtonLabel, composer, 805306374, 510);
                    } else {
                        composer.W();
                    }
                    return unit;
                }

            case 3:
                {
                    u0.f0_2 composer = (u0.f0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        Object rememberedValue = composer.Q();
                        if (rememberedValue == empty) {
                            rememberedValue = new app.ui.BooleanStateAction(state, 11);
                            composer.l0(rememberedValue);
                        }
                        x3_2.h((d6.a_2) rememberedValue, null, false, null, null, null, screen.ScreenLambdas.dismissButtonLabel, composer, 805306374, 510);
                    } else {
                        composer.W();
                    }
                    return unit;
                }

            case 4:
                {
                    u0.f0_2 composer = (u0.f0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        Object rememberedValue = composer.Q();
                        if (rememberedValue == empty) {
                            rememberedValue = new app.ui.BooleanStateAction(state, 8);
                            composer.l0(rememberedValue);
                        }
                        x3_2.h((d6.a_2) rememberedValue, null, false, null, null, null, screen.ScreenLambdas.cancelButtonLabel, composer, 805306374, 510);
                    } else {
                        composer.W();
                    }
                    return unit;
                }

            case 5:
                {
                    u0.f0_2 composer = (u0.f0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        Object rememberedValue = composer.Q();
                        if (rememberedValue == empty) {
                            rememberedValue = new StateUpdateAction(state, 3);
                            composer.l0(rememberedValue);
                        }
                        x3_2.h((d6.a_2) rememberedValue, null, false, null, null, null, screen.ScreenLambdas.doneButtonLabel, composer, 805306374, 510);
                    } else {
                        composer.W();
                    }
                    return unit;
                }

            case 6:
                {
                    u0.f0_2 composer = (u0.f0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        Object rememberedValue = composer.Q();
                        if (rememberedValue == empty) {
                            rememberedValue = new StateUpdateAction(state, 6);
                            composer.l0(rememberedValue);
                        }
                        x3_2.h((d6.a_2) rememberedValue, null, false, null, null, null, screen.ScreenLambdas.okButtonLabel, composer, 805306374, 510);
                    } else {
                        composer.W();
                    }
                    return unit;
                }

            case 7:
                {
                    u0.f0_2 composer = (u0.f0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        Object rememberedValue = composer.Q();
                        if (rememberedValue == empty) {
                            rememberedValue = new StateUpdateAction(state, 12);
                            composer.l0(rememberedValue);
                        }
                        x3_2.h((d6.a_2) rememberedValue, null, false, null, null, null, screen.ScreenLambdas.backButtonLabel, composer, 805306374, 510);
                    } else {
                        composer.W();
                    }
                    return unit;
                }

            case 8:
                {
                    u0.f0_2 composer = (u0.f0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        Object rememberedValue = composer.Q();
                        if (rememberedValue == empty) {
                            rememberedValue = new StateUpdateAction(state, 17);
                            composer.l0(rememberedValue);
                        }
                        x3_2.h((d6.a_2) rememberedValue, null, false, null, null, null, screen.ScreenLambdas.hideButtonLabel, composer, 805306374, 510);
                    } else {
                        composer.W();
                    }
                    return unit;
                }

            case 9:
                {
                    u0.f0_2 composer = (u0.f0_2) obj;
                    int flags = (Integer) obj2;
                    // Case 9 builds an outer node with a column policy from u.u_2.a. Inside it
                    // come an x3_2.e call and then a row node from v1_2.a, which holds one item
                    // node for each ConnectorRow entry.
                    boolean forceRecompose = (flags & 3) != 2;
                    int changedBit = flags & 1;
                    f2_2 owner = composer.a;
                    if (composer.T(changedBit, forceRecompose)) {
                        k1.n_2 modifierBase = k1.n_2.a;
                        k1.q_2 modifier = a2_2.d(modifierBase, 1.0F);
                        u.w_2 column = u.u_2.a(u.h_2.c, k1.b_2.p, composer, 0);

                        // The hash of composer.T and the key from composer.m() are taken before
                        // the node is opened. They are then written into it through setHashCode
                        // and setCompositionKey.
                        int i2 = Long.hashCode(composer.T);
                        u0.j1_2 compositionKey = composer.m();

                        k1.q_2 modifier2 = k1.a_2.c(modifier, composer);
                        k2.g_2.a.getClass();
                        k2.e_2 constructor = k2.f_2.b;
                        // Opens the outer node. When composer.S is true a node is made with
                        // constructor; otherwise o0() is called. The same choice is repeated for
                        // the row and for each item. Each e0 in this case is matched by a later
                        // q(true): an item's at the end of its loop pass, the row's after the
                        // loop's q(false), and the outer node's as the last call.
                        composer.e0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.o0();
                        }
                        k2.d_2 setMeasurePolicy = k2.f_2.f;
                        // The same four setters and the recompose hook are applied in this order
                        // to every node in this branch. The row uses u0.k_2.h to apply the hash
                        // setter and the recompose hook in a single call.
                        u0.q_2.A(setMeasurePolicy, column, composer);
                        k2.d_2 setCompositionKey = k2.f_2.e;
                        u0.q_2.A(setCompositionKey, compositionKey, composer);
                        Integer valueOf6 = i2;
                        k2.d_2 setHashCode = k2.f_2.g;
                        u0.q_2.A(setHashCode, valueOf6, composer);
                        k2.c_2 recompose = k2.f_2.h;
                        u0.q_2.w(composer, recompose);
                        k2.d_2 setModifier = k2.f_2.d;
                        u0.q_2.A(setModifier, modifier2, composer);
                        // The colour is field q of the r0.o0 read through composer.k(r0.p0.a), at
                        // alpha 0.12. It is passed with 0.5 to x3_2.e inside the outer node,
                        // before the row.
                        x3_2.e(null, (float) 0.5, r1.v_2.c(0.12F, ((r0.o0) composer.k(r0.p0.a)).q), composer, 48, 1);

                        k1.q_2 modifier3 = a2_2.f(a2_2.d(modifierBase, 1.0F), 49);
                        w1_2 horizontal1 = v1_2.a(u.h_2.a, k1.b_2.m, composer, 0);
                        int i4 = Long.hashCode(composer.T);
                        u0.j1_2 compositionKey2 = composer.m();

                        k1.q_2 modifier4 = k1.a_2.c(modifier3, composer);

                        composer.e0();
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(setMeasurePolicy, horizontal1, composer);
                        u0.q_2.A(setCompositionKey, compositionKey2, composer);
                        u0.k_2.h(i4, composer, setHashCode, composer, recompose);
                        u0.q_2.A(setModifier, modifier4, composer);
                        // b0 with this fixed key is paired with the q(false) that follows the
                        // loop. The b0 calls on each side of the tint choice are likewise closed
                        // straight away with q(false).
                        composer.b0(963055281);
                        // One item for each ConnectorRow entry, in the order of
                        // ConnectorRow.entries. Every entry gets the same u.f1_2(1.0F, true)
                        // modifier.
                        for (ConnectorRow connectorRow : (Iterable<ConnectorRow>) ConnectorRow.entries) {
                            // compares the stored row to the current one
                            int selected;
                            // This is an identity comparison, so at most one entry is selected,
                            // and none is selected when state holds null.
                            if ((ConnectorRow) state.getValue() == connectorRow) {
                                selected = 1;
                            } else {
                                selected = 0;
                            }

                            long tint;
                            // A selected entry takes field a of the r0.o0 from
                            // composer.k(r0.p0.a); the others take field j. The same tint colours
                            // both the icon and the label.
                            if (selected != 0) {
                                composer.b0(1935887098);
                                tint = ((r0.o0) composer.k(r0.p0.a)).a;
                                composer.q(false);
                            } else {
                                composer.b0(1935889467);
                                tint = ((r0.o0) composer.k(r0.p0.a)).j;
                                composer.q(false);
                            }

                            if (!(1.0F > 0.0)) {
                                v.a_2.a("invalid weight; must be greater than zero");
                            }
                            k1.q_2 modifier5 = new u.f1_2(1.0F, true).c(a2_2.b);

                            // changed comes from composer.e on the entry's ordinal. When it is
                            // true, or when the slot holds the sentinel, a new ValueAction(29,
                            // entry, state) is stored, so each entry's action carries its own row.
                            boolean changed = composer.e(connectorRow.ordinal());
                            Object rememberedValue5 = composer.Q();
                            if (changed || rememberedValue5 == empty) {
                                rememberedValue5 = new action.ValueAction(29, connectorRow, state);
                                composer.l0(rememberedValue5);
                            }

                            // The stored action is attached to the weighted modifier through
                            // o.m_2.j, with false, null and 15 as the other arguments.
                            k1.q_2 modifier6 = o.m_2.j(
                                    modifier5,
                                    false,
                                    null,
                                    (d6.a_2) rememberedValue5,
                                    15);
                            k1.g_2 vertical = k1.b_2.q;

                            // The item node uses a column policy with k1.b_2.q. It is opened and
                            // given the same setter sequence as the outer node.
                            u.w_2 boxA = u.u_2.a(u.h_2.d, vertical, composer, 54);
                            int i6 = Long.hashCode(composer.T);
                            u0.j1_2 compositionKey3 = composer.m();

                            k1.q_2 modifier7 = k1.a_2.c(modifier6, composer);
                            k2.g_2.a.getClass();
                            k2.e_2 itemConstructor = k2.f_2.b;
                            composer.e0();
                            if (composer.S) {
                                composer.l(itemConstructor);
                            } else {
                                composer.o0();
                            }
                            u0.q_2.A(k2.f_2.f, boxA, composer);
                            u0.q_2.A(k2.f_2.e, compositionKey3, composer);
                            Integer valueOf10 = i6;
                            u0.q_2.A(k2.f_2.g, valueOf10, composer);
                            u0.q_2.w(composer, k2.f_2.h);
                            u0.q_2.A(k2.f_2.d, modifier7, composer);
                            // The icon is drawn with modifier a2_2.k(base, 21) in the chosen tint.
                            r0.o1_2.b(connectorRow.icon, null, a2_2.k(modifierBase, 21), tint, composer, 432, 0);

                            // The label text uses size a.a_2.d0(10). The fifth argument is
                            // z2.k_2.h when the entry is selected and z2.k_2.f otherwise, so
                            // selection changes both the tint and that argument.
                            f6_2.b(
                                    connectorRow.label,
                                    null,
                                    tint,
                                    a.a_2.d0(10),
                                    selected != 0 ? z2.k_2.h : z2.k_2.f,
                                    null,
                                    0L,
                                    null,
                                    0L,
                                    0,
                                    false,
                                    0,
                                    0,
                                    null,
                                    composer,
                                    24576,
                                    0,
                                    262058);
                            // Closes this entry's item node. It must stay inside the loop so that
                            // each pass's e0 is matched.
                            composer.q(true);
                        }
                        composer.q(false);
                        // Closes the row node.
                        composer.q(true);
                        WeakHashMap insetsHolders = l2_2.w;
                        // Runs after the row is closed and before the outer node is closed, using
                        // field l of u.r_2.f(composer).
                        u.b_2.g(u.b_2.I(u.r_2.f(composer).l), composer);
                        // Closes the outer node opened at the start of this case.
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return unit;
                }

            case 10:
                {
                    u0.f0_2 composer = (u0.f0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.T(flags & 1, (flags & 3) != 2 ? true : fallback)) {
                        Object rememberedValue = composer.Q();
                        if (rememberedValue == empty) {
                            rememberedValue = new StateUpdateAction(state, 9);
                            composer.l0(rememberedValue);
                        }
                        x3_2.h((d6.a_2) rememberedValue, null, false, null, null, null, screen.ScreenLambdas.laterButtonLabel, composer, 805306374, 510);
                    } else {
                        composer.W();
                    }
                    return unit;
                }

            default:
                {
                    u0.f0_2 composer = (u0.f0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.T(flags & 1, (flags & 3) != 2 ? true : fallback)) {
                        Object rememberedValue = composer.Q();
                        if (rememberedValue == empty) {
                            rememberedValue = new StateSetter(state, 23);
                            composer.l0(rememberedValue);
                        }
                        x3_2.h((d6.a_2) rememberedValue, null, false, null, null, null, screen.ScreenLambdas.skipButtonLabel, composer, 805306374, 510);
                    } else {
                        composer.W();
                    }
                    return unit;
                }
        }
    }
}

/*
 * Holds fourteen callback bodies behind one three-argument interface and picks one by `switching`,
 * casting the stored target and the three arguments to the types that case expects. Most cases are
 * composable button or list-item contents: each one guards its body with composer.T and otherwise
 * calls W. Case 1 checks a requested selection range and applies it, case 2 builds a remembered
 * modifier, and case 5 is a measure block. The remaining cases forward a throwable, a position or
 * a release call to the target.
 */
package app.chart;

import app.graphics.path.CollectionsKt;

import app.mapping.ScreenSnapshot;

import app.models.HandAssignmentCompanion;

import app.sheet.SheetState;

import app.status.ProcessorManager;

import app.ui.ItemSourceHolder;

import app.ui.MergedAddition;

import app.ui.SheetComposables;

import app.coroutine.c2_2;

import java.util.List;

import r0.f6_2;

import r0.p5_2;

import r0.r5_2;

import u.a2_2;

import u.x1_2;

public final class ComposableLambdaSwitch implements d6.f_2 {

    /**
     * Valid values are 0 to 12 with explicit cases; anything else, including 13, runs the default
     * label body.
     */
    public final int switching;
    public final Object target;

    public ComposableLambdaSwitch(int i, Object obj) {
        switching = i;
        this.target = obj;
    }

    /**
     * This always selects case 6 and stores only the channel as the target.
     */
    public ComposableLambdaSwitch(x6.c_2 channel, x6.b_2 scope) {
        switching = 6;
        this.target = channel;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        switch (switching) {
            case 0:
                HandAssignmentCompanion handAssignmentCompanion = (HandAssignmentCompanion) this.target;
                x1_2 buttonScope = (x1_2) obj;
                u0.f0_2 composer = (u0.f0_2) obj2;
                int intValue = ((Integer) obj3).intValue();
                e6.j_2.f(buttonScope, "$this$TextButton");
                // T receives the low flag bit and whether bits 0 and 4 of the flags differ from
                // exactly 16. Flags of 16 give false and 17 gives true. When T returns false, W
                // skips the content.
                if (composer.T(intValue & 1, (intValue & 17) != 16)) {
                    f6_2.b(handAssignmentCompanion.text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            case 1:
                l0.g_2 sliderState = (l0.g_2) this.target;
                int intValue2 = ((Integer) obj).intValue();
                int intValue3 = ((Integer) obj2).intValue();
                boolean booleanValue = ((Boolean) obj3).booleanValue();
                // Unless the boolean is set, both indices pass through sliderState.x.a before they
                // are compared or applied.
                if (!booleanValue) {
                    intValue2 = sliderState.x.a(intValue2);
                }
                if (!booleanValue) {
                    intValue3 = sliderState.x.a(intValue3);
                }
                if (sliderState.w) {
                    long j = sliderState.u.b;
                    int i = v2.n0_2.c;
                    // The current range is packed with its start in the high 32 bits and its end
                    // in the low 32. For example, (3L << 32) | 7 means 3 to 7, and an identical
                    // request falls through to return false.
                    if (intValue2 != ((int) (j >> 32)) || intValue3 != ((int) (j & 4294967295L))) {
                        // Both ends must lie between 0 and the text length inclusive. A collapsed
                        // or flagged range turns the controller off with t(false) and q(None),
                        // while a real span calls h(true). Either way, a new value carrying the
                        // range is sent through v.v.g and true is returned.
                        if (Math.min(intValue2, intValue3) >= 0 && Math.max(intValue2, intValue3) <= sliderState.u.a.e.length()) {
                            if (booleanValue || intValue2 == intValue3) {
                                n0.a1_2 selectionController = sliderState.y;
                                selectionController.t(false);
                                selectionController.q(c0.x0_2.None);
                            } else {
                                sliderState.y.h(true);
                            }
                            sliderState.v.v.g(new a3.c0_2(sliderState.u.a, v2.e0_2.b(intValue2, intValue3), null));
                            return true;
                        }
                        // An out-of-range request also resets the controller, but returns false.
                        n0.a1_2 selectionController2 = sliderState.y;
                        selectionController2.t(false);
                        selectionController2.q(c0.x0_2.None);
                    }
                }
                return false;
            case 2:
                n0.a1_2 selectionController3 = (n0.a1_2) this.target;
                k1.q_2 modifier2 = (k1.q_2) obj;
                u0.f0_2 composer2 = (u0.f0_2) obj2;
                ((Integer) obj3).getClass();
                // The group opened by b0 must be closed by q(false) before returning, or the
                // composer's group structure would be unbalanced.
                composer2.b0(1980580247);
                h3.c_2 density = (h3.c_2) composer2.k(l2.m1_2.h);
                Object rememberedValue = composer2.Q();
                u0.c_2 emptyMarker = u0.j_2.a;
                // This is the remember pattern: Q reads the slot, the empty marker means the slot
                // is unset, and l0 stores the value. The mutable state starts at h3.l_2(0L) and
                // survives recomposition.
                if (rememberedValue == emptyMarker) {
                    rememberedValue = u0.q_2.t(new h3.l_2(0L));
                    composer2.l0(rememberedValue);
                }
                u0.w0_2 mutableState = (u0.w0_2) rememberedValue;
                boolean changed = composer2.i(selectionController3);
                Object rememberedValue2 = composer2.Q();
                // The two callbacks are rebuilt only when the controller or the density changes,
                // or on first use. Otherwise the stored instances are reused.
                if (changed || rememberedValue2 == emptyMarker) {
                    rememberedValue2 = new c0.k_2(12, selectionController3, mutableState);
                    composer2.l0(rememberedValue2);
                }
                d6.a_2 actionCallback = (d6.a_2) rememberedValue2;
                boolean changed2 = composer2.g(density);
                Object rememberedValue3 = composer2.Q();
                if (changed2 || rememberedValue3 == emptyMarker) {
                    rememberedValue3 = new n0.d1_2(density, mutableState, 0);
                    composer2.l0(rememberedValue3);
                }
                d6.c_2 callback1 = (d6.c_2) rememberedValue3;
                m.n_2 spacing = n0.l0_2.a;
                k1.q_2 composed = k1.a_2.a(modifier2, new c2_2(3, actionCallback, callback1));
                composer2.q(false);
                return composed;
            case 3:
                u0.q1_2 changedBitsHolder = (u0.q1_2) this.target;
                Throwable th = (Throwable) obj;
                s5.h_2 context = (s5.h_2) obj3;
                // The throwable is handed to the target's g. The context argument is not used.
                changedBitsHolder.g(th);
                return o5.x_2.a;
            case 4:
                d6.c_2 callback12 = (d6.c_2) this.target;
                e2.w_2 stateListener = (e2.w_2) obj;
                e2.w_2 stateListener2 = (e2.w_2) obj2;
                q1.b_2 offset = (q1.b_2) obj3;
                long j2 = stateListener2.c;
                // Only the second listener's c is forwarded, wrapped in q1.b_2.
                callback12.g(new q1.b_2(j2));
                return o5.x_2.a;
            case 5:
                r5_2 scrollConfig = (r5_2) this.target;
                i2.s0_2 measureScope = (i2.s0_2) obj;
                i2.e1_2 placeable = ((i2.p0) obj2).e(((h3.a_2) obj3).a);
                int alignmentOffset;
                if (h3.f_2.c(Float.NaN, Float.NaN)) {
                    // The offset is half the placeable's d when the orientation is Vertical, and
                    // half its e otherwise. For example, a d of 40 gives 20.
                    alignmentOffset = scrollConfig.o == q.q1_2.Vertical ? placeable.d / 2 : placeable.e / 2;
                } else {
                    alignmentOffset = measureScope.S(Float.NaN);
                }
                // The reported size is the placeable's own d by e, with p5_2.f paired with the
                // computed offset.
                return measureScope.U(placeable.d, placeable.e, p5.z_2.k0(new o5.h_2(p5_2.f, alignmentOffset)), new c0.a1_2(placeable, 3));
            case 6:
                x6.c_2 channel = (x6.c_2) this.target;
                Throwable th2 = (Throwable) obj;
                o5.x_2 unit = (o5.x_2) obj2;
                s5.h_2 context2 = (s5.h_2) obj3;
                // The channel's g field is cleared before f(null) is called.
                x6.c_2.g.set(channel, null);
                channel.f(null);
                return o5.x_2.a;
            case 7:
                x6.g_2 resource = (x6.g_2) this.target;
                Throwable th3 = (Throwable) obj;
                o5.x_2 unit2 = (o5.x_2) obj2;
                s5.h_2 context3 = (s5.h_2) obj3;
                resource.b();
                return o5.x_2.a;
            case 8:
                ItemSourceHolder holder = (ItemSourceHolder) this.target;
                x1_2 buttonScope2 = (x1_2) obj;
                u0.f0_2 composer3 = (u0.f0_2) obj2;
                int intValue4 = ((Integer) obj3).intValue();
                e6.j_2.f(buttonScope2, "$this$TextButton");
                if (composer3.T(intValue4 & 1, (intValue4 & 17) != 16)) {
                    List parts = ((MergedAddition) holder).parts;
                    // The target must be a MergedAddition, or the cast throws. Three parts read
                    // "Remove all 3" via a3.s_2.j, while one or zero parts read "Remove item".
                    f6_2.b(parts.size() > 1 ? a3.s_2.j("Remove all ", parts.size()) : "Remove item", null, ((r0.o0) composer3.k(r0.p0.a)).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262138);
                } else {
                    composer3.W();
                }
                return o5.x_2.a;
            case 9:
                i1.w_2 projectSession = (i1.w_2) this.target;
                x1_2 buttonScope3 = (x1_2) obj;
                u0.f0_2 composer4 = (u0.f0_2) obj2;
                int intValue5 = ((Integer) obj3).intValue();
                e6.j_2.f(buttonScope3, "$this$Button");
                if (composer4.T(intValue5 & 1, (intValue5 & 17) != 16)) {
                    long j3 = 0;
                    // An empty session reads "Add". A size of 1 gives "Add 1 item" and 3 gives
                    // "Add 3 items".
                    f6_2.b(projectSession.isEmpty() ? "Add" : "Add " + projectSession.size() + " item" + (projectSession.size() == 1 ? "" : "s"), null, j3, j3, null, null, j3, null, j3, 0, false, 0, 0, null, composer4, 0, 0, 262142);
                } else {
                    composer4.W();
                }
                return o5.x_2.a;
            case 10:
                ProcessorManager processorManager = (ProcessorManager) this.target;
                w.b_2 lazyScope = (w.b_2) obj;
                u0.f0_2 composer5 = (u0.f0_2) obj2;
                int intValue6 = ((Integer) obj3).intValue();
                e6.j_2.f(lazyScope, "$this$item");
                if (composer5.T(intValue6 & 1, (intValue6 & 17) != 16)) {
                    SheetComposables.showErrorLog(processorManager, composer5, 0);
                } else {
                    composer5.W();
                }
                return o5.x_2.a;
            case 11:
                a3.i_2 updater = (a3.i_2) this.target;
                x1_2 buttonScope4 = (x1_2) obj;
                u0.f0_2 composer6 = (u0.f0_2) obj2;
                int intValue7 = ((Integer) obj3).intValue();
                e6.j_2.f(buttonScope4, "$this$TextButton");
                if (composer6.T(intValue7 & 1, (intValue7 & 17) != 16)) {
                    // A null target shows "Download"; any other value shows "Update".
                    f6_2.b(updater == null ? "Download" : "Update", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
                } else {
                    composer6.W();
                }
                return o5.x_2.a;
            case 12:
                SheetState sheetState = (SheetState) this.target;
                u.x_2 sheetScope = (u.x_2) obj;
                u0.f0_2 composer7 = (u0.f0_2) obj2;
                int intValue8 = ((Integer) obj3).intValue();
                e6.j_2.f(sheetScope, "$this$ModalBottomSheet");
                if (composer7.T(intValue8 & 1, (intValue8 & 17) != 16)) {
                    // The sheet content gets a modifier built from a2_2.d with 1.0f on k1.n_2.a,
                    // then u.b_2.B with 20 and u.b_2.D with 32.
                    CollectionsKt.ModalBottomSheet(sheetState, u.b_2.D(u.b_2.B(a2_2.d(k1.n_2.a, 1.0f), 20, 0.0f, 2), 0.0f, 0.0f, 0.0f, 32, 7), composer7, 48);
                } else {
                    composer7.W();
                }
                return o5.x_2.a;
            default:
                ScreenSnapshot screenSnapshot = (ScreenSnapshot) this.target;
                x1_2 buttonScope5 = (x1_2) obj;
                u0.f0_2 composer8 = (u0.f0_2) obj2;
                int intValue9 = ((Integer) obj3).intValue();
                e6.j_2.f(buttonScope5, "$this$Button");
                if (composer8.T(intValue9 & 1, (intValue9 & 17) != 16)) {
                    // A null snapshot shows "+ Add to Library"; an existing one shows "Update
                    // Library".
                    f6_2.b(screenSnapshot == null ? "+ Add to Library" : "Update Library", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer8, 0, 0, 262142);
                } else {
                    composer8.W();
                }
                return o5.x_2.a;
        }
    }
}

/*
 * Two-branch composer callback chosen by t, sharing the callback p1 and the state p2. Branch 0
 * calls x3_2.h once with a ResetFlagAction over both. The default branch opens a row node and
 * places two x3_2.h calls inside it: one with a ResetFlagAction (code 2) and one with a
 * StateUpdateAction over p2 alone. It then closes the row. Both branches call W() and build
 * nothing when composer.T returns false.
 */
package app.chart;

import r0.x3_2;

import app.ui.StateUpdateAction;

import u.v1_2;
import u.w1_2;

public final class FixtureBarContent implements d6.e_2 {
    public final int t;
    /**
     * Callback captured by the ResetFlagAction instances; when composer.g reports it as changed,
     * those actions are rebuilt.
     */
    public final d6.a_2 p1;
    /**
     * State shared by both of the actions that are created.
     */
    public final u0.w0_2 p2;

    public FixtureBarContent(d6.a_2 action, u0.w0_2 state, int t) {
        this.t = t;
        this.p1 = action;
        this.p2 = state;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // A t of 0 selects the single-call branch; any other value selects the row.
        switch (t) {
            case 0:
                {
                    u0.f0_2 composer = (u0.f0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.T(flags & 1, (flags & 3) != 2)) {
                        d6.a_2 callback = this.p1;
                        // This action is rebuilt not only when the slot holds the sentinel but
                        // also when composer.g(callback) is true. That way a new callback is not
                        // hidden behind an action stored earlier.
                        boolean changed = composer.g(callback);
                        Object rememberedValue = composer.Q();
                        if (changed || rememberedValue == u0.j_2.a) {
                            rememberedValue = new ResetFlagAction(callback, this.p2, 0);
                            composer.l0(rememberedValue);
                        }
                        x3_2.h(
                                (d6.a_2) rememberedValue,
                                null,
                                false,
                                null,
                                null,
                                null,
                                ItemLayoutUtil.composableLambda,
                                composer,
                                805306368,
                                510);
                    } else {
                        composer.W();
                    }
                    return o5.x_2.a;
                }

            default:
                {
                    u0.f0_2 composer = (u0.f0_2) obj;
                    int flags = (Integer) obj2;
                    if (composer.T(flags & 1, (flags & 3) != 2)) {

                        // Row measure policy from v1_2.a. The node is opened below with e0 and
                        // closed by the q(true) at the end of the branch, with both x3_2.h calls
                        // placed in between.
                        w1_2 horizontal = v1_2.a(u.h_2.a, k1.b_2.m, composer, 0);
                        int i = Long.hashCode(composer.T);
                        u0.j1_2 compositionKey = composer.m();

                        k1.q_2 modifier2 = k1.a_2.c(k1.n_2.a, composer);

                        k2.g_2.a.getClass();
                        k2.e_2 constructor = k2.f_2.b;
                        composer.e0();
                        // When composer.S is true a node is made with constructor; otherwise o0()
                        // is called.
                        if (composer.S) {
                            composer.l(constructor);
                        } else {
                            composer.o0();
                        }
                        u0.q_2.A(k2.f_2.f, horizontal, composer);
                        u0.q_2.A(k2.f_2.e, compositionKey, composer);

                        Integer valueOf = i;
                        u0.q_2.A(k2.f_2.g, valueOf, composer);

                        k2.c_2 recompose = k2.f_2.h;
                        u0.q_2.w(composer, recompose);
                        k2.d_2 setModifier = k2.f_2.d;
                        u0.q_2.A(setModifier, modifier2, composer);

                        d6.a_2 callback = this.p1;
                        boolean changed = composer.g(callback);
                        Object rememberedValue = composer.Q();
                        u0.w0_2 state = this.p2;
                        u0.c_2 empty = u0.j_2.a;
                        if (changed || rememberedValue == empty) {
                            // Code 2 here, against 0 in the first branch; both wrap the same
                            // callback and state.
                            rememberedValue = new ResetFlagAction(callback, state, 2);
                            composer.l0(rememberedValue);
                        }
                        x3_2.h(
                                (d6.a_2) rememberedValue,
                                null,
                                false,
                                null,
                                null,
                                null,
                                screen.ScreenLambdas.keyEntry73,
                                composer,
                                805306368,
                                510);

                        // The second action depends only on state, so it is checked against the
                        // sentinel alone and is not rebuilt when the callback changes.
                        Object rememberedValue2 = composer.Q();
                        if (rememberedValue2 == empty) {
                            rememberedValue2 = new StateUpdateAction(
                                    state, 18);
                            composer.l0(rememberedValue2);
                        }
                        x3_2.h(
                                (d6.a_2) rememberedValue2,
                                null,
                                false,
                                null,
                                null,
                                null,
                                screen.ScreenLambdas.captionStyle,
                                composer,
                                805306374,
                                510);
                        // Closes the row node and must stay paired with the e0 call above.
                        composer.q(true);
                    } else {
                        composer.W();
                    }
                    return o5.x_2.a;
                }
        }
    }
}

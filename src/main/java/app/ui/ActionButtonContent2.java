/*
 * Supplies one three-argument callback, c, whose output is fixed by the variant number given to
 * the constructor. Each call casts the first two arguments to a scope and a composer and unboxes
 * the third as change flags. Depending on variant, it then hands one fixed label string to
 * r0.f6_2.b together with the composer, or, for variant 17, calls ProgressBar. Most variants take
 * a u.x1_2 receiver and call r0.f6_2.b only when composer.T returns true. Variants 8, 10, 17 and
 * 20 take an l.a0_2 receiver, read the flags without using them and run unguarded. The only state
 * is the final variant field, so one instance behaves the same on every call.
 */
package app.ui;

import r0.p6_2;
import r0.q6_2;

/**
 * Content lambdas for buttons and animated labels; {@code variant} selects which one is drawn.
 */
public final class ActionButtonContent2 implements d6.f_2 {
    /**
     * Set once by the constructor and final, so an instance always runs the same branch. Values 0
     * to 28 have their own cases; any other int, negative ones included, reaches the default
     * branch, which passes the same Done label as variant 28.
     */
    public final int variant;

    /**
     * Accepts any int without checking; an unknown value is not rejected here but simply ends up
     * in the default branch of c.
     */
    public ActionButtonContent2(int variant) {
        this.variant = variant;
    }

    /**
     * Callers must pass the types the chosen case casts to: a u.x1_2 or l.a0_2 scope, a u0.f0_2
     * composer and a Number. A wrong type throws ClassCastException, and a null third argument
     * throws NullPointerException on unboxing. Every branch returns o5.x_2.a.
     */
    @Override
    public final Object c(Object scopeArg, Object composerArg, Object changedArg) {
        // Each case returns on its own with no fall-through, so a new variant needs its own case
        // placed before the default.
        switch (this.variant) {
            case 0: {
                // These casts fix the receiver type this variant expects; passing an l.a0_2 here,
                // as the animated cases receive, would fail with ClassCastException.
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Passes the receiver along with the string "$this$TextButton"; other cases pass
                // "$this$OutlinedButton", "$this$Button" or "$this$AnimatedVisibility" to match
                // the receiver they cast.
                e6.j_2.f(rowScope, "$this$TextButton");
                // Passes bit 0 of changed, and whether the bits selected by 0x11 differ from
                // exactly 16. For changed = 16, 16 & 0x11 is 16, so the second argument is false;
                // for 17 the masked value is 17 and for 0 it is 0, both true. The label call runs
                // only when composer.T returns true.
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Only the label and the composer are supplied; the other arguments are null,
                    // zero or false placeholders. Every plain label case ends with the same 6, 0,
                    // 262142, so a new plain case can copy this call and change only the string.
                    r0.f6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    // Reached whenever composer.T returns false; nothing else is done on this path
                    // before returning.
                    composer.W();
                }
                // The same value is returned whether or not the label call ran.
                return o5.x_2.a;
            }
            case 1: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Rename", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 2: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Install", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 3: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Same output as variants 0, 11 and 14: all four pass "Cancel" with identical
                    // arguments and the same TextButton receiver string.
                    r0.f6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 4: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Add to Library", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 5: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Variants 5, 6, 7, 23 and 24 pass the OutlinedButton receiver string; their label
                // call has the same form as the TextButton cases.
                e6.j_2.f(rowScope, "$this$OutlinedButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Save Group as Snapshot", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 6: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$OutlinedButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("\u2295 Combine with Screens\u2026", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 7: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$OutlinedButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Save as Snapshot", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 8: {
                // The animated cases cast the scope to l.a0_2 instead of u.x1_2, so callers must
                // supply that type for variants 8, 10, 17 and 20.
                l.a0_2 visibilityScope = (l.a0_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                ((Number) changedArg).intValue();
                // No composer.T guard here: the flags are unboxed and discarded, so the label call
                // runs on every invocation of this variant.
                e6.j_2.f(visibilityScope, "$this$AnimatedVisibility");
                // pack and color are computed anew on each call. color is field j of the r0.o0
                // that composer.k returns for r0.p0.a, so the cast fails if that lookup yields
                // another type.
                long pack = a.a_2.d0(18);
                long color = ((r0.o0) composer.k(r0.p0.a)).j;
                // Unlike the plain cases, this call supplies a second argument built by u.b_2.D,
                // with color and pack in the third and fourth positions, and ends with 24630, 0,
                // 262120.
                r0.f6_2.b("\u2303", u.b_2.D(k1.n_2.a, 0.0f, 2, 0.0f, 0.0f, 13), color, pack, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24630, 0, 262120);
                return o5.x_2.a;
            }
            case 9: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Open in Browser", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 10: {
                l.a0_2 visibilityScope = (l.a0_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                ((Number) changedArg).intValue();
                e6.j_2.f(visibilityScope, "$this$AnimatedVisibility");
                long pack = a.a_2.d0(18);
                long color = ((r0.o0) composer.k(r0.p0.a)).j;
                // Mirrors variant 8 with a different single character and a different set of
                // arguments to u.b_2.D, keeping pack, color and the trailing 24630, 0, 262120.
                r0.f6_2.b("\u2304", u.b_2.D(k1.n_2.a, 0.0f, 0.0f, 0.0f, 4, 7), color, pack, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 24630, 0, 262120);
                return o5.x_2.a;
            }
            case 11: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 12: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Add", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 13: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Not Now", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 14: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 15: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Variants 15 and 25 pass this same string, which differs from the plain "Add"
                    // of variant 12.
                    r0.f6_2.b("\uff0b Add", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 16: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                // Variants 16 and 22 pass the Button receiver string rather than TextButton or
                // OutlinedButton.
                e6.j_2.f(rowScope, "$this$Button");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Save Product", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 17: {
                l.a0_2 visibilityScope = (l.a0_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                ((Number) changedArg).intValue();
                e6.j_2.f(visibilityScope, "$this$AnimatedVisibility");
                // The only case that passes no label string: it calls ProgressBar with u.a2_2.c
                // and the composer instead of r0.f6_2.b.
                app.compose2.SummaryScreenKt.ProgressBar(u.a2_2.c, composer, 6);
                return o5.x_2.a;
            }
            case 18: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Replace", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 19: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Keep Mine", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 20: {
                l.a0_2 visibilityScope = (l.a0_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                ((Number) changedArg).intValue();
                e6.j_2.f(visibilityScope, "$this$AnimatedVisibility");
                // The only case that supplies a text style, taken from field n of the p6_2 that
                // composer.k returns for q6_2.a; j holds r1.v_2.d and is passed as the third
                // argument.
                v2.o0 textStyle = ((p6_2) composer.k(q6_2.a)).n;
                long j = r1.v_2.d;
                // shape is built from 20 and used only inside the nested second argument below.
                b0.d_2 shape = b0.e_2.a(20);
                // The second argument nests its calls, innermost first: k1.n_2.a goes to o1.h_2.b
                // with shape, that result to o.m_2.e with r1.v_2.c(0.75f, r1.v_2.b) and r1.c0_2.b,
                // and that to u.b_2.A with 16 and 8. The trailing integers here are 390, 0 and
                // 131064.
                r0.f6_2.b("Product library updated",
                        u.b_2.A(o.m_2.e(o1.h_2.b(k1.n_2.a, shape), r1.v_2.c(0.75f, r1.v_2.b), r1.c0_2.b), 16, 8), j,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 390, 0, 131064);
                return o5.x_2.a;
            }
            case 21: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Continue", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 22: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$Button");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Product Library", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 23: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$OutlinedButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("New Project", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 24: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$OutlinedButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Open Project", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 25: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("\uff0b Add", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 26: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Variant 26 is the only TextButton case that passes a third argument,
                    // Wall.accentColor, read on each call; variant 27 passes the same label
                    // without it.
                    long j2 = Wall.accentColor;
                    // With that extra argument, the trailing integers are 390, 0 and 262138
                    // instead of the plain 6, 0 and 262142.
                    r0.f6_2.b("Flatten", null, j2, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 262138);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 27: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Flatten", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 28: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Variant 28 and the default branch pass the same label with the same
                    // arguments.
                    r0.f6_2.b("Done", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            // Catches every variant outside 0 to 28, negative values included, and treats it as a
            // Done TextButton.
            default: {
                u.x1_2 rowScope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = ((Number) changedArg).intValue();
                e6.j_2.f(rowScope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Done", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
        }
    }
}

/*
 * Supplies the content for thirty small UI slots from one class: the label field, fixed at
 * construction, selects a branch in c, and that branch alone decides what is emitted. Every branch
 * follows the same path. It casts the three untyped arguments and passes the scope and a receiver
 * name string to e6.j_2.f. It then asks composer.T whether to emit, and either emits one text
 * through r0.f6_2.b (EmptyGearState for indices 1 and 2) or calls composer.W, and finally returns
 * o5.x_2.a. No state beyond label is kept between calls, so one instance can be invoked any number
 * of times.
 */
package app.ui;

/**
 * Implements d6.f_2 with three Object parameters; callers must pass arguments of the exact runtime
 * types each branch casts to, or c throws ClassCastException.
 */
public final class ActionButtonContent implements d6.f_2 {
    /**
     * Branch selector read on every call of c; 0 to 28 pick their own case and any other value,
     * including negatives, falls to the default case with the Discard text.
     */
    public final int label;

    /**
     * No range check happens here; an out-of-range label only shows up when c runs, and even then
     * it silently maps to the default branch.
     */
    public ActionButtonContent(int label) {
        this.label = label;
    }

    // Each index renders the text content of a different button.
    @Override
    public final Object c(Object scopeArg, Object composerArg, Object changedArg) {
        // Several labels yield identical output: 5, 15 and 17 all emit Cancel, 20 and 23 emit Add,
        // 27 and 28 emit Save, and 1 and 2 both call EmptyGearState, so swapping indices within
        // such a group changes nothing this method emits.
        switch (label) {
            case 0: {
                // Scope type here is u.x1_2; only cases 1 and 2 cast to w.b_2 instead, so a given
                // argument type fits only one of the two kinds of branch.
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                // Unboxing throws NullPointerException if changedArg is null; a non-Integer object
                // throws ClassCastException.
                int changed = (Integer) changedArg;
                // The string names the receiver for this branch (OutlinedButton, TextButton,
                // Button or item); the text emitted below does not depend on it.
                e6.j_2.f(scope, "$this$OutlinedButton");
                // The second argument is false only when bit 4 (0x10) is set and bit 0 is clear:
                // for changed = 16, 16 & 0x11 = 16 so it is false; for changed = 17, 17 & 0x11 =
                // 17 so it is true; the first argument is just bit 0, here 0 and 1.
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Besides the text and the composer, only the three trailing ints vary; the
                    // 262142 mask here is shared by every branch that leaves the third argument at
                    // 0L.
                    r0.f6_2.b("+", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    // Taken when composer.T returns false; nothing is emitted on this path, yet
                    // the method still returns normally.
                    composer.W();
                }
                // Every branch returns this same value, so callers get no indication of which
                // branch ran or whether text was emitted.
                return o5.x_2.a;
            }
            case 1: {
                // Indices 1 and 2 are identical line for line; both expect a w.b_2 scope.
                w.b_2 scope = (w.b_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$item");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // EmptyGearState receives 0 as its first argument rather than forwarding
                    // changed.
                    GearScreensKt.EmptyGearState(0, composer);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 2: {
                w.b_2 scope = (w.b_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$item");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    GearScreensKt.EmptyGearState(0, composer);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 3: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // The third argument is the w field of the value composer.k returns for
                    // r0.p0.a, cast to r0.o0; the same lookup appears in cases 12, 13, 14, 16 and
                    // 19. These branches pass 262138 instead of 262142, which differs only by bit
                    // 2 (value 4), so the mask tracks whether that argument is supplied instead of
                    // 0L.
                    r0.f6_2.b("Separate", null, ((r0.o0) composer.k(r0.p0.a)).w, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 6, 0, 262138);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 4: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$OutlinedButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // The label begins with two Unicode escape characters and two spaces before
                    // the words; case 6 uses the same layout with a single escape.
                    r0.f6_2.b("\u25ad\u25ad  Side by side", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 5: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // First of three Cancel branches (5, 15, 17), all with the 0L third argument
                    // and the 262142 mask.
                    r0.f6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 6: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$OutlinedButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("\u2630  Stacked", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 7: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Cases 7 and 8 each emit a single escaped character and nothing else; they
                    // differ from each other only in that character.
                    r0.f6_2.b("\u2303", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 8: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("\u2304", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 9: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$OutlinedButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Cases 9 and 10 both prefix their text with a plus sign, as does case 0,
                    // which emits only the sign.
                    r0.f6_2.b("+ New Screen", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6,
                            0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 10: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$OutlinedButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // The trailing escape is a single character appended directly after the word,
                    // with no space.
                    r0.f6_2.b("+ Existing\u2026", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                            6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 11: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$OutlinedButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Case 18 emits a longer variant of this text with the word Parent inserted;
                    // both use the OutlinedButton receiver name.
                    r0.f6_2.b("Save Group as Snapshot", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 12: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Cases 12, 13 and 14 form a run of three TextButton branches that all take
                    // the looked-up w value, unlike the Cancel at case 15 that follows.
                    r0.f6_2.b("Ungroup", null, ((r0.o0) composer.k(r0.p0.a)).w, 0L, null, null, 0L, null, 0L, 0, false,
                            0, 0, null, composer, 6, 0, 262138);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 13: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Ungroup All", null, ((r0.o0) composer.k(r0.p0.a)).w, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 262138);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 14: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Delete Group", null, ((r0.o0) composer.k(r0.p0.a)).w, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 262138);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 15: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 16: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Delete here takes the looked-up value, while the Cancel branches around it
                    // at cases 15 and 17 do not.
                    r0.f6_2.b("Delete", null, ((r0.o0) composer.k(r0.p0.a)).w, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 6, 0, 262138);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 17: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 18: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$OutlinedButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Save Parent Group as Snapshot", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0,
                            0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 19: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Separate Groups", null, ((r0.o0) composer.k(r0.p0.a)).w, 0L, null, null, 0L, null, 0L, 0,
                            false, 0, 0, null, composer, 6, 0, 262138);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 20: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$Button");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Only cases 20, 21 and 23 use the Button receiver name; their text is
                    // otherwise emitted exactly like the OutlinedButton branches.
                    r0.f6_2.b("Add", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 21: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$Button");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Group", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 22: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$OutlinedButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Recall", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 23: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$Button");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Add", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 24: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Remove keeps the 0L third argument and the 262142 mask, unlike Delete at
                    // case 16.
                    r0.f6_2.b("Remove", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 25: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Got It", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 26: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Close", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 27: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Save", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 28: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Same text and arguments as case 27; nothing in either branch reads label
                    // beyond the branch choice.
                    r0.f6_2.b("Save", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            // Catches every label outside 0 to 28, so this text also appears for negative or
            // larger values instead of an error.
            default: {
                u.x1_2 scope = (u.x1_2) scopeArg;
                u0.f0_2 composer = (u0.f0_2) composerArg;
                int changed = (Integer) changedArg;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b("Discard", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0,
                            262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
        }
    }
}

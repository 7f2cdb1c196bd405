/*
 * Supplies the label bodies for three action buttons from one Function3 class, picking the body by
 * the variant field and the wording by inGroup. Each body casts the receiver, composer and
 * changed-bits arguments and null-checks the button-scope receiver. It then emits one text call,
 * or calls Composer.W when the changed-bit check fails. Variants 0 and 1 expect a TextButton
 * scope, and any other value expects an OutlinedButton scope.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ActionButtonLabel implements Function3 {
    /**
     * Selects the body: 0 gives the short delete label, 1 the long one, and any other value the
     * hide label.
     */
    public final int variant;
    /**
     * Switches each label to its group wording, such as "Remove from Group" instead of "Delete
     * Screen" for variant 1.
     */
    public final boolean inGroup;

    public ActionButtonLabel(int variant, boolean inGroup) {
        this.variant = variant;
        this.inGroup = inGroup;
    }

    @Override
    public final Object invoke(Object receiver, Object composerObj, Object changedObj) {
        switch (variant) {
            case 0:
                {
                    u.x1_2 ButtonScope = (u.x1_2) receiver;
                    u0.f0_2 Composer = (u0.f0_2) composerObj;
                    int changed = (Integer) changedObj;
                    Intrinsics.checkNotNullParameter(ButtonScope, "$this$TextButton");
                    // The second argument is false only when bit 4 is set and bit 0 is clear:
                    // changed = 16 gives 16 & 0x11 = 16, while changed = 17 gives 17.
                    if (Composer.T(changed & 1, (changed & 0x11) != 16)) {
                        r0.f6_2.b(inGroup ? "Remove" : "Delete", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, Composer, 0, 0, 262142);
                    } else {
                        Composer.W();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    u.x1_2 ButtonScope = (u.x1_2) receiver;
                    u0.f0_2 Composer = (u0.f0_2) composerObj;
                    int changed = (Integer) changedObj;
                    Intrinsics.checkNotNullParameter(ButtonScope, "$this$TextButton");
                    if (Composer.T(changed & 1, (changed & 0x11) != 16)) {
                        r0.f6_2.b(inGroup ? "Remove from Group" : "Delete Screen", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, Composer, 0, 0, 262142);
                    } else {
                        Composer.W();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    u.x1_2 ButtonScope = (u.x1_2) receiver;
                    u0.f0_2 Composer = (u0.f0_2) composerObj;
                    int changed = (Integer) changedObj;
                    Intrinsics.checkNotNullParameter(ButtonScope, "$this$OutlinedButton");
                    if (Composer.T(changed & 1, (changed & 0x11) != 16)) {
                        // With inGroup true this variant shows "Unhide", and with false it shows
                        // "Hide".
                        r0.f6_2.b(inGroup ? "Unhide" : "Hide", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, Composer, 0, 0, 262142);
                    } else {
                        Composer.W();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}

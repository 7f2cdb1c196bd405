/*
 * This two-argument callback calls x3_2.h with a ProductDeleteAction as its click handler. The
 * handler is stored in the composer slot through Q and l0. Variant 0 passes
 * SheetComposables.LocalGroupStyle as the content. Other variants pass DialogContent and give
 * state and onChange to the ProductDeleteAction constructor in swapped order.
 */
package app.ui;

import app.models.LedProject;
import d6.a_2;
import d6.e_2;
import java.util.ArrayList;
import o5.x_2;
import r0.x3_2;
import u0.f0_2;
import u0.j_2;
import u0.w0_2;

public final class StateSyncLambda implements e_2 {
    public final int variant;
    public final ArrayList items;
    public final LedProject state;
    public final a_2 onChange;
    public final w0_2 holder;

    public StateSyncLambda(ArrayList items, LedProject state, a_2 onChange, w0_2 holder, int variant) {
        this.variant = variant;
        this.items = items;
        this.state = state;
        this.onChange = onChange;
        this.holder = holder;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        f0_2 composer = (f0_2) obj;
        int intValue = (Integer) obj2;
        
        switch (variant) {
            case 0: {
                // The second argument is false only when bits 0 and 1 of the incoming int equal
                // exactly 2. For example, 2 gives false, while 0 or 3 gives true.
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    ArrayList items = this.items;
                    boolean trueCheck = composer.i(items);
                    LedProject state = this.state;
                    trueCheck |= composer.i(state);
                    a_2 onChange = this.onChange;
                    // The results are combined with |= rather than ||, so all three checks run on
                    // every pass, even after an earlier one returns true.
                    trueCheck |= composer.g(onChange);
                    // Remembered click handler, recreated when any of its inputs changed
                    Object localObject = composer.Q();
                    // The handler is rebuilt only when a check returned true or the slot holds
                    // j_2.a. The holder is not checked, so a new holder alone does not cause a
                    // rebuild.
                    if (trueCheck || localObject == j_2.a) {
                        localObject = new ProductDeleteAction(items, onChange, state, holder);
                        composer.l0(localObject);
                    }
                    x3_2.h((a_2) localObject, null, false, null, null, null, SheetComposables.LocalGroupStyle, composer, 805306368, 510);
                } else {
                    composer.W();
                }
                return x_2.a;
            }
                
            default: {
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    ArrayList items = this.items;
                    boolean trueCheck = composer.i(items);
                    LedProject state = this.state;
                    trueCheck |= composer.i(state);
                    a_2 onChange = this.onChange;
                    trueCheck |= composer.g(onChange);
                    Object localObject = composer.Q();
                    if (trueCheck || localObject == j_2.a) {
                        localObject = new ProductDeleteAction(items, state, onChange, holder);
                        composer.l0(localObject);
                    }
                    x3_2.h((a_2) localObject, null, false, null, null, null, SheetComposables.DialogContent, composer, 805306368, 510);
                } else {
                    composer.W();
                }
                return x_2.a;
            }
        }
    }
}

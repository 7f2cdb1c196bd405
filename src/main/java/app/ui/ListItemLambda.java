/*
 * This two-argument callback calls GearScreensKt.ApplyToSection with the captured items, label and
 * result callback, and with the composer received as its first argument. Both variant branches
 * make the same call, with q_2.C applied to the fixed 385. Neither the variant nor the incoming
 * integer changes what is passed.
 */
package app.ui;

import d6.c_2;
import d6.e_2;
import java.util.List;
import o5.x_2;
import u0.f0_2;
import u0.q_2;

public final class ListItemLambda implements e_2 {
    public final int variant;
    public final List items;
    public final String label;
    public final c_2 onResult;

    public ListItemLambda(List items, String label, c_2 onResult, int unused, int variant) {
        this.variant = variant;
        this.items = items;
        this.label = label;
        this.onResult = onResult;
    }

    @Override
    public final Object d(Object o, Object o1) {
        f0_2 composer = (f0_2) o;
        ((Integer) o1).getClass();
        
        switch (variant) {
            case 0:
                int i = q_2.C(385);
                GearScreensKt.ApplyToSection(items, label, onResult, composer, i);
                break;
            default:
                int i2 = q_2.C(385);
                GearScreensKt.ApplyToSection(items, label, onResult, composer, i2);
                break;
        }
        return x_2.a;
    }
}

/*
 * Holds the arguments for one row call until d runs: kind 0 forwards label, text value, enabled
 * flag and change callback to DeviceScreens.renderTextField, and any other kind forwards a
 * modifier and click callback to SheetComposables.showLabel.
 */
package app.status;

import app.ui.SheetComposables;

public final class RowInvoker implements d6.e_2 {
    public final int kind;
    public final String label;
    public final Object value;
    public final boolean enabled;
    public final o5.e_2 action;
    public final int flags;
    public final int mask;

    /**
     * kind comes from the last argument though it is the first field; value and action stay
     * untyped here, so a value that does not fit the kind only fails with a ClassCastException
     * inside d.
     */
    public RowInvoker(String str, Object obj, boolean z, o5.e_2 action, int i, int i4, int i10) {
        this.kind = i10;
        this.label = str;
        this.value = obj;
        this.enabled = z;
        this.action = action;
        this.flags = i;
        this.mask = i4;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int i;
        switch (this.kind) {
            case 0:
                String text = (String) this.value;
                d6.c_2 onChange = (d6.c_2) this.action;
                u0.f0_2 composer = (u0.f0_2) obj;
                // flags is ORed with 1 before u0.q_2.C in both arms, and d never reads its second
                // argument.
                i = u0.q_2.C(this.flags | 1);
                DeviceScreens.renderTextField(this.label, text, this.enabled, onChange, composer, i, this.mask);
                break;
            default:
                k1.q_2 modifier = (k1.q_2) this.value;
                d6.a_2 onClick = (d6.a_2) this.action;
                u0.f0_2 composer2 = (u0.f0_2) obj;
                i = u0.q_2.C(this.flags | 1);
                SheetComposables.showLabel(this.label, modifier, this.enabled, onClick, composer2, i, this.mask);
                break;
        }
        return o5.x_2.a;
    }
}

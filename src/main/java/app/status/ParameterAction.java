/*
 * Two-argument composable content for a labelled integer row: variant 0 renders
 * DeviceScreens.renderNumberField and every other variant renders SheetComposables.ProgressRow.
 */
package app.status;

import app.ui.SheetComposables;

/**
 * Composable content for a parameter row with an integer value.
 */
public final class ParameterAction implements d6.e_2 {
    public final int variant;
    public final String label;
    public final int value;
    public final d6.c_2 onChange;

    public ParameterAction(int value, int flags, int variant, d6.c_2 onChange, String label) {
        this.variant = variant;
        this.label = label;
        this.value = value;
        this.onChange = onChange;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int variant = this.variant;
        u0.f0_2 composer = (u0.f0_2) obj;
        ((Integer) obj2).getClass();
        switch (variant) {
            case 0: {
                // Each branch passes its own constant through u0.q_2.C as the last argument, so
                // keep each constant paired with its callee.
                int i = u0.q_2.C(1);
                DeviceScreens.renderNumberField(this.label, this.value, this.onChange, composer, i);
                break;
            }
            default: {
                int i2 = u0.q_2.C(391);
                SheetComposables.ProgressRow(this.label, this.value, this.onChange, composer, i2);
                break;
            }
        }
        // Both branches return o5.x_2.a.
        return o5.x_2.a;
    }
}

/*
 * Two-argument composable content for a labelled text row: variant 0 renders
 * DeviceScreens.renderSelectField and every other variant renders SheetComposables.PresetOption.
 */
package app.status;

import app.ui.SheetComposables;

/**
 * Composable content for a parameter row with a text value.
 */
public final class ParameterSetAction implements d6.e_2 {
    public final int variant;
    public final String label;
    public final String value;
    public final d6.c_2 onChange;

    /**
     * The argument order here differs from ParameterAction, since label comes first and variant
     * last.
     */
    public ParameterSetAction(String label, String value, d6.c_2 onChange, int flags, int variant) {
        this.variant = variant;
        this.label = label;
        this.value = value;
        this.onChange = onChange;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        u0.f0_2 composer = (u0.f0_2) obj;
        ((Integer) obj2).getClass();
        switch (this.variant) {
            case 0:
                // Each branch passes its own u0.q_2.C constant as the last argument.
                int i = u0.q_2.C(1);
                DeviceScreens.renderSelectField(this.label, this.value, this.onChange, composer, i);
                break;
            default:
                int i2 = u0.q_2.C(391);
                SheetComposables.PresetOption(this.label, this.value, this.onChange, composer, i2);
                break;
        }
        return o5.x_2.a;
    }
}

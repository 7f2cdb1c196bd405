/*
 * Calls one of three title composables with the same title and color: variant 0 calls
 * TileEditorKt.SectionTitle, 1 calls StatusPanelsKt.StatusTitle, and any other value calls
 * DeviceScreens.ScreenTitle, each with the Composer from the first invoke argument.
 */
package app.chart;

import app.status.DeviceScreens;
import app.status.StatusPanelsKt;
import d6.Function2;
import o5.Unit;
import u0.Composer;

/**
 * Recomposes one of three titled, colored composables, picked by variant.
 */
public final class ParamActionDispatcher implements Function2 {
    public final int variant;
    public final String title;
    public final long color;
    public final int changed;

    /**
     * The parameter order (changed, variant, color, title) differs from the field order, so
     * callers must pass color before title.
     */
    public ParamActionDispatcher(int changed, int variant, long color, String title) {
        this.variant = variant;
        this.title = title;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object flags) {
        int variant = this.variant;
        Composer composer = (Composer) p1;
        switch (variant) {
            case 0:
                {
                    // The stored changed flags get their lowest bit set before u0.q_2.C, so 4
                    // becomes 5; the second invoke argument is not read.
                    int updated = u0.q_2.C(changed | 1);
                    TileEditorKt.SectionTitle(title, color, composer, updated);
                    break;
                }
            case 1:
                {
                    int updated = u0.q_2.C(changed | 1);
                    StatusPanelsKt.StatusTitle(title, color, composer, updated);
                    break;
                }
            default:
                {
                    int updated = u0.q_2.C(changed | 1);
                    DeviceScreens.ScreenTitle(title, color, composer, updated);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Picks, on each invoke, one of two composables that take the same string and e1.k_2 value:
 * variant 0 recomposes TileEditorKt.SettingsCard, any other variant
 * SheetComposables.SectionHeader, with the Composer from the first argument.
 */
package app.chart;

import app.ui.SheetComposables;
import d6.Function2;
import o5.Unit;
import u0.Composer;

/**
 * Recomposes a settings card or a sheet section header, picked by variant.
 */
public final class ActionDispatcher implements Function2 {
    public final int variant;
    public final e1.k_2 $idx;
    public final String $v;

    public ActionDispatcher(String v, e1.k_2 idx, int changed, int variant) {
        this.variant = variant;
        this.$v = v;
        this.$idx = idx;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second invoke argument is not read; both branches pass the fixed 55 through
        // u0.q_2.C.
        switch (this.variant) {
            case 0:
                TileEditorKt.SettingsCard(this.$v, this.$idx, (Composer) obj, u0.q_2.C(55));
                return Unit.INSTANCE;
            default:
                SheetComposables.SectionHeader(this.$v, this.$idx, (Composer) obj, u0.q_2.C(55));
                return Unit.INSTANCE;
        }
    }
}

/*
 * Holds the arguments for one of two row composables. Kind 0 comes from the List constructor and
 * calls SummaryScreenKt.drawTabRow. Kind 1 comes from the String constructor and calls
 * SheetComposables.drawOptionRow. The fields change meaning with kind: content is the tab list or
 * the option text, and label is a one-argument select callback or a zero-argument click action.
 */
package app.compose2;

import java.util.List;

import app.ui.SheetComposables;
import u0.f0_2;

public final class SectionComposable implements d6.e_2 {
    public final int kind;
    public final Object $content;
    public final int $flags;
    public final o5.e_2 $label;
    public final int $selectedIndex;
    public final boolean $useCompactLabels;

    /**
     * Sets kind 1. The fourth argument is stored in selectedIndex but is used as the packed flags
     * in d, while the fifth is passed through unchanged.
     */
    public SectionComposable(String str, boolean useCompactLabels, d6.a_2 label, int selectedIndex, int flags) {
        this.kind = 1;
        this.$content = str;
        this.$useCompactLabels = useCompactLabels;
        this.$label = label;
        this.$selectedIndex = selectedIndex;
        this.$flags = flags;
    }

    @Override // d6.e_2
    public final Object d(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                List list = (List) this.$content;
                int i10 = this.$selectedIndex;
                boolean compact = this.$useCompactLabels;
                d6.c_2 onSelect = (d6.c_2) this.$label;
                f0_2 composer = (f0_2) obj;
                ((Integer) obj2).getClass();
                // Kind 0 passes u0.q_2.C(flags | 1) as its last argument.
                int i11 = u0.q_2.C(this.$flags | 1);
                SummaryScreenKt.drawTabRow(list, i10, compact, onSelect, composer, i11);
                return o5.x_2.a;
            default:
                String str = (String) this.$content;
                boolean compact2 = this.$useCompactLabels;
                d6.a_2 onClick = (d6.a_2) this.$label;
                int i12 = this.$selectedIndex;
                int i13 = this.$flags;
                f0_2 composer2 = (f0_2) obj;
                ((Integer) obj2).getClass();
                // Kind 1 derives the packed value from selectedIndex, then passes flags as a
                // separate final argument.
                int i14 = u0.q_2.C(i12 | 1);
                SheetComposables.drawOptionRow(str, compact2, onClick, composer2, i14, i13);
                return o5.x_2.a;
        }
    }

    /**
     * Sets kind 0. Here selectedIndex is the chosen tab and flags feeds u0.q_2.C.
     */
    public SectionComposable(List list, int selectedIndex, boolean useCompactLabels, d6.c_2 label, int flags) {
        this.kind = 0;
        this.$content = list;
        this.$selectedIndex = selectedIndex;
        this.$useCompactLabels = useCompactLabels;
        this.$label = label;
        this.$flags = flags;
    }
}

/*
 * Captures a wall summary, item and tag lists, two flags and a weight, then passes them to
 * SummaryScreenKt.drawUnitDetails with the composer it is invoked with.
 */
package app.compose2;

import java.util.List;

import app.models.ScreenWall;
import u0.f0_2;

public final class BreakdownSectionContent implements d6.e_2 {
    public final List $items;
    public final ScreenWall $summary;
    public final List $tags;
    public final boolean $useLines;
    public final boolean $useSelection;
    public final float $weight;

    public BreakdownSectionContent(ScreenWall screenWall, List list, boolean useSelection, boolean useLines, List list2, float weight, int changed) {
        this.$summary = screenWall;
        this.$items = list;
        this.$useSelection = useSelection;
        this.$useLines = useLines;
        this.$tags = list2;
        this.$weight = weight;
    }

    @Override // d6.e_2
    public final Object d(Object obj, Object obj2) {
        f0_2 composer = (f0_2) obj;
        ((Integer) obj2).getClass();
        // The flags argument is always u0.q_2.C(1). The incoming Integer is only cast, which fails
        // with ClassCastException on any other type.
        int i10 = u0.q_2.C(1);
        ScreenWall screenWall = this.$summary;
        SummaryScreenKt.drawUnitDetails(screenWall, this.$items, this.$useSelection, this.$useLines, this.$tags, this.$weight, composer, i10);
        return o5.x_2.a;
    }
}

/*
 * Renders one page of a horizontal pager as a unit summary. The page index picks the wall from
 * pages, and drawUnitSummary receives that wall, the project, the current values list, the
 * selections list and the enabledState flag. The PreferenceSetter callback for enabledState is
 * stored through composer.l0 on the first pass and reused afterwards.
 */
package app.compose2;

import app.coroutine.PreferenceSetter;
import app.models.LedProject;
import app.models.ScreenWall;
import d6.Function1;
import d6.Function4;
import e6.Intrinsics;
import o5.Unit;
import u0.MutableState;

import java.util.List;

public final class PagerPage implements Function4 {
    public final List pages;
    public final LedProject model;
    public final List selections;
    public final MutableState values;
    public final MutableState enabledState;

    public PagerPage(List pages, LedProject model, List selections, MutableState values, MutableState enabledState) {
        this.pages = pages;
        this.model = model;
        this.selections = selections;
        this.values = values;
        this.enabledState = enabledState;
    }

    @Override
    public final Object invoke(Object pager, Object pageIndex, Object composerArg, Object unused) {
        y.t_2 scope = (y.t_2) pager;
        int index = (Integer) pageIndex;
        u0.f0_2 composer = (u0.f0_2) composerArg;
        ((Integer) unused).getClass();
        Intrinsics.f(scope, "$this$HorizontalPager");
        // An index outside pages makes List.get throw IndexOutOfBoundsException before anything is
        // drawn.
        ScreenWall wall = (ScreenWall) pages.get(index);
        List value = (List) values.getValue();
        boolean booleanValue = (Boolean) enabledState.getValue();
        Object callbackValue = composer.Q();
        if (callbackValue == u0.j_2.a) {
            callbackValue = new PreferenceSetter(enabledState, 5);
            composer.l0(callbackValue);
        }
        Function1 callback = (Function1) callbackValue;
        SummaryScreenKt.drawUnitSummary(wall, model, value, selections, booleanValue, callback, composer, 12582912);
        return Unit.INSTANCE;
    }
}

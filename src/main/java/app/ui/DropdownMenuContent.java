/*
 * Builds the items of a dropdown menu from a list of ScreenWall entries, one item per wall. Each
 * item's label comes from WallContentLambda, and its click runs a DismissAction bound to onChange,
 * the wall and expandedState. Kind 0 also puts a reset item first, using ResetAction; kind 1 lists
 * only the walls. The two constructors take the same types in a different order, and that order
 * alone picks the kind.
 */
package app.ui;

import java.util.List;

import app.models.ScreenWall;
import app.status.ResetAction;

public final class DropdownMenuContent implements d6.f_2 {
    public final int kind;
    public final d6.c_2 onChange;
    public final u0.w0_2 expandedState;
    public final List entries;
    public final List secondaryItems;

    /**
     * Selects kind 0, the variant with the leading reset item.
     */
    public DropdownMenuContent(d6.c_2 onChange, List entries, u0.w0_2 expandedState, List secondaryItems) {
        this.kind = 0;
        this.onChange = onChange;
        this.entries = entries;
        this.expandedState = expandedState;
        this.secondaryItems = secondaryItems;
    }

    /**
     * Selects kind 1, which lists walls only.
     */
    public DropdownMenuContent(List entries, d6.c_2 onChange, List secondaryItems, u0.w0_2 expandedState) {
        this.kind = 1;
        this.entries = entries;
        this.onChange = onChange;
        this.secondaryItems = secondaryItems;
        this.expandedState = expandedState;
    }

    @Override
    public final Object c(Object arg0, Object arg1, Object arg2) {
        int kind = this.kind;
        u.x_2 scope = (u.x_2) arg0;
        u0.f0_2 composer = (u0.f0_2) arg1;
        int changed = (Integer) arg2;
        switch (kind) {
            case 0:
                e6.j_2.f(scope, "$this$DropdownMenu");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    e1.k_2 label = SheetComposables.keyEntry12;
                    d6.c_2 onChange = this.onChange;
                    boolean callbackChanged = composer.g(onChange);
                    Object onReset = composer.Q();
                    u0.w0_2 expandedState = this.expandedState;
                    u0.c_2 emptyMarker = u0.j_2.a;
                    // The reset action is rebuilt when composer.g reports onChange as changed or
                    // the slot holds the empty marker. The entries list plays no part in this
                    // check.
                    if (callbackChanged || onReset == emptyMarker) {
                        onReset = new ResetAction(1, onChange, expandedState);
                        composer.l0(onReset);
                    }
                    r0.l_2.b(label, (d6.a_2) onReset, null, false, null, null, composer, 6, 508);
                    // With an empty entries list, kind 0 shows only the reset item.
                    for (ScreenWall wall : (List<ScreenWall>) entries) {
                        e1.k_2 key = e1.q_2.d(1432496922, new WallContentLambda(wall, this.secondaryItems, 1), composer);
                        // Uses | rather than ||, so composer.g and composer.i both run on every
                        // pass. With ||, the wall check would be skipped whenever the callback
                        // check is true.
                        boolean wallChanged = composer.g(onChange) | composer.i(wall);
                        Object onSelect = composer.Q();
                        if (wallChanged || onSelect == emptyMarker) {
                            onSelect = new DismissAction(onChange, wall, expandedState, 1);
                            composer.l0(onSelect);
                        }
                        r0.l_2.b(key, (d6.a_2) onSelect, null, false, null, null, composer, 6, 508);
                    }
                } else {
                    // When composer.T returns false, only W runs and this branch adds no items.
                    composer.W();
                }
                return o5.x_2.a;
            default:
                e6.j_2.f(scope, "$this$DropdownMenu");
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    // Same loop as kind 0 without the reset item, so an empty entries list adds
                    // nothing here.
                    for (ScreenWall wall : (List<ScreenWall>) entries) {
                        // Uses variant 0 of WallContentLambda and DismissAction, where kind 0 uses
                        // variant 1.
                        e1.k_2 key = e1.q_2.d(569207531, new WallContentLambda(wall, this.secondaryItems, 0), composer);
                        d6.c_2 onChange = this.onChange;
                        boolean wallChanged = composer.g(onChange) | composer.i(wall);
                        Object onSelect = composer.Q();
                        if (wallChanged || onSelect == u0.j_2.a) {
                            onSelect = new DismissAction(onChange, wall, this.expandedState, 0);
                            composer.l0(onSelect);
                        }
                        r0.l_2.b(key, (d6.a_2) onSelect, null, false, null, null, composer, 6, 508);
                    }
                } else {
                    composer.W();
                }
                return o5.x_2.a;
        }
    }
}

/*
 * Renders the members layout when invoked, using the stored items, project and action callback, or
 * has the composer skip to the end of the group when shouldExecute says no. Both branches of the
 * kind switch make the same call with the same fixed arguments, so kind does not change what is
 * rendered.
 */
package app.ui;

import java.util.ArrayList;
import app.functions.ActionBlock;
import app.functions.Callback1;
import app.models.LedProject;
import app.runtime.Composer;
import kotlin.Unit;

public final class ViewModelContent implements ActionBlock {
    public final int kind;
    public final ArrayList items;
    public final LedProject viewModel;
    public final Callback1 onAction;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                // Passes bit 0 and whether the low two bits differ from 2. For example, flags 2
                // gives (0, false), so the layout is skipped if shouldExecute returns false for
                // that pair.
                if (composer.shouldExecute(flags & 1, (flags & 3) != 2)) {
                    SheetComposables.renderMembersLayout(items, viewModel, null, 130, null, onAction, composer, 3072, 20);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int flags2 = (Integer) obj2;
                // Identical to kind 0: same flag test, same fields and same fixed arguments.
                if (composer2.shouldExecute(flags2 & 1, (flags2 & 3) != 2)) {
                    SheetComposables.renderMembersLayout(items, viewModel, null, 130, null, onAction, composer2, 3072, 20);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }

    /**
     * Unlike the other constructors in this package, kind is the last parameter and is stored.
     */
    public ViewModelContent(ArrayList items, LedProject viewModel, Callback1 onAction, int kind) {
        this.kind = kind;
        this.items = items;
        this.viewModel = viewModel;
        this.onAction = onAction;
    }
}

/*
 * Stores the arguments for renderStatusCard and calls it with the invoking composer, returning
 * Unit.
 */
package app.ui;

import app.functions.ActionBlock;
import app.functions.ActionCallback;
import app.runtime.ChangedBits;
import app.runtime.Composer;
import app.status.MobileProc;
import app.status.ProcessorManager;
import kotlin.Unit;

public final class ScreenContent implements ActionBlock {
    public final MobileProc model;
    public final ProcessorManager config;
    public final boolean expanded;
    public final boolean selected;
    public final ActionCallback onClick;


    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        int flags = ChangedBits.updateChangedFlags(1);
        SheetComposables.renderStatusCard(model, config, expanded, selected, onClick, (Composer) obj, flags);
        return Unit.INSTANCE;
    }

    /**
     * The trailing int parameter is not stored.
     */
    public ScreenContent(MobileProc model, ProcessorManager config, boolean expanded, boolean selected, ActionCallback onClick, int i) {
        this.model = model;
        this.config = config;
        this.expanded = expanded;
        this.selected = selected;
        this.onClick = onClick;
    }
}

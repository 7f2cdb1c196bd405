/*
 * Four composable bodies share one two-argument function type. Each constructor fixes kind and
 * spreads its arguments over the same three Object slots, plus enabled and changedFlags. invoke
 * casts the slots back according to kind and forwards them to a dialog, a toggle row, display
 * controls or a chip composable. The slot layout differs by constructor, so a slot read under the
 * wrong kind would fail its cast.
 */
package app.ui;

import java.util.List;

public final class ScreenContentLambda implements d6.Function2 {
    public final Object content;
    public final Object label;
    public final boolean enabled;
    public final Object action;
    public final int changedFlags;
    public final int kind;
    public ScreenContentLambda(boolean enabled, d6.Function0 content, d6.Function1 action, app.compose.Key label, int changedFlags) {
        this.kind = 0;
        this.enabled = enabled;
        this.content = content;
        this.action = action;
        this.label = label;
        this.changedFlags = changedFlags;
    }
    public ScreenContentLambda(String content, String parameter1, boolean enabled, d6.Function1 label, int changedFlags) {
        this.kind = 1;
        this.content = content;
        this.label = parameter1;
        this.enabled = enabled;
        this.action = label;
        this.changedFlags = changedFlags;
    }
    /**
     * Kind 2 stores the tile list in action and the selected snapshot in label, and invoke reads
     * them back from those same slots.
     */
    public ScreenContentLambda(app.status.ProcessorManager content, List tiles, app.status.ProcessorSnapshot selected, boolean enabled, int changedFlags) {
        this.kind = 2;
        this.content = content;
        this.action = tiles;
        this.label = selected;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }
    /**
     * Kind 3 uses a different layout again: the label string goes into action, the colour into
     * label and the Function0 into content.
     */
    public ScreenContentLambda(String label, boolean enabled, r1.Color color, d6.Function0 action, int changedFlags) {
        this.kind = 3;
        this.action = label;
        this.enabled = enabled;
        this.label = color;
        this.content = action;
        this.changedFlags = changedFlags;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:

                u0.Composer composer = (u0.Composer)obj;
        ((Integer)obj2).getClass();
        boolean bl = this.enabled;
        d6.Function0 contentCallback = (d6.Function0)this.content;
        d6.Function1 actionCallback = (d6.Function1)this.action;
        // Every kind sets bit 0 of the stored flags before passing them through
        // updateChangedFlags. The incoming integer is only unboxed, which throws if it is null.
        ScreenSheetsKt.showExpandableDialog(bl, contentCallback, actionCallback, (app.compose.Key)this.label, composer, u0.ChangedBits.updateChangedFlags(this.changedFlags | 1));
        return o5.Unit.INSTANCE;
            case 1:


        u0.Composer composer2 = (u0.Composer)obj;
        ((Integer)obj2).getClass();
        ScreenSheetsKt.showToggleRow((String)this.content, (String)this.label, this.enabled, (d6.Function1)this.action, composer2, u0.ChangedBits.updateChangedFlags(this.changedFlags | 1));
        return o5.Unit.INSTANCE;
            case 2:
                u0.Composer composer3 = (u0.Composer)obj;
        ((Integer)obj2).intValue();
        SheetComposables.DisplayControls((app.status.ProcessorManager)this.content, (List)this.action, (app.status.ProcessorSnapshot)this.label, this.enabled, composer3, u0.ChangedBits.updateChangedFlags(this.changedFlags | 1));
        return o5.Unit.INSTANCE;
            default:
                u0.Composer composer4 = (u0.Composer)obj;
        ((Integer)obj2).getClass();
        SheetComposables.ShowChip((String)this.action, this.enabled, (r1.Color)this.label, (d6.Function0)this.content, composer4, u0.ChangedBits.updateChangedFlags(this.changedFlags | 1));
        return o5.Unit.INSTANCE;
        }
    }
}

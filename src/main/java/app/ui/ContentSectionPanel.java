/*
 * Replays SheetComposables.MainScreen as a two-argument composable block. The constructor stores
 * the project, the processors and screens lists, four plain actions, two one-argument callbacks
 * and a nested content block. invoke passes them on with the supplied Composer in that fixed
 * order. The kind field chooses between two branches that make identical calls.
 */
package app.ui;

import app.models.LedProject;
import core.Unit;
import java.util.List;
import lambdas.ActionBlock;
import lambdas.ActionCallback;
import lambdas.Callback1;
import runtime.ChangedBits;
import runtime.Composer;

public final class ContentSectionPanel implements ActionBlock {
    public final int kind;
    public final LedProject project;
    /**
     * Raw List types: element types are not checked here, so the lists must already hold what
     * MainScreen reads from them.
     */
    public final List processors;
    public final List screens;
    public final ActionCallback onPrimary;
    public final ActionCallback onSecondary;
    public final ActionCallback onTertiary;
    public final ActionCallback onQuaternary;
    public final Callback1 onSelect;
    public final ActionBlock content;
    public final Callback1 onChange;

    public ContentSectionPanel(LedProject ledProject, List list, List list2, ActionCallback actionCallback, ActionCallback actionCallback2, ActionCallback actionCallback3, ActionCallback actionCallback4, Callback1 callback1, ActionBlock contentBlock, Callback1 callback12, int i, int i2) {
        this.kind = i2;
        this.project = ledProject;
        this.processors = list;
        this.screens = list2;
        this.onPrimary = actionCallback;
        this.onSecondary = actionCallback2;
        this.onTertiary = actionCallback3;
        this.onQuaternary = actionCallback4;
        this.onSelect = callback1;
        this.content = contentBlock;
        this.onChange = callback12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // obj is cast to Composer and obj2 to Integer only to check its type; a wrong type
                // fails with ClassCastException before MainScreen runs.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The changed flags are a constant fed through updateChangedFlags, so the call
                // does not depend on the integer argument.
                SheetComposables.MainScreen(this.project, this.processors, this.screens, this.onPrimary, this.onSecondary, this.onTertiary, this.onQuaternary, this.onSelect, this.content, this.onChange, composer, ChangedBits.updateChangedFlags(1575937));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                SheetComposables.MainScreen(this.project, this.processors, this.screens, this.onPrimary, this.onSecondary, this.onTertiary, this.onQuaternary, this.onSelect, this.content, this.onChange, composer2, ChangedBits.updateChangedFlags(1575937));
                return Unit.INSTANCE;
        }
    }
}

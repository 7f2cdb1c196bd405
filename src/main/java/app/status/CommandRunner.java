/*
 * Deferred call to one of five text-drawing functions that take the stored label. Kind 0 goes to
 * renderNote, 1 to Caption2, 2 to ColorLabel, 3 to Caption, and any other value to
 * drawSectionTitle; invoke casts its first argument to u0.f0_2 and passes it through.
 */
package app.status;

import app.ui.ProcessorInfoKt;
import app.ui.SheetComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CommandRunner implements Function2 {
    public final String $label;
    public final int kind;
    public final int $changed;

    /**
     * The constructor takes changed, kind and label in that order, which differs from the field
     * order, so callers must match it.
     */
    public CommandRunner(int i, int i3, String str) {
        this.kind = i3;
        this.$label = str;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        // Every branch needs a non-null Integer second argument, since the cast or getClass throws
        // otherwise, but ignores its value; each passes $changed with its lowest bit set through
        // u0.q_2.C.
        switch (this.kind) {
            case 0:
                ((Integer) obj2).getClass();
                changed = u0.q_2.C(this.$changed | 1);
                PanelComposablesKt.renderNote(this.$label, (u0.f0_2) obj, changed);
                break;
            case 1:
                ((Integer) obj2).getClass();
                changed = u0.q_2.C(this.$changed | 1);
                SheetComposables.Caption2(this.$label, (u0.f0_2) obj, changed);
                break;
            case 2:
                ((Integer) obj2).getClass();
                changed = u0.q_2.C(this.$changed | 1);
                SheetComposables.ColorLabel(this.$label, (u0.f0_2) obj, changed);
                break;
            case 3:
                ((Integer) obj2).getClass();
                changed = u0.q_2.C(this.$changed | 1);
                SheetComposables.Caption(this.$label, (u0.f0_2) obj, changed);
                break;
            default:
                ((Integer) obj2).getClass();
                changed = u0.q_2.C(this.$changed | 1);
                ProcessorInfoKt.drawSectionTitle(this.$label, (u0.f0_2) obj, changed);
                break;
        }
        return Unit.INSTANCE;
    }
}

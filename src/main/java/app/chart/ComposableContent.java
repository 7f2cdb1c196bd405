/*
 * Adapts three composable calls to a two-argument lambda that takes a composer and an Integer. The
 * constructor sets kind and stores the arguments, and d() forwards them together with the
 * composer. Kind 0 calls TileEditorKt.ChoiceButton, while kinds 1 and 2 call v3_2.a and z5_2.a.
 * Each call passes changed with its lowest bit set through u0.q_2.C, plus changedFlags unchanged.
 */
package app.chart;

import r0.u3_2;
import r0.v3_2;
import r0.x5_2;
import r0.z5_2;

public final class ComposableContent implements d6.e_2 {
    public final int kind;
    public final boolean flagE;
    public final Object label;
    public final boolean flagG;
    public final Object state;
    public final Object content;
    public final int changed;
    public final int changedFlags;

    /**
     * Here the String parameter is stored in label and the d6.e_2 parameter in state, the reverse
     * of their names. Kind 0 in d() reads them back the same way: label as the string and state as
     * the lambda.
     */
    public ComposableContent(final String state, final boolean flagE, final boolean flagG, final d6.a_2 content, final d6.e_2 label, final int changed, final int changedFlags) {
        this.kind = 0;
        this.label = state;
        this.flagE = flagE;
        this.flagG = flagG;
        this.content = content;
        this.state = label;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * In this overload content holds the d6.a_2 callback and label holds the modifier. The kind 1
     * branch reads them back in that arrangement.
     */
    public ComposableContent(final boolean flagE, final d6.a_2 content, final k1.q_2 label, final boolean flagG, final u3_2 screen, final int changed, final int changedFlags) {
        this.kind = 1;
        this.flagE = flagE;
        this.content = content;
        this.label = label;
        this.flagG = flagG;
        this.state = screen;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    public ComposableContent(final boolean flagE, final d6.c_2 label, final k1.q_2 content, final boolean flagG, final x5_2 state, final int changed, final int changedFlags) {
        this.kind = 2;
        this.flagE = flagE;
        this.label = label;
        this.content = content;
        this.flagG = flagG;
        this.state = state;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object d(final Object o, final Object o2) {
        switch (this.kind) {
            default: {
                final boolean checked = this.flagE;
                final d6.c_2 callback = (d6.c_2)this.label;
                final k1.q_2 modifier = (k1.q_2)this.content;
                final boolean enabled = this.flagG;
                final x5_2 row = (x5_2)this.state;
                ((Integer)o2).getClass();
                // Example: with changed 0x6 the value passed through u0.q_2.C is 0x7; the bit is
                // set even when changed is 0.
                z5_2.a(checked, callback, modifier, enabled, row, (u0.f0_2)o, u0.q_2.C(this.changed | 0x1), this.changedFlags);
                break;
            }
            case 1: {
                final boolean checked = this.flagE;
                final d6.a_2 callback = (d6.a_2)this.content;
                final k1.q_2 modifier = (k1.q_2)this.label;
                final boolean enabled = this.flagG;
                final u3_2 screen = (u3_2)this.state;
                ((Integer)o2).getClass();
                v3_2.a(checked, callback, modifier, enabled, screen, (u0.f0_2)o, u0.q_2.C(this.changed | 0x1), this.changedFlags);
                break;
            }
            case 0: {
                TileEditorKt.ChoiceButton((String)this.label, this.flagE, this.flagG, (d6.a_2)this.content, (d6.e_2)this.state, (u0.f0_2)o, u0.q_2.C(this.changed | 0x1), this.changedFlags);
                break;
            }
        }
        return o5.x_2.a;
    }
}

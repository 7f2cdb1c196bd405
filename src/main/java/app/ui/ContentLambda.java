/*
 * Holds a fixed set of arguments captured at construction and forwards them, with the composer, to
 * ExportHelpers.TextField each time d is invoked with a composer and an Integer. Every field is
 * final, and only the two adjusted bit fields are computed per call, so each invocation passes the
 * same captured values.
 */
package app.ui;

public final class ContentLambda implements d6.e_2 {
    public final String title;
    public final d6.c_2 onClick;
    public final k1.q_2 menuState;
    public final boolean enabled;
    public final v2.o0 options;
    public final d6.e_2 onToggle;
    public final d6.e_2 onEdit;
    public final d6.e_2 onRemove;
    public final c0.i1_2 colors;
    public final c0.h1_2 textStyle;
    public final boolean visible;
    public final int index;
    public final int flags;
    public final int count;
    public final int mask;

    public ContentLambda(
                          String title,
                          d6.c_2 onClick,
                          k1.q_2 menuState,
                          boolean enabled,
                          v2.o0 options,
                          d6.e_2 onToggle,
                          d6.e_2 onEdit,
                          d6.e_2 onRemove,
                          c0.i1_2 colors,
                          c0.h1_2 textStyle,
                          boolean visible,
                          int index,
                          int flags,
                          int count,
                          int mask
    ) {
        this.title = title;
        this.onClick = onClick;
        this.menuState = menuState;
        this.enabled = enabled;
        this.options = options;
        this.onToggle = onToggle;
        this.onEdit = onEdit;
        this.onRemove = onRemove;
        this.colors = colors;
        this.textStyle = textStyle;
        this.visible = visible;
        this.index = index;
        this.flags = flags;
        this.count = count;
        this.mask = mask;
    }

    @Override
    public final Object d(Object composerArg, Object changedArg) {
        // changedArg is unboxed only as a type check: a non-Integer throws ClassCastException and
        // a null throws NullPointerException. Its number never reaches TextField.
        u0.f0_2 composer = (u0.f0_2)composerArg;
        ((Integer)changedArg).intValue();
        // Only flags gets its lowest bit forced on, so 6 becomes 7 and 7 stays 7. count goes to
        // u0.q_2.C as captured, and mask is passed without that call.
        int updatedFlags = this.flags | 1;
        int countFlags = this.count;
        ExportHelpers.TextField(this.title, this.onClick, this.menuState, this.enabled, this.options, this.onToggle, this.onEdit, this.onRemove, this.colors, this.textStyle, this.visible, this.index, composer, u0.q_2.C(updatedFlags), u0.q_2.C(
               countFlags), this.mask);
        return o5.x_2.a;
    }
}

/*
 * Captures every argument of a text-field render call so it can be invoked later as a two-argument
 * function taking a composer and an integer. d passes the stored values, in constructor order, to
 * TextFieldContent.render together with that composer. The tint field holds the constructor's
 * textColor argument.
 */
package app.coroutine;

public final class ContentRenderer implements d6.e_2 {
    public final boolean enabled_field;
    public final int height_field;
    public final d6.c_2 onAction_field;
    public final d6.c_2 onValueChange_field;
    public final k1.q_2 style_field;
    public final v2.o0 modifier_field;
    public final int width_field;
    public final boolean visible_field;

    public final d6.f_2 content_field;

    public final String label_field;
    public final r1.t0_2 tint;

    public final InputOptions colors_field;

    public final a3.m0_2 textStyle_field;

    public final StepAnimator shape_field;

    public ContentRenderer(String label, d6.c_2 onAction, k1.q_2 style, boolean enabled, v2.o0 modifier,
                           StepAnimator shape, InputOptions colors, boolean visible, int width, int height, a3.m0_2 textStyle,
                           d6.c_2 onValueChange, r1.t0_2 textColor, d6.f_2 content, int i) {
        this.label_field = label;
        this.onAction_field = onAction;
        this.style_field = style;
        this.enabled_field = enabled;
        this.modifier_field = modifier;
        this.shape_field = shape;
        this.colors_field = colors;
        this.visible_field = visible;
        this.width_field = width;
        this.height_field = height;
        this.textStyle_field = textStyle;
        this.onValueChange_field = onValueChange;
        this.tint = textColor;
        this.content_field = content;
    }

    @Override // d6.e_2
    public final Object d(Object obj, Object obj2) {
        // The composer arrives as the first argument; the integer second argument is only checked
        // for null through getClass and is otherwise unused.
        u0.f0_2 composerImpl = (u0.f0_2) obj;
        ((Integer) obj2).getClass();

        // The changed value passed to render comes from u0.q_2.C applied to a fixed constant, not
        // from the incoming integer, so every call renders with the same flags.
        int changed = u0.q_2.C(102236161);
        TextFieldContent.render(this.label_field, this.onAction_field, this.style_field, this.enabled_field,
        this.modifier_field, this.shape_field, this.colors_field, this.visible_field, this.width_field, this.height_field, this.textStyle_field,
        this.onValueChange_field, this.tint, this.content_field, composerImpl, changed);
        return o5.x_2.a;
    }
}

/*
 * Intercepts a3.c0_2 values before passing them to a downstream callback, using two states whose
 * meaning depends on r8_id. Variant 0 stores the value and forwards only its text, and only when
 * that text differs. Variant 1 uses a Boolean flag and the last value to decide whether to rewrite
 * the input.
 */
package app.coroutine;

public final class ValueChangeHandler implements d6.c_2 {
    public final int r8_id;
    public final d6.c_2 downstream_field;
    public final u0.w0_2 textState_field;

    public final u0.w0_2 valueState_field;

    public ValueChangeHandler(d6.c_2 callback1, u0.w0_2 state_field, u0.w0_2 state2_field, int i) {
        this.r8_id = i;
        this.downstream_field = callback1;
        this.valueState_field = state_field;
        this.textState_field = state2_field;
    }

    @Override // d6.c_2
    public final Object g(Object input) {
        int i = this.r8_id;
        a3.c0_2 value = (a3.c0_2) input;
        switch (i) {
            case 0:
                this.valueState_field.setValue(value);
                String textBefore = (String) this.textState_field.getValue();
                v2.g_2 annotatedString = value.a;
                // The old text is read before it is overwritten, so downstream sees only real text
                // changes; for example, "ab" followed by "ab" forwards nothing.
                boolean unchanged = e6.j_2.b(textBefore, annotatedString.e);
                this.textState_field.setValue(annotatedString.e);
                if (!unchanged) {
                    this.downstream_field.g(annotatedString.e);
                }
                return o5.x_2.a;
            default:
                e6.j_2.f(value, "input");
                v2.g_2 annotatedString2 = value.a;
                // With the flag set and the text equal to the stored value's text, a copy built
                // with the range 0 to the text length is sent instead; for example, "abc" gives
                // 0..3.
                if (((Boolean) this.valueState_field.getValue()).booleanValue() && e6.j_2.b(annotatedString2.e, ((a3.c0_2) this.textState_field.getValue()).a.e)) {
                    this.downstream_field.g(a3.c0_2.b(value, null, v2.e0_2.b(0, annotatedString2.e.length()), 5));
                } else {
                    // Any text change clears the flag, so the rewrite applies only until the text
                    // is edited.
                    if (!e6.j_2.b(annotatedString2.e, ((a3.c0_2) this.textState_field.getValue()).a.e)) {
                        this.valueState_field.setValue(Boolean.FALSE);
                    }
                    this.downstream_field.g(value);
                }
                return o5.x_2.a;
        }
    }
}

/*
 * Implements three single-argument callbacks selected by kind. Kind 0 draws a path with a paint
 * when a visibility check passes, mirrored when enabled. Kind 1 builds a t4_2 from captured
 * callbacks and the given scope. Kind 2 filters edited text field input, writes the result to
 * state and reports a parsed whole number that lies within a range. The first constructor always
 * makes kind 0; the second takes the kind and a generic callback.
 */
package selection;

import java.util.ArrayList;

import r0.t4_2;
import r0.u4_2;

public final class SelectionActionLambda implements d6.c_2 {
    public final int kind;
    public final Object source;
    public final boolean enabled;
    public final Object secondary;
    public final Object callback;

    public SelectionActionLambda(d6.a_2 source, boolean enabled, r1.f_2 secondary, r1.n_2 callback) {
        this.kind = 0;
        this.source = source;
        this.enabled = enabled;
        this.secondary = secondary;
        this.callback = callback;
    }

    public SelectionActionLambda(boolean enabled, Object source, Object secondary, d6.c_2 callback, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.source = source;
        this.secondary = secondary;
        this.callback = callback;
    }

    @Override
    public final Object g(Object input) {
        switch (this.kind) {
            case 0: {
                d6.a_2 isShown = (d6.a_2) this.source;
                r1.f_2 path = (r1.f_2) this.secondary;
                r1.n_2 paint = (r1.n_2) this.callback;
                k2.j0_2 drawScope = (k2.j0_2) input;
                // drawScope.a() runs before the isShown check, so it runs even when the path is
                // not drawn.
                drawScope.a();
                t1.b_2 canvasScope = drawScope.d;
                if ((Boolean) isShown.a()) {
                    if (this.enabled) {
                        // Mirror horizontally around the center before drawing.
                        long center = canvasScope.V();
                        a3.p_2 drawContext = canvasScope.e;
                        // The value saved here goes back to a3.s_2.w in the finally block, so the
                        // saved state is restored even if drawing throws.
                        long previousSize = drawContext.n();
                        drawContext.d().m();

                        try {
                            ((r2.h_2) drawContext.a).y(-1.0F, 1.0F, center);
                            t1.d_2.F(drawScope, path, paint, 46);
                        } finally {
                            a3.s_2.w(drawContext, previousSize);
                        }
                    } else {
                        t1.d_2.F(drawScope, path, paint, 46);
                    }
                }

                return o5.x_2.a;
            }
            case 1: {
                u4_2 scope = (u4_2) input;
                d6.a_2 first = (d6.a_2) this.source;
                d6.a_2 second = (d6.a_2) this.secondary;
                d6.c_2 listener = (d6.c_2) this.callback;
                // A new t4_2 is built on every call, taking enabled, both providers, the scope and
                // the listener in that order.
                return new t4_2(this.enabled, first, second, scope, listener);
            }
            default: {
                u0.w0_2 state = (u0.w0_2) this.source;
                j6.e_2 range = (j6.g_2) this.secondary;
                d6.c_2 onNumber = (d6.c_2) this.callback;
                a3.c0_2 fieldValue = (a3.c0_2) input;
                e6.j_2.f(fieldValue, "input");
                v2.g_2 text = fieldValue.a;
                int index = 0;
                String filtered;
                // Enabled selects expression mode, whose result goes through m6.i_2.N0 with 40.
                // Otherwise digit-only mode is used, with 5.
                if (this.enabled) {
                    // Normalize operator symbols, then keep digits and "+-*/()." only.
                    String raw = text.e;
                    ArrayList list = new ArrayList<>(raw.length());

                    for (int i = 0; i < raw.length(); ++i) {
                        char current = raw.charAt(i);
                        char mapped;
                        // For example, "3×4", "3x4" and "3X4" all become "3*4" before the filter
                        // runs.
                        switch (current) {
                            case '\u00d7':
                            case 'x':
                            case 'X':
                                mapped = '*';
                                break;
                            case '\u2212':
                                mapped = '-';
                                break;
                            case '\u00f7':
                                mapped = '/';
                                break;
                            default:
                                mapped = current;
                        }

                        list.add(Character.valueOf(mapped));
                    }

                    String joined = p5.m_2.D0(list, "", null, null, null, 62);
                    StringBuilder builder = new StringBuilder();
                    int length = joined.length();

                    for (int i = 0; i < length; ++i) {
                        char current = joined.charAt(i);
                        // Character.isDigit also accepts non-ASCII decimal digits, so those pass
                        // too. Letters, spaces and other symbols are dropped; for example, "2 + a"
                        // becomes "2+".
                        if (Character.isDigit(current) || m6.i_2.q0("+-*/().", current)) {
                            builder.append(current);
                        }
                    }

                    filtered = m6.i_2.N0(builder.toString(), 40);
                } else {
                    String raw = text.e;
                    StringBuilder builder = new StringBuilder();
                    int length = raw.length();

                    for (int i = 0; i < length; ++i) {
                        char current = raw.charAt(i);
                        // This mode keeps digits only, with no operators; for example, "1a2-3"
                        // becomes "123".
                        if (Character.isDigit(current)) {
                            builder.append(current);
                        }
                    }

                    filtered = m6.i_2.N0(builder.toString(), 5);
                }

                // The value is replaced only when filtering changed the text, and the selection
                // collapses to a cursor at its low 32 bits, clamped to the new length. For
                // example, "12a3" with cursor 4 becomes "123" with cursor 3. Unchanged input keeps
                // its selection as it was.
                if (!filtered.equals(text.e)) {
                    long selection = fieldValue.b;
                    int c = v2.n0_2.c;
                    int cursor = Math.min((int) (selection & 0xffffffffL), filtered.length());
                    fieldValue = a3.c0_2.a(fieldValue, filtered, v2.e0_2.b(cursor, cursor), 4);
                }

                // The state always receives the value, filtered or not, before any number is
                // reported.
                state.setValue(fieldValue);

                // Any operator character means the text is an expression, so no number is
                // reported. Only expression mode can reach that return, because digit mode has
                // already removed those characters.
                for (; index < filtered.length(); ++index) {
                    if (m6.i_2.q0("+-*/().", filtered.charAt(index))) {
                        return o5.x_2.a;
                    }
                }

                // If m6.p_2.m0 returns null, nothing is reported.
                Number number = m6.p_2.m0(filtered);
                if (number != null) {
                    int intValue = number.intValue();
                    int lower = range.d;
                    // Both bounds are inclusive: with d = 1 and e = 10, "10" reports 10 and "11"
                    // reports nothing.
                    if (intValue <= range.e && lower <= intValue) {
                        onNumber.g(intValue);
                    }
                }

                return o5.x_2.a;
            }
        }
    }
}

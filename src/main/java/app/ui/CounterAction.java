/*
 * Computes the next text value of a counter from current and passes it to emit.g: kind 0 steps
 * down, kind 1 steps up, and any other kind passes current on unchanged.
 */
package app.ui;

public final class CounterAction implements d6.a_2 {

    public final String current;
    public final d6.c_2 emit;

    public final int kind;

    public CounterAction(d6.c_2 emit, String current, int kind) {
        this.kind = kind;
        this.emit = emit;
        this.current = current;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                // Unparsable text counts as 0; the result never goes below 0
                Integer parsed = m6.p_2.m0(this.current);
                // Example: "5" gives "4", while "0" stays "0" because of the max.
                this.emit.g(String.valueOf(Math.max(0, (parsed != null ? parsed : 0) - 1)));
                break;
            case 1:
                Integer parsed2 = m6.p_2.m0(this.current);
                // The upward step has no floor or clamp, so "7" gives "8".
                this.emit.g(String.valueOf((parsed2 != null ? parsed2 : 0) + 1));
                break;
            default:
                this.emit.g(this.current);
                break;
        }
        return o5.x_2.a;
    }
}

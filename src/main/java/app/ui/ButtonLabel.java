/*
 * Draws the label of a text button, choosing the wording from the Boolean in enabled: mode 0 picks
 * "Keep Mine" or "Not Now", and any other mode picks "Reload (discard mine)" or "Reload".
 */
package app.ui;

/*
 * Text button labels whose wording depends on the captured boolean state.
 */
public final class ButtonLabel implements d6.f_2 {
    public final int mode;
    /**
     * Must hold a non-null Boolean whenever c runs; unboxing null throws NullPointerException.
     */
    public final u0.m2 enabled;

    public ButtonLabel(u0.m2 enabled, int mode) {
        this.mode = mode;
        this.enabled = enabled;
    }

    @Override
    public Object c(Object a, Object b, Object c) {
        switch (mode) {
            case 0: {
                u.x1_2 scope = (u.x1_2) a;
                u0.f0_2 composer = (u0.f0_2) b;
                int changed = (Integer) c;
                e6.j_2.f(scope, "$this$TextButton");
                // Mask 17 keeps bits 0 and 4, so the second argument is false only when bit 4 is
                // set and bit 0 clear: changed 16 gives false, while 17 or 0 gives true.
                if (composer.T(changed & 1, (changed & 17) != 16)) {
                    r0.f6_2.b(((Boolean) enabled.getValue()).booleanValue() ? "Keep Mine" : "Not Now",
                            null, 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            default: {
                u.x1_2 scope = (u.x1_2) a;
                u0.f0_2 composer = (u0.f0_2) b;
                int changed = (Integer) c;
                e6.j_2.f(scope, "$this$TextButton");
                if (composer.T(changed & 1, (changed & 17) != 16)) {
                    r0.f6_2.b(((Boolean) enabled.getValue()).booleanValue() ? "Reload (discard mine)" : "Reload",
                            null, 0L, 0L, null, null, 0L, null,
                            0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
        }
    }
}

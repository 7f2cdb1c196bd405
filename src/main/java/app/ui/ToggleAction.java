/*
 * Flips a per-screen boolean stored in settings under the string form of screen.id. Both kinds run
 * the same steps: read the entry as a Boolean, treat a missing entry as true, and put back its
 * negation.
 */
package app.ui;

import app.models.CustomProduct;

public final class ToggleAction implements d6.a_2 {

    public final i1.w_2 settings;
    public final CustomProduct screen;
    public final int kind;

    public ToggleAction(i1.w_2 settings, CustomProduct screen, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.screen = screen;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0:
                i1.w_2 $this$getOrDefault$iv2 = settings;
                String key$iv2 = screen.id.toString();
                // The cast expects each value in settings under this key to be a Boolean or
                // absent.
                Boolean value$iv = (Boolean) $this$getOrDefault$iv2.get(screen.id.toString());
                // A screen without an entry counts as set, so the first toggle clears it
                $this$getOrDefault$iv2.put(key$iv2, !(value$iv != null ? value$iv.booleanValue() : true));
                break;
            default:
                i1.w_2 $this$getOrDefault$iv4 = settings;
                String key$iv3 = screen.id.toString();
                Boolean value$iv2 = (Boolean) $this$getOrDefault$iv4.get(screen.id.toString());
                // Same flip as kind 0. Example: no entry stores false, false stores true, and true
                // stores false.
                $this$getOrDefault$iv4.put(key$iv3, !(value$iv2 != null ? value$iv2.booleanValue() : true));
                break;
        }
        return o5.x_2.a;
    }
}

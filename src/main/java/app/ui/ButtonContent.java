/*
 * Renders one of four button labels from a shared state holder, with the branch fixed by kind at
 * construction. Each branch reads labelState.getValue() at render time and casts it to the type
 * its kind expects: an ItemCategory for 0, a DownloadState for 1, any value for 2 (only nullness
 * matters) and a List for the rest. When the T check fails, the branch calls W and draws nothing.
 */
package app.ui;

import app.models.ItemCategory;
import java.util.List;

public final class ButtonContent implements d6.f_2 {
    public final int kind;
    public final u0.w0_2 labelState;

    public ButtonContent(u0.w0_2 labelState, int kind) {
        this.kind = kind;
        this.labelState = labelState;
    }

    @Override
    public final Object c(Object p1, Object p2, Object p3) {
        switch (kind) {
            case 0: {
                u.x1_2 buttonScope = (u.x1_2) p1;
                u0.f0_2 composer = (u0.f0_2) p2;
                int changed = (Integer) p3;
                // When bits 2 and 4 of changed are both clear, 4 or 2 is merged in from the result
                // of g(buttonScope). For example, changed 0 with g true becomes 4.
                if ((changed & 6) == 0) {
                    changed = changed | ((composer.g(buttonScope) ? 4 : 2));
                }
                // The second argument is false only when the bits under mask 19 equal exactly 18.
                // Changed 18 therefore goes to W, while 19 or 22 draws.
                if (composer.T(changed & 1, (changed & 19) != 18)) {
                    // The category's display name gets buttonScope.a(1.0F) as its second argument.
                    // A separate fixed glyph is then drawn after it.
                    r0.f6_2.b(((ItemCategory) labelState.getValue()).displayName, buttonScope.a(1.0F), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262140);
                    r0.f6_2.b("▾", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            case 1: {
                u0.f0_2 it = (u0.f0_2) p2;
                int changed = (Integer) p3;
                if (it.T(changed & 1, (changed & 17) != 16)) {
                    int ordinal = ((DownloadState) labelState.getValue()).ordinal();
                    // Ordinal 2 gives Cancel, ordinal 4 gives Close and every other ordinal gives
                    // Later.
                    String string = ordinal != 2 ? ordinal != 4 ? "Later" : "Close" : "Cancel";
                    r0.f6_2.b(string, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, it, 0, 0, 262142);
                } else {
                    it.W();
                }
                return o5.x_2.a;
            }
            case 2: {
                u0.f0_2 composer = (u0.f0_2) p2;
                int changed = (Integer) p3;
                if (composer.T(changed & 1, (changed & 17) != 16)) {
                    // A null value selects the link prompt, and any non-null value selects the
                    // change prompt.
                    r0.f6_2.b(labelState.getValue() == null ? "Link folder…" : "Change folder…", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.W();
                }
                return o5.x_2.a;
            }
            default: {
                u0.f0_2 it = (u0.f0_2) p2;
                int changed = (Integer) p3;
                if (it.T(changed & 1, (changed & 17) != 16)) {
                    // Only the size of the list is used, together with a fixed prefix and a
                    // closing parenthesis, so an empty list still renders a caption.
                    SheetComposables.renderCaption(u0.k_2.b(((List) labelState.getValue()).size(), "YOUR LIBRARY (", ")"), null, it, 0, 2);
                } else {
                    it.W();
                }
                return o5.x_2.a;
            }
        }
    }

}

/*
 * Adapts a stored title, subtitle, dismissible flag and onClose callback into a call to
 * SheetComposables.LabeledText.
 */
package app.ui;

public final class SheetBodyContent implements d6.e_2 {
    public final boolean dismissible;
    public final d6.c_2 onClose;
    public final String subtitle;
    public final String title;

    public SheetBodyContent(String title, String subtitle, boolean dismissible, d6.c_2 onClose, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.dismissible = dismissible;
        this.onClose = onClose;
    }

    @Override
    public final Object d(Object composerObj, Object changedObj) {
        u0.f0_2 composer = (u0.f0_2) composerObj;
        ((Integer) changedObj).getClass();
        // The change flags always come from the constant 3079. The caller's changedObj is only
        // unboxed and null-checked through getClass, which throws if it is null.
        int changed = u0.q_2.C(3079);
        SheetComposables.LabeledText(this.title, this.subtitle, this.dismissible, this.onClose, composer, changed);
        return o5.x_2.a;
    }
}

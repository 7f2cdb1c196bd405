/*
 * Turns an editor form into an action in one of two ways, picked by variant. Variant 0 gives a
 * project store, a counter store and the form's states to an o.f1_2 block that is handed to
 * p6.z_2.r with the scope. Variant 1 reads every form state, parses the numeric texts with
 * fallbacks and passes a new CustomProduct to a callback. The two constructors put different
 * objects into handler, opacityState and countState, so a() must cast them according to variant.
 */
package app.ui;

import app.project.ProjectStore;
import app.models.CustomProduct;
import app.models.LedProject;

// variant 0 startet eine Coroutine, sonst wird aus den Formularwerten ein Produkt erzeugt
public final class EditorActionHandler implements d6.a_2 {

    public final int variant;
    public final Object handler;
    public final u0.w0_2 titleState;
    public final Object opacityState;
    public final Object countState;
    public final u0.w0_2 subtitleState;
    public final u0.w0_2 widthState;
    public final u0.w0_2 heightState;
    public final u0.w0_2 marginState;
    public final u0.w0_2 paddingState;
    public final u0.w0_2 spacingState;

    /**
     * Variant 1: handler holds the creation callback, and opacityState and countState hold real
     * form states.
     */
    public EditorActionHandler(d6.c_2 onCreate, u0.w0_2 titleState, u0.w0_2 subtitleState, u0.w0_2 widthState, u0.w0_2 heightState, u0.w0_2 marginState, u0.w0_2 paddingState, u0.w0_2 spacingState, u0.w0_2 opacityState, u0.w0_2 countState) {
        this.variant = 1;
        this.handler = onCreate;
        this.titleState = titleState;
        this.subtitleState = subtitleState;
        this.widthState = widthState;
        this.heightState = heightState;
        this.marginState = marginState;
        this.paddingState = paddingState;
        this.spacingState = spacingState;
        this.opacityState = opacityState;
        this.countState = countState;
    }

    /**
     * Variant 0: handler holds the scope, opacityState holds the ProjectStore and countState holds
     * the LedProject, not form states.
     */
    public EditorActionHandler(p6.x_2 scope, ProjectStore store, u0.w0_2 titleState, LedProject countersStore, u0.w0_2 subtitleState, u0.w0_2 widthState, u0.w0_2 heightState, u0.w0_2 marginState, u0.w0_2 paddingState, u0.w0_2 spacingState) {
        this.variant = 0;
        this.handler = scope;
        this.opacityState = store;
        this.titleState = titleState;
        this.countState = countersStore;
        this.subtitleState = subtitleState;
        this.widthState = widthState;
        this.heightState = heightState;
        this.marginState = marginState;
        this.paddingState = paddingState;
        this.spacingState = spacingState;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
        case 0: {
            p6.x_2 scope = (p6.x_2) this.handler;
            ProjectStore repo = (ProjectStore) this.opacityState;
            LedProject countersStore = (LedProject) this.countState;
            p6.z_2.r(scope, null, new o.f1_2(repo, titleState, countersStore, subtitleState, widthState, heightState, marginState, paddingState, spacingState, null), 3);
            return o5.x_2.a;
        }

        default: {
            d6.c_2 onCreate = (d6.c_2) this.handler;
            // Only in this branch are opacityState and countState form states; the variant 0
            // constructor stores other types there.
            u0.m2 opacityState = (u0.w0_2) this.opacityState;
            u0.m2 countState = (u0.w0_2) this.countState;
            String t = m6.i_2.O0((String) titleState.getValue()).toString();
            String s = m6.i_2.O0((String) subtitleState.getValue()).toString();
            int w = ((Number) widthState.getValue()).intValue();
            int h = ((Number) heightState.getValue()).intValue();
            // Each numeric text goes through m6.o_2.c0; a null result falls back to 500.0 for
            // margin and padding and to 0.0 for spacing and opacity, so a padding text that yields
            // null still gives a pitch of 500.0.
            Double parsed = m6.o_2.c0((String) marginState.getValue());
            double mDiag = parsed != null ? parsed.doubleValue() : (double) 500.0F;
            parsed = m6.o_2.c0((String) paddingState.getValue());
            double pitch = parsed != null ? parsed.doubleValue() : (double) 500.0F;
            parsed = m6.o_2.c0((String) spacingState.getValue());
            double z = parsed != null ? parsed.doubleValue() : (double) 0.0F;
            parsed = m6.o_2.c0((String) opacityState.getValue());
            double opacity = parsed != null ? parsed.doubleValue() : (double) 0.0F;
            // countState must hold a Number; its int value is passed as the product's count.
            int cnt = ((Number) countState.getValue()).intValue();
            // Arguments are positional: opacity comes before z, the spacing value, and the
            // trailing int is passed unchanged, so reordering them would put values into the wrong
            // product fields.
            onCreate.g(new CustomProduct(t, s, null, w, h, mDiag, pitch, opacity, z, cnt, null, null, null, 0.0, 0.0, null, null, null, 2095113));
            return o5.x_2.a;
        }
    }
    }
}

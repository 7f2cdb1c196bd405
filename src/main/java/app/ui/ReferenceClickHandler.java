/*
 * Reacts to a chosen ProjectRef by building a PdfExportSuspendLambda from the repository, the
 * reference, the store and every captured UI state. It hands that block to p6.z_2.r together with
 * the captured scope. g does no export work itself.
 */
package app.ui;

import app.project.ProjectStore;
import app.models.LedProject;

public final class ReferenceClickHandler implements d6.c_2 {

    public final p6.x_2 scope;
    public final ProjectStore repo;
    public final u0.w0_2 refState;
    public final LedProject store;
    public final u0.w0_2 hoverState;
    public final u0.w0_2 draggingState;
    public final u0.w0_2 selectedState;
    public final u0.w0_2 pressedState;
    public final u0.w0_2 focusState;
    public final u0.w0_2 enabledState;

    public ReferenceClickHandler(p6.x_2 scope, ProjectStore repo, u0.w0_2 refState, LedProject store, u0.w0_2 hoverState, u0.w0_2 draggingState, u0.w0_2 selectedState, u0.w0_2 pressedState, u0.w0_2 focusState, u0.w0_2 enabledState) {
        super();
        this.scope = scope;
        this.repo = repo;
        this.refState = refState;
        this.store = store;
        this.hoverState = hoverState;
        this.draggingState = draggingState;
        this.selectedState = selectedState;
        this.pressedState = pressedState;
        this.focusState = focusState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object g(Object value) {
        ProjectRef ref = (ProjectRef) value;
        e6.j_2.f(ref, "ref");
        // Each click builds a fresh block for the given ref, so two clicks never share a block
        // instance.
        PdfExportSuspendLambda block = new PdfExportSuspendLambda(repo, ref, refState, store, hoverState, draggingState, selectedState, pressedState, focusState, enabledState, null);
        p6.z_2.r(scope, null, block, 3);
        return o5.x_2.a;
    }
}

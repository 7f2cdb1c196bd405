/*
 * Commits a finished drag. The pixel deltas held in the zoom and viewportRef states become canvas
 * fractions and are added to the positions in the angle and currentRotation states. The results
 * are stored back, sent to the project through LedProject.updateElement under the element key, and
 * the deltas are then zeroed so the next drag starts from no offset.
 */
package app.chart;

import app.models.LedProject;
import d6.Function0;
import o5.Unit;
import u0.MutableState;

/**
 * Applies the pending drag deltas to the stored position, clamped to
 * [-0.5, 0.5], saves it to the project and clears the deltas.
 */
public final class DragPositionUpdater implements Function0 {
    public final MutableState $angle$delegate;
    public final float $canvasH;
    public final float $canvasW;
    public final MutableState $currentRotation$delegate;
    public final String $key;
    public final LedProject $project;
    public final MutableState $viewportRef$delegate;
    public final MutableState $zoom$delegate;

    public DragPositionUpdater(float canvasW, float canvasH, LedProject project, String key, MutableState angle, MutableState zoom, MutableState currentRotation, MutableState viewportRef) {
        this.$canvasW = canvasW;
        this.$canvasH = canvasH;
        this.$project = project;
        this.$key = key;
        this.$angle$delegate = angle;
        this.$zoom$delegate = zoom;
        this.$currentRotation$delegate = currentRotation;
        this.$viewportRef$delegate = viewportRef;
    }

    @Override
    public final Object invoke() {
        MutableState angle = this.$angle$delegate;
        // X divides the pixel delta by the canvas width before adding it: a stored 0.1 plus 100 px
        // on a 400 px canvas gives 0.35, which j0.e_2.u receives with bounds -0.5 and 0.5. Y does
        // the same with the canvas height.
        double clampedX = j0.e_2.u(((Number) angle.getValue()).doubleValue() + ((Number) this.$zoom$delegate.getValue()).floatValue() / this.$canvasW, -0.5d, 0.5d);
        MutableState mutableState = this.$currentRotation$delegate;
        double clampedY = j0.e_2.u(((Number) mutableState.getValue()).doubleValue() + ((Number) this.$viewportRef$delegate.getValue()).floatValue() / this.$canvasH, -0.5d, 0.5d);
        angle.setValue(Double.valueOf(clampedX));
        mutableState.setValue(Double.valueOf(clampedY));
        this.$project.updateElement(this.$key, new EditorAction(clampedX, clampedY));
        Float valueOf = Float.valueOf(0.0f);
        // Both delta states are reset only after the project update, so the deltas just applied
        // are not added again.
        this.$zoom$delegate.setValue(valueOf);
        this.$viewportRef$delegate.setValue(valueOf);
        return Unit.INSTANCE;
    }
}

/*
 * Defers a gear edit: the constructor captures the host, project, title, click callback and three
 * state holders, and invoke later forwards all of them to GearScreensKt.applyGearEdit. The kind
 * field selects a switch branch, but case 0 and the default make the same call, so every kind
 * value behaves alike.
 */
package app.ui;

import app.models.LedProject;
import core.Unit;
import lambdas.ActionCallback;
import runtime.MutableState;

public final class ActionRunner implements ActionCallback {
    /**
     * Branch selector read in invoke; any int is accepted, because the default branch covers
     * values other than 0.
     */
    public final int kind;
    public final GearEditTarget host;
    public final LedProject project;
    public final String title;
    public final ActionCallback onClick;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public ActionRunner(GearEditTarget gearEditTarget, LedProject ledProject, String str, ActionCallback actionCallback, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.host = gearEditTarget;
        this.project = ledProject;
        this.title = str;
        this.onClick = actionCallback;
        this.firstState = mutableState;
        this.secondState = mutableState2;
        this.thirdState = mutableState3;
    }

    @Override
    public final Object invoke() {
        // The fields are copied to locals first, so both branches pass the same captured values in
        // the same order.
        GearEditTarget host = this.host;
        LedProject ledProject = this.project;
        String str = this.title;
        ActionCallback actionCallback = this.onClick;
        MutableState firstState = this.firstState;
        MutableState secondState = this.secondState;
        MutableState thirdState = this.thirdState;
        switch (this.kind) {
            case 0:
                GearScreensKt.applyGearEdit(host, ledProject, str, actionCallback, firstState, secondState, thirdState);
                return Unit.INSTANCE;
            default:
                GearScreensKt.applyGearEdit(host, ledProject, str, actionCallback, firstState, secondState, thirdState);
                return Unit.INSTANCE;
        }
    }
}

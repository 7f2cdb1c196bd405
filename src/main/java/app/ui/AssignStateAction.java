/*
 * When run, this no-argument callback copies the snapshot from a ProjectSnapshotSuggestion into
 * the w0_2 holder through setValue, then returns x_2.a. The variant selects a branch, but both
 * branches read source.snapshot and store it in target, so every variant gives the same result.
 */
package app.ui;

import app.mapping.ProjectSnapshotSuggestion;
import app.mapping.ScreenSnapshot;
import d6.a_2;
import o5.x_2;
import u0.w0_2;

public final class AssignStateAction implements a_2 {
    public final int variant;
    public final ProjectSnapshotSuggestion source;
    public final w0_2 target;

    public AssignStateAction(ProjectSnapshotSuggestion source, w0_2 target, int variant) {
        this.variant = variant;
        this.source = source;
        this.target = target;
    }

    @Override
    public final Object a() {
        
        switch (variant) {
            case 0:
                ScreenSnapshot projectSnapshotSuggestion = source.snapshot;
                target.setValue(projectSnapshotSuggestion);
                return x_2.a;
            default:
                ScreenSnapshot projectSnapshotSuggestion2 = source.snapshot;
                target.setValue(projectSnapshotSuggestion2);
                return x_2.a;
        }
    }
}

/*
 * Applies a picker choice to a screen group. Built with the callback first, it handles a
 * CatalogProduct; built with the list first, it handles a ProcessorMode. Both paths resolve a
 * catalog entry against screens, build an updated copy of the group with copyWith(...).build(),
 * pass it to onResult, and only then clear busyState.
 */
package app.ui;

import app.models.CatalogProduct;
import app.models.ProcessorMode;
import app.models.ProjectorSpec;
import app.models.ScreenPathWrapper;
import app.models.ScreenWall;
import app.models.WallLayoutKt;
import e6.Intrinsics;
import core.Unit;
import java.util.List;
import lambdas.Callback1;
import runtime.MutableState;

public final class ScreenSelectHandler implements Callback1 {
    public final int kind;
    public final Callback1 onResult;
    public final List screens;
    public final ScreenWall group;
    public final MutableState busyState;

    /**
     * Callback-first argument order selects kind 1, the catalog-product path; the two constructors
     * differ only in parameter order.
     */
    public ScreenSelectHandler(Callback1 callback1, List list, ScreenWall screenWall, MutableState mutableState) {
        this.kind = 1;
        this.onResult = callback1;
        this.screens = list;
        this.group = screenWall;
        this.busyState = mutableState;
    }

    /**
     * List-first argument order selects kind 0, the processor-mode path.
     */
    public ScreenSelectHandler(List list, Callback1 callback1, ScreenWall screenWall, MutableState mutableState) {
        this.kind = 0;
        this.screens = list;
        this.onResult = callback1;
        this.group = screenWall;
        this.busyState = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ProcessorMode processorMode = (ProcessorMode) obj;
                Intrinsics.checkNotNullParameter(processorMode, "p");
                List list = this.screens;
                ScreenWall screenWall = this.group;
                // The catalog entry is looked up from the chosen mode and the screens list before
                // the copy is built.
                ScreenPathWrapper screenPathWrapper = WallLayoutKt.findCatalogEntry(processorMode, list);
                ProjectorSpec projectorSpec;
                // Only projector groups carry a projector spec.
                if (processorMode == ProcessorMode.PROJECTOR) {
                    projectorSpec = screenWall.projectorSpec;
                    // When the chosen mode is PROJECTOR, an existing spec is kept and a new
                    // default ProjectorSpec is made only if the group had none; any other mode
                    // clears it to null.
                    if (projectorSpec == null) {
                        projectorSpec = new ProjectorSpec();
                    }
                } else {
                    projectorSpec = null;
                }
                // The copy receives the chosen mode, the looked-up entry and the resolved spec,
                // and build() runs before the callback sees it.
                this.onResult.invoke(ScreenWall.copyWith(screenWall, null, null, null, 0, 0, false, false, processorMode, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, screenPathWrapper, projectorSpec, false, false, false, 0.0d, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, -129, -30721, -1, 1).build());
                this.busyState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                // A product pick sets ProcessorMode.CUSTOM and passes cp.id along with the entry
                // built by withCatalogEntry.
                CatalogProduct cp = (CatalogProduct) obj;
                Intrinsics.checkNotNullParameter(cp, "cp");
                ScreenPathWrapper withCatalogEntry = WallLayoutKt.withCatalogEntry(cp, this.screens);
                this.onResult.invoke(ScreenWall.copyWith(this.group, null, null, null, 0, 0, false, false, ProcessorMode.CUSTOM, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false, null, null, null, null, null, null, null, null, withCatalogEntry, cp.id, null, null, false, false, false, 0.0d, null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, -129, -30721, -1, 1).build());
                this.busyState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}

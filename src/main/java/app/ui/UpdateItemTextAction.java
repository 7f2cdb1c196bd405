/*
 * Applies a text edit. It stores the new string in nameState, rebuilds the project's screens list
 * with one field replaced on the matching walls, publishes the new list and marks the project
 * changed. Kind 0 matches walls whose id equals uuid and replaces the third field passed to copy.
 * Any other kind matches walls whose groupId equals uuid and replaces the twelfth field. Walls
 * that do not match are added unchanged, so the list keeps its order and size; if nothing matches,
 * the new list holds the same elements.
 */
package app.ui;

import java.util.ArrayList;
import java.util.UUID;
import app.collections.CollectionSizeHelper;
import app.functions.Callback1;
import app.lifecycle.MutableFlow;
import app.models.LedProject;
import app.models.ScreenWall;
import app.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateItemTextAction implements Callback1 {
    public final int kind;
    public final LedProject viewModel;
    public final UUID uuid;
    public final MutableState nameState;


    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "it");
                // nameState is updated before the list, so it holds the new text even when no wall
                // matches.
                this.nameState.setValue(str);
                LedProject ledProject = this.viewModel;
                MutableFlow screens = ledProject.screens;
                // screens must hold an Iterable of ScreenWall; any other element type fails the
                // cast inside the loop.
                Iterable value = (Iterable) screens.getValue();
                ArrayList arrayList = new ArrayList<>(CollectionSizeHelper.collectionSizeOrDefault(value, 10));
                for (ScreenWall screenWall : (Iterable<ScreenWall>) value) {
                    if (Intrinsics.areEqual(screenWall.id, this.uuid)) {
                        // mask bits mark the fields that keep their current value
                        screenWall = ScreenWall.copy(screenWall, null, null, str, 0, 0, false, false, null, null, null, null, null, null,
                                null, null, null, null, false, null, null, null, null, null, null, null, null, null,
                                null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                                null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null,
                                0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -5, -1,
                                -1, 1);
                    }
                    arrayList.add(screenWall);
                }
                // A new list is published and the old list is never modified here.
                screens.updateState(null, arrayList);
                // Runs even when no wall matched.
                ledProject.markChanged();
                break;
            }
            default: {
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "it");
                this.nameState.setValue(str2);
                LedProject ledProject2 = this.viewModel;
                MutableFlow screens2 = ledProject2.screens;
                Iterable value2 = (Iterable) screens2.getValue();
                ArrayList arrayList2 = new ArrayList<>(CollectionSizeHelper.collectionSizeOrDefault(value2, 10));
                for (ScreenWall screenWall2 : (Iterable<ScreenWall>) value2) {
                    // Matches on groupId, so every wall in the group gets the same string.
                    if (Intrinsics.areEqual(screenWall2.groupId, this.uuid)) {
                        // -2049 has every bit set except bit 11 (value 2048), which matches the
                        // string in the twelfth position.
                        screenWall2 = ScreenWall.copy(screenWall2, null, null, null, 0, 0, false, false, null, null, null, null, str2, null,
                                null, null, null, null, false, null, null, null, null, null, null, null, null, null,
                                null, null, false, null, null, null, null, null, null, null, null, null, null, null,
                                null, false, false, false, 0.0, null, 0, false, false, 0, 0, 0, 0, null, null, null,
                                0, 0, null, null, null, null, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -2049,
                                -1, -1, 1);
                    }
                    arrayList2.add(screenWall2);
                }
                screens2.updateState(null, arrayList2);
                ledProject2.markChanged();
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public UpdateItemTextAction(LedProject viewModel, UUID uuid, MutableState nameState, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.uuid = uuid;
        this.nameState = nameState;
    }
}

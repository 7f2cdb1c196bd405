/*
 * Composes one row of a lazy list. Given the item scope, the row index, a composer and changed
 * flags, it looks up the ScreenWall at that index and calls showScreenshotCard with the selection
 * list read from selectedState and up to three callbacks. The first callback is a WallItem built
 * from the wall and the expanded, edit and rename states. A move-up action exists only when the
 * index is above 0, and a move-down action only when the index is below the last position of
 * visibleItems; otherwise null is passed. Each callback is kept in a remembered slot of the
 * composer and rebuilt only when its inputs report a change or the slot still holds the empty
 * marker.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;
import app.functions.ActionCallback;
import app.functions.ComposeLambda4;
import app.lazy.LazyItemScope;
import app.models.LedProject;
import app.models.ScreenWall;
import app.runtime.Composer;
import app.runtime.EmptyMarker;
import app.runtime.EmptyMarker2;
import app.runtime.MutableState;
import kotlin.Unit;

public final class LazyItemContent implements ComposeLambda4 {
    /**
     * Read by row index, so it must hold at least index + 1 elements when the row composes.
     */
    public final ArrayList items;
    public final LedProject viewModel;
    /**
     * Only its size and identity are used here: the size sets the down-move bound and the identity
     * is an input of both move actions.
     */
    public final ArrayList visibleItems;
    public final MutableState selectedState;
    public final MutableState expandedState;
    public final MutableState editState;
    public final MutableState renameState;


    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope scope = (LazyItemScope) obj;
        int index = ((Number) obj2).intValue();
        Composer composer = (Composer) obj3;
        int changedParam = ((Number) obj4).intValue();
        int changed;
        // If the caller left the bits under mask 6 clear, the scope's change is computed here as 4
        // (changed) or 2 (unchanged). The bits under mask 48 are filled the same way for the
        // index, with 32 or 16. Example: incoming 0, unchanged scope and changed index give 2 | 32
        // = 34.
        if ((changedParam & 6) == 0) {
            changed = (composer.changed(scope) ? 4 : 2) | changedParam;
        } else {
            changed = changedParam;
        }
        if ((changedParam & 48) == 0) {
            changed |= composer.changedInt(index) ? 32 : 16;
        }
        // Passes bit 0 and whether the bits under mask 147 differ from 146. Example: 34 masked by
        // 147 is 2, which is not 146, so the comparison is true.
        if (composer.shouldExecute(changed & 1, (changed & 147) != 146)) {
            // Throws IndexOutOfBoundsException if the index is not below the size of items.
            ScreenWall screenWall = (ScreenWall) items.get(index);
            composer.startReplaceGroup(-1927965814);
            List list = (List) selectedState.getValue();
            boolean wallChanged = composer.changedInstance(screenWall);
            Object remembered = composer.rememberedValue();
            EmptyMarker emptyMarker = EmptyMarker2.EMPTY;
            // The WallItem is rebuilt only when the wall instance changed or nothing is stored
            // yet; the three states are not part of this check.
            if (wallChanged || remembered == emptyMarker) {
                remembered = new WallItem(screenWall, expandedState, editState, renameState);
                composer.updateRememberedValue(remembered);
            }
            ActionCallback actionCallback = (ActionCallback) remembered;
            ActionCallback moveDownAction = null;
            LedProject ledProject = viewModel;
            ArrayList arrayList = visibleItems;
            ActionCallback moveUpAction;
            // the move actions are only remembered anew when their inputs change
            if (index > 0) {
                composer.startReplaceGroup(-1927546602);
                // Treats the index as changed either when bit 32 under mask 48 is set, or when the
                // bits under mask 112, after xor with 48, exceed 32 and the composer reports the
                // int as changed. Example: if changed & 112 is 16, then 16 ^ 48 = 32, so the
                // composer is not asked; if it is 64, then 64 ^ 48 = 112 and the composer is
                // asked.
                boolean upChanged = composer.changedInstance(ledProject) | composer.changedInstance(screenWall) | composer.changedInstance(arrayList)
                        | (((changed & 112) ^ 48) > 32 && composer.changedInt(index) || (changed & 48) == 32);
                Object rememberedUp = composer.rememberedValue();
                if (upChanged || rememberedUp == emptyMarker) {
                    // The argument order differs from the down action's, which selects a different
                    // MoveItemAction constructor.
                    rememberedUp = new MoveItemAction(ledProject, screenWall, arrayList, index);
                    composer.updateRememberedValue(rememberedUp);
                }
                moveUpAction = (ActionCallback) rememberedUp;
                composer.end(false);
            } else {
                // Opens and closes an empty group under its own key, so a group is still emitted
                // when there is no up action.
                composer.startReplaceGroup(-1927424246);
                composer.end(false);
                moveUpAction = null;
            }
            // Example: with 3 visible items, index 0 gets no up action and index 2 gets no down
            // action. An empty list gives a bound of -1, so no row gets a down action.
            if (index < arrayList.size() - 1) {
                composer.startReplaceGroup(-1927348760);
                // The same index-change test as the up action, written in negated form: the
                // ternary yields true exactly when that test holds.
                boolean downChanged = composer.changedInstance(ledProject) | composer.changedInstance(arrayList)
                        | ((((changed & 112) ^ 48) <= 32 || !composer.changedInt(index)) && (changed & 48) != 32 ? false : true)
                        | composer.changedInstance(screenWall);
                Object rememberedDown = composer.rememberedValue();
                if (downChanged || rememberedDown == emptyMarker) {
                    rememberedDown = new MoveItemAction(ledProject, arrayList, index, screenWall);
                    composer.updateRememberedValue(rememberedDown);
                }
                moveDownAction = (ActionCallback) rememberedDown;
                composer.end(false);
            } else {
                composer.startReplaceGroup(-1927028438);
                composer.end(false);
            }
            SheetComposables.showScreenshotCard(screenWall, list, ledProject, actionCallback, moveUpAction, moveDownAction, composer, 0);
            // Closes the group opened before the remembered WallItem was read.
            composer.end(false);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public LazyItemContent(ArrayList items, LedProject viewModel, ArrayList visibleItems, MutableState selectedState, MutableState expandedState, MutableState editState, MutableState renameState) {
        this.items = items;
        this.viewModel = viewModel;
        this.visibleItems = visibleItems;
        this.selectedState = selectedState;
        this.expandedState = expandedState;
        this.editState = editState;
        this.renameState = renameState;
    }
}

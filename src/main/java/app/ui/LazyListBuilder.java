/*
 * Fills a LazyColumn scope when invoked: one row per element of items, each composed by
 * LazyItemContent, followed by one trailing SelectionItemContent item built from dialogState and
 * multiSelect. The row count is read once, as items.size() at invoke time, so later changes to the
 * list need another invoke to take effect.
 */
package app.ui;

import java.util.ArrayList;
import app.compose.Key;
import app.coroutine.DispatchLambda2;
import app.functions.Callback1;
import app.lazy.LazyListScope;
import app.models.LedProject;
import app.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import selection.SelectionItemContent;

public final class LazyListBuilder implements Callback1 {
    public final ArrayList items;
    public final LedProject viewModel;
    public final MutableState expandedState;
    public final MutableState selectionState;
    public final MutableState editState;
    public final MutableState renameState;
    public final boolean multiSelect;
    public final MutableState dialogState;


    @Override
    public final Object invoke(Object obj) {
        LazyListScope scope = (LazyListScope) obj;
        // The receiver scope must not be null.
        Intrinsics.checkNotNullParameter(scope, "$this$LazyColumn");
        FetchStatusContinuation fetchStatusContinuation = new FetchStatusContinuation(8, (byte) 0);
        ArrayList list = items;
        int size = list.size();
        DispatchLambda2 dispatchLambda2 = new DispatchLambda2(11, fetchStatusContinuation, list);
        IndexAccessAction indexAccessAction = new IndexAccessAction(2, list);
        // Arguments bind by position. This class's expandedState fills LazyItemContent's
        // selectedState, which that class reads as the selection list, and selectionState fills
        // its expandedState. The same list is passed as both items and visibleItems, so the
        // down-move bound is items.size() - 1.
        LazyItemContent lazyItemContent = new LazyItemContent(list, viewModel, list, expandedState, selectionState, editState, renameState);
        scope.addItems(size, dispatchLambda2, indexAccessAction, new Key(2039820996, lazyItemContent, true));
        // The trailing item is added after all rows, so it always comes last in the column.
        LazyListScope.addItem(scope, null, new Key(-1595103897, new SelectionItemContent(dialogState, multiSelect), true), 3);
        return Unit.INSTANCE;
    }

    public LazyListBuilder(ArrayList items, LedProject viewModel, MutableState expandedState, MutableState selectionState, MutableState editState, MutableState renameState, boolean multiSelect, MutableState dialogState) {
        this.items = items;
        this.viewModel = viewModel;
        this.expandedState = expandedState;
        this.selectionState = selectionState;
        this.editState = editState;
        this.renameState = renameState;
        this.multiSelect = multiSelect;
        this.dialogState = dialogState;
    }
}

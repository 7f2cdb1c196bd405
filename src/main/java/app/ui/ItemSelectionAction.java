/*
 * Serves two kinds of callback over one list and one state. Modes 0 and 1 behave alike: the chosen
 * CatalogItem and the list go to CollectionsKt.T, and the returned SelectionResult is written to
 * the state. Any other mode draws on a canvas, treating the list as Offsets and the state as the
 * index of the highlighted marker.
 */
package app.ui;

import java.util.Iterator;
import java.util.List;

import d6.Callback1;
import e6.Intrinsics;
import app.graphics.path.CollectionsKt;
import j5.SelectionResult;
import o5.Unit;
import app.layout.Offset;
import r1.Color;
import r1.ColorUtils;
import t1.DrawScope;
import t1.Stroke;
import u0.MutableState;
import app.models.CatalogItem;

public final class ItemSelectionAction implements Callback1 {
    public final int mode;
    public final List items;
    public final MutableState selectedIndex;

    public ItemSelectionAction(List list, MutableState mutableState, int i) {
        this.mode = i;
        this.items = list;
        this.selectedIndex = mutableState;
    }

    @Override // d6.Callback1
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                CatalogItem it = (CatalogItem) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                SelectionResult result = CollectionsKt.T(it, this.items);
                this.selectedIndex.setValue(result);
                break;
            case 1:
                CatalogItem it2 = (CatalogItem) obj;
                Intrinsics.checkNotNullParameter(it2, "it");
                SelectionResult result2 = CollectionsKt.T(it2, this.items);
                this.selectedIndex.setValue(result2);
                break;
            default:
                // Drawing mode: the state must hold a Number here, since its value is read with
                // intValue.
                DrawScope canvas = (DrawScope) obj;
                Intrinsics.checkNotNullParameter(canvas, "$this$Canvas");
                Iterator it3 = this.items.iterator();
                int i = 0;
                while (it3.hasNext()) {
                    Object next = it3.next();
                    int i2 = i + 1;
                    // i turns negative only if the count passes Integer.MAX_VALUE; that case ends
                    // in throwIndexOverflow.
                    if (i < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Each marker is three draws at the same point, sizes 26, 22 and 5, in that
                    // order, so later draws paint over earlier ones.
                    long offset = ((Offset) next).packedValue;
                    DrawScope.K(canvas, ColorUtils.withAlpha(0.35f, ColorUtils.black), 26.0f, offset, null, 120);
                    // Only the ring whose position equals the stored index gets the highlight
                    // colour; all others are white.
                    DrawScope.K(canvas, i == ((Number) this.selectedIndex.getValue()).intValue() ? Color.e(4294956367L) : ColorUtils.white, 22.0f, offset, new Stroke(5.0f, 0.0f, 0, 0, null, 30), 104);
                    DrawScope.K(canvas, ColorUtils.white, 5.0f, offset, null, 120);
                    i = i2;
                }
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Static helpers serving several unrelated parts of the app, plus a small abstract IndexTree
 * adapter at the end. The largest group reads a ScreenWall. isEdgeExposed and isOverhangEdge
 * decide which cells count as solid, and the helpers built on them find tiles needing extra
 * support, floor gaps, bounding rectangles, counts and per-column heights. Two composable
 * functions set up a pager and a lazy list: they remember state objects against changed-parameter
 * bits, then register a restart block holding the values they used. The rest are independent: a
 * slot-table group mover, ArrayMap multi-value helpers, a recursive-descent formula evaluator
 * threading a position cursor and a depth cursor through parseSum, parseProduct and parseFactor,
 * and Android compatibility helpers for handlers, EditorInfo extras, stylus polling and unhandled
 * keys.
 */
package app.layout;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;

import app.arrange.ColumnArrangement;
import app.arrange.Insets;
import app.arrange.Padding;
import app.arrange.ParserNode;
import app.arrange.RowArrangement;

import app.base.LazyValue;
import app.base.Pair;

import app.blocks.ComposableBlock;
import app.blocks.StateLambda;

import app.cache.ListenerHolderCache;

import app.canvas.CanvasOwner;

import app.collection.ArrayMap;
import app.collection.ListCache;
import app.collection.MultiValue;
import app.collection.ScatterMaps;

import app.collections.ArraysKt;
import app.collections.CollectionSizeHelper;
import app.collections.CollectionUtils;
import app.collections.EmptyList;
import app.collections.EmptySet;
import app.collections.SetOperations;

import app.compare.ArraysRange;

import app.compose.ChangedBits;
import app.compose.Composer;
import app.compose.DerivedState;
import app.compose.Diagnostics;
import app.compose.EmptyMarker;
import app.compose.EmptyMarker2;
import app.compose.IntState;
import app.compose.MutableState;
import app.compose.ScopeUpdate;
import app.compose.StateValue;
import app.compose.Texts;
import app.compose.Writer;

import app.context.CoroutineContext;
import app.context.Element;
import app.context.EmptyCoroutineContext;
import app.compose.Key;

import app.coroutine.ContentLambda;
import app.coroutine.Reducer;
import app.coroutine.StateMapper;
import app.coroutine.StateReader;

import app.counting.CountOverflow;

import app.decay.RememberHelper;

import app.editor.EditorCompat;

import startup.StartupException;

import app.flow.Continuations;

import app.formula.FormulaException;

import app.functions.ActionBlock;
import app.functions.ActionCallback;
import app.functions.Mapper;

import app.gesture.Interaction;
import app.gesture.Orientation;

import app.graphics.ViewOwner;

import app.handler.HandlerHelper;

import app.scene.DpHelper;

import app.input.DataHolder;

import app.interaction.StateStore;

import app.inventory.InventoryCatalog;

import app.jobs.CompletedState;
import app.jobs.JobCancellation;
import app.jobs.JobHolder;
import app.jobs.JobMarker;
import app.jobs.JobScope;

import app.keys.KeyDispatch;
import app.keys.KeyListenerHolder;

import app.lambdas.ActionCallbackWrapper;

import app.layers.ViewOwner2;

import app.lazy.BeyondBoundsState;
import app.lazy.IndexWindow;
import app.lazy.LazyListRestart;
import app.lazy.ListMeasurePolicy;
import app.lazy.ListSemanticState;
import app.lazy.Stage;

import app.lazylayout.EmptyMeasure;
import app.lazylayout.LayoutHelper;
import app.lazylayout.LazyMeasurables;
import app.lazylayout.MeasurePolicy;
import app.lazylayout.PrefetchScheduler;
import app.lazylayout.SemanticState;

import app.led.AnimationUtils;
import app.led.CoroutineScopeHolder;
import app.led.EmptyHolder;
import app.led.SpringSpec;

import app.loader.Poller;
import app.loader.Service;
import app.loader.StylusPoller;

import app.locals.CompositionLocals;

import app.measure.Measurable;

import app.metrics.RowMetric;

import app.models.BoardUtilsKt;
import app.models.ClientInventory;
import app.models.CustomProduct;
import app.models.DisplayWallUtilsKt;
import app.models.HalfTile;
import app.models.HalfTileLayout;
import app.models.HandAssignmentCompanion;
import app.models.OutputRect;
import app.models.RiggingKind;
import app.models.ScreenWall;
import app.models.TileCell;
import app.models.TileGap;

import app.overscroll.CompositionHelper;
import app.overscroll.Offset;
import app.overscroll.ThemeDefaults;

import app.pager.DrawTarget;
import app.pager.KeyProvider;
import app.pager.PageDataHolder;
import app.pager.PagerRestart;
import app.pager.Placement;
import app.pager.ScrollAdapter;
import app.pager.SetValueContinuation2;
import app.pager.ValueSource;

import app.parsing.PrimaryParser;

import app.pooling.ListenerHolder;

import app.http.PrefsWriter;

import app.ranges.IndexIterator;
import app.ranges.IndexRange;

import app.reflection.PropertyRef;

import app.runtime.Cursor;
import app.runtime.FormulaHolder;
import e6.Intrinsics;
import app.runtime.Intrinsics2;

import app.shared.SharedHelpers;

import app.slots.Anchor;
import app.slots.AnchorSearch;
import app.slots.GapBuffer;
import app.slots.GroupSourceInfo;

import app.snap.AnimationDefaults;
import app.snap.ComposeAnimator;
import app.snap.ModifierChain;

import app.state.StateReference;

import app.strings.StringOps;

import rules.ParseSumFunction;

import app.stylus.StylusHelper;

import app.coroutine2.CoroutineSingletons;

import app.tree.IndexTree;

import app.ui.Alignment;
import app.ui.AxisAlignment;
import app.ui.EmptyModifier;
import app.ui.Modifier2;

import app.unit.Density;
import app.unit.LayoutDirection;

import app.util.HashHelper;
import app.util.Updater;

import com.lorlanix.mobile.R;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * Subclasses supply getNextRaw and getPreviousRaw, where -1 means no neighbour, and the IndexTree
 * methods at the end build on them; the static helpers work only on their arguments.
 */
public abstract class LayoutUtils implements IndexTree {

    public static boolean initialized;
    public static Method cachedMethod;

    /**
     * Measures every measurable of item i3 with constraints j7 the first time that index is seen
     * and stores the resulting list in listCache. Later calls for the same index reuse the cached
     * list instead of measuring again. The key from keyProvider, the list and the remaining layout
     * values are handed unchanged to a new SetValueContinuation2.
     */
    public static final SetValueContinuation2 buildRun(LazyMeasurables lazyMeasurables, int i3, long j7, KeyProvider keyProvider, long j8, Alignment alignment, LayoutDirection layoutDirection, int i6, ListCache listCache) {
        Object value = keyProvider.keyAt(i3);
        List list = (List) listCache.get(i3);
        // A null entry means the index was never measured; an empty result list is cached like any
        // other and is not measured again.
        if (list == null) {
            List a4 = lazyMeasurables.measurablesAt(i3);
            int size2 = a4.size();
            ArrayList arrayList = new ArrayList(size2);
            for (int i7 = 0; i7 < size2; i7++) {
                arrayList.add(((Measurable) a4.get(i7)).measure(j7));
            }
            listCache.set(i3, arrayList);
            list = arrayList;
        }
        return new SetValueContinuation2(i3, i6, list, j8, value, alignment, layoutDirection);
    }

    /**
     * The long packs two floats by their raw bits, the first in the high 32 bits and the second in
     * the low 32; each is halved on its own and packed back the same way, so a pair of 10f and 4f
     * becomes 5f and 2f.
     */
    public static final long halvePair(long j7) {
        float fIntBitsToFloat = Float.intBitsToFloat((int) (j7 >> 32)) / 2.0f;
        float fIntBitsToFloat2 = Float.intBitsToFloat((int) (j7 & 4294967295L)) / 2.0f;
        // The low half is masked with 0xFFFFFFFF because widening a negative int bit pattern to
        // long would fill the high half with ones and corrupt the first float.
        return (Float.floatToRawIntBits(fIntBitsToFloat2) & 4294967295L) | (((long) Float.floatToRawIntBits(fIntBitsToFloat)) << 32);
    }

    /**
     * Collects cells next to half tiles whose neighbouring row holds no exposed tile, with the
     * rigging choosing which neighbour counts. z8 is the shifted flag on floor rigging and its
     * negation otherwise. When z8 holds, the half tile's own cell is reported if the row after it
     * (floor) or before it (other rigging) is not exposed. When z8 fails, the neighbour cell
     * itself, before (floor) or after (other), is reported. Neighbours outside 0 to rows - 1 are
     * skipped, and the LinkedHashSet keeps first-seen order with equal cells stored once.
     */
    public static final Set getEdgeTiles(ScreenWall screenWall) {
        Set set = screenWall.halfCells;
        int i3 = screenWall.rows;
        if (set.isEmpty()) {
            return EmptySet.INSTANCE;
        }
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        boolean z7 = screenWall.rigging == RiggingKind.FLOOR;
        Iterator it = getHalfTiles(screenWall).iterator();
        while (it.hasNext()) {
            HalfTile halfTile = (HalfTile) it.next();
            // Example on floor rigging: a shifted half tile at row 2 checks row 3 and may report
            // its own cell at row 2, while an unshifted one at row 2 checks row 1 and may report
            // the cell at row 1.
            boolean z8 = z7 ? halfTile.shifted : !halfTile.shifted;
            if (z8) {
                int i6 = halfTile.row;
                int i7 = z7 ? i6 + 1 : i6 - 1;
                if (i7 >= 0 && i7 < i3 && !isEdgeExposed(halfTile.column, i7, screenWall)) {
                    linkedHashSet.add(new TileCell(halfTile.column, i6));
                }
            }
            if (!z8) {
                int i8 = z7 ? halfTile.row - 1 : halfTile.row + 1;
                int i9 = halfTile.column;
                if (i8 >= 0 && i8 < i3 && !isEdgeExposed(i9, i8, screenWall)) {
                    linkedHashSet.add(new TileCell(halfTile.column, i8));
                }
            }
        }
        return linkedHashSet;
    }

    /**
     * Only hanging walls with cells can return true. Each non-empty tile is checked against the
     * rows from row + 1 up to the wall's row count in the same column, and the first such row
     * without a tile ends the search with true.
     */
    public static final boolean hasUnsupportedEdge(ScreenWall screenWall) {
        if (screenWall.rigging == RiggingKind.HANGING && !screenWall.cells.isEmpty()) {
            Iterable iterable = (Iterable) getNonEmptyTiles(screenWall);
            // The isEmpty guards around the set and the range only skip iteration when there is
            // nothing to visit; they never change the result.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    TileCell tileCell = (TileCell) it.next();
                    IndexRange range2 = DpHelper.range(tileCell.row + 1, screenWall.rows);
                    if (!(range2 instanceof Collection) || !((Collection) range2).isEmpty()) {
                        Iterator it2 = range2.iterator();
                        while (true) {
                            IndexIterator rangeIterator = (IndexIterator) it2;
                            if (!rangeIterator.hasNext) {
                                break;
                            }
                            if (!BoardUtilsKt.hasTile(tileCell.column, rangeIterator.nextInt(), screenWall)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public static final boolean hasAnyTiles(ScreenWall screenWall) {
        return !((Collection) screenWall.cells).isEmpty() || !((Collection) screenWall.halfCells).isEmpty();
    }

    /**
     * True when the wall has custom cells or any half cells; adjustCount only remaps rows when
     * this holds.
     */
    public static final boolean hasSupportingContent(ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        return BoardUtilsKt.hasCustomCells(screenWall) || !((Collection) screenWall.halfCells).isEmpty();
    }

    /**
     * Applies only to hanging walls. A wall needs support when some tile lacks a tile in a later
     * row of its column, or when the per-column values from RowMetric mode 1 differ by more than
     * 1e-4 between columns, as checked by anyDifferent.
     */
    public static final boolean needsSupport(ScreenWall screenWall) {
        return screenWall.rigging == RiggingKind.HANGING && (hasUnsupportedEdge(screenWall) || anyDifferent(screenWall, new RowMetric(screenWall, 1)));
    }

    /**
     * Returns the real parent when there is one. Only a view without a parent falls back to the
     * ViewParent stored under the view_tree_disjoint_parent tag, and a tag of any other type is
     * ignored, so the result is then null.
     */
    public static final ViewParent getDisjointParent(View view) {
        Object tag;
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewParent parent = view.getParent();
        return (parent != null || (tag = view.getTag(R.id.view_tree_disjoint_parent)) == null || !(tag instanceof ViewParent)) ? parent : (ViewParent) tag;
    }

    /**
     * Creates the holder lazily and stores it in the view's tag, so later calls for the same view
     * return the same instance while the tag is unchanged.
     */
    public static final ListenerHolder getPoolingContainerListener(View view) {
        ListenerHolder listenerHolder = (ListenerHolder) view.getTag(R.id.pooling_container_listener_holder_tag);
        if (listenerHolder != null) {
            return listenerHolder;
        }
        ListenerHolder listenerHolder2 = new ListenerHolder();
        view.setTag(R.id.pooling_container_listener_holder_tag, listenerHolder2);
        return listenerHolder2;
    }

    /**
     * Counts non-empty tiles that are not overhang edges and splits them by
     * BoardUtilsKt.isShortRow. The Pair puts the normal-row count first and the short-row count
     * second: two normal tiles and one short one give (2, 1). A wall without cells gives (0, 0).
     */
    public static final Pair getTileCounts(ScreenWall screenWall) {
        if (screenWall.cells.isEmpty()) {
            return new Pair(0, 0);
        }
        int i3 = 0;
        int i6 = 0;
        for (TileCell tileCell : (Set<TileCell>) getNonEmptyTiles(screenWall)) {
            int i7 = tileCell.column;
            int i8 = tileCell.row;
            if (!isOverhangEdge(i7, i8, screenWall)) {
                if (BoardUtilsKt.isShortRow(screenWall, i8)) {
                    i3++;
                } else {
                    i6++;
                }
            }
        }
        return new Pair(Integer.valueOf(i6), Integer.valueOf(i3));
    }

    /**
     * Only on floor-rigged walls whose RowMetric mode 2 values differ between columns, finds
     * columns whose floor height value is smaller than the largest one. Heights come from
     * getFloorHeight, and null columns are left out of the maximum. A column counts when its
     * height is below the maximum by more than 1e-4, and its last row without an exposed tile is
     * reported. Example: heights 3.0, 2.5 and 3.0 give a maximum of 3.0, so only column 1 is
     * reported.
     */
    public static final Set getFloorGapTiles(ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        int i3 = screenWall.columns;
        if (screenWall.rigging != RiggingKind.FLOOR || !anyDifferent(screenWall, new RowMetric(screenWall, 2))) {
            return EmptySet.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = DpHelper.range(0, i3).iterator();
        while (it.hasNext()) {
            Float floorHeight = getFloorHeight(screenWall, ((IndexIterator) it).nextInt());
            if (floorHeight != null) {
                arrayList.add(floorHeight);
            }
        }
        Float fMaxOrNull = CollectionUtils.maxOrNull(arrayList);
        if (fMaxOrNull != null) {
            float fFloatValue = fMaxOrNull.floatValue();
            ArrayList arrayList2 = new ArrayList();
            Iterator it2 = DpHelper.range(0, i3).iterator();
            while (it2.hasNext()) {
                int iNextInt = ((IndexIterator) it2).nextInt();
                Float floorHeight2 = getFloorHeight(screenWall, iNextInt);
                TileCell tileCell = null;
                if (floorHeight2 != null && floorHeight2.floatValue() < fFloatValue - 1.0E-4f) {
                    // the last row of the column that has no exposed tile
                    Iterator it3 = DpHelper.range(0, screenWall.rows).iterator();
                    Object next = null;
                    boolean z7 = false;
                    while (it3.hasNext()) {
                        Object next2 = ((IndexIterator) it3).next();
                        if (!isEdgeExposed(iNextInt, ((Number) next2).intValue(), screenWall)) {
                            next = next2;
                            z7 = true;
                        }
                    }
                    // getFloorHeight returned non-null for this column only because such a row
                    // exists, so for an unchanged wall this same scan finds one and the throw is
                    // not reached.
                    if (!z7) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    tileCell = new TileCell(iNextInt, ((Number) next).intValue());
                }
                if (tileCell != null) {
                    arrayList2.add(tileCell);
                }
            }
            return CollectionUtils.toSet(arrayList2);
        }
        return EmptySet.INSTANCE;
    }

    /**
     * Counts half tiles through the half-tile layout, and skips building that layout when the wall
     * has no half cells.
     */
    public static final int countOpenings(ScreenWall screenWall) {
        return screenWall.halfCells.isEmpty() ? 0 : getHalfTiles(screenWall).size();
    }

    /**
     * Adds up the scaled width of each non-empty tile that is an overhang edge, using the span
     * width at that cell; walls without cells or without overhang tiles give 0.0.
     */
    public static final double sumOverlapOffsets(ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        if (screenWall.cells.isEmpty()) {
            return 0.0d;
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = getNonEmptyTiles(screenWall).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            TileCell tileCell = (TileCell) next;
            if (isOverhangEdge(tileCell.column, tileCell.row, screenWall)) {
                arrayList.add(next);
            }
        }
        Iterator it2 = arrayList.iterator();
        double scaledWidth = 0.0d;
        while (it2.hasNext()) {
            TileCell tileCell2 = (TileCell) it2.next();
            int i3 = tileCell2.column;
            scaledWidth += screenWall.scaledWidth(i3, BoardUtilsKt.spanAt(i3, tileCell2.row, screenWall).width);
        }
        return scaledWidth;
    }

    /**
     * A wall counts as empty only when it has no preset, is not single-column, and its custom
     * product has no primary tiles and no or empty fallback tiles; a missing custom product also
     * counts as empty. A non-null primary list gives false even when that list is empty.
     */
    public static final boolean isEmptyWall(ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        if (screenWall.hasPreset() || screenWall.isSingleColumn()) {
            return false;
        }
        CustomProduct customProduct = screenWall.customProduct;
        Object listP = customProduct != null ? customProduct.primaryTiles : null;
        if (listP != null) {
            return false;
        }
        Collection listO = customProduct != null ? customProduct.fallbackTiles : null;
        return listO == null || listO.isEmpty();
    }

    /**
     * Builds one TileGap per non-empty tile with its row offset, full row height and overhang
     * flag, then appends one per half tile with half the row height. A shifted half tile starts
     * halfway down the row: for offset 10 and height 4 it gets offset 12 and height 2, and an
     * unshifted one gets offset 10 and height 2. Half-tile gaps are never marked as overhang.
     */
    public static final List getTileOffsets(ScreenWall screenWall) {
        int i3;
        if (!hasAnyTiles(screenWall)) {
            return EmptyList.INSTANCE;
        }
        Iterable<TileCell> iterable = (Iterable) getNonEmptyTiles(screenWall);
        ArrayList arrayList = new ArrayList(CollectionSizeHelper.collectionSizeOrDefault(iterable, 10));
        for (TileCell tileCell : iterable) {
            arrayList.add(new TileGap(tileCell, BoardUtilsKt.rowOffset(screenWall, (i3 = tileCell.row)), BoardUtilsKt.rowHeight(screenWall, i3), isOverhangEdge(tileCell.column, i3, screenWall)));
        }
        List listMutableList = CollectionUtils.toMutableList(arrayList);
        for (HalfTile halfTile : (List<HalfTile>) getHalfTiles(screenWall)) {
            int i6 = halfTile.row;
            float fO = BoardUtilsKt.rowOffset(screenWall, i6);
            float fM = BoardUtilsKt.rowHeight(screenWall, i6) / 2.0f;
            if (halfTile.shifted) {
                fO += fM;
            }
            listMutableList.add(new TileGap(new TileCell(halfTile.column, i6), fO, fM, false));
        }
        return listMutableList;
    }

    /**
     * Returns the pixel rectangle around the columns and rows found below, or null when either
     * list is empty or the lists reach every edge of the grid. It also returns null for walls with
     * no cells, no non-empty tiles, a single column or a custom shape.
     */
    public static final OutputRect getBoundingRect(ScreenWall screenWall) {
        int i6 = screenWall.rows;
        int i7 = screenWall.columns;
        if (screenWall.cells.isEmpty() || getNonEmptyTiles(screenWall).isEmpty() || screenWall.isSingleColumn() || screenWall.customShape != null) {
            return null;
        }
        // columns that hold at least one tile which is not exposed
        ArrayList arrayList = new ArrayList();
        Iterator it = DpHelper.range(0, i7).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            int iIntValue = ((Number) next).intValue();
            IndexRange range2 = DpHelper.range(0, i6);
            if (!(range2 instanceof Collection) || !((Collection) range2).isEmpty()) {
                Iterator it2 = range2.iterator();
                while (true) {
                    IndexIterator rangeIterator = (IndexIterator) it2;
                    if (!rangeIterator.hasNext) {
                        break;
                    }
                    if (!isEdgeExposed(iIntValue, rangeIterator.nextInt(), screenWall)) {
                        arrayList.add(next);
                        break;
                    }
                }
            }
        }
        // rows that hold at least one tile which is not exposed
        ArrayList arrayList2 = new ArrayList();
        Iterator it3 = DpHelper.range(0, i6).iterator();
        while (it3.hasNext()) {
            Object next2 = it3.next();
            int iIntValue2 = ((Number) next2).intValue();
            IndexRange range22 = DpHelper.range(0, i7);
            if (!(range22 instanceof Collection) || !((Collection) range22).isEmpty()) {
                Iterator it4 = range22.iterator();
                while (true) {
                    IndexIterator rangeIterator2 = (IndexIterator) it4;
                    if (!rangeIterator2.hasNext) {
                        break;
                    }
                    if (!isEdgeExposed(rangeIterator2.nextInt(), iIntValue2, screenWall)) {
                        arrayList2.add(next2);
                        break;
                    }
                }
            }
        }
        if (arrayList.isEmpty() || arrayList2.isEmpty()) {
            return null;
        }
        // Both lists are built from ascending ranges, so first and last are the lowest and highest
        // index; reaching column 0, the last column, row 0 and the last row means there is nothing
        // to crop.
        if (((Number) CollectionUtils.first(arrayList)).intValue() == 0 && ((Number) CollectionUtils.last(arrayList)).intValue() == i7 - 1 && ((Number) CollectionUtils.first(arrayList2)).intValue() == 0 && ((Number) CollectionUtils.last(arrayList2)).intValue() == i6 - 1) {
            return null;
        }
        // Horizontal edges use whole column widths, while vertical edges use row offsets scaled by
        // pixelScale and truncated to int. Example: columns 1 to 2 with columnWidth 100 give x 100
        // and width 200; rows 0 to 1 with offsets 0 and 50, last height 50 and scale 2 give y 0
        // and height 200.
        int iIntValue3 = ((Number) CollectionUtils.first(arrayList)).intValue() * screenWall.columnWidth();
        int iIntValue4 = (((Number) CollectionUtils.last(arrayList)).intValue() + 1) * screenWall.columnWidth();
        int iIntValue5 = (int) (BoardUtilsKt.rowOffset(screenWall, ((Number) CollectionUtils.first(arrayList2)).intValue()) * screenWall.pixelScale());
        float lastOffset = BoardUtilsKt.rowOffset(screenWall, ((Number) CollectionUtils.last(arrayList2)).intValue());
        int iIntValue6 = (int) ((BoardUtilsKt.rowHeight(screenWall, ((Number) CollectionUtils.last(arrayList2)).intValue()) + lastOffset) * screenWall.pixelScale());
        return new OutputRect(iIntValue3, iIntValue5, iIntValue4 - iIntValue3, iIntValue6 - iIntValue5);
    }

    /**
     * Builds a readable count of cells needing extra support, or returns null when there are none.
     * The set merges the per-column scan below with getEdgeTiles and getFloorGapTiles, so equal
     * cells from different sources count once. One cell on a floor wall gives "1 tile with no tile
     * under it needs extra support". Three on a hanging wall give "3 tiles with no tile above them
     * need extra support".
     */
    public static final String describeSupportIssue(ScreenWall screenWall) {
        Set setPlus;
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        RiggingKind riggingKind = screenWall.rigging;
        int i3 = screenWall.rows;
        // Without cells or non-empty tiles the per-column scan is skipped, and only edge and
        // floor-gap cells are combined.
        if (screenWall.cells.isEmpty() || getNonEmptyTiles(screenWall).isEmpty()) {
            setPlus = SetOperations.plus(getEdgeTiles(screenWall), (Iterable) getFloorGapTiles(screenWall));
        } else {
            Set linkedHashSet = new LinkedHashSet();
            int i6 = screenWall.columns;
            for (int i7 = 0; i7 < i6; i7++) {
                IndexRange range2 = DpHelper.range(0, i3);
                ArrayList arrayList2 = new ArrayList(CollectionSizeHelper.collectionSizeOrDefault(range2, 10));
                Iterator it = range2.iterator();
                while (true) {
                    IndexIterator rangeIterator = (IndexIterator) it;
                    if (!rangeIterator.hasNext) {
                        break;
                    }
                    arrayList2.add(Boolean.valueOf(isEdgeExposed(i7, rangeIterator.nextInt(), screenWall)));
                }
                // only columns with at least one exposed tile and at least one gap are checked
                if (!arrayList2.contains(Boolean.TRUE)) {
                    continue;
                }
                int firstGap = arrayList2.indexOf(Boolean.FALSE);
                if (firstGap < 0) {
                    continue;
                }
                // A row without an exposed tile is reported when the checked range holds an
                // exposed one. On floor walls that range is the rows after it; otherwise it is the
                // rows from 0, or from the first such row under REHANG hand assignment, up to it.
                // Example on a floor wall with column exposure [false, true]: row 0 finds the
                // exposed tile in row 1 and is reported.
                for (int i8 = 0; i8 < i3; i8++) {
                    if (((Boolean) arrayList2.get(i8)).booleanValue()) {
                        continue;
                    }
                    IndexRange range;
                    if (riggingKind == RiggingKind.FLOOR) {
                        range = DpHelper.range(i8 + 1, i3);
                    } else {
                        range = DpHelper.range(screenWall.handAssignment == HandAssignmentCompanion.REHANG ? firstGap : 0, i8);
                    }
                    if ((range instanceof Collection) && ((Collection) range).isEmpty()) {
                        continue;
                    }
                    Iterator it3 = range.iterator();
                    while (it3.hasNext()) {
                        if (((Boolean) arrayList2.get(((IndexIterator) it3).nextInt())).booleanValue()) {
                            linkedHashSet.add(new TileCell(i7, i8));
                            break;
                        }
                    }
                }
            }
            linkedHashSet.addAll((Collection) getEdgeTiles(screenWall));
            linkedHashSet.addAll((Collection) getFloorGapTiles(screenWall));
            setPlus = linkedHashSet;
        }
        int size = setPlus.size();
        if (size == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(size);
        sb.append(size == 1 ? " tile " : " tiles ");
        sb.append(riggingKind == RiggingKind.FLOOR ? "with no tile under" : "with no tile above");
        sb.append(" ");
        sb.append(size == 1 ? "it needs" : "them need");
        sb.append(" extra support");
        return sb.toString();
    }

    /**
     * Groups the given column indices into runs of consecutive columns whose tile heights match
     * within 1e-4, and returns each run's length in order. Columns without a tile height are
     * skipped, and they also break a run because the previous index is not updated for them.
     * Example: columns 0, 1, 2, 4 with heights 5, 5, 6, 6 give [2, 1, 1].
     */
    public static final ArrayList countRuns(List list, ScreenWall screenWall) {
        Float tileHeight;
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        ArrayList arrayList = new ArrayList();
        Iterator it = CollectionUtils.asIterable(list).iterator();
        // Starting at -2 with f null forces the first counted column to open a new run.
        int iIntValue = -2;
        Float f = null;
        while (it.hasNext()) {
            int iIntValue2 = ((Number) it.next()).intValue();
            tileHeight = getTileHeight(screenWall, iIntValue2);
            if (tileHeight != null) {
                float fFloatValue = tileHeight.floatValue();
                if (iIntValue2 == iIntValue + 1 && f != null && Math.abs(fFloatValue - f.floatValue()) < 1.0E-4f) {
                    arrayList.set(arrayList.size() - 1, Integer.valueOf(((Number) CollectionUtils.last(arrayList)).intValue() + 1));
                } else {
                    arrayList.add(1);
                }
                f = tileHeight;
                iIntValue = iIntValue2;
            }
        }
        return arrayList;
    }

    /**
     * Maps a single-bit type flag to its bit position: 1 gives 0, 64 gives 6 and 512 gives 9. Any
     * other value, including 0 or a combination such as 3, throws IllegalArgumentException.
     */
    public static int typeToIndex(int i3) {
        if (i3 == 1) {
            return 0;
        }
        if (i3 == 2) {
            return 1;
        }
        if (i3 == 4) {
            return 2;
        }
        if (i3 == 8) {
            return 3;
        }
        if (i3 == 16) {
            return 4;
        }
        if (i3 == 32) {
            return 5;
        }
        if (i3 == 64) {
            return 6;
        }
        if (i3 == 128) {
            return 7;
        }
        if (i3 == 256) {
            return 8;
        }
        if (i3 == 512) {
            return 9;
        }
        throw new IllegalArgumentException(HashHelper.join("type needs to be >= FIRST and <= LAST, type=", i3));
    }

    /**
     * Only the exact id "ETS" selects the ETS source and display name. Every other id, including
     * one differing only in case, loads the generic source through its lazy value and is named
     * Generic. An empty id is stored as "GENERIC", and the ETS check is made before that
     * replacement.
     */
    public static ClientInventory createTileSet(String str) {
        boolean zB = str.equals("ETS");
        if (str.length() == 0) {
            str = "GENERIC";
        }
        String str2 = zB ? "ETS" : "Generic";
        LazyValue lazyValue = InventoryCatalog.genericSource;
        LinkedHashMap map = InventoryCatalog.load(zB ? InventoryCatalog.etsSource : (String) InventoryCatalog.genericSource.getValue());
        return new ClientInventory(str, str2, map);
    }

    /**
     * Looks up the half-tile layout entry for column i3 and row i6, which pairs a row index with a
     * flag. The result is true only when the flag is set and the layout's marked set holds the
     * cell at the paired row. Columns or rows outside the layout return false instead of throwing,
     * as does a wall with no half cells.
     */
    public static final boolean isOpeningMarked(int i3, int i6, ScreenWall screenWall) {
        if (screenWall.halfCells.isEmpty()) {
            return false;
        }
        HalfTileLayout layout = DisplayWallUtilsKt.halfTileLayout(screenWall);
        List list = (List) CollectionUtils.getOrNull(i3, layout.rowsByColumn);
        if (list == null) {
            return false;
        }
        Pair pair = (Pair) CollectionUtils.getOrNull(i6, list);
        if (pair == null) {
            return false;
        }
        int first = ((Number) pair.first).intValue();
        return ((Boolean) pair.second).booleanValue() && layout.marked.contains(new TileCell(i3, first));
    }

    /**
     * Returns true when the tested value is not greater than zero. For a reversed source that
     * value is -f; otherwise it is the main-axis viewport size and f is ignored. Example: reversed
     * with f = 5 tests -5 and returns true, while reversed with f = -3 tests 3 and returns false.
     */
    public static final boolean isBeyondLimit(ValueSource valueSource, float f) {
        valueSource.info();
        return ((valueSource.isReversed() ? -f : mainAxisSize(valueSource)) > 0.0f ? 1 : 0) == 0;
    }

    /**
     * Only hanging walls with STRUCTURE hand assignment have overhang edges, and only at a cell
     * holding a tile. Such a cell is one when any later row in the same column lacks a tile; every
     * other case returns false.
     */
    public static final boolean isOverhangEdge(int i3, int i6, ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        if (screenWall.rigging != RiggingKind.HANGING || screenWall.handAssignment != HandAssignmentCompanion.STRUCTURE || !BoardUtilsKt.hasTile(i3, i6, screenWall)) {
            return false;
        }
        IndexRange indexRange = DpHelper.range(i6 + 1, screenWall.rows);
        if (!(indexRange instanceof Collection) || !((Collection) indexRange).isEmpty()) {
            Iterator it = indexRange.iterator();
            while (it.hasNext()) {
                if (!BoardUtilsKt.hasTile(i3, ((IndexIterator) it).nextInt(), screenWall)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Row i6 goes through adjustCount before the tile lookup, but the marked-opening check uses
     * the unadjusted row.
     */
    public static final boolean hasOpeningOrWall(int i3, int i6, ScreenWall screenWall) {
        return (!screenWall.cells.isEmpty() && BoardUtilsKt.hasTile(i3, adjustCount(i3, i6, screenWall), screenWall)) || isOpeningMarked(i3, i6, screenWall);
    }

    /**
     * Same shape as hasOpeningOrWall with isEdgeExposed in place of hasTile, so an overhang tile
     * at the adjusted row does not count.
     */
    public static final boolean isOpeningCovered(int i3, int i6, ScreenWall screenWall) {
        return (!screenWall.cells.isEmpty() && isEdgeExposed(i3, adjustCount(i3, i6, screenWall), screenWall)) || isOpeningMarked(i3, i6, screenWall);
    }

    /**
     * The basic solid-cell test behind most wall helpers: a tile is present and is not an overhang
     * edge, so empty cells and overhang tiles both give false.
     */
    public static final boolean isEdgeExposed(int i3, int i6, ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        return BoardUtilsKt.hasTile(i3, i6, screenWall) && !isOverhangEdge(i3, i6, screenWall);
    }

    /**
     * Composable that fills in defaults for a pager and passes everything to
     * SharedHelpers.pagerLayout inside a restart group. When bit 0 of i3 is set and the composer's
     * defaults are still valid, the caller's values are kept. Otherwise padding becomes zero
     * insets, f becomes 0 and z7 true, and the animator, page data holder, offset effect,
     * placement, chain and modifier get defaults, with animator and holder remembered across
     * compositions. A skipped group keeps the caller's values, and the restart block stores
     * whichever values were used.
     */
    public static final void drawPanel(DrawTarget drawTarget, Modifier2 modifier2, Padding padding, Placement placement, float f, Alignment alignment, ComposeAnimator composeAnimator, boolean z7, DataHolder dataHolder, ModifierChain modifierChain, Offset offset, ComposableBlock content, Composer composer, int i3) {
        composer.startRestartGroup(1860873769);
        int i8 = i3 | (composer.changed(drawTarget) ? 4 : 2) | 0x36430db0;
        ModifierChain chainUsed;
        Offset offsetUsed;
        DataHolder dataHolderUsed;
        Placement placementUsed;
        ComposeAnimator animatorUsed;
        Padding paddingUsed;
        Modifier2 modifierUsed;
        if (composer.shouldExecute(i8 & 1, (0x12492493 & i8) != 306783378)) {
            composer.startDefaults();
            int i6;
            if ((i3 & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                paddingUsed = padding;
                placementUsed = placement;
                animatorUsed = composeAnimator;
                dataHolderUsed = dataHolder;
                chainUsed = modifierChain;
                offsetUsed = offset;
                i6 = i8 & 0xfe3fffff;
                modifierUsed = modifier2;
            } else {
                float f7 = 0;
                Insets insets = new Insets(f7, f7, f7, f7);
                f = 0;
                int i9 = (i8 & 0xe) | 0x30000;
                ScrollAdapter scrollAdapter = new ScrollAdapter();
                CoroutineScopeHolder coroutineScopeHolderA = RememberHelper.remember(composer);
                Object emptyHolder = EmptyHolder.INSTANCE;
                SpringSpec springSpecA = AnimationUtils.spring(0.0f, 400.0f, (float) 1, 1);
                Density density = (Density) composer.consume(CompositionLocals.density);
                LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocals.layoutDirection);
                // The animator is rebuilt when the draw target, coroutine scope, spring spec,
                // scroll adapter, density or layout direction is reported as changed.
                boolean zE = ((((i9 & 0xe) ^ 6) > 4 && composer.changed(drawTarget)) || (i9 & 6) == 4) | composer.changed(coroutineScopeHolderA) | composer.changed(springSpecA) | composer.changed(scrollAdapter) | composer.changed(density) | composer.changedInt(layoutDirection.ordinal());
                Object objQ2 = composer.rememberedValue();
                EmptyMarker obj = EmptyMarker2.EMPTY;
                // EMPTY marks a slot never written, so the animator is also created on the first
                // composition even when no key changed.
                if (zE || objQ2 == obj) {
                    ContentLambda contentLambda = new ContentLambda(8, drawTarget, layoutDirection);
                    Updater updater = new Updater(drawTarget, contentLambda, scrollAdapter);
                    float threshold = AnimationDefaults.threshold;
                    ComposeAnimator composeAnimator3 = new ComposeAnimator(updater, coroutineScopeHolderA, springSpecA);
                    composer.updateRememberedValue(composeAnimator3);
                    objQ2 = composeAnimator3;
                }
                animatorUsed = (ComposeAnimator) objQ2;
                i6 = 0xfe3fffff & i8;
                int i10 = (i8 & 0xe) | 0x1b0;
                // PageDataHolder is keyed on the draw target alone and is replaced only when that
                // changes or its slot is still empty.
                int i11 = (((i10 & 0xe) ^ 6) > 4 && composer.changed(drawTarget)) || (i10 & 6) == 4 ? 1 : 0;
                Object objQ3 = composer.rememberedValue();
                if (i11 != 0 || objQ3 == obj) {
                    objQ3 = new PageDataHolder(drawTarget);
                    composer.updateRememberedValue(objQ3);
                }
                PageDataHolder pageDataHolder = (PageDataHolder) objQ3;
                offsetUsed = ThemeDefaults.rememberEffect(composer);
                EmptyModifier emptyModifier = EmptyModifier.INSTANCE;
                placementUsed = Placement.DEFAULT;
                chainUsed = ModifierChain.DEFAULT;
                dataHolderUsed = pageDataHolder;
                modifierUsed = emptyModifier;
                paddingUsed = insets;
                z7 = true;
            }
            composer.endDefaults();
            SharedHelpers.pagerLayout(modifierUsed, drawTarget, paddingUsed, animatorUsed, z7, offsetUsed, f, placementUsed, dataHolderUsed, alignment, chainUsed, content, composer, ((i6 << 3) & 0x70) | 0x36186d86, 1797510);
        } else {
            composer.skipToGroupEnd();
            modifierUsed = modifier2;
            paddingUsed = padding;
            placementUsed = placement;
            animatorUsed = composeAnimator;
            dataHolderUsed = dataHolder;
            chainUsed = modifierChain;
            offsetUsed = offset;
        }
        // A non-null scope gets a PagerRestart holding the values used here, so a later
        // recomposition reruns this function with them.
        ScopeUpdate scopeUpdateU = composer.endRestartGroup();
        if (scopeUpdateU != null) {
            scopeUpdateU.block = new PagerRestart(drawTarget, modifierUsed, paddingUsed, placementUsed, f, alignment, animatorUsed, z7, dataHolderUsed, chainUsed, offsetUsed, content, i3);
        }
    }

    /**
     * Counts rows from i7 up to i3 in column i6 whose opening is marked; the parameter order is
     * end row, then column, then start row. An empty range or a wall without half cells gives 0.
     */
    public static final int countGaps(ScreenWall screenWall, int i3, int i6, int i7) {
        if (screenWall.halfCells.isEmpty()) {
            return 0;
        }
        IndexRange range = DpHelper.range(i7, i3);
        if ((range instanceof Collection) && ((Collection) range).isEmpty()) {
            return 0;
        }
        int i8 = 0;
        Iterator it = range.iterator();
        while (true) {
            IndexIterator rangeIterator = (IndexIterator) it;
            if (!rangeIterator.hasNext) {
                return i8;
            }
            if (isOpeningMarked(i6, rangeIterator.nextInt(), screenWall)) {
                i8++;
                // A count that wraps past Integer.MAX_VALUE turns negative and goes to
                // CountOverflow.fail instead of being returned.
                if (i8 < 0) {
                    CountOverflow.fail();
                    throw null;
                }
            }
        }
    }

    /**
     * Folds Math.max over the varargs starting from i3, so an empty array returns i3 unchanged;
     * maxOf(2, 7, 4) is 7.
     */
    public static int maxOf(int i3, int... iArr) {
        for (int i6 : iArr) {
            i3 = Math.max(i3, i6);
        }
        return i3;
    }

    /**
     * Treats a single element as a context: removing its own key leaves the empty context, and
     * removing any other key leaves the element unchanged.
     */
    public static CoroutineContext minusKey(Element element, Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }

    /**
     * Composable that builds a lazy list. It remembers an item provider, semantics state,
     * coroutine scope and measure policy, each recreated only when its inputs change, and hands
     * them to LayoutHelper.layout. Bits 0x200, 0x400, 0x800 and 0x1000 of i7 mark axisAlignment,
     * columnArrangement, alignment and rowArrangement as defaulted, and those become null when
     * defaults are applied. z7 picks vertical over horizontal orientation. z8 is passed to
     * semantics and scrollable and also turns on the beyond-bounds modifier.
     */
    public static final void renderSwipeable(Modifier2 modifier2, Stage stage, Padding padding, boolean z7, Interaction interaction, boolean z8, Offset offset, AxisAlignment axisAlignment, ColumnArrangement columnArrangement, Alignment alignment, RowArrangement rowArrangement, Mapper content, Composer composer, int i3, int i6, int i7) {
        composer.startRestartGroup(924924659);
        int iE;
        // Each parameter has a pair of changed bits from the caller. When the caller left them
        // clear the composer is asked, writing the higher bit if the value changed and the lower
        // one if not, such as 4 or 2 for the modifier.
        if ((i3 & 6) == 0) {
            iE = (composer.changed(modifier2) ? 4 : 2) | i3;
        } else {
            iE = i3;
        }
        if ((i3 & 0x30) == 0) {
            iE |= composer.changed(stage) ? 32 : 16;
        }
        if ((i3 & 0x180) == 0) {
            iE |= composer.changed(padding) ? 256 : 128;
        }
        int i8 = 1024;
        if ((i3 & 0xc00) == 0) {
            iE |= composer.changedBoolean(false) ? 2048 : 1024;
        }
        if ((i3 & 0x6000) == 0) {
            iE |= composer.changedBoolean(z7) ? 16384 : 8192;
        }
        if ((0x30000 & i3) == 0) {
            iE |= composer.changed(interaction) ? 131072 : 65536;
        }
        if ((i3 & 0x180000) == 0) {
            iE |= composer.changedBoolean(z8) ? 1048576 : 524288;
        }
        if ((i3 & 0xc00000) == 0) {
            iE |= composer.changed(offset) ? 8388608 : 4194304;
        }
        if ((i3 & 0x6000000) == 0) {
            iE |= 0x2000000;
        }
        int i9 = i7 & 0x200;
        AxisAlignment axisAlignment2;
        if (i9 != 0) {
            iE |= 0x30000000;
            axisAlignment2 = axisAlignment;
        } else {
            axisAlignment2 = axisAlignment;
            if ((i3 & 0x30000000) == 0) {
                iE |= composer.changed(axisAlignment) ? 536870912 : 268435456;
            }
        }
        int i10 = i7 & 0x400;
        int iF;
        ColumnArrangement columnArrangement2;
        if (i10 != 0) {
            iF = i6 | 6;
            columnArrangement2 = columnArrangement;
        } else {
            columnArrangement2 = columnArrangement;
            if ((i6 & 6) == 0) {
                iF = i6 | (composer.changed(columnArrangement) ? 4 : 2);
            } else {
                iF = i6;
            }
        }
        int i11 = i7 & 0x800;
        if (i11 != 0) {
            iF |= 0x30;
        } else if ((i6 & 0x30) == 0) {
            iF |= composer.changed(alignment) ? 32 : 16;
        }
        int i12 = i7 & 0x1000;
        if (i12 != 0) {
            iF |= 0x180;
        } else if ((i6 & 0x180) == 0) {
            iF |= composer.changed(rowArrangement) ? 256 : 128;
        }
        if ((i6 & 0xc00) == 0) {
            iF |= composer.changedInstance(content) ? 2048 : i8;
        }
        RowArrangement rowArrangement2;
        Alignment alignment2;
        // The body runs when either changed-bit word shows a parameter that may have changed;
        // otherwise the whole group is skipped and the caller's values are reused for the restart
        // block.
        if (composer.shouldExecute(iE & 1, (iE & 0x12492493) != 306783378 || (iF & 0x493) != 1170)) {
            composer.startDefaults();
            PrefetchScheduler noScheduler = null;
            int i13;
            if ((i3 & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                i13 = iE & 0xf1ffffff;
                alignment2 = alignment;
                rowArrangement2 = rowArrangement;
            } else {
                i13 = iE & 0xf1ffffff;
                if (i9 != 0) {
                    axisAlignment2 = null;
                }
                if (i10 != 0) {
                    columnArrangement2 = null;
                }
                if (i11 != 0) {
                    alignment2 = null;
                } else {
                    alignment2 = alignment;
                }
                if (i12 != 0) {
                    rowArrangement2 = null;
                } else {
                    rowArrangement2 = rowArrangement;
                }
            }
            composer.endDefaults();
            int i14 = i13 >> 3;
            int i15 = i14 & 0xe;
            int i16 = ((iF >> 6) & 0x70) | i15;
            // rememberUpdated keeps the latest content lambda in a state, and the item provider
            // below is keyed on stage only, so it reads the current lambda through that state
            // without being rebuilt when the lambda instance changes.
            MutableState contentState = ChangedBits.rememberUpdated(content, composer);
            int i17 = (((i16 & 0xe) ^ 6) > 4 && composer.changed(stage)) || (i16 & 6) == 4 ? 1 : 0;
            Object objQ = composer.rememberedValue();
            EmptyMarker marker = EmptyMarker2.EMPTY;
            if (i17 != 0 || objQ == marker) {
                // The item provider is a property reference to the value of a chain of two derived
                // states; the IndexWindow inside starts with both bounds at Integer.MAX_VALUE.
                IndexWindow indexWindow = new IndexWindow();
                indexWindow.lower = new IntState(Integer.MAX_VALUE);
                indexWindow.upper = new IntState(Integer.MAX_VALUE);
                Class<StateValue> cls = StateValue.class;
                EmptyMarker policy = EmptyMarker.structuralPolicy;
                DerivedState derivedState = ChangedBits.derived(new StateReader(contentState, 16), policy);
                DerivedState derivedState2 = ChangedBits.derived(new StateLambda(derivedState, stage, indexWindow, 7), policy);
                objQ = new StateReference(0, 3, cls, derivedState2, "value", "getValue()Ljava/lang/Object;");
                composer.updateRememberedValue(objQ);
            }
            PropertyRef itemProvider = (PropertyRef) objQ;
            int i18 = i13 >> 9;
            int i19 = i15 | (i18 & 0x70);
            int i20 = (((i19 & 0xe) ^ 6) > 4 && composer.changed(stage)) || (i19 & 6) == 4 ? 1 : 0;
            int i21 = ((((i19 & 0x70) ^ 0x30) > 32 && composer.changedBoolean(z7)) || (i19 & 0x30) == 32 ? 1 : 0) | i20;
            Object objQ2 = composer.rememberedValue();
            if (i21 != 0 || objQ2 == marker) {
                objQ2 = new ListSemanticState(stage, z7);
                composer.updateRememberedValue(objQ2);
            }
            SemanticState semanticState = (SemanticState) objQ2;
            Object objQ3 = composer.rememberedValue();
            if (objQ3 == marker) {
                objQ3 = ChangedBits.rememberScope(composer);
                composer.updateRememberedValue(objQ3);
            }
            JobScope jobScope = (JobScope) objQ3;
            ViewOwner viewOwner = (ViewOwner) composer.consume(CompositionLocals.viewOwner);
            // Outside inspection mode EmptyMeasure.INSTANCE serves as the prefetch scheduler; in
            // inspection mode the scheduler is null.
            PrefetchScheduler scheduler = !((Boolean) composer.consume(CompositionLocals.inspectionMode)).booleanValue() ? EmptyMeasure.INSTANCE : noScheduler;
            int i22 = iF << 18;
            int i23 = (i13 & 0xfff0) | (i18 & 0x380000) | (i22 & 0x1c00000) | (i22 & 0xe000000) | ((iF << 27) & 0x70000000);
            // The measure policy is rebuilt when any of its inputs is reported as changed, the
            // view owner and scheduler included, or when its slot is still empty.
            boolean zChanged = ((((i23 & 0x70) ^ 0x30) > 32 && composer.changed(stage)) || (i23 & 0x30) == 32)
                    | ((((i23 & 0x380) ^ 0x180) > 256 && composer.changed(padding)) || (i23 & 0x180) == 256)
                    | ((((i23 & 0x1c00) ^ 0xc00) > 2048 && composer.changedBoolean(false)) || (i23 & 0xc00) == 2048)
                    | ((((0xe000 & i23) ^ 0x6000) > 16384 && composer.changedBoolean(z7)) || (i23 & 0x6000) == 16384)
                    | composer.changedInt(0)
                    | ((((i23 & 0x380000) ^ 0x180000) > 1048576 && composer.changed(axisAlignment2)) || (i23 & 0x180000) == 1048576)
                    | ((((i23 & 0x1c00000) ^ 0xc00000) > 8388608 && composer.changed(alignment2)) || (i23 & 0xc00000) == 8388608)
                    | ((((i23 & 0xe000000) ^ 0x6000000) > 67108864 && composer.changed(rowArrangement2)) || (i23 & 0x6000000) == 67108864)
                    | ((((i23 & 0x70000000) ^ 0x30000000) > 536870912 && composer.changed(columnArrangement2)) || (i23 & 0x30000000) == 536870912)
                    | composer.changed(viewOwner) | composer.changed(scheduler);
            Object objQ4 = composer.rememberedValue();
            PropertyRef itemProvider2;
            if (!zChanged && objQ4 != marker) {
                itemProvider2 = itemProvider;
            } else {
                itemProvider2 = itemProvider;
                ListMeasurePolicy listMeasurePolicy = new ListMeasurePolicy(stage, z7, padding, itemProvider2, columnArrangement2, rowArrangement2, jobScope, viewOwner, scheduler, axisAlignment2, alignment2);
                composer.updateRememberedValue(listMeasurePolicy);
                objQ4 = listMeasurePolicy;
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) objQ4;
            Orientation orientation = z7 ? Orientation.Vertical : Orientation.Horizontal;
            Modifier2 beyondBounds;
            // The two branches use distinct replace-group keys, and each opens and closes its
            // group, so the composition structure stays balanced whichever branch runs.
            if (z8) {
                composer.startReplaceGroup(-2077147368);
                boolean z9 = (((i14 & 0xe) ^ 6) > 4 && composer.changed(stage)) || (i14 & 6) == 4;
                boolean z10 = composer.changedInt(0) | z9;
                Object objQ5 = composer.rememberedValue();
                if (z10 || objQ5 == marker) {
                    objQ5 = new BeyondBoundsState(stage);
                    composer.updateRememberedValue(objQ5);
                }
                // The beyond-bounds state is remembered inside this replace group and keyed on
                // stage.
                beyondBounds = LayoutHelper.beyondBounds((BeyondBoundsState) objQ5, stage.beyondBoundsInfo, orientation);
                composer.end(false);
            } else {
                composer.startReplaceGroup(-2076718545);
                composer.end(false);
                beyondBounds = EmptyModifier.INSTANCE;
            }
            // Modifier order matters: the caller's modifier comes first, then the stage's
            // remeasure and await-layout modifiers, semantics, the beyond-bounds modifier and the
            // item animator, with scrollable applied over the whole chain.
            LayoutHelper.layout(itemProvider2, CompositionHelper.scrollable(LayoutHelper.semantics(modifier2.then(stage.remeasureModifier).then(stage.awaitLayoutModifier), itemProvider2, semanticState, orientation, z8).then(beyondBounds).then(stage.itemAnimator.modifier), stage, orientation, offset, z8, interaction, stage.interactionSource, null), stage.prefetchState, measurePolicy, composer, 0);
        } else {
            composer.skipToGroupEnd();
            alignment2 = alignment;
            rowArrangement2 = rowArrangement;
        }
        // The restart block captures the resolved defaults together with the original i3, i6 and
        // i7, so a recomposition reruns this function with the same inputs.
        ScopeUpdate scopeUpdateU = composer.endRestartGroup();
        if (scopeUpdateU != null) {
            scopeUpdateU.block = new LazyListRestart(modifier2, stage, padding, z7, interaction, z8, offset, axisAlignment2, columnArrangement2, alignment2, rowArrangement2, content, i3, i6, i7);
        }
    }

    /**
     * Maps the whole content behind uri read-only into memory. It returns null when the resolver
     * gives no descriptor or any IOException occurs. The stream and descriptor are closed right
     * after mapping; a MappedByteBuffer stays valid once its channel is closed, so the returned
     * buffer remains usable. Other throwables close what was opened, attach any close failure as
     * suppressed, and propagate.
     */
    public static MappedByteBuffer mapFileToBuffer(Context context, Uri uri) {
        ParcelFileDescriptor parcelFileDescriptorOpenFileDescriptor;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            parcelFileDescriptorOpenFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null);
            try {
                if (parcelFileDescriptorOpenFileDescriptor == null) {
                    if (parcelFileDescriptorOpenFileDescriptor != null) {
                        parcelFileDescriptorOpenFileDescriptor.close();
                    }
                    return null;
                }
                try {
                    FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptorOpenFileDescriptor.getFileDescriptor());
                    try {
                        FileChannel channel = fileInputStream.getChannel();
                        long size = channel.size();
                        long jPosition = 0;
                        // Mapping from position 0 over size - 0 bytes covers the entire file as it
                        // is at this moment.
                        MappedByteBuffer mappedByteBufferMap = channel.map(FileChannel.MapMode.READ_ONLY, jPosition, size - jPosition);
                        fileInputStream.close();
                        parcelFileDescriptorOpenFileDescriptor.close();
                        return mappedByteBufferMap;
                    } catch (Throwable th) {
                        try {
                            fileInputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                } catch (Throwable th3) {
                    if (parcelFileDescriptorOpenFileDescriptor != null) {
                        try {
                            parcelFileDescriptorOpenFileDescriptor.close();
                        } catch (Throwable th4) {
                            th3.addSuppressed(th4);
                        }
                    }
                    throw th3;
                }
            } catch (IOException unused) {
                return null;
            }
        } catch (IOException unused2) {
            return null;
        }
    }

    /**
     * Returns the stored active inventory id when one is set. Otherwise it picks "ETS" or
     * "GENERIC" from z7, saves the choice with apply and returns it, so later calls return that id
     * even when z7 differs. When PrefsWriter.preferences is null, nothing is read or written and
     * the default is returned each time.
     */
    public static String getActiveInventory(boolean z7) {
        SharedPreferences sharedPreferences = PrefsWriter.preferences;
        // A missing key reads as empty, and null preferences give null, which is treated as empty
        // too.
        String string = sharedPreferences != null ? sharedPreferences.getString("mobile_active_inventory", "") : null;
        if (string == null) {
            string = "";
        }
        if (string.length() > 0) {
            return string;
        }
        String str = z7 ? "ETS" : "GENERIC";
        SharedPreferences sharedPreferences2 = PrefsWriter.preferences;
        if (sharedPreferences2 != null) {
            SharedPreferences.Editor editor = sharedPreferences2.edit();
            if (editor != null) {
                SharedPreferences.Editor editor1 = editor.putString("mobile_active_inventory", str);
                if (editor1 != null) {
                    editor1.apply();
                }
            }
        }
        return str;
    }

    /**
     * Moves group and its descendants, with their slots and anchors, from source into target at
     * target's current group and slot, and returns the anchors that moved. The target gets room
     * first, and the source's gaps are pushed past the group so its records and slots are
     * contiguous. After copying, parent links, data anchors, anchors, source info and node count
     * are fixed up. removeSource decides whether the group leaves source, viaTraversal removes it
     * through the source cursor, and advanceTarget moves target's cursor past the insert.
     */
    public static List moveGroup(GapBuffer source, int group, GapBuffer target, boolean viaTraversal, boolean advanceTarget, boolean removeSource) {
        int groupSize = source.groupSize(group);
        int end = group + groupSize;
        int dataStart = source.dataIndex(group);
        int dataEnd = source.dataIndex(end);
        int dataLength = dataEnd - dataStart;
        // Read before anything moves, because the source record may be removed later; a set mark
        // makes the target parent be marked changed at the end, and a negative group counts as
        // unmarked.
        int hasMark = group >= 0 && (source.groups[source.groupAddress(group) * 5 + 1] & 0xc000000) != 0 ? 1 : 0;
        target.insertGroups(groupSize);
        target.insertSlots(dataLength, target.currentGroup);
        // Moving the group gap and the slot gap to the end of the range makes the group's records
        // and slots contiguous, so a single copyInto and a single arraycopy take them whole.
        if (source.groupGapStart < end) {
            source.moveGroupGapTo(end);
        }
        if (source.slotGapStart < dataEnd) {
            source.moveSlotGapTo(dataEnd, end);
        }
        int[] groups = target.groups;
        int current = target.currentGroup;
        int[] sourceGroups = source.groups;
        int address = current * 5;
        // Each group record is five ints, so the copy spans group * 5 to end * 5 and lands at
        // current * 5.
        ArraysKt.copyInto(sourceGroups, groups, address, group * 5, end * 5);
        Object[] slots = target.slots;
        int currentSlot = target.currentSlot;
        System.arraycopy(source.slots, dataStart, slots, currentSlot, dataLength);
        int parent = target.parent;
        // The moved root is attached to the target's current parent; its descendants are shifted
        // by delta in the loop below.
        groups[address + 2] = parent;
        int delta = current - group;
        int moveEnd = current + groupSize;
        int dataDelta = currentSlot - target.dataIndexAt(current, groups);
        int gapOwner = target.slotGapOwner;
        int gapLength = target.slotGapLength;
        int length = slots.length;
        // Example: moving group 10 to position 3 gives delta -7, so a child whose parent field was
        // 12 now points to 5. Each group's data index is rebased by dataDelta and re-encoded as an
        // anchor. Groups up to slotGapOwner use the target's slot gap start and later ones use 0,
        // and the owner advances each time it equals the current index.
        for (int index = current; index < moveEnd; index++) {
            if (index != current) {
                groups[index * 5 + 2] += delta;
            }
            int dataIndex = target.dataIndexAt(index, groups) + dataDelta;
            int gapStart;
            if (gapOwner < index) {
                gapStart = 0;
            } else {
                gapStart = target.slotGapStart;
            }
            groups[index * 5 + 4] = GapBuffer.dataIndexToAnchor(dataIndex, gapStart, gapLength, length);
            if (index == gapOwner) {
                gapOwner++;
            }
        }
        target.slotGapOwner = gapOwner;
        // locate gives positions in the sorted anchor list, so anchors from firstAnchor up to
        // endAnchor lie inside the moved group. They are shifted by delta and inserted into target
        // at its current group's position, and only then cleared from source, since clearing the
        // subList view edits the source list.
        int firstAnchor = AnchorSearch.locate(source.anchors, group, source.size());
        int endAnchor = AnchorSearch.locate(source.anchors, end, source.size());
        List list;
        if (firstAnchor < endAnchor) {
            ArrayList anchors = source.anchors;
            ArrayList movedAnchors = new ArrayList<>(endAnchor - firstAnchor);
            list = movedAnchors;
            for (int index = firstAnchor; index < endAnchor; index++) {
                Anchor anchor = (Anchor) anchors.get(index);
                anchor.location += delta;
                movedAnchors.add(anchor);
            }
            int insertAt = AnchorSearch.locate(target.anchors, target.currentGroup, target.size());
            target.anchors.addAll(insertAt, list);
            anchors.subList(firstAnchor, endAnchor).clear();
        } else {
            list = EmptyList.INSTANCE;
        }
        // Source info moves with its anchor only when both buffers keep an info map; anchors
        // without an entry are skipped.
        if (!list.isEmpty()) {
            HashMap sourceInfo = source.sourceInfo;
            HashMap targetInfo = target.sourceInfo;
            if (sourceInfo != null && targetInfo != null) {
                int size = list.size();
                for (int index = 0; index < size; index++) {
                    Anchor movedAnchor = (Anchor) list.get(index);
                    GroupSourceInfo info = (GroupSourceInfo) sourceInfo.remove(movedAnchor);
                    if (info != null) {
                        targetInfo.put(movedAnchor, info);
                    }
                }
            }
        }
        target.markParent(parent);
        int parentGroup = source.parentOf(group, source.groups);
        boolean removedAnchors;
        // With removeSource false the source is left untouched, so the group ends up copied rather
        // than moved.
        if (!removeSource) {
            removedAnchors = false;
        } else if (viaTraversal) {
            int hasParent;
            if (parentGroup >= 0) {
                hasParent = 1;
            } else {
                hasParent = 0;
            }
            if (hasParent != 0) {
                source.startGroup();
                source.advanceBy(parentGroup - source.currentGroup);
                source.startGroup();
            }
            source.advanceBy(group - source.currentGroup);
            removedAnchors = source.removeGroup();
            if (hasParent != 0) {
                source.skipToGroupEnd();
                source.endGroup();
                source.skipToGroupEnd();
                source.endGroup();
            }
        } else {
            // Direct removal deletes the group records and their slots by index, with group - 1
            // given as the slot owner.
            removedAnchors = source.removeGroups(group, groupSize);
            source.removeSlots(dataStart, dataLength, group - 1);
        }
        // The moved anchors were already taken out of source above, so a removal that drops
        // anchors is reported to Diagnostics; the move still completes.
        if (removedAnchors) {
            Diagnostics.report("Unexpectedly removed anchors");
        }
        int nodeCount = target.nodeCount;
        int flags = groups[address + 1];
        // If the root's flags word has bit 0x40000000 set the target count grows by 1, otherwise
        // by the value in its low 26 bits.
        target.nodeCount = nodeCount + ((0x40000000 & flags) != 0 ? 1 : flags & 0x3ffffff);
        // Advancing leaves target's cursor after the inserted groups and slots; otherwise it stays
        // on the inserted group.
        if (advanceTarget) {
            target.currentGroup = moveEnd;
            target.currentSlot = currentSlot + dataLength;
        }
        if (hasMark != 0) {
            target.markGroupChanged(parent);
        }
        return list;
    }

    /**
     * Adds obj2 to the values under key obj: a single value is stored as is, and a MultiValue
     * takes over once a second distinct instance arrives. findIndex returns an existing key's slot
     * or the bitwise complement of the slot to fill, so ~iF recovers it. Example: with A stored,
     * adding B stores MultiValue[A, B], while adding A again keeps plain A, since the comparison
     * is by reference.
     */
    public static final void addToMultiValue(ArrayMap arrayMap, Object obj, Object obj2) {
        int iF = arrayMap.findIndex(obj);
        boolean z7 = iF < 0;
        Object obj3 = z7 ? null : arrayMap.values[iF];
        if (obj3 != null) {
            if (obj3 instanceof MultiValue) {
                ((MultiValue) obj3).add(obj2);
                obj2 = obj3;
            } else if (obj3 != obj2) {
                MultiValue multiValue = new MultiValue();
                multiValue.add(obj3);
                multiValue.add(obj2);
                obj2 = multiValue;
            } else {
                obj2 = obj3;
            }
        }
        if (z7) {
            int i3 = ~iF;
            arrayMap.keys[i3] = obj;
            arrayMap.values[i3] = obj2;
        } else {
            arrayMap.values[iF] = obj2;
        }
    }

    /**
     * Evaluates a formula of operands from PrimaryParser joined by + - * /. It rejects texts over
     * 400 characters, leftover input, and NaN or infinite results. cursor2 is the read position
     * and cursor the nesting depth. The holders are filled after construction so PrimaryParser
     * reaches the sum parser through formulaHolder and parseFactor reaches PrimaryParser through
     * formulaHolder2. Every throwable, checked FormulaException included, is rethrown unchanged
     * through sneakyThrow.
     */
    public static double evaluateFormula(String formula, ParserNode parserNode) {
        try {
            if (formula.length() > 400) {
                throw new FormulaException("Formula is longer than 400 characters");
            }
            Cursor cursor = new Cursor();
            Cursor cursor2 = new Cursor();
            FormulaHolder formulaHolder = new FormulaHolder(0, (byte) 0);
            FormulaHolder formulaHolder2 = new FormulaHolder(0, (byte) 0);
            formulaHolder2.value = new PrimaryParser(cursor2, formulaHolder, formula, parserNode, cursor, formulaHolder2);
            formulaHolder.value = new ParseSumFunction(cursor2, cursor, formulaHolder2, formula);
            // Precedence comes from the call chain, with parseSum combining products and
            // parseProduct combining factors, both left to right: "8-2*3" gives 8 - 6 = 2 and
            // "8-2-1" gives (8-2)-1 = 5.
            double dParseSum = parseSum(cursor2, cursor, formulaHolder2, formula);
            // peekChar skips trailing whitespace first, so only a visible leftover character
            // fails, and the message quotes at most 8 characters from the stop position.
            if (peekChar(formula, cursor2) != null) {
                throw new FormulaException(Texts.concat("Unexpected \"", StringOps.take(formula.substring(cursor2.value), 8), "\""), 2);
            }
            if (Double.isNaN(dParseSum) || Double.isInfinite(dParseSum)) {
                throw new FormulaException("Not a number");
            }
            return dParseSum;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Uses only the first argument and ignores extra ones; an empty list throws a FormulaException
     * naming the function, so str "f" gives "f takes one value".
     */
    public static final double singleArgument(String str, ArrayList arrayList) throws FormulaException {
        Double d3 = (Double) CollectionUtils.firstOrNull(arrayList);
        if (d3 != null) {
            return d3.doubleValue();
        }
        throw new FormulaException(str.concat(" takes one value"), 2);
    }

    /**
     * The parameter is already typed Anchor, so the instanceof test only rejects null; a null
     * anchor is reported as an inconsistent composition and ends in StartupException.
     */
    public static final Anchor asComposition(Anchor anchor) {
        if (!(anchor instanceof Anchor)) {
            anchor = null;
        }
        if (anchor != null) {
            return anchor;
        }
        Diagnostics.composeError("Inconsistent composition");
        throw new StartupException();
    }

    /**
     * Advances the cursor past whitespace and returns the next character without consuming it, or
     * null at or past the end. The skipped whitespace stays consumed, so callers find the cursor
     * on the returned character and add 1 only when they take it.
     */
    public static final Character peekChar(String str, Cursor cursor) {
        while (cursor.value < str.length() && DpHelper.isWhitespace(str.charAt(cursor.value))) {
            cursor.value++;
        }
        int i3 = cursor.value;
        if (i3 < 0 || i3 >= str.length()) {
            return null;
        }
        return Character.valueOf(str.charAt(i3));
    }

    /**
     * Bounds are checked only when isEmptyWall is true; for every other wall each position gives
     * false.
     */
    public static final boolean isInBounds(int i3, int i6, ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        return isEmptyWall(screenWall) && i3 >= 0 && i3 < screenWall.columns && i6 >= 0 && i6 < screenWall.rows;
    }

    /**
     * Tracks nesting depth in cursor around each call to the primary parser held in formulaHolder.
     * A call that raises the counter above 24 throws at once. Otherwise the finally block lowers
     * it again after the primary parser returns or throws, so sibling factors start from the same
     * depth. An unset holder throws as uninitialized.
     */
    public static final double parseFactor(Cursor cursor, FormulaHolder formulaHolder) {
        try {
            int i3 = cursor.value + 1;
            cursor.value = i3;
            if (i3 > 24) {
                throw new FormulaException("Formula nests deeper than 24 levels");
            }
            try {
                Object obj = formulaHolder.value;
                if (obj != null) {
                    return ((Number) ((ActionCallback) obj).call()).doubleValue();
                }
                Intrinsics.throwUninitialized("primaryInner");
                throw null;
            } finally {
                cursor.value--;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Walks every grid point from column 0 to columns and row 0 to rows and sorts it into four
     * counters, returned as {i12, i10, i11, i9}. Points on the first or last column count toward
     * i10, except at row rows, which is skipped. An inner point counts toward i11 on a staggered
     * wall, or i12 otherwise, when its row lies in 1 to rows - 1 or is the rigging edge row (rows
     * on floor, 0 otherwise). Remaining inner points go to i9 when staggered and to i10 when not.
     */
    public static final int[] countTileKinds(ScreenWall wall) {
        Intrinsics.checkNotNullParameter(wall, "wall");
        int i7 = wall.columns;
        int i8 = wall.rows;
        // A grid without columns or without rows gives all four counts as zero.
        if (i7 <= 0 || i8 <= 0) {
            return new int[]{0, 0, 0, 0};
        }
        boolean z7 = wall.rigging == RiggingKind.FLOOR;
        boolean zD1 = wall.isStaggered();
        int i9 = 0;
        int i10 = 0;
        int i11 = 0;
        int i12 = 0;
        // both bounds are inclusive
        for (int i13 = 0; i13 <= i7; i13++) {
            for (int i14 = 0; i14 <= i8; i14++) {
                boolean z8 = i13 == 0 || i13 == i7;
                if (z8 && i14 == i8) {
                    continue;
                }
                if (z8) {
                    i10++;
                    continue;
                }
                // Example with 2 columns, 1 row, floor rigging, not staggered: columns 0 and 2
                // each add one to i10 at row 0, column 1 row 0 is no edge row and adds to i10, and
                // column 1 row 1 is the floor row and adds to i12, giving {1, 3, 0, 0}.
                boolean z10 = (1 <= i14 && i14 < i8) || (z7 ? i14 == i8 : i14 == 0);
                if (z10 && zD1) {
                    i11++;
                } else if (z10) {
                    i12++;
                } else if (zD1) {
                    i9++;
                } else {
                    i10++;
                }
            }
        }
        return new int[]{i12, i10, i11, i9};
    }

    /**
     * Reads a product, then keeps folding in further products while the next visible character is
     * + or -, consuming the operator first; cursor is the read position and cursor2 the depth
     * counter passed down to parseFactor.
     */
    public static final double parseSum(Cursor cursor, Cursor cursor2, FormulaHolder formulaHolder, String str) {
        double dParseProduct = parseProduct(cursor, cursor2, formulaHolder, str);
        while (true) {
            Character cPeekChar = peekChar(str, cursor);
            if (cPeekChar != null && cPeekChar.charValue() == '+') {
                cursor.value++;
                dParseProduct += parseProduct(cursor, cursor2, formulaHolder, str);
            } else {
                if (cPeekChar == null || cPeekChar.charValue() != '-') {
                    break;
                }
                cursor.value++;
                dParseProduct -= parseProduct(cursor, cursor2, formulaHolder, str);
            }
        }
        return dParseProduct;
    }

    /**
     * Throws a NullPointerException with str as its message when obj is null.
     */
    public static void checkNotNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
    }

    /**
     * Same loop as parseSum one level down, combining factors with * and /. Division by exactly
     * zero throws "Divides by zero", and because -0.0 == 0.0 negative zero is caught too. A tiny
     * non-zero divisor still divides and may give an infinity, which evaluateFormula then rejects.
     */
    public static final double parseProduct(Cursor cursor, Cursor cursor2, FormulaHolder formulaHolder, String str) {
        try {
            double dParseFactor = parseFactor(cursor2, formulaHolder);
            while (true) {
                Character cPeekChar = peekChar(str, cursor);
                if (cPeekChar != null && cPeekChar.charValue() == '*') {
                    cursor.value++;
                    dParseFactor *= parseFactor(cursor2, formulaHolder);
                } else {
                    if (cPeekChar == null || cPeekChar.charValue() != '/') {
                        break;
                    }
                    cursor.value++;
                    double dParseFactor2 = parseFactor(cursor2, formulaHolder);
                    if (dParseFactor2 == 0.0d) {
                        throw new FormulaException("Divides by zero");
                    }
                    dParseFactor /= dParseFactor2;
                }
            }
            return dParseFactor;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Remembers a boolean MutableState starting at false and a StateMapper built from stateStore
     * and that state. It launches the mapper as an effect keyed on stateStore and returns the
     * state. The state is created once per call site, while the mapper is rebuilt when stateStore
     * changes. Both remembered slots are read in the same order on every composition, which
     * positional remembering needs.
     */
    public static final MutableState rememberState(StateStore stateStore, Composer composer, int i3) {
        Object objQ = composer.rememberedValue();
        EmptyMarker obj = EmptyMarker2.EMPTY;
        if (objQ == obj) {
            objQ = ChangedBits.mutable(Boolean.FALSE);
            composer.updateRememberedValue(objQ);
        }
        MutableState mutableState = (MutableState) objQ;
        int i6 = (((i3 & 14) ^ 6) > 4 && composer.changed(stateStore)) || (i3 & 6) == 4 ? 1 : 0;
        Object objQ2 = composer.rememberedValue();
        if (i6 != 0 || objQ2 == obj) {
            StateMapper stateMapper = new StateMapper(stateStore, mutableState, null, 26);
            composer.updateRememberedValue(stateMapper);
            objQ2 = stateMapper;
        }
        ChangedBits.launch((ActionBlock) objQ2, stateStore, composer);
        return mutableState;
    }

    /**
     * Starts from columnTileCount for column i3, subtracts the rows holding an exposed tile in
     * that column, then the half tiles in that column. Example: a count of 10 with 6 exposed tiles
     * and 1 half tile leaves 3. The result is not clamped and can be negative.
     */
    public static final int countFreeSlots(ScreenWall screenWall, int i3) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        int iL1 = screenWall.columnTileCount(i3);
        int openings = 0;
        if (!screenWall.cells.isEmpty()) {
            IndexRange range = DpHelper.range(0, screenWall.rows);
            if ((range instanceof Collection) && ((Collection) range).isEmpty()) {
                openings = 0;
            } else {
                Iterator it = range.iterator();
                while (true) {
                    IndexIterator rangeIterator = (IndexIterator) it;
                    if (!rangeIterator.hasNext) {
                        break;
                    }
                    if (isEdgeExposed(i3, rangeIterator.nextInt(), screenWall)) {
                        openings++;
                        if (openings < 0) {
                            CountOverflow.fail();
                            throw null;
                        }
                    }
                }
            }
        }
        int i6 = iL1 - openings;
        int markedOpenings = 0;
        if (!screenWall.halfCells.isEmpty()) {
            List openings2 = getHalfTiles(screenWall);
            if (!openings2.isEmpty()) {
                Iterator it2 = openings2.iterator();
                while (it2.hasNext()) {
                    if (((HalfTile) it2.next()).column == i3) {
                        markedOpenings++;
                        if (markedOpenings < 0) {
                            CountOverflow.fail();
                            throw null;
                        }
                    }
                }
            }
        }
        return i6 - markedOpenings;
    }

    /**
     * Takes the last row of column i3 without an exposed tile and returns the bottom of that row,
     * its offset plus height, or null when every row is exposed. A shifted half tile at that cell
     * takes half the row height off: offset 20 and height 8 give 28, or 24 with a shifted half
     * tile.
     */
    public static final Float getFloorHeight(ScreenWall screenWall, int i3) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        Iterator it = DpHelper.range(0, screenWall.rows).iterator();
        Object objNext = null;
        Object obj = null;
        while (it.hasNext()) {
            Object next = ((IndexIterator) it).next();
            if (!isEdgeExposed(i3, ((Number) next).intValue(), screenWall)) {
                obj = next;
            }
        }
        Integer num = (Integer) obj;
        if (num == null) {
            return null;
        }
        int iIntValue = num.intValue();
        float fO = BoardUtilsKt.rowOffset(screenWall, iIntValue);
        float fM = BoardUtilsKt.rowHeight(screenWall, iIntValue) + fO;
        HalfTile halfTile = null;
        if (!screenWall.halfCells.isEmpty()) {
            Iterator it2 = getHalfTiles(screenWall).iterator();
            while (true) {
                if (it2.hasNext()) {
                    Object next2 = it2.next();
                    HalfTile halfTile2 = (HalfTile) next2;
                    if (halfTile2.column == i3 && halfTile2.row == iIntValue) {
                        objNext = next2;
                        break;
                    }
                } else {
                    break;
                }
            }
            halfTile = (HalfTile) objNext;
        }
        return (halfTile == null || !halfTile.shifted) ? Float.valueOf(fM) : Float.valueOf(fM - (BoardUtilsKt.rowHeight(screenWall, iIntValue) / 2.0f));
    }

    /**
     * Adding the empty context returns the left side unchanged without folding; otherwise each
     * element of the right context is folded onto the left through the Reducer.
     */
    public static CoroutineContext plusContext(CoroutineContext coroutineContext, CoroutineContext coroutineContext2) {
        Intrinsics.checkNotNullParameter(coroutineContext2, "context");
        return coroutineContext2 == EmptyCoroutineContext.INSTANCE ? coroutineContext : (CoroutineContext) coroutineContext2.fold(new Reducer(17, (byte) 0), coroutineContext);
    }

    /**
     * Takes the first row of column i3 without an exposed tile and returns its offset, adding half
     * the row height when an unshifted half tile sits there; null when no such row exists.
     * Example: offset 20 and height 8 give 20, or 24 with an unshifted half tile, the opposite
     * rule to getFloorHeight.
     */
    public static final Float getTileHeight(ScreenWall screenWall, int i3) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        Iterator it = DpHelper.range(0, screenWall.rows).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (!isEdgeExposed(i3, ((Number) next).intValue(), screenWall)) {
                HalfTile halfTile = null;
                Integer num = (Integer) next;
                if (num == null) {
                    return null;
                }
                int iIntValue = num.intValue();
                float fO = BoardUtilsKt.rowOffset(screenWall, iIntValue);
                if (!screenWall.halfCells.isEmpty()) {
                    Iterator it2 = getHalfTiles(screenWall).iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            break;
                        }
                        HalfTile halfTile2 = (HalfTile) it2.next();
                        if (halfTile2.column == i3 && halfTile2.row == iIntValue) {
                            halfTile = halfTile2;
                            break;
                        }
                    }
                }
                return (halfTile == null || halfTile.shifted) ? Float.valueOf(fO) : Float.valueOf((BoardUtilsKt.rowHeight(screenWall, iIntValue) / 2.0f) + fO);
            }
        }
        return null;
    }

    /**
     * Closes groups of gapBuffer from the current parent outward until i3 lies strictly between
     * the parent and currentEnd, or until parent and i3 are both 0. Each closed node group also
     * calls writer.up(), so the writer moves out together with the buffer.
     */
    public static final void unwindAnchors(GapBuffer gapBuffer, Writer writer, int i3) {
        while (true) {
            int i6 = gapBuffer.parent;
            if (i3 <= i6 || i3 >= gapBuffer.currentEnd) {
                if (i6 != 0 || i3 != 0) {
                    gapBuffer.skipToGroupEnd();
                    if (gapBuffer.isNodeGroup(gapBuffer.parent)) {
                        writer.up();
                    }
                    gapBuffer.endGroup();
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Requires at least one mapper and wraps the array starting at index 0; an empty call throws
     * "Failed requirement.".
     */
    public static ArraysRange allOf(Mapper... mappers) {
        boolean z7 = mappers.length > 0;
        if (z7) {
            return new ArraysRange(0, mappers);
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    /**
     * Orders null before any value; the same reference, two nulls included, compares as 0 without
     * calling compareTo.
     */
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        if (comparable == comparable2) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (comparable2 == null) {
            return 1;
        }
        return comparable.compareTo(comparable2);
    }

    /**
     * Removes obj2 from the values under key obj and returns whether it was found. A single stored
     * value is compared with equals and removes the key on a match. A MultiValue loses the
     * element, and the key goes once it is empty.
     */
    public static final boolean removeFromMultiValue(ArrayMap arrayMap, Object obj, Object obj2) {
        Object objG = arrayMap.get(obj);
        if (objG == null) {
            return false;
        }
        if (!(objG instanceof MultiValue)) {
            if (!objG.equals(obj2)) {
                return false;
            }
            arrayMap.remove(obj);
            return true;
        }
        MultiValue multiValue = (MultiValue) objG;
        boolean zL = multiValue.remove(obj2);
        if (zL && multiValue.isEmpty()) {
            arrayMap.remove(obj);
        }
        return zL;
    }

    /**
     * Returns a new empty ArrayMap.
     */
    public static ArrayMap createMap() {
        long[] jArr = ScatterMaps.emptyGroup;
        return new ArrayMap();
    }

    /**
     * Removes obj from every entry of the map: entries whose value is obj itself are removed, and
     * MultiValue entries lose obj and are removed once empty. The scan reads control bytes eight
     * at a time from metadata words and treats a byte below 128 as a filled slot. It works on a
     * local copy of each word, so removals during the scan do not disturb the bytes still to read.
     */
    public static final void removeValueEverywhere(ArrayMap arrayMap, Object obj) {
        long[] jArr = arrayMap.metadata;
        int length = jArr.length - 2;
        if (length >= 0) {
            int i3 = 0;
            while (true) {
                long j7 = jArr[i3];
                // skips metadata words whose slots are all empty or deleted
                if ((((~j7) << 7) & j7 & 0x8080808080808080L) != -9187201950435737472L) {
                    int i6 = 8;
                    // With length = metadata.length - 2, every word before index length handles 8
                    // bytes and the word at length handles 7. For i3 < length, ~(i3 - length) is
                    // non-negative and the shift gives 0; for i3 == length it is -1 and the shift
                    // gives 1. A word shorter than 8 ends the scan.
                    int i7 = 8 - ((~(i3 - length)) >>> 31);
                    for (int i8 = 0; i8 < i7; i8++) {
                        if ((j7 & 255) < 128) {
                            // Slot index is word index times 8 plus byte position, so byte 3 of
                            // word 2 is slot 19.
                            int i9 = (i3 << 3) + i8;
                            Object obj2 = arrayMap.keys[i9];
                            Object obj3 = arrayMap.values[i9];
                            // A plain value matches only by reference, like the duplicate check in
                            // addToMultiValue.
                            boolean z7 = obj3 == obj;
                            if (obj3 instanceof MultiValue) {
                                MultiValue multiValue = (MultiValue) obj3;
                                multiValue.remove(obj);
                                z7 = multiValue.isEmpty();
                            }
                            if (z7) {
                                arrayMap.removeValueAt(i9);
                            }
                        }
                        j7 >>= i6;
                    }
                    if (i7 != i6) {
                        return;
                    }
                }
                if (i3 == length) {
                    return;
                } else {
                    i3++;
                }
            }
        }
    }

    /**
     * On API 28 and later creation goes through HandlerHelper. Earlier versions call the hidden
     * Handler(Looper, Callback, boolean) constructor by reflection with a null callback and true.
     * If that constructor cannot be found or called, a warning is logged and a plain
     * Handler(looper) is returned. An exception thrown inside the constructor is unwrapped:
     * runtime exceptions and errors are rethrown as they are, anything else wrapped in
     * RuntimeException.
     */
    public static Handler createHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return HandlerHelper.create(looper);
        }
        try {
            try {
                return (Handler) Handler.class.getDeclaredConstructor(new Class[]{Looper.class, Handler.Callback.class, Boolean.TYPE}).newInstance(looper, null, Boolean.TRUE);
            } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
                Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e);
                return new Handler(looper);
            }
        } catch (InvocationTargetException e6) {
            Throwable cause = e6.getCause();
            if (cause instanceof RuntimeException) {
                throw ((RuntimeException) cause);
            }
            if (cause instanceof Error) {
                throw ((Error) cause);
            }
            throw new RuntimeException(cause);
        }
    }

    /**
     * Stores the text around the selection for the input method. API 30 and later use the platform
     * setter. Older versions write into extras through putSurroundingText, with null text when the
     * selection lies outside the text or when inputType, masked to its low 12 bits, is 129, 225 or
     * 18. Text up to 2048 chars is stored whole with the selection offsets; longer text is cut to
     * a 2048-char window around the selection.
     */
    public static void setSurroundingText(EditorInfo editorInfo, CharSequence charSequence) {
        int i3 = Build.VERSION.SDK_INT;
        if (i3 >= 30) {
            EditorCompat.setInitialSurroundingText(editorInfo, charSequence);
            return;
        }
        // getClass() makes null text fail here with a NullPointerException before any extras are
        // written.
        charSequence.getClass();
        if (i3 >= 30) {
            EditorCompat.setInitialSurroundingText(editorInfo, charSequence);
            return;
        }
        int i6 = editorInfo.initialSelStart;
        int i7 = editorInfo.initialSelEnd;
        // The selection bounds are sorted, so a selection whose start is after its end is handled
        // like a forward one.
        int i8 = i6 > i7 ? i7 : i6;
        if (i6 <= i7) {
            i6 = i7;
        }
        int length = charSequence.length();
        if (i8 < 0 || i6 > length) {
            putSurroundingText(editorInfo, null, 0, 0);
            return;
        }
        int i9 = editorInfo.inputType & 4095;
        if (i9 == 129 || i9 == 225 || i9 == 18) {
            putSurroundingText(editorInfo, null, 0, 0);
        } else if (length <= 2048) {
            putSurroundingText(editorInfo, charSequence, i8, i6);
        } else {
            int i10 = i6 - i8;
            // a long selection is left out of the surrounding text
            if (i10 > 1024) {
                i10 = 0;
            }
            // Example: 5000 chars with selection 3000 to 3010 leaves a budget of 2038 after the
            // selection. The prefix is capped at 80% of that, 1630, and the suffix gets min(1990,
            // 408) = 408. The stored window runs from 1370 to 3418 with selection 1630 to 1640.
            // Suffix budget the text cannot fill goes to the prefix through iMin2.
            int length2 = charSequence.length() - i6;
            int i11 = 2048 - i10;
            int iMin = Math.min(length2, i11 - Math.min(i8, (int) (0.8d * i11)));
            int iMin2 = Math.min(i8, i11 - iMin);
            int i12 = i8 - iMin2;
            // The window shrinks by one char at either end when the cut would split a surrogate
            // pair, so it can fall one or two chars under the budget.
            if (Character.isLowSurrogate(charSequence.charAt(i12))) {
                i12++;
                iMin2--;
            }
            if (Character.isHighSurrogate(charSequence.charAt((i6 + iMin) - 1))) {
                iMin--;
            }
            // When the selection was dropped, the text before and after it is joined and both
            // offsets sit at the join, giving an empty selection; otherwise one continuous slice
            // is taken.
            putSurroundingText(editorInfo, i10 != i6 - i8 ? TextUtils.concat(charSequence.subSequence(i12, i12 + iMin2), charSequence.subSequence(i6, i6 + iMin)) : charSequence.subSequence(i12, iMin2 + i10 + iMin + i12), iMin2, i10 + iMin2);
        }
    }

    /**
     * Builds a Service from a ListenerHolderCache created with 6 and a Poller seeded from
     * StylusPoller.query on API 31 and later, or 0 on older versions.
     */
    public static final Service createLoader(Context context) {
        ListenerHolderCache listenerHolderCache = new ListenerHolderCache(6);
        context.getApplicationContext();
        return new Service(listenerHolderCache, new Poller(Build.VERSION.SDK_INT >= 31 ? StylusPoller.INSTANCE.query(context) : 0));
    }

    /**
     * On API 35 and later the platform flag is set as well; the extras key is written on every
     * version, so readers of the extras see the same value either way.
     */
    public static void setStylusHandwriting(EditorInfo editorInfo, boolean z7) {
        if (Build.VERSION.SDK_INT >= 35) {
            StylusHelper.setEnabled(editorInfo, z7);
        }
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        editorInfo.extras.putBoolean("androidx.core.view.inputmethod.EditorInfoCompat.STYLUS_HANDWRITING_ENABLED", z7);
    }

    /**
     * Acts only below API 28, where a holder kept in a view tag remembers the last event so the
     * same event is handled once. Keys are looked up by key code in capturedKeys, and when the
     * action is 1 the entry is also removed. Any found entry returns true, even if its view is
     * gone or detached. Otherwise the result is false, including for a repeated event and every
     * call on API 28 and later.
     */
    public static boolean dispatchUnhandledKey(View view, KeyEvent keyEvent) {
        int i3 = KeyDispatch.version;
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList arrayList = KeyListenerHolder.registry;
            KeyListenerHolder keyListenerHolder = (KeyListenerHolder) view.getTag(R.id.tag_unhandled_key_event_manager);
            if (keyListenerHolder == null) {
                keyListenerHolder = new KeyListenerHolder();
                keyListenerHolder.keyViews = null;
                keyListenerHolder.capturedKeys = null;
                keyListenerHolder.lastEvent = null;
                view.setTag(R.id.tag_unhandled_key_event_manager, keyListenerHolder);
            }
            Reference weakReference = keyListenerHolder.lastEvent;
            // Comparing against a weak reference detects the same event object again without
            // keeping that event alive.
            if (weakReference == null || weakReference.get() != keyEvent) {
                keyListenerHolder.lastEvent = new WeakReference(keyEvent);
                WeakReference weakReference2 = null;
                if (keyListenerHolder.capturedKeys == null) {
                    keyListenerHolder.capturedKeys = new SparseArray();
                }
                SparseArray sparseArray = keyListenerHolder.capturedKeys;
                if (keyEvent.getAction() == 1) {
                    int iIndexOfKey = sparseArray.indexOfKey(keyEvent.getKeyCode());
                    if (iIndexOfKey >= 0) {
                        weakReference2 = (WeakReference) sparseArray.valueAt(iIndexOfKey);
                        sparseArray.removeAt(iIndexOfKey);
                    }
                }
                if (weakReference2 == null) {
                    weakReference2 = (WeakReference) sparseArray.get(keyEvent.getKeyCode());
                }
                if (weakReference2 != null) {
                    View view2 = (View) weakReference2.get();
                    if (view2 != null && view2.isAttachedToWindow()) {
                        ArrayList arrayList2 = (ArrayList) view2.getTag(R.id.tag_unhandled_key_listeners);
                        if (arrayList2 != null) {
                            int iSize = arrayList2.size() - 1;
                            if (iSize >= 0) {
                                arrayList2.get(iSize).getClass();
                                throw new ClassCastException();
                            }
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Writes text, selection head and selection end into EditorInfo extras, creating the Bundle if
     * missing; non-null text is copied into a SpannableStringBuilder, and null is stored as null.
     */
    public static void putSurroundingText(EditorInfo editorInfo, CharSequence charSequence, int i3, int i6) {
        if (editorInfo.extras == null) {
            editorInfo.extras = new Bundle();
        }
        SpannableStringBuilder spannableStringBuilder = charSequence != null ? new SpannableStringBuilder(charSequence) : null;
        editorInfo.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", i3);
        editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", i6);
    }

    /**
     * The viewport size packs two floats as raw bits; a horizontal orientation reads the one in
     * the high 32 bits and any other orientation the one in the low 32 bits.
     */
    public static final float mainAxisSize(ValueSource valueSource) {
        return valueSource.info().orientation == Orientation.Horizontal ? Float.intBitsToFloat((int) (valueSource.viewportSize() >> 32)) : Float.intBitsToFloat((int) (valueSource.viewportSize() & 4294967295L));
    }

    /**
     * Runs actionBlock with continuations2 and continuations, then settles continuations with the
     * outcome. A thrown JobHolder fails continuations with its cause and rethrows that cause; any
     * other throwable becomes a CompletedState result. A suspended block, or a completion still
     * PENDING, returns COROUTINE_SUSPENDED. A failed completion is thrown, except that with z7
     * false a JobCancellation from this same coroutine yields the block's own result, thrown if it
     * failed. A successful completion is unboxed.
     */
    public static final Object resumeWithResult(Continuations continuations, boolean z7, Continuations continuations2, ActionBlock actionBlock) {
        try {
            Object objD;
            try {
                // keeps the JobHolder catch below reachable
                if (false) {
                    throw (JobHolder) null;
                }
                // ActionCallbackWrapper blocks are invoked directly once checkArity confirms two
                // parameters; any other block starts through SharedHelpers.startBlock.
                if (!(actionBlock instanceof ActionCallbackWrapper)) {
                    objD = SharedHelpers.startBlock(actionBlock, continuations2, continuations);
                } else {
                    Intrinsics2.checkArity(2, actionBlock);
                    objD = actionBlock.invoke(continuations2, continuations);
                }
            } catch (JobHolder e) {
                Throwable cause;
                continuations.fail(new CompletedState(cause = e.cause, false));
                throw cause;
            } catch (Throwable th) {
                objD = new CompletedState(th, false);
            }
            CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (objD != coroutineSingletons) {
                Object objV = continuations.complete(objD);
                if (objV != JobMarker.PENDING) {
                    continuations.onCompleted();
                    if (objV instanceof CompletedState) {
                        if (!z7) {
                            Throwable cause = ((CompletedState) objV).cause;
                            if (cause instanceof JobCancellation && ((JobCancellation) cause).coroutine == continuations) {
                                if (objD instanceof CompletedState) {
                                    throw ((CompletedState) objD).cause;
                                }
                                return objD;
                            }
                        }
                        throw ((CompletedState) objV).cause;
                    }
                    objD = JobMarker.unbox(objV);
                    return objD;
                }
            }
            return coroutineSingletons;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Draws viewOwner2 onto the canvas of canvasOwner's draw context, passing that context's layer
     * cast to ViewOwner2.
     */
    public static final void bindSurface(CanvasOwner canvasOwner, ViewOwner2 viewOwner2) {
        viewOwner2.draw(canvasOwner.drawContext().canvas(), (ViewOwner2) canvasOwner.drawContext().layer);
    }

    /**
     * Without custom cells or half cells the row passes through unchanged; otherwise the first
     * value of BoardUtilsKt.mapPosition is used, which takes the row before the column, the
     * reverse of this method's order.
     */
    public static final int adjustCount(int i3, int i6, ScreenWall screenWall) {
        if (!hasSupportingContent(screenWall)) {
            return i6;
        }
        Object objS = BoardUtilsKt.mapPosition(i6, i3, screenWall).first;
        return ((Number) objS).intValue();
    }

    /**
     * Returns the element itself when its key matches, otherwise null.
     */
    public static Element getElement(Element element, Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (Intrinsics.areEqual(element.getKey(), key)) {
            return element;
        }
        return null;
    }

    /**
     * Applies mapper to each column index, drops null results, and reports whether any value
     * differs from the first by more than 1e-4. Values are always compared with the first one:
     * 1.0, 1.00009, 1.00018 returns true at the third value although neighbours are closer. Walls
     * with no cells and no half cells, or with no non-null values, return false.
     */
    public static final boolean anyDifferent(ScreenWall screenWall, Mapper mapper) {
        if (screenWall.cells.isEmpty() && screenWall.halfCells.isEmpty()) {
            return false;
        }
        IndexRange range = DpHelper.range(0, screenWall.columns);
        ArrayList arrayList = new ArrayList();
        Iterator it = range.iterator();
        while (true) {
            IndexIterator rangeIterator = (IndexIterator) it;
            if (!rangeIterator.hasNext) {
                break;
            }
            Object fG = mapper.apply(rangeIterator.next());
            if (fG != null) {
                arrayList.add(fG);
            }
        }
        if (arrayList.isEmpty()) {
            return false;
        }
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            if (Math.abs(((Number) it2.next()).floatValue() - ((Number) CollectionUtils.first(arrayList)).floatValue()) > 1.0E-4f) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps only cells for which BoardUtilsKt.hasTile holds, so a stored cell without a tile is
     * left out.
     */
    public static final Set getNonEmptyTiles(ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        Set set = screenWall.cells;
        if (set.isEmpty()) {
            return EmptySet.INSTANCE;
        }
        ArrayList arrayList = new ArrayList();
        for (Object obj : set) {
            TileCell tileCell = (TileCell) obj;
            if (BoardUtilsKt.hasTile(tileCell.column, tileCell.row, screenWall)) {
                arrayList.add(obj);
            }
        }
        return CollectionUtils.toSet(arrayList);
    }

    /**
     * Returns the layout's half tiles, or the shared empty list without building the layout when
     * the wall has no half cells.
     */
    public static final List getHalfTiles(ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        return screenWall.halfCells.isEmpty() ? EmptyList.INSTANCE : (List) DisplayWallUtilsKt.halfTileLayout(screenWall).halfTiles;
    }

    /**
     * previous and next pass straight through to the raw lookups.
     */
    @Override
    public int previous(int i3) {
        return getPreviousRaw(i3);
    }

    @Override
    public int next(int i3) {
        return getNextRaw(i3);
    }

    public abstract int getNextRaw(int i3);

    /**
     * Returns the next index unless that index is itself the last, with -1 for none: for a -> b
     * where b has no next the result is -1, while for a -> b -> c it is b.
     */
    @Override
    public int nextIfNotLast(int i3) {
        int iG = getNextRaw(i3);
        if (iG == -1 || getNextRaw(iG) != -1) {
            return iG;
        }
        return -1;
    }

    /**
     * Mirror of nextIfNotLast: a previous index that has no previous of its own gives -1.
     */
    @Override
    public int previousIfNotFirst(int i3) {
        int iH = getPreviousRaw(i3);
        if (iH == -1 || getPreviousRaw(iH) != -1) {
            return iH;
        }
        return -1;
    }

    public abstract int getPreviousRaw(int i3);

    /**
     * Rethrows any throwable unchanged: the cast to T is unchecked and erased, so a checked
     * exception escapes methods that do not declare it. It never returns, and its RuntimeException
     * return type only lets callers write throw sneakyThrow(th) so that path ends there.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

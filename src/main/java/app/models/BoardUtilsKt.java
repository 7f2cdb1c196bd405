/*
 * Works out which corner fixtures (round corners, triangles and big triangles) a ScreenWall
 * actually shows, where each is drawn, and how many full and half tiles the wall then needs.
 * collectShapes is the hub. It builds the candidate fixtures that the wall's corner tile sets
 * allow and checks the placed fixtures against them for bounds, permitted kinds, hidden cells and
 * per-cell conflicts. collectRoundCorners, collectTriangles, collectBigTriangles and countCells
 * all start from its result. Vertical placement comes from countCellsUntil and getOffset, which
 * read per-column positions from the wall's layout. isEdgeRow, getRowScale and totalScale treat a
 * half first or last row as half height. The methods store nothing; each reads only the wall
 * passed in and its layout.
 */
package app.models;

import app.graphics.path.CollectionsKt;
import app.layout.LayoutUtils;
import app.scene.DpHelper;
import e6.Intrinsics;
import j6.IntIterator;
import j6.IntRange;
import o5.Pair;
import p5.CollectionSizeHelper;
import p5.CollectionUtils;
import p5.EmptyList;
import p5.EmptyMap;
import p5.EmptySet;
import q5.ListBuilder;
import v5.EnumEntries;
import a7.ArrayIterator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

public abstract class BoardUtilsKt {
    /**
     * Blank edit state, with every set and list empty and every nullable field null, built once in
     * the static initializer below.
     */
    public static final TileEdit defaultState;

    static {
        final EmptyList emptyList = EmptyList.INSTANCE;
        final EmptySet emptySet = EmptySet.INSTANCE;
        defaultState = new TileEdit(emptySet, null, null, emptyList, emptySet, emptySet, emptySet, emptySet, null, null);
    }

    /**
     * Tests whether set holds one of the wall's four corner cells. left picks column 0 over
     * widthPanels - 1, and top picks row 0 over heightRows - 1. On a 3 by 2 wall with both flags
     * false, it looks up cell (2, 1).
     */
    public static final boolean containsCell(final ScreenWall screenWall, final Set<TileCell> set, final boolean left, final boolean top) {
        final int comparator = screenWall.widthPanels;
        return set.contains(new TileCell(left ? 0 : comparator - 1, top ? 0 : screenWall.heightRows - 1));
    }

    /**
     * Linear search of Corner.entries by the name field. An unmatched name throws
     * NoSuchElementException rather than returning null, so callers such as collectShapes must
     * pass names that some Corner has.
     */
    public static final Corner findByName(final String name) {
        final EnumEntries<Corner> entries = Corner.entries;
        entries.getClass();
        final ArrayIterator it = new ArrayIterator(6, entries);
        while (it.hasNext()) {
            final Corner corner = (Corner) it.next();
            if (corner.name.equals(name)) return corner;
        }
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    /**
     * Picks the sub-row a fixture is drawn at. A big triangle always takes the first index of the
     * countCellsUntil range, and so does any fixture in a row spanning one sub-row. In a row
     * spanning two sub-rows, a top corner takes the first index and a bottom corner the last, so
     * for the range 1 until 3 a bottom triangle gets 2.
     */
    public static final int getOffset(final ScreenWall screenWall, final PlacedFixture placedFixture) {
        final IntRange countCellsUntil = countCellsUntil(placedFixture.col, placedFixture.row, screenWall);
        if (!placedFixture.kind.isNotBigTriangle() || CollectionUtils.sizeOf(countCellsUntil) != 2) return countCellsUntil.first;
        return placedFixture.corner.isTop() ? countCellsUntil.first : countCellsUntil.last;
    }

    /**
     * Fixtures can only sit on corner cells: each tile-set entry becomes a candidate at column 0
     * or widthPanels - 1 and row 0 or heightRows - 1, and only placed fixtures matching a
     * candidate are checked further.
     */
    public static final List collectShapes(final ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        // A wall that is empty, has no shape data, or whose shapes are not editable yields the
        // shared empty list.
        if (screenWall.isEmpty2() || !hasShapes(screenWall) || !screenWall.hasEditableShapes()) return EmptyList.INSTANCE;
        final int n = screenWall.widthPanels - 1;
        final int n2 = screenWall.heightRows - 1;
        final ListBuilder<PlacedFixture> listBuilder = CollectionsKt.createListBuilder();
        final Iterator iterator = screenWall.cornerTiles.iterator();
        while (iterator.hasNext()) {
            final Corner corner = (Corner) iterator.next();
            listBuilder.add(new PlacedFixture(corner.isLeft() ? 0 : n, corner.isTop() ? 0 : n2, CornerShape.ROUND_CORNER, corner));
        }
        // Triangle and big-triangle candidates appear only when the wall permits those kinds.
        // Their Corner is found through findByName, so a tile name missing from Corner throws.
        if (screenWall.allowsTriangles()) {
            final Iterator iterator2 = screenWall.triangleTiles.iterator();
            while (iterator2.hasNext()) {
                final SerializerRegistryCompanion serializerRegistryCompanion = (SerializerRegistryCompanion) iterator2.next();
                listBuilder.add(new PlacedFixture(serializerRegistryCompanion.isLeft() ? 0 : n, serializerRegistryCompanion.isTop() ? 0 : n2, CornerShape.TRIANGLE, findByName(serializerRegistryCompanion.name)));
            }
        }
        if (screenWall.allowsBigTriangles()) {
            final Iterator iterator3 = screenWall.bigTriangleTiles.iterator();
            while (iterator3.hasNext()) {
                final ItemLayoutUtil itemLayoutUtil = (ItemLayoutUtil) iterator3.next();
                listBuilder.add(new PlacedFixture(itemLayoutUtil.isLeft() ? 0 : n, itemLayoutUtil.isTop() ? 0 : n2, CornerShape.BIG_TRIANGLE, findByName(itemLayoutUtil.name)));
            }
        }
        final ListBuilder<PlacedFixture> build = CollectionsKt.build(listBuilder);
        final ArrayList<PlacedFixture> list = new ArrayList<PlacedFixture>();
        // Each fixture from the intersection of placedFixtures with the candidates is checked in
        // turn, and any fixture that fails a check is dropped without notice.
        final Iterator<PlacedFixture> iterator4 = CollectionUtils.intersect(screenWall.placedFixtures, build).iterator();
        while (iterator4.hasNext()) {
            final PlacedFixture placedFixture = iterator4.next();
            final int col = placedFixture.col;
            final CornerShape kind = placedFixture.kind;
            final int row = placedFixture.row;
            // With widthPanels or heightRows of zero, n or n2 is -1 and every fixture fails this
            // bounds test.
            if (col < 0 || col > n || row < 0 || row > n2) continue;
            if (kind == CornerShape.BIG_TRIANGLE && !screenWall.allowsBigTriangles()) continue;
            if (kind == CornerShape.TRIANGLE && !screenWall.allowsTriangles()) continue;
            if (isCellHidden(col, row, screenWall)) continue;
            // Gathers fixtures already accepted at this cell. With two the cell is full. With one,
            // the newcomer is kept only if neither is a big triangle, one is a top corner and the
            // other a bottom corner, and allowsRowShape accepts the row. On a one-row wall,
            // top-left and bottom-left share cell (0, 0), so both triangles survive there only off
            // a half edge row and outside GRAPHITE_HALF.
            final ArrayList<PlacedFixture> list2 = new ArrayList<PlacedFixture>();
            final Iterator<PlacedFixture> iterator6 = list.iterator();
            while (iterator6.hasNext()) {
                final PlacedFixture placedFixture2 = iterator6.next();
                if (placedFixture2.col == col && placedFixture2.row == row) {
                    list2.add(placedFixture2);
                }
            }
            if (!list2.isEmpty()) {
                if (list2.size() >= 2) continue;
                if (!(kind.isNotBigTriangle() && list2.get(0).kind.isNotBigTriangle() && list2.get(0).corner.isTop() != placedFixture.corner.isTop()) || !allowsRowShape(screenWall, row)) continue;
            }
            list.add(placedFixture);
        }
        return list;
    }

    /**
     * Turns big-triangle fixtures into FixtureSpots holding the column, the getOffset sub-row and
     * the ItemLayoutUtil entry whose name equals the fixture's corner name. A corner with no such
     * entry throws NoSuchElementException.
     */
    public static final ArrayList collectBigTriangles(final ScreenWall screenWall) {
        final List collectShapes = collectShapes(screenWall);
        final ArrayList<PlacedFixture> list = new ArrayList<PlacedFixture>();
        for (final Object next : collectShapes) {
            if (((PlacedFixture)next).kind == CornerShape.BIG_TRIANGLE) {
                list.add((PlacedFixture)next);
            }
        }
        final ArrayList<FixtureSpot> list2 = new ArrayList<FixtureSpot>(CollectionSizeHelper.collectionSizeOrDefault(list, 10));
        for (final PlacedFixture placedFixture : list) {
            final EnumEntries<ItemLayoutUtil> entries = ItemLayoutUtil.entries;
            entries.getClass();
            final ArrayIterator it = new ArrayIterator(6, entries);
            Object element;
            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                element = it.next();
                if (((ItemLayoutUtil)element).name.equals(placedFixture.corner.name)) {
                    break;
                }
            }
            list2.add(new FixtureSpot(placedFixture.col, getOffset(screenWall, placedFixture), element));
        }
        return list2;
    }

    /**
     * Same mapping for round corners, except that the FixtureSpot keeps the fixture's own Corner,
     * so no name lookup can fail here.
     */
    public static final ArrayList collectRoundCorners(final ScreenWall screenWall) {
        final List collectShapes = collectShapes(screenWall);
        final ArrayList<PlacedFixture> list = new ArrayList<PlacedFixture>();
        for (final Object next : collectShapes) {
            if (((PlacedFixture)next).kind == CornerShape.ROUND_CORNER) {
                list.add((PlacedFixture)next);
            }
        }
        final Iterable iterable = list;
        final Collection collection = new ArrayList<FixtureSpot>(CollectionSizeHelper.collectionSizeOrDefault(iterable, 10));
        final Iterator<Object> iterator2 = ((Iterable<Object>)iterable).iterator();
        while (iterator2.hasNext()) {
            final PlacedFixture placedFixture = (PlacedFixture) iterator2.next();
            collection.add(new FixtureSpot(placedFixture.col, getOffset(screenWall, placedFixture), placedFixture.corner));
        }
        return (ArrayList)collection;
    }

    /**
     * True if any of the three corner tile sets or the placed fixtures is non-empty. collectShapes
     * returns the empty list when this is false.
     */
    public static final boolean hasShapes(final ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        return !((Collection)screenWall.cornerTiles).isEmpty() || !((Collection)screenWall.triangleTiles).isEmpty() || !((Collection)screenWall.bigTriangleTiles).isEmpty() || !screenWall.placedFixtures.isEmpty();
    }

    /**
     * Gives the label map from the wall's layout, or an empty map when
     * LayoutUtils.hasSupportingContent is false. countCells tests cells against its keys.
     */
    public static final Map getLabelMap(final ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        return LayoutUtils.hasSupportingContent(screenWall) ? ((Map)DisplayWallUtilsKt.layoutFor(screenWall).labels) : EmptyMap.INSTANCE;
    }

    /**
     * Triangles map like big triangles, but the corner name is resolved against
     * SerializerRegistryCompanion entries, and NoSuchElementException is thrown when none matches.
     */
    public static final ArrayList collectTriangles(final ScreenWall screenWall) {
        final List collectShapes = collectShapes(screenWall);
        final ArrayList<PlacedFixture> list = new ArrayList<PlacedFixture>();
        for (final Object next : collectShapes) {
            if (((PlacedFixture)next).kind == CornerShape.TRIANGLE) {
                list.add((PlacedFixture)next);
            }
        }
        final Iterable iterable = list;
        final Collection collection = new ArrayList<FixtureSpot>(CollectionSizeHelper.collectionSizeOrDefault(iterable, 10));
        final Iterator<Object> iterator2 = ((Iterable<Object>)iterable).iterator();
        while (iterator2.hasNext()) {
            final PlacedFixture placedFixture = (PlacedFixture) iterator2.next();
            final EnumEntries<SerializerRegistryCompanion> entries = SerializerRegistryCompanion.entries;
            entries.getClass();
            final ArrayIterator it = new ArrayIterator(6, entries);
            Object element;
            while (true) {
                if (!it.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                element = it.next();
                if (((SerializerRegistryCompanion)element).name.equals(placedFixture.corner.name)) {
                    break;
                }
            }
            collection.add(new FixtureSpot(placedFixture.col, getOffset(screenWall, placedFixture), element));
        }
        return (ArrayList)collection;
    }

    /**
     * Tallies full tiles (first value) and half tiles (second value) by visiting every column and
     * row. Only cells whose edge is not exposed can add to either count.
     */
    public static final GraphiteTileBreakdown countCells(final ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        final List collectShapes = collectShapes(screenWall);
        // With no surviving fixtures the result is the wall's full and half tile counts rather
        // than a cell tally.
        if (collectShapes.isEmpty()) return new GraphiteTileBreakdown(screenWall.getFullTileCount(), screenWall.getHalfTileCount());
        final Map labelMap = getLabelMap(screenWall);
        final Iterable openings = LayoutUtils.getOpenings(screenWall);
        final Collection collection = new ArrayList<TileCell>(CollectionSizeHelper.collectionSizeOrDefault(openings, 10));
        final Iterator<Object> iterator = ((Iterable<Object>)openings).iterator();
        while (iterator.hasNext()) {
            final HalfTile halfTile = (HalfTile) iterator.next();
            collection.add(new TileCell(halfTile.col, halfTile.row));
        }
        // Cells listed as openings always add one half tile, before any fixture or label check.
        final Set set = CollectionUtils.toSet((List)collection);
        final int widthPanels = screenWall.widthPanels;
        int n = 0;
        int n2 = 0;
        int i = 0;
        while (i < widthPanels) {
            for (int heightRows = screenWall.heightRows, j = 0; j < heightRows; ++j) {
                // Cells for which isEdgeExposed is true add nothing to either count.
                if (!LayoutUtils.isEdgeExposed(i, j, screenWall)) {
                    if (!set.contains(new TileCell(i, j))) {
                        final ArrayList<PlacedFixture> list = new ArrayList<PlacedFixture>();
                        for (final Object next2 : collectShapes) {
                            final PlacedFixture placedFixture = (PlacedFixture)next2;
                            if (placedFixture.col == i && placedFixture.row == j) {
                                list.add((PlacedFixture)next2);
                            }
                        }
                        // Cells holding a big triangle are skipped
                        boolean skipCell = false;
                        final Iterator<PlacedFixture> iterator2 = list.iterator();
                        while (iterator2.hasNext()) {
                            if (!iterator2.next().kind.isNotBigTriangle()) {
                                skipCell = true;
                                break;
                            }
                        }
                        if (skipCell) {
                            continue;
                        }
                        // A labelled cell adds two halves less one per fixture on it: 2 when
                        // empty, 1 with one triangle, 0 with two.
                        if (labelMap.containsKey(new TileCell(i, j))) {
                            n2 += 2 - list.size();
                            continue;
                        }
                        // Outside half edge rows, a cell is a full tile only when no fixture sits
                        // on it. A cell holding a round corner or triangle adds nothing.
                        if (!isEdgeRow(screenWall, j)) {
                            if (list.isEmpty()) {
                                ++n;
                            }
                            continue;
                        }
                        // On a half edge row, an empty cell adds a half tile only when
                        // isAllocatedSignal holds. If a fixture is present, or the flag is off,
                        // the cell adds nothing.
                        if (!list.isEmpty() || !screenWall.isAllocatedSignal()) {
                            continue;
                        }
                    }
                    ++n2;
                }
            }
            ++i;
        }
        return new GraphiteTileBreakdown(n, n2);
    }

    /**
     * Half-height row test: row 0 when the first row is half, or the last row when lastRowHalf is
     * set and the wall has rows. With heightRows 4 and both flags set, rows 0 and 3 match.
     */
    public static final boolean isEdgeRow(final ScreenWall screenWall, final int n) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        return (screenWall.isHalfFirstRow() && n == 0) || (screenWall.lastRowHalf && screenWall.heightRows > 0 && n == screenWall.heightRows - 1);
    }

    /**
     * Whether a cell in this row may hold a top and a bottom fixture together (see collectShapes).
     * It never may for the GRAPHITE_HALF product or on a half edge row.
     */
    public static final boolean allowsRowShape(final ScreenWall screenWall, final int n) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        return screenWall.product != ProcessorMode.GRAPHITE_HALF && !isEdgeRow(screenWall, n);
    }

    /**
     * Height factor of a single row: 0.5 on a half edge row and 1 otherwise.
     */
    public static final float getRowScale(final ScreenWall screenWall, final int n) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        return isEdgeRow(screenWall, n) ? 0.5f : 1.0f;
    }

    /**
     * A cell counts as hidden only if it is in disabledTiles, LayoutUtils.isEmptyWall reports
     * true, and it lies inside the grid. collectShapes drops fixtures on hidden cells.
     */
    public static final boolean isCellHidden(final int col, final int row, final ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        final Set disabledTiles = screenWall.disabledTiles;
        return !((Collection)disabledTiles).isEmpty() && disabledTiles.contains(new TileCell(col, row)) && LayoutUtils.isEmptyWall(screenWall) && col >= 0 && col < screenWall.widthPanels && row >= 0 && row < screenWall.heightRows;
    }

    /**
     * Height of the first n rows in full-row units, adding 0.5 per half edge row. With a half
     * first row and n = 3 it gives 0.5 + 1 + 1 = 2.5.
     */
    public static final float totalScale(final ScreenWall screenWall, final int n) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        final Iterator iterator = DpHelper.until(0, n).iterator();
        final double n2 = 0.0;
        double n3 = n2;
        while (iterator.hasNext()) {
            double n4;
            if (isEdgeRow(screenWall, ((IntIterator) iterator).nextInt())) {
                n4 = 0.5;
            }
            else {
                n4 = 1.0;
            }
            n3 += n4;
        }
        return (float)n3;
    }

    /**
     * Looks up the pair at index n of group n2 in the wall's layout. Without supporting content,
     * or when group n2 does not exist, the result is (n, false). When the group exists but has no
     * index n, the result is (heightRows - 1, false).
     */
    public static final Pair findEntry(final int n, final int n2, final ScreenWall screenWall) {
        if (!LayoutUtils.hasSupportingContent(screenWall)) {
            return new Pair(n, Boolean.FALSE);
        }
        final List list = CollectionUtils.getOrNull(n2, DisplayWallUtilsKt.layoutFor(screenWall).groups);
        if (list != null) {
            final Pair pair = (Pair)CollectionUtils.getOrNull(n, list);
            if (pair == null) {
                return new Pair(screenWall.heightRows - 1, Boolean.FALSE);
            }
            return pair;
        }
        else {
            return new Pair(n, Boolean.FALSE);
        }
    }

    /**
     * Gives the range of sub-row indices that row n2 of column n occupies. Each earlier row adds 2
     * when it is a key of the column's positions map and 1 otherwise, and the range spans 2 for a
     * keyed row, else 1. With only row 1 keyed, n2 = 1 gives 1 until 3 and n2 = 2 gives 3 until 4.
     */
    public static final IntRange countCellsUntil(final int n, final int n2, final ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        Map map;
        // Without supporting content, or with no positions entry for column n, the map is empty
        // and every row counts 1, so row n2 maps to n2 until n2 + 1.
        if (!LayoutUtils.hasSupportingContent(screenWall) || (map = (Map)CollectionUtils.getOrNull(n, DisplayWallUtilsKt.layoutFor(screenWall).positions)) == null) {
            map = EmptyMap.INSTANCE;
        }
        int n3 = 0;
        int i = 0;
        while (i < n2) {
            int n4;
            if (map.containsKey(i)) {
                n4 = 2;
            }
            else {
                n4 = 1;
            }
            n3 += n4;
            ++i;
        }
        int n5;
        if (map.containsKey(n2)) {
            n5 = n3 + 2;
        }
        else {
            n5 = n3 + 1;
        }
        return DpHelper.until(n3, n5);
    }
}

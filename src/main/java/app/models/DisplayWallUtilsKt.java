/*
 * Supplies static helpers for screen walls, processors and products: choosing an input connector,
 * grouping and deduplicating walls, turning column numbers into letters, filtering product names,
 * and small serialization and resource-closing helpers. pickBestConnector ranks the fixed
 * connector lists returned by connectorsFor, which hands card-based models to connectorsForCards,
 * and distinctWalls keys walls with wallId. layoutFor does the most work: it filters half tiles,
 * derives per-cell orientations from half tiles and big-triangle fixtures, then expands them into
 * per-column row maps and slot tables. Its results are kept in a static sixteen-entry ring in
 * ReusableBuffer that every caller shares, so repeated calls with identical wall inputs return the
 * same object.
 */
package app.models;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import kotlin.ExceptionsKt;
import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.NullableSerializer;
import sorting.IndexedComparator;
import tiles.HalfTileRules;

public abstract class DisplayWallUtilsKt {
    /**
     * Declared volatile so a value written by one thread is visible to reads on other threads
     * without further locking.
     */
    public static volatile n0.p0 sharedInstance;

    public static final c7.d_2 wrapSerializer(KSerializer elementSerializer) {
        Intrinsics.checkNotNullParameter(elementSerializer, "elementSerializer");
        return new c7.d_2(elementSerializer, 0);
    }

    /**
     * Closes the resource after a block ends. With no pending cause, any exception from close
     * propagates to the caller. With a pending cause, a failure in close is attached to that cause
     * as suppressed, so the original exception is not masked. A null resource is ignored.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable th) {
                ExceptionsKt.addSuppressed(cause, th);
            }
        }
    }

    /**
     * Returns the connector type of the highest-bandwidth input whose family is HDMI, DVI or
     * DisplayPort. Only when the model has none of those does it fall back to the
     * highest-bandwidth input of any family, and it returns null only when the list is empty.
     * Families are read from ConnectorType ordinals, so reordering that enum changes the result.
     */
    public static final ConnectorType pickBestConnector(ProcessorSpec processorSpec) {
        Intrinsics.checkNotNullParameter(processorSpec, "<this>");
        Iterable connectors = connectorsFor(processorSpec);
        ArrayList preferredConnectors = new ArrayList();
        for (Object element : connectors) {
            InputConnectorSpec spec = (InputConnectorSpec) element;
            // Ordinals 5 to 8 pass through the switch without reassignment, so they keep this
            // starting value and count as HDMI.
            String str = "HDMI";
            Set preferredFamilies = ArraysKt.toSet(new String[]{"HDMI", "DVI", "DisplayPort"});
            switch (spec.connector.ordinal()) {
                case 0:
                case 1:
                    str = "Analog";
                    break;
                case 2:
                case 3:
                case 4:
                    str = "DVI";
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                    break;
                case 9:
                case 10:
                case 11:
                case 12:
                    str = "DisplayPort";
                    break;
                case 13:
                case 14:
                case 15:
                case 16:
                    str = "SDI";
                    break;
                case 17:
                    str = "Fiber";
                    break;
                case 18:
                case 19:
                    str = "ST 2110 (IP)";
                    break;
                // Any ordinal beyond 19 throws, so a new ConnectorType constant needs a case here
                // before it can be ranked.
                default:
                    throw new m4.c_2();
            }
            // SDI, Fiber, ST 2110 and Analog inputs are left out of this first pass and are only
            // considered by the fallback scan below.
            if (preferredFamilies.contains(str)) {
                preferredConnectors.add(element);
            }
        }
        // Prefer the fastest HDMI/DVI/DisplayPort input, else the fastest input of any kind.
        Iterator it2 = preferredConnectors.iterator();
        Object best;
        if (!it2.hasNext()) {
            best = null;
        } else {
            Object maxElem = it2.next();
            if (it2.hasNext()) {
                double a = ((InputConnectorSpec) maxElem).connector.getBandwidth();
                do {
                    Object maxElem2 = it2.next();
                    double a2 = ((InputConnectorSpec) maxElem2).connector.getBandwidth();
                    // The strict comparison means equal bandwidths keep the earlier element, so
                    // among ties the first connector in list order wins.
                    if (Double.compare(a, a2) < 0) {
                        maxElem = maxElem2;
                        a = a2;
                    }
                } while (it2.hasNext());
            }
            best = maxElem;
        }
        InputConnectorSpec inputConnectorSpec = (InputConnectorSpec) best;
        if (inputConnectorSpec != null) {
            return inputConnectorSpec.connector;
        }
        // Reached only when no preferred-family input exists. The same max-by-bandwidth scan then
        // runs over the unfiltered list, so a model that lists only SDI and fiber inputs returns
        // whichever of them reports the higher bandwidth.
        Iterator it3 = connectors.iterator();
        if (!it3.hasNext()) {
            best = null;
        } else {
            Object maxElem3 = it3.next();
            if (it3.hasNext()) {
                double a3 = ((InputConnectorSpec) maxElem3).connector.getBandwidth();
                do {
                    Object maxElem4 = it3.next();
                    double a4 = ((InputConnectorSpec) maxElem4).connector.getBandwidth();
                    if (Double.compare(a3, a4) < 0) {
                        maxElem3 = maxElem4;
                        a3 = a4;
                    }
                } while (it3.hasNext());
            }
            best = maxElem3;
        }
        InputConnectorSpec inputConnectorSpec2 = (InputConnectorSpec) best;
        if (inputConnectorSpec2 != null) {
            return inputConnectorSpec2.connector;
        }
        return null;
    }

    /**
     * Maps each ProcessorSpec ordinal to a fixed list of inputs, each built from a connector type,
     * a count and a flag. Lists come from ArraysKt.asList, which wraps the array, so callers
     * cannot add or remove entries. Because the cases key on ordinal, adding or reordering
     * ProcessorSpec constants shifts which list a model gets.
     */
    public static final List connectorsFor(ProcessorSpec processorSpec) {
        Intrinsics.checkNotNullParameter(processorSpec, "<this>");
        switch (processorSpec.ordinal()) {
            case 0:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.SDI_12G, 1, false), new InputConnectorSpec(ConnectorType.HDMI_2_0, 1, false)});
            case 1:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.SDI_12G, 3, true), new InputConnectorSpec(ConnectorType.HDMI_2_1, 3, true), new InputConnectorSpec(ConnectorType.DP_2_1, 3, true)});
            case 2:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.SDI_3G, 2, false), new InputConnectorSpec(ConnectorType.DVI_I, 1, false)});
            case 3:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.SDI_12G, 2, false), new InputConnectorSpec(ConnectorType.HDMI_2_0, 1, false)});
            case 4:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_2_0, 2, true), new InputConnectorSpec(ConnectorType.DP_1_4, 2, true), new InputConnectorSpec(ConnectorType.SDI_12G, 4, true), new InputConnectorSpec(ConnectorType.ST2110_10G, 4, true), new InputConnectorSpec(ConnectorType.ST2110_100G, 1, false)});
            case 5:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.DP_1_2, 1, false), new InputConnectorSpec(ConnectorType.HDMI_2_0, 1, false), new InputConnectorSpec(ConnectorType.DVI_DL, 2, true)});
            case 6:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_1_4, 2, true), new InputConnectorSpec(ConnectorType.FIBER_10G, 1, false), new InputConnectorSpec(ConnectorType.SDI_3G, 1, false), new InputConnectorSpec(ConnectorType.DVI_SL, 2, true)});
            case 7:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.DVI_SL, 1, false), new InputConnectorSpec(ConnectorType.HDMI_1_3, 1, false), new InputConnectorSpec(ConnectorType.SDI_3G, 1, false), new InputConnectorSpec(ConnectorType.DP_1_1, 1, false), new InputConnectorSpec(ConnectorType.VGA, 2, false), new InputConnectorSpec(ConnectorType.CVBS, 2, false)});
            case 8:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.DVI_SL, 1, false), new InputConnectorSpec(ConnectorType.HDMI_1_4, 1, false), new InputConnectorSpec(ConnectorType.SDI_3G, 1, false)});
            case 9:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_1_3, 1, false), new InputConnectorSpec(ConnectorType.VGA, 1, false), new InputConnectorSpec(ConnectorType.DVI_SL, 1, false), new InputConnectorSpec(ConnectorType.CVBS, 1, false), new InputConnectorSpec(ConnectorType.SDI_3G, 1, false)});
            case 10:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_1_4, 1, false), new InputConnectorSpec(ConnectorType.DVI_SL, 2, false), new InputConnectorSpec(ConnectorType.SDI_3G, 1, false)});
            case 11:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_2_0, 1, false), new InputConnectorSpec(ConnectorType.SDI_3G, 2, false), new InputConnectorSpec(ConnectorType.DVI_SL, 4, false)});
            case 12:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_2_0, 1, false), new InputConnectorSpec(ConnectorType.HDMI_1_4, 2, false), new InputConnectorSpec(ConnectorType.DP_1_2, 1, false), new InputConnectorSpec(ConnectorType.DVI_SL, 2, false)});
            case 13:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_2_0, 1, false), new InputConnectorSpec(ConnectorType.DP_1_2, 1, false), new InputConnectorSpec(ConnectorType.DVI_SL, 2, false), new InputConnectorSpec(ConnectorType.HDMI_1_4, 2, false)});
            case 14:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_2_0, 1, false), new InputConnectorSpec(ConnectorType.DP_1_2, 1, false), new InputConnectorSpec(ConnectorType.DVI_SL, 2, false), new InputConnectorSpec(ConnectorType.HDMI_1_4, 2, false)});
            case 15:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_1_3, 1, false), new InputConnectorSpec(ConnectorType.SDI_3G, 1, false)});
            case 16:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.SDI_3G, 2, false), new InputConnectorSpec(ConnectorType.HDMI_2_0, 1, false), new InputConnectorSpec(ConnectorType.HDMI_1_4, 1, false), new InputConnectorSpec(ConnectorType.DP_1_1, 1, false)});
            case 17:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_2_0, 3, false), new InputConnectorSpec(ConnectorType.DP_1_2, 1, false), new InputConnectorSpec(ConnectorType.SDI_12G, 1, false)});
            case 18:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_2_0, 1, false), new InputConnectorSpec(ConnectorType.DP_1_2, 1, false), new InputConnectorSpec(ConnectorType.SDI_12G, 1, false)});
            case 19:
                return h7.e_2.G(new InputConnectorSpec(ConnectorType.HDMI_1_3, 1, false));
            case 20:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_2_0, 2, false), new InputConnectorSpec(ConnectorType.DP_1_2, 1, false), new InputConnectorSpec(ConnectorType.SDI_12G, 1, false)});
            // These ordinal pairs share a card-based layout. The argument is a multiplier in
            // connectorsForCards, so 2 yields 8 HDMI_2_0 inputs and 8 yields 32.
            case 21:
            case 22:
                return connectorsForCards(2);
            case 23:
            case 24:
                return connectorsForCards(8);
            case 25:
            case 26:
            case 27:
                return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_2_0, 8, true), new InputConnectorSpec(ConnectorType.HDMI_1_4, 16, true), new InputConnectorSpec(ConnectorType.DP_1_2, 8, true), new InputConnectorSpec(ConnectorType.DVI_SL, 16, true), new InputConnectorSpec(ConnectorType.SDI_12G, 8, true), new InputConnectorSpec(ConnectorType.SDI_3G, 16, true)});
            // Ordinals past 27 throw instead of returning an empty list, so every new
            // ProcessorSpec constant needs its own case.
            default:
                throw new m4.c_2();
        }
    }

    /**
     * Returns the serializer unchanged when its descriptor already accepts null, so wrapping
     * happens at most once. Otherwise it wraps the serializer in the kotlinx NullableSerializer.
     */
    public static final KSerializer nullableOf(KSerializer elementSerializer) {
        Intrinsics.checkNotNullParameter(elementSerializer, "<this>");
        return elementSerializer.getDescriptor().isNullable() ? elementSerializer : new NullableSerializer(elementSerializer);
    }

    // Spreadsheet-style column letters: 1 -> "A", 26 -> "Z", 27 -> "AA".
    public static final String toColumnName(int i) {
        // Zero and negative numbers have no letter form, so they come back as their decimal text:
        // 0 gives "0" and -3 gives "-3".
        if (i <= 0) {
            return String.valueOf(i);
        }
        StringBuilder sb = new StringBuilder();
        while (i > 0) {
            // Subtracting one before dividing makes this bijective base 26, which has no zero
            // digit. For 28: i2 = 27, so 'B' is appended (27 % 26 = 1, plus 65) and i becomes 1.
            // Then i2 = 0, 'A' is appended and i becomes 0. The digits come out least significant
            // first.
            int i2 = i - 1;
            i = i2 / 26;
            sb.append((char) ((i2 % 26) + 65));
        }
        // Reversing puts the most significant letter first, so the 28 example reads "AB".
        String reverse = sb.reverse().toString();
        Intrinsics.checkNotNullExpressionValue(reverse, "toString(...)");
        return reverse;
    }

    /**
     * Scales a fixed mix of five connector types by the card count. Each card adds four HDMI_2_0,
     * two HDMI_2_1, four DP_1_2, two DP_1_4 and four SDI_12G inputs, all with the flag set. For 2
     * cards the counts are 8, 4, 8, 4 and 8.
     */
    public static final List connectorsForCards(int i) {
        return ArraysKt.asList(new InputConnectorSpec[]{new InputConnectorSpec(ConnectorType.HDMI_2_0, i * 4, true), new InputConnectorSpec(ConnectorType.HDMI_2_1, i * 2, true), new InputConnectorSpec(ConnectorType.DP_1_2, i * 4, true), new InputConnectorSpec(ConnectorType.DP_1_4, i * 2, true), new InputConnectorSpec(ConnectorType.SDI_12G, i * 4, true)});
    }

    /**
     * Picks the id of the logical wall a screen belongs to. The group id wins, then the unit id,
     * and the screen's own id is used only when both are null, so walls in one group or unit share
     * one id string.
     */
    public static final String wallId(ScreenWall screenWall) {
        String uuid;
        Intrinsics.checkNotNullParameter(screenWall, "wall");
        UUID uuid2 = screenWall.groupId;
        if (uuid2 == null && (uuid2 = screenWall.unitId) == null) {
            uuid2 = screenWall.id;
        }
        uuid = uuid2.toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        return uuid;
    }

    /**
     * Keeps, in input order, the first visible wall for each id from wallId. Removed or hidden
     * walls never enter the result and never claim an id. For example, if the first of three walls
     * is hidden and the next two share a group id, only the second is returned.
     */
    public static final ArrayList distinctWalls(List list) {
        boolean zAdd;
        Intrinsics.checkNotNullParameter(list, "walls");
        Set set = new LinkedHashSet();
        ArrayList distinct = new ArrayList();
        for (Object element : list) {
            ScreenWall wall = (ScreenWall) element;
            // The set is only consulted for visible walls, so a hidden wall does not block a later
            // visible one with the same id.
            if (!wall.isRemoved() && !wall.isHidden()) {
                zAdd = set.add(wallId(wall));
            } else {
                zAdd = false;
            }
            if (zAdd) {
                distinct.add(element);
            }
        }
        return distinct;
    }

    /**
     * Builds the half-tile layout for a wall: the list of valid half tiles, their cell set, a
     * cell-to-orientation map, per-column row maps and per-column slot tables. Results are
     * memoised in ReusableBuffer's shared ring, so the returned object may be the same instance
     * handed to earlier callers, and changing it would affect every holder.
     */
    public static final ReusableBuffer layoutFor(ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "<this>");
        boolean secondaryFlag = screenWall.secondaryFlag;
        boolean primaryFlag = screenWall.primaryFlag;
        int rows = screenWall.rows;
        int columns = screenWall.columns;
        Set halfTiles = screenWall.halfTiles;

        // Reuse a cached layout when every input is the same instance or value.
        for (int i = 0; i < 16; i++) {
            // Scans the sixteen ring entries in order, skipping empty ones.
            ReusableBuffer reusableBuffer = ReusableBuffer.cache[i];
            if (reusableBuffer != null) {
                Object[] key = reusableBuffer.cacheKey;
                // Collections are compared by reference, and the numbers and flags by value. A
                // wall whose half-tile set was rebuilt with equal contents therefore misses the
                // cache, while an in-place change to the same set instance still matches. The
                // length check keeps keys of another shape from matching.
                if (key.length == 13 && key[0] == halfTiles && key[1] == screenWall.excludedCells
                        && key[2] == screenWall.placements && key[3] == screenWall.mergedCells
                        && key[4] == screenWall.disabledCells && key[5] == screenWall.highlightedCells
                        && Intrinsics.areEqual(key[6], columns) && Intrinsics.areEqual(key[7], rows)
                        && Intrinsics.areEqual(key[8], primaryFlag) && Intrinsics.areEqual(key[9], secondaryFlag)
                        && key[10] == screenWall.processorMode && key[11] == screenWall.product
                        && key[12] == screenWall.secondaryProduct) {
                    return reusableBuffer;
                }
            }
        }

        List halfTileList;
        if (halfTiles.isEmpty()) {
            halfTileList = CollectionsKt.emptyList();
        } else {
            // A half tile survives only if the tile rules allow its cell, the wall supports half
            // tiles, its row allows them, the cell is not removed, and no placed fixture sits on
            // the same column and row.
            ArrayList validTiles = new ArrayList();
            outer:
            for (Object element : halfTiles) {
                HalfTile tile = (HalfTile) element;
                int column = tile.column;
                int row = tile.row;
                if (HalfTileRules.isAllowed(column, row, screenWall) && screenWall.supportsHalfTiles()
                        && BoardUtilsKt.rowAllowsHalfTiles(screenWall, row)
                        && !BoardUtilsKt.isCellRemoved(column, row, screenWall)) {
                    // The fixture list is fetched again for each candidate tile. A match on any
                    // fixture, big triangle or not, skips the tile through the labelled continue.
                    List placedFixtures = BoardUtilsKt.fixturesOf(screenWall);
                    if (!placedFixtures.isEmpty()) {
                        for (PlacedFixture fixture : (List<PlacedFixture>) placedFixtures) {
                            if (fixture.column == column && fixture.row == row) {
                                continue outer;
                            }
                        }
                    }
                    validTiles.add(element);
                }
            }
            // Drops later half tiles that repeat a column and row, keeping the first in the set's
            // iteration order, so each cell has at most one half tile.
            HashSet seenCells = new HashSet();
            ArrayList distinctTiles = new ArrayList();
            for (Object element : validTiles) {
                HalfTile tile = (HalfTile) element;
                if (seenCells.add(new TileCell(tile.column, tile.row))) {
                    distinctTiles.add(element);
                }
            }
            halfTileList = distinctTiles;
        }

        List fixtures = BoardUtilsKt.fixturesOf(screenWall);
        Map orientations;
        // With no fixtures and no half tiles the orientation map is an immutable empty map.
        // Otherwise the LinkedHashMap keeps insertion order.
        if (fixtures.isEmpty() && halfTileList.isEmpty()) {
            orientations = MapsKt.emptyMap();
        } else {
            // Explicit half tiles are written first, so their flipped value takes priority over
            // any orientation a big triangle would give the same cell.
            LinkedHashMap map = new LinkedHashMap();
            for (HalfTile tile : (List<HalfTile>) halfTileList) {
                map.put(new TileCell(tile.column, tile.row), tile.flipped);
            }
            // Collects the cells that hold ordinary fixtures. A big triangle's neighbour is not
            // claimed when one of these occupies it.
            ArrayList regularFixtures = new ArrayList();
            for (Object element : fixtures) {
                if (!((PlacedFixture) element).shape.isBigTriangle()) {
                    regularFixtures.add(element);
                }
            }
            ArrayList regularCells = new ArrayList(CollectionsKt.collectionSizeOrDefault(regularFixtures, 10));
            for (Object element : regularFixtures) {
                PlacedFixture fixture = (PlacedFixture) element;
                regularCells.add(new TileCell(fixture.column, fixture.row));
            }
            Set occupiedCells = CollectionsKt.toSet(regularCells);
            for (PlacedFixture fixture : (List<PlacedFixture>) fixtures) {
                FixtureShape shape = fixture.shape;
                int row = fixture.row;
                // A big triangle in a row that allows half tiles adds its own cell with the
                // direction's flipped value, but only if no half tile has already set that cell.
                if (shape.isBigTriangle() && BoardUtilsKt.rowAllowsHalfTiles(screenWall, row)) {
                    TileCell cell = new TileCell(fixture.column, row);
                    if (map.get(cell) == null) {
                        map.put(cell, fixture.direction.isFlipped());
                    }
                }
            }
            // A big triangle also covers the neighbouring cell it faces.
            for (PlacedFixture fixture : (List<PlacedFixture>) fixtures) {
                FixtureShape shape = fixture.shape;
                FixtureDirection direction = fixture.direction;
                int row = fixture.row;
                if (shape.isBigTriangle() && BoardUtilsKt.rowAllowsHalfTiles(screenWall, row)) {
                    // The neighbour is one column to the right when the direction faces right,
                    // otherwise one to the left. A triangle at column 0 facing left gives -1 and
                    // is rejected by the bounds check, as is one at column columns - 1 facing
                    // right.
                    int neighbour = fixture.column + (direction.facesRight() ? 1 : -1);
                    TileCell cell = new TileCell(neighbour, row);
                    // Besides the bounds, the neighbour must not be removed, must not hold an
                    // ordinary fixture and must not already have an orientation, so both passes
                    // leave earlier entries untouched.
                    if (neighbour >= 0 && neighbour < columns && !occupiedCells.contains(cell)
                            && !BoardUtilsKt.isCellRemoved(neighbour, row, screenWall) && map.get(cell) == null) {
                        map.put(cell, direction.isFlipped());
                    }
                }
            }
            orientations = map;
        }

        // Per column: row -> orientation of the half tile in that row.
        IntProgression columnRange = j0.e_2.Z(0, columns);
        ArrayList columnRows = new ArrayList(CollectionsKt.collectionSizeOrDefault(columnRange, 10));
        IntIterator columnIterator = columnRange.iterator();
        while (columnIterator.hasNext()) {
            int column = columnIterator.nextInt();
            // Filters the whole orientation map once for each column value taken from the
            // progression above, keeping only the entries of that column.
            ArrayList columnEntries = new ArrayList();
            for (Object element : orientations.entrySet()) {
                if (((TileCell) ((Map.Entry) element).getKey()).column == column) {
                    columnEntries.add(element);
                }
            }
            // Sizes the map from the entry count with a floor of sixteen. The row keys keep the
            // insertion order of the orientation map.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(columnEntries, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            Map byRow = new LinkedHashMap(capacity);
            for (Object element : columnEntries) {
                Map.Entry entry = (Map.Entry) element;
                byRow.put(((TileCell) entry.getKey()).row, entry.getValue());
            }
            columnRows.add(byRow);
        }

        // Per column: each slot maps to (row, orientation); a half-tile row holds two slots.
        ArrayList slots = new ArrayList(CollectionsKt.collectionSizeOrDefault(columnRows, 10));
        for (Object element : columnRows) {
            Map byRow = (Map) element;
            // The bound passed is the row count plus the number of half-tile rows in the column,
            // because each half-tile row occupies two slot positions and every other row occupies
            // one.
            IntProgression slotRange = j0.e_2.Z(0, byRow.size() + rows);
            ArrayList columnSlots = new ArrayList(CollectionsKt.collectionSizeOrDefault(slotRange, 10));
            IntIterator slotIterator = slotRange.iterator();
            while (slotIterator.hasNext()) {
                int slot = slotIterator.nextInt();
                Pair pair;
                resolve:
                {
                    // A column with no half tiles maps each slot straight to the row with the same
                    // index, unflipped.
                    if (byRow.isEmpty()) {
                        pair = new Pair(slot, Boolean.FALSE);
                    } else {
                        // Walks the rows, counting positions until it reaches the requested slot.
                        // For rows = 3 and a half tile at row 1 with flipped true: slot 0 gives
                        // (0, false), slot 1 gives (1, false), slot 2 gives (1, true) and slot 3
                        // gives (2, false).
                        int position = 0;
                        for (int row = 0; row < rows; row++) {
                            Boolean flipped = (Boolean) byRow.get(row);
                            if (flipped == null) {
                                if (position != slot) {
                                    position++;
                                    continue;
                                }
                                pair = new Pair(row, Boolean.FALSE);
                            } else {
                                // The first position of a half-tile row gets the inverted flag and
                                // the second gets the stored flag, so the two halves always have
                                // opposite orientations.
                                if (position != slot) {
                                    if (position + 1 == slot) {
                                        pair = new Pair(row, flipped);
                                        break resolve;
                                    }
                                    position += 2;
                                    continue;
                                }
                                pair = new Pair(row, !flipped);
                            }
                            break resolve;
                        }
                        // A slot past the last counted position is clamped to the final row,
                        // unflipped.
                        pair = new Pair(rows - 1, Boolean.FALSE);
                    }
                }
                columnSlots.add(pair);
            }
            slots.add(columnSlots);
        }

        // The cell set holds only validated half tiles. Cells added from big triangles appear only
        // in the orientation map.
        ArrayList cells = new ArrayList(CollectionsKt.collectionSizeOrDefault(halfTileList, 10));
        for (HalfTile tile : (List<HalfTile>) halfTileList) {
            cells.add(new TileCell(tile.column, tile.row));
        }
        Set set = CollectionsKt.toSet(cells);
        ReusableBuffer reusableBuffer2 = new ReusableBuffer(halfTileList, set, orientations, columnRows, slots);
        // The key is built from the same fields in the same order the lookup compares them, so
        // changing one side without the other makes every lookup miss. Integers and booleans are
        // boxed here so the lookup can compare them by value.
        Object[] objArr = {screenWall.halfTiles, screenWall.excludedCells, screenWall.placements, screenWall.mergedCells, screenWall.disabledCells, screenWall.highlightedCells, Integer.valueOf(columns), Integer.valueOf(rows), Boolean.valueOf(primaryFlag), Boolean.valueOf(secondaryFlag), screenWall.processorMode, screenWall.product, screenWall.secondaryProduct};
        reusableBuffer2.cacheKey = objArr;
        // The new layout overwrites the oldest entry, and the index advances modulo 16. After
        // sixteen new layouts the first is evicted, and layoutFor rebuilds it on the next request.
        int i3 = ReusableBuffer.cacheIndex;
        ReusableBuffer.cache[i3] = reusableBuffer2;
        ReusableBuffer.cacheIndex = (i3 + 1) % 16;
        return reusableBuffer2;
    }

    /**
     * Returns, in list order, the non-removed walls that share the unit's group id, or failing
     * that its unit id. The group id takes precedence even when a unit id is also set. The unit
     * itself appears only if it is in the list and not removed.
     */
    public static final List wallsOfUnit(List list, ScreenWall screenWall) {
        Intrinsics.checkNotNullParameter(screenWall, "unit");
        UUID uuid = screenWall.unitId;
        Intrinsics.checkNotNullParameter(list, "walls");
        UUID id = screenWall.groupId;
        if (id != null) {
            ArrayList grouped = new ArrayList();
            for (Object element : list) {
                ScreenWall wall = (ScreenWall) element;
                if (Intrinsics.areEqual(wall.groupId, id) && !wall.isRemoved()) {
                    grouped.add(element);
                }
            }
            return grouped;
        }
        if (uuid != null) {
            ArrayList sameUnit = new ArrayList();
            for (Object element : list) {
                ScreenWall wall = (ScreenWall) element;
                if (Intrinsics.areEqual(wall.unitId, uuid) && !wall.isRemoved()) {
                    sameUnit.add(element);
                }
            }
            return sameUnit;
        }
        // With neither id set, the list is ignored and the result is built from the given wall
        // alone.
        return h7.e_2.G(screenWall);
    }

    /**
     * Removes any product whose name matches, ignoring case, one of the given names or a
     * ProcessorMode label. It then keeps one product per case-insensitive name and sorts the
     * result with IndexedComparator. For example, names ["Main"] drops a product named "MAIN", and
     * of "Panel" and "panel" only the earlier one survives.
     */
    public static List filterAvailableProducts(ArrayList names, List list) {
        Intrinsics.checkNotNullParameter(list, "products");
        ArrayList walls = new ArrayList();
        ArrayList productIds = new ArrayList();
        for (Object element : walls) {
            CustomProduct product = ((ScreenWall) element).product;
            UUID uuidA = product != null ? product.id : null;
            if (uuidA != null) {
                productIds.add(uuidA);
            }
        }
        Set inUseProductIds = CollectionsKt.toSet(productIds);
        Iterable modes = ProcessorMode.all;
        ArrayList modeLabels = new ArrayList(CollectionsKt.collectionSizeOrDefault(modes, 10));
        for (ProcessorMode mode : (Iterable<ProcessorMode>) modes) {
            modeLabels.add(mode.getLabel());
        }
        List modeNames = CollectionsKt.plus(names, modeLabels);
        ArrayList lowercaseNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(modeNames, 10));
        Iterator it2 = modeNames.iterator();
        while (it2.hasNext()) {
            // Locale.ROOT makes lowercasing independent of the device locale, so a name such as
            // "TITLE" lowercases the same way everywhere.
            String strToLowerCase = ((String) it2.next()).toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(strToLowerCase, "toLowerCase(...)");
            lowercaseNames.add(strToLowerCase);
        }
        Set reservedLowercase = CollectionsKt.toSet(lowercaseNames);
        ArrayList available = new ArrayList();
        for (Object element : list) {
            CustomProduct product = (CustomProduct) element;
            if (!inUseProductIds.contains(product.id)) {
                String lowerCase = product.getName().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                if (!reservedLowercase.contains(lowerCase)) {
                    available.add(element);
                }
            }
        }
        // Deduplication runs after the reserved-name filter, so for each name the product kept is
        // the first one, in input order, that passed that filter.
        HashSet seenNames = new HashSet();
        ArrayList distinctProducts = new ArrayList();
        for (Object element : available) {
            String lowerCase2 = ((CustomProduct) element).getName().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase2, "toLowerCase(...)");
            if (seenNames.add(lowerCase2)) {
                distinctProducts.add(element);
            }
        }
        // Sorting happens last, so the final order follows the comparator and not the input list.
        return CollectionsKt.sortedWith(distinctProducts, new IndexedComparator(18));
    }
}

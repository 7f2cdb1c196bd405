/*
 * Turns screen walls into signal and power wiring plans. Cells of the walls are first gathered
 * into runs that share a global column or row in scan order, using per-wall starting columns, and
 * those runs are then cut into chains that respect a pixel capacity or a power weight limit.
 * computeCellPlacement maps the chains onto processor ports through one of several slot generators
 * and adds mirrored ports for backup setups. layoutPanels fills circuits on outputs on distros
 * through distributePanels and appendCell, which share three counter objects whose d field they
 * read and advance. The static cache keeps the split results that cachedLayout computes for each
 * normalised wall, so they are not worked out again.
 */
package cable.layout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import p5.q_2;
import p5.r_2;
import p5.t_2;
import p5.u_2;
import p5.v_2;
import p5.y_2;
import p5.z_2;

import cable.blocks.PanelBlocks;
import cable.common.CostGroups;
import app.models.BlendMode;
import cable.model.BlockFactory;
import app.models.GuestSectionSection;
import cable.model.LayoutType;
import app.models.MXBackupPair;
import app.models.PanelCoord;
import app.models.PanelScanOrder;
import app.models.PlacementMode;
import cable.model.PortId;
import app.models.PowerDistro;
import app.models.PowerPhase;
import app.models.PowerWiringData;
import app.models.ProcessorGroup;
import cable.model.ProcessorSpec;
import app.models.ScreenWall;
import app.models.SignalPortAssignment;
import app.models.SignalWiringData;
import app.models.SocapexOutput;
import cable.model.SplitAxis;
import cable.model.TextPalette;
import app.models.True1Circuit;
import cable.model.True1CircuitCompanion;
import app.models.XdPortId;
import cable.sorting.KeySelector;
import cable.util.LayoutUtils;

/**
 * Holds no instance state: every method except buildLayout and addChains is static, and the only
 * mutable static state is cache, which cachedLayout reads and replaces.
 */
public final class PanelLayout {
    /**
     * Shared receiver for the instance methods; computeCellPlacement calls addChains on it, and it
     * is handed to packPanels and buildChainSlots as their layout argument.
     */
    public static final PanelLayout INSTANCE = new PanelLayout();
    /**
     * Maps a normalised copy of a wall, built in cachedLayout, to its ZoneBounds, or to null when
     * no layout fitted. It starts as u_2.d, the same value it falls back to when it grows too
     * large, and each store assigns the value returned by y_2.r0 to the field instead of calling
     * put on the map.
     */
    public static Map cache = u_2.d;

    /**
     * Gives every wall its starting global column, keyed by wall id. With absolutePositioning,
     * each wall keeps its own columnOffset, even where two walls overlap. Otherwise the walls are
     * sorted and each one starts at its own offset or at the first free column, whichever is
     * larger. cellOffset reads this map to turn a wall's local column into a global one.
     */
    public static LinkedHashMap computeOffsets(List walls) {
        ScreenWall first = (ScreenWall) p5.m_2.z0(walls);
        // Only the first wall's absolutePositioning flag is checked, and it decides the mode for
        // the whole list.
        if (first != null && first.absolutePositioning) {
            // The map is presized from the wall list, and its initial capacity is never below 16.
            int capacity = z_2.j0(p5.n_2.j0(walls, 10));
            int initialSize = capacity < 16 ? 16 : capacity;
            LinkedHashMap offsets = new LinkedHashMap<>(initialSize);
            for (ScreenWall wall : (List<ScreenWall>) walls) {
                offsets.put(wall.id, wall.columnOffset());
            }
            return offsets;
        }
        KeySelector selector = new KeySelector(11);
        int nextFree = 0;
        // Placement follows this sorted order, not the input order: the wall that sorts first
        // claims its offset, and later walls are pushed past it.
        List sorted = p5.m_2.U0(walls, LayoutUtils.compareBy(selector, new WallOrderSelector(0, walls)));
        LinkedHashMap offsets = new LinkedHashMap<>();
        // walls are placed side by side without overlapping
        for (ScreenWall wall : (List<ScreenWall>) sorted) {
            // Example: wall A with offset 0 and 4 columns gets 0, and nextFree becomes 4. Wall B
            // asking for offset 2 with 3 columns gets max(2, 4) = 4, and nextFree becomes 7. A
            // wall asking for a column beyond nextFree keeps its own offset, which leaves a gap.
            int offset = Math.max(wall.columnOffset(), nextFree);
            offsets.put(wall.id, offset);
            nextFree = offset + wall.columns;
        }
        return offsets;
    }

    /**
     * Maps chains to ports of one processor for a backup setup. Each chain goes to a primary port
     * in section A, and its R0 form goes to one or more backup ports. SPLIT pairs port n with port
     * n + portCount / 2, CUSTOM follows the explicit backup pairs, and every other case uses
     * adjacent odd and even ports. Every add goes through addCellIfValid, so ports outside
     * 1..portCount or in reservedPorts are skipped without notice, and a chain can end up on one
     * port or on none.
     */
    public static ArrayList splitPanelCells(List chains, int processor, ProcessorSpec processorType, int portCount,
            BlendMode blendMode, ArrayList backupPairs, Set reservedPorts) {
        ArrayList result = new ArrayList<>();
        boolean blending = processorType.supportsBlending();
        int index = 0;
        // SPLIT needs a processor that supports blending; without it the mode is ignored and the
        // default pairing further down applies.
        if (blending && blendMode == BlendMode.SPLIT) {
            int half = portCount / 2;
            for (Object item : chains) {
                int next = index + 1;
                if (index < 0) {
                    h7.e_2.Y();
                    throw null;
                }
                List chain = (List) item;
                // Only the first half of the ports take primaries. Example: portCount 8 gives half
                // 4, so chains 1 to 4 land on ports 1 to 4 with backups on ports 5 to 8, and a
                // fifth chain gets no port.
                if (next <= half) {
                    addCellIfValid(portCount, reservedPorts, result, processor, next, chain);
                    index = next;
                    // index has already been advanced to next here, so half + index is the backup
                    // for the same chain that just took port next.
                    addCellIfValid(portCount, reservedPorts, result, processor, half + index, p5.m_2.R0(chain));
                    continue;
                }
                index = next;
            }
        } else {
            // CUSTOM reads backupPairs: every port named as a backup is removed from the primary
            // pool, and one primary may have several backups.
            if (processorType.supportsBlending() && blendMode == BlendMode.CUSTOM) {
                ArrayList backupPorts = new ArrayList<>(p5.n_2.j0(backupPairs, 10));
                int pairCount = backupPairs.size();
                int pairIndex = 0;
                while (pairIndex < pairCount) {
                    Object pair = backupPairs.get(pairIndex);
                    pairIndex++;
                    backupPorts.add(Integer.valueOf(((MXBackupPair) pair).backupPort));
                }
                Set backupSet = p5.m_2.e1(backupPorts);
                j6.e_2 portRange = new j6.g_2(1, portCount, 1);
                ArrayList primaryPorts = new ArrayList<>();
                Iterator portIterator = portRange.iterator();
                while (true) {
                    j6.f_2 steps = (j6.f_2) portIterator;
                    if (!steps.f) {
                        break;
                    }
                    Object port = steps.next();
                    // If the port range built from 1 to portCount yields ports 1 to 4 and the
                    // pairs are 1→3 and 2→4, primaryPorts ends up as [1, 2]. The chain on port 1
                    // then also goes to port 3, and the chain on port 2 also goes to port 4.
                    if (!backupSet.contains(((Number) port).intValue())) {
                        primaryPorts.add(port);
                    }
                }
                Iterator chainIterator = chains.iterator();
                int chainIndex = 0;
                while (chainIterator.hasNext()) {
                    Object item = chainIterator.next();
                    int nextIndex = chainIndex + 1;
                    if (chainIndex < 0) {
                        h7.e_2.Y();
                        throw null;
                    }
                    List chain = (List) item;
                    // The chain at chainIndex is paired with the primary that A0 returns for that
                    // index; when A0 gives null, the chain gets no port at all and the loop moves
                    // on.
                    Integer primary = (Integer) p5.m_2.A0(chainIndex, primaryPorts);
                    if (primary != null) {
                        int primaryPort = primary;
                        addCellIfValid(portCount, reservedPorts, result, processor, primaryPort, chain);
                        ArrayList matchingPairs = new ArrayList<>();
                        int total = backupPairs.size();
                        int position = 0;
                        while (position < total) {
                            Object pair = backupPairs.get(position);
                            position++;
                            // Every chain scans all the pairs. Several pairs may share one
                            // primary, and each of them adds one more backup port for the chain.
                            if (((MXBackupPair) pair).primaryPort == primaryPort) {
                                matchingPairs.add(pair);
                            }
                        }
                        int matched = matchingPairs.size();
                        for (int m = 0; m < matched; m++) {
                            addCellIfValid(portCount, reservedPorts, result, processor,
                                    ((MXBackupPair) matchingPairs.get(m)).backupPort, p5.m_2.R0(chain));
                        }
                    }
                    chainIndex = nextIndex;
                }
                return result;
            }
            // Default pairing for backup setups without a usable blend mode: the chain at position
            // i takes ports 2i + 1 and 2i + 2.
            for (Object item : chains) {
                int next = index + 1;
                if (index < 0) {
                    h7.e_2.Y();
                    throw null;
                }
                List chain = (List) item;
                // Example: the chain at index 2 gets base 4, so port 5 carries the chain and port
                // 6 carries its R0 form. With portCount 5, addCellIfValid skips the second add.
                int base = index * 2;
                addCellIfValid(portCount, reservedPorts, result, processor, base + 1, chain);
                addCellIfValid(portCount, reservedPorts, result, processor, base + 2, p5.m_2.R0(chain));
                index = next;
            }
        }
        return result;
    }

    /**
     * Adds one assignment in section A for the given processor and port, but only when the port
     * lies in 1..portCount and is not reserved; otherwise nothing is added and the caller is not
     * told. Example: portCount 8 with port 3 reserved drops ports 3 and 9 and keeps port 8.
     */
    public static final void addCellIfValid(int portCount, Set reservedPorts, ArrayList result, int processor, int port,
            List chain) {
        if (1 <= port && port <= portCount && !reservedPorts.contains(port)) {
            result.add(new SignalPortAssignment(new XdPortId(processor, GuestSectionSection.A, port), chain));
        }
    }

    /**
     * Looks up the wall by the string form of the cell's wall id, which is how every wallsById map
     * here is keyed, and returns its cellPower for the cell. A cell whose wall is not in the map
     * weighs 0.0, so in the greedy weight splitters it never forces a new branch.
     */
    public static double cellValue(Map wallsById, PanelCoord coord) {
        ScreenWall wall = (ScreenWall) wallsById.get(coord.wallId.toString());
        if (wall != null) {
            return wall.cellPower(coord.column, coord.row);
        }
        return 0.0;
    }

    /**
     * Lists every present, non-skipped cell of the walls as runs that share one global column, in
     * an order set by mode. Each cell is tagged with its global column from cellOffset and its
     * global row from rowOffset. The tagged cells are sorted with ValueTagB keys built from mode,
     * and consecutive cells with an equal global column are cut into groups. The result is the
     * column list consumed by the chain builders, the power layout and the split ranges.
     */
    public static ArrayList groupCellsByColumn(List walls, PanelScanOrder mode) {
        e6.j_2.f(mode, "mode");
        LinkedHashMap offsets = computeOffsets(walls);
        ArrayList entries = new ArrayList<>();
        Iterator iterator = walls.iterator();
        int index;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // index is set to 0 on every pass, so it is already 0 when the loop exits, and the
            // grouping loop below reuses it as its cursor.
            index = 0;
            if (!hasNext) {
                break;
            }
            ScreenWall wall = (ScreenWall) iterator.next();
            int columns = wall.columns;
            for (int column = 0; column < columns; column++) {
                // Columns the wall reports as inactive contribute nothing. rowCount is read for
                // each column separately.
                if (wall.isColumnActive(column)) {
                    int rows = wall.rowCount(column);
                    for (int row = 0; row < rows; row++) {
                        if (wall.hasCell(row, column) && !LayoutUtils.isCellSkipped(column, row, wall)) {
                            // The stored column and row are global, so cells of different walls
                            // that sit in the same global column fall into one group after
                            // sorting.
                            entries.add(new Bounds(cellOffset(wall, column, walls, offsets), wall.rowOffset() + row,
                                    new PanelCoord(column, row, wall.id)));
                        }
                    }
                }
            }
        }
        // The two ValueTagB keys built from mode decide the order. Grouping below only cuts where
        // the column value changes, so cells of one column must be adjacent after this sort to
        // stay in a single group.
        q_2.l0(entries, LayoutUtils.compareBy(new ValueTagB(mode, 2), new ValueTagB(mode, 3)));
        ArrayList groups = new ArrayList<>();
        ArrayList current = new ArrayList<>();
        int size = entries.size();
        Integer currentColumn = null;
        while (index < size) {
            Object item = entries.get(index);
            index++;
            Bounds entry = (Bounds) item;
            int column = entry.column;
            PanelCoord coord = entry.coord;
            // A change of global column closes the current group and starts a new one with this
            // cell. Example: columns 0, 0, 1, 1, 1 give one group of 2 cells and one of 3.
            if (currentColumn == null || column != currentColumn.intValue()) {
                if (!current.isEmpty()) {
                    groups.add(p5.m_2.b1(current));
                    current = new ArrayList<>();
                }
                current.add(coord);
                currentColumn = entry.column;
                continue;
            }
            current.add(coord);
        }
        // The last open group is added after the loop, so an empty cell list yields an empty
        // result rather than one empty group.
        if (!current.isEmpty()) {
            groups.add(current);
        }
        return groups;
    }

    /**
     * Row counterpart of groupCellsByColumn: the cells are collected and given global coordinates
     * the same way, but they are sorted with the ValueTagB keys 0 and 1 for mode and cut wherever
     * the global row changes. layoutPanels uses it for power scan orders that are not
     * column-major.
     */
    public static ArrayList groupCellsByRow(List walls, PanelScanOrder mode) {
        LinkedHashMap offsets = computeOffsets(walls);
        ArrayList entries = new ArrayList<>();
        Iterator iterator = walls.iterator();
        int index;
        while (true) {
            boolean hasNext = iterator.hasNext();
            index = 0;
            if (!hasNext) {
                break;
            }
            ScreenWall wall = (ScreenWall) iterator.next();
            int columns = wall.columns;
            for (int column = 0; column < columns; column++) {
                if (wall.isColumnActive(column)) {
                    int rows = wall.rowCount(column);
                    for (int row = 0; row < rows; row++) {
                        if (wall.hasCell(row, column) && !LayoutUtils.isCellSkipped(column, row, wall)) {
                            entries.add(new RowEntry(cellOffset(wall, column, walls, offsets), wall.rowOffset() + row,
                                    new PanelCoord(column, row, wall.id)));
                        }
                    }
                }
            }
        }
        // Cuts happen only on a change of row, so the cells of one row must be adjacent after this
        // sort to form a single group.
        q_2.l0(entries, LayoutUtils.compareBy(new ValueTagB(mode, 0), new ValueTagB(mode, 1)));
        ArrayList groups = new ArrayList<>();
        ArrayList current = new ArrayList<>();
        int size = entries.size();
        Integer currentRow = null;
        while (index < size) {
            Object item = entries.get(index);
            index++;
            RowEntry entry = (RowEntry) item;
            int row = entry.row;
            PanelCoord coord = entry.coord;
            if (currentRow == null || row != currentRow.intValue()) {
                if (!current.isEmpty()) {
                    groups.add(p5.m_2.b1(current));
                    current = new ArrayList<>();
                }
                current.add(coord);
                currentRow = entry.row;
                continue;
            }
            current.add(coord);
        }
        if (!current.isEmpty()) {
            groups.add(current);
        }
        return groups;
    }

    /**
     * Gives a cell's pixel area: the wall's cell width times its cell height. The height is halved
     * when the cell is a half cell or when its linked row is a half-linked cell. Example: a 128 by
     * 256 cell gives 32768, or 16384 when halved; an odd height of 255 halves to 127 because of
     * integer division.
     */
    public static int cellSize(ScreenWall wall, PanelCoord coord) {
        int row = coord.row;
        int column = coord.column;
        boolean halfCell = wall.isHalfCell(row, column);
        int half = 1;
        if (!halfCell) {
            Number linked = wall.linkedRow(coord.row, column);
            // Without a linked row, a cell that is not itself a half cell counts at full height.
            if (linked == null || !wall.isHalfLinkedCell(linked.intValue(), column)) {
                half = 0;
            }
        }
        int width = wall.cellWidthPixels();
        int height = wall.cellHeightPixels();
        return width * (half != 0 ? height / 2 : height);
    }

    /**
     * Cuts cellCount columns into parts ranges, one per processor, each built by j0.e_2.Z from a
     * start and an end bound. With several walls, split points come from the first visible wall's
     * splitPositions or splitPosition in pixels, or else from even pixel targets snapped to column
     * edges; they are then scaled from pixels to columns. With one wall, the split columns come
     * from splitColumns. When neither path yields a usable list, near-equal ranges are built
     * instead.
     */
    public static List computeSplitRanges(List walls, int cellCount, int parts, PanelScanOrder mode) {
        // With a single part, everything stays in one range and none of the split logic runs.
        if (parts <= 1) {
            return h7.e_2.G(j0.e_2.Z(0, cellCount));
        }
        int wallCount = walls.size();
        List splits = null;
        // Multi-wall path. An empty wall list also takes it, finds no visible wall and ends in the
        // even fallback.
        if (wallCount != 1) {
            Iterator iterator = walls.iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (((ScreenWall) candidate).isHidden());
            ScreenWall firstVisible = (ScreenWall) candidate;
            if (firstVisible != null) {
                ArrayList visibleWalls = new ArrayList<>();
                Iterator wallIterator = walls.iterator();
                while (wallIterator.hasNext()) {
                    Object item = wallIterator.next();
                    if (!((ScreenWall) item).isHidden()) {
                        visibleWalls.add(item);
                    }
                }
                Iterator visibleIterator = visibleWalls.iterator();
                Integer rightEdge;
                // rightEdge is the largest originX + pixelWidth among the visible walls. The
                // positions are later scaled against this pixel width.
                if (!visibleIterator.hasNext()) {
                    rightEdge = null;
                } else {
                    ScreenWall wall = (ScreenWall) visibleIterator.next();
                    int originX = wall.originX;
                    rightEdge = wall.pixelWidth() + originX;
                    while (visibleIterator.hasNext()) {
                        ScreenWall other = (ScreenWall) visibleIterator.next();
                        int otherOriginX = other.originX;
                        Integer otherRightEdge = other.pixelWidth() + otherOriginX;
                        if (((Comparable) rightEdge).compareTo((Object) otherRightEdge) < 0) {
                            rightEdge = otherRightEdge;
                        }
                    }
                }
                if (rightEdge != null) {
                    int totalWidth = rightEdge;
                    if (totalWidth > 0) {
                        // The ProcessorGroup of the first visible wall's group supplies the
                        // processor count and the pixel width used to check and place split
                        // positions. That width can differ from rightEdge, which is used only for
                        // scaling.
                        ProcessorGroup group = new ProcessorGroup(firstVisible.group, walls);
                        int processorCount = group.processorCount();
                        int groupWidth = group.totalWidth();
                        List positions = t_2.d;
                        // With fewer than two processors or a group width of zero, positions stays
                        // t_2.d and is then compared with parts - 1 below.
                        if (processorCount > 1 && groupWidth > 0) {
                            Iterator splitIterator = walls.iterator();
                            Object splitCandidate;
                            do {
                                if (!splitIterator.hasNext()) {
                                    splitCandidate = null;
                                    break;
                                }
                                splitCandidate = splitIterator.next();
                            } while (((ScreenWall) splitCandidate).isHidden());
                            ScreenWall splitWall = (ScreenWall) splitCandidate;
                            findPositions: {
                                if (splitWall != null) {
                                    // splitPositions takes precedence over the single
                                    // splitPosition; a lone value is wrapped with h7.e_2.G.
                                    List custom = splitWall.splitPositions;
                                    if (custom == null) {
                                        Number single = splitWall.splitPosition;
                                        if (single != null) {
                                            custom = h7.e_2.G(single.intValue());
                                        } else {
                                            custom = null;
                                        }
                                    }
                                    if (custom != null) {
                                        validate: {
                                            invalid: {
                                                // Custom positions are kept only when there are
                                                // exactly processorCount - 1 of them and each lies
                                                // strictly between 0 and groupWidth. Example: with 3
                                                // processors and groupWidth 3840, [1280, 2560] is
                                                // kept, while [0, 2560] or [1280] fall through to
                                                // the computed edges.
                                                if (custom.size() == processorCount - 1) {
                                                    if (custom.isEmpty()) {
                                                        break validate;
                                                    }
                                                    Iterator customIterator = custom.iterator();
                                                    while (customIterator.hasNext()) {
                                                        int position = ((Number) customIterator.next()).intValue();
                                                        if (position <= 0 || position >= groupWidth) {
                                                            break invalid;
                                                        }
                                                    }
                                                    break validate;
                                                }
                                            }
                                            custom = null;
                                        }
                                        if (custom != null) {
                                            positions = p5.m_2.T0(custom);
                                            break findPositions;
                                        }
                                    }
                                    // Computed positions: every visible wall contributes the pixel
                                    // x at which each of its columns starts, originX + columnWidth
                                    // * column.
                                    ArrayList edgeWalls = new ArrayList<>();
                                    Iterator edgeWallIterator = walls.iterator();
                                    while (edgeWallIterator.hasNext()) {
                                        Object item = edgeWallIterator.next();
                                        if (!((ScreenWall) item).isHidden()) {
                                            edgeWalls.add(item);
                                        }
                                    }
                                    ArrayList edges = new ArrayList<>();
                                    int edgeWallCount = edgeWalls.size();
                                    int edgeWallIndex = 0;
                                    while (edgeWallIndex < edgeWallCount) {
                                        Object item = edgeWalls.get(edgeWallIndex);
                                        edgeWallIndex++;
                                        ScreenWall edgeWall = (ScreenWall) item;
                                        j6.e_2 columnRange = new j6.g_2(0, edgeWall.columns, 1);
                                        ArrayList wallEdges = new ArrayList<>(p5.n_2.j0(columnRange, 10));
                                        Iterator columnIterator = columnRange.iterator();
                                        while (true) {
                                            j6.f_2 steps = (j6.f_2) columnIterator;
                                            if (!steps.f) {
                                                break;
                                            }
                                            int column = steps.nextInt();
                                            int originX = edgeWall.originX;
                                            wallEdges.add(Integer.valueOf(edgeWall.columnWidth() * column + originX));
                                        }
                                        r_2.m0(wallEdges, edges);
                                    }
                                    Iterable uniqueEdges = p5.m_2.T0(p5.m_2.u0(edges));
                                    ArrayList innerEdges = new ArrayList<>();
                                    for (Object edge : uniqueEdges) {
                                        int value = ((Number) edge).intValue();
                                        // Only edges strictly inside the group width can become
                                        // split points, so the outer borders at 0 and at the full
                                        // width are never chosen.
                                        if (value > 0 && value < group.totalWidth()) {
                                            innerEdges.add(edge);
                                        }
                                    }
                                    j6.e_2 splitRange = j0.e_2.Z(1, processorCount);
                                    ArrayList snapped = new ArrayList<>(p5.n_2.j0(splitRange, 10));
                                    Iterator splitRangeIterator = splitRange.iterator();
                                    // each even split point snaps to the nearest column edge
                                    while (true) {
                                        j6.f_2 steps = (j6.f_2) splitRangeIterator;
                                        if (!steps.f) {
                                            break;
                                        }
                                        // Example: groupWidth 3840 and 3 processors give targets
                                        // 1280 and 2560. With column edges every 500 pixels from
                                        // 0, they snap to 1500 and 2500. On a tie the earlier edge
                                        // wins, because only a strictly smaller distance replaces
                                        // it.
                                        double target = (double) steps.nextInt() * groupWidth / processorCount;
                                        Iterator edgeIterator = innerEdges.iterator();
                                        Object nearest;
                                        if (!edgeIterator.hasNext()) {
                                            nearest = null;
                                        } else {
                                            nearest = edgeIterator.next();
                                            if (edgeIterator.hasNext()) {
                                                double nearestDistance = Math.abs(((Number) nearest).intValue() - target);
                                                do {
                                                    Object edge = edgeIterator.next();
                                                    double distance = Math.abs(((Number) edge).intValue() - target);
                                                    if (Double.compare(nearestDistance, distance) > 0) {
                                                        nearestDistance = distance;
                                                        nearest = edge;
                                                    }
                                                } while (edgeIterator.hasNext());
                                            }
                                        }
                                        Integer nearestEdge = (Integer) nearest;
                                        // When there is no inner edge at all, the raw target
                                        // truncated to an int is used.
                                        snapped.add(Integer.valueOf(nearestEdge != null ? nearestEdge.intValue() : (int) target));
                                    }
                                    positions = p5.m_2.T0(p5.m_2.u0(snapped));
                                }
                            }
                        }
                        int positionCount = positions.size();
                        int needed = parts - 1;
                        // The positions must number exactly parts - 1. Otherwise splits stays null
                        // and the even fallback applies, so a processor group whose count differs
                        // from parts never imposes its positions.
                        if (positionCount == needed) {
                            ArrayList scaled = new ArrayList<>(p5.n_2.j0(positions, 10));
                            Iterator positionIterator = positions.iterator();
                            while (positionIterator.hasNext()) {
                                // Pixel-to-column conversion: position * cellCount / totalWidth is
                                // passed through g6.a_2.X and then through j0.e_2.w with the
                                // bounds 1 and cellCount - 1. Example: position 1500 with
                                // totalWidth 3840 and 24 columns gives 9.375 before those two
                                // calls.
                                scaled.add(Integer.valueOf(j0.e_2.w(g6.a_2.X((double) ((Number) positionIterator.next())
                                        .intValue() * cellCount / totalWidth), 1, cellCount - 1)));
                            }
                            splits = p5.m_2.T0(p5.m_2.u0(scaled));
                            // If the scaled list no longer holds parts - 1 entries after u0 and
                            // T0, it is discarded and the even fallback is used.
                            if (splits.size() != needed) {
                                splits = null;
                            }
                        } else {
                            splits = null;
                        }
                    }
                } else {
                    splits = null;
                }
            }
        } else {
            // Single-wall path: a split column is converted to the number of active columns before
            // it. Example: a split at local column 5 with column 2 inactive becomes 4. This path
            // never compares the number of splits with parts - 1.
            ScreenWall wall = (ScreenWall) walls.get(0);
            List splitColumns = wall.splitColumns();
            if (!splitColumns.isEmpty()) {
                j6.e_2 columnRange = j0.e_2.Z(0, wall.columns);
                ArrayList activeColumns = new ArrayList<>();
                Iterator columnIterator = columnRange.iterator();
                while (true) {
                    j6.f_2 steps = (j6.f_2) columnIterator;
                    if (!steps.f) {
                        break;
                    }
                    Object column = steps.next();
                    if (wall.isColumnActive(((Number) column).intValue())) {
                        activeColumns.add(column);
                    }
                }
                ArrayList activeBefore = new ArrayList<>(p5.n_2.j0(splitColumns, 10));
                Iterator splitIterator = splitColumns.iterator();
                while (splitIterator.hasNext()) {
                    int splitColumn = ((Number) splitIterator.next()).intValue();
                    int count;
                    if (activeColumns.isEmpty()) {
                        count = 0;
                    } else {
                        int activeCount = activeColumns.size();
                        count = 0;
                        int activeIndex = 0;
                        while (activeIndex < activeCount) {
                            Object column = activeColumns.get(activeIndex);
                            activeIndex++;
                            if (((Number) column).intValue() < splitColumn && ++count < 0) {
                                h7.e_2.X();
                                throw null;
                            }
                        }
                    }
                    activeBefore.add(Integer.valueOf(count));
                }
                ArrayList oriented = new ArrayList<>(p5.n_2.j0(activeBefore, 10));
                int beforeCount = activeBefore.size();
                int beforeIndex = 0;
                while (beforeIndex < beforeCount) {
                    Object item = activeBefore.get(beforeIndex);
                    beforeIndex++;
                    int value = ((Number) item).intValue();
                    // A null mode is treated as forward. Other non-forward modes count from the
                    // far end, so the value becomes cellCount - value; for example, 20 columns
                    // with a split after 4 give 16.
                    if (mode != null && !mode.isForward()) {
                        value = cellCount - value;
                    }
                    oriented.add(Integer.valueOf(value));
                }
                ArrayList clamped = new ArrayList<>(p5.n_2.j0(oriented, 10));
                int orientedCount = oriented.size();
                int orientedIndex = 0;
                while (orientedIndex < orientedCount) {
                    Object item = oriented.get(orientedIndex);
                    orientedIndex++;
                    clamped.add(Integer.valueOf(j0.e_2.w(((Number) item).intValue(), 1, cellCount - 1)));
                }
                splits = p5.m_2.T0(p5.m_2.u0(clamped));
            }
        }
        if (splits != null) {
            // The split list is framed with 0 and cellCount and passed through u0 and T0, and each
            // pair of adjacent bounds becomes one range. Example: splits [8, 16] with 24 columns
            // give the bounds [0, 8, 16, 24] and three ranges.
            List bounds = p5.m_2.T0(p5.m_2.u0(p5.m_2.Q0(p5.m_2.Q0(h7.e_2.G(0), splits), h7.e_2.G(cellCount))));
            j6.e_2 boundRange = j0.e_2.Z(0, bounds.size() - 1);
            ArrayList ranges = new ArrayList<>(p5.n_2.j0(boundRange, 10));
            Iterator boundIterator = boundRange.iterator();
            while (true) {
                j6.f_2 steps = (j6.f_2) boundIterator;
                if (!steps.f) {
                    return ranges;
                }
                int boundIndex = steps.nextInt();
                ranges.add(j0.e_2.Z(((Number) bounds.get(boundIndex)).intValue(),
                        ((Number) bounds.get(boundIndex + 1)).intValue()));
            }
        }
        // Even fallback: part p starts at ceil(p * cellCount / parts) and ends where the next part
        // starts, and the last part ends at cellCount. Example: 10 columns in 3 parts give 0 to 4,
        // 4 to 7 and 7 to 10.
        j6.e_2 partRange = j0.e_2.Z(0, parts);
        ArrayList ranges = new ArrayList<>(p5.n_2.j0(partRange, 10));
        Iterator partIterator = partRange.iterator();
        while (true) {
            j6.f_2 steps = (j6.f_2) partIterator;
            if (!steps.f) {
                return ranges;
            }
            int part = steps.nextInt();
            int start = part == 0 ? 0 : (int) Math.ceil((double) part * cellCount / parts);
            int end;
            if (part < parts - 1) {
                part++;
                end = (int) Math.ceil((double) part * cellCount / parts);
            } else {
                end = cellCount;
            }
            ranges.add(j0.e_2.Z(start, end));
        }
    }

    /**
     * Builds the mirrored copy of a plan: each assignment is repeated on processor + offset with
     * the same section and number, and its chain is passed through R0. Callers pass the processor
     * count as offset and append the result to the same list, so with two processors the copies
     * land on processors 2 and 3. When mirrored is false, t_2.d is returned and appended instead.
     */
    public static List shiftPanels(ArrayList assignments, boolean mirrored, int offset) {
        if (!mirrored) {
            return t_2.d;
        }
        ArrayList shifted = new ArrayList<>(p5.n_2.j0(assignments, 10));
        int size = assignments.size();
        int index = 0;
        // size is read before the loop and the copies go to a separate list, so nothing is
        // appended to assignments while it is being read; the caller appends only after this
        // returns.
        while (index < size) {
            Object item = assignments.get(index);
            index++;
            SignalPortAssignment assignment = (SignalPortAssignment) item;
            XdPortId port;
            shifted.add(new SignalPortAssignment(new XdPortId((port = assignment.port).processor + offset, port.section,
                    port.number), p5.m_2.R0(assignment.panelChain)));
        }
        return shifted;
    }

    /**
     * Gives the backup port for a compact-slot port: section A maps to B and every other section
     * maps to D, with the processor and number unchanged. compactSlots produces only A and C, so
     * for its slots C maps to D.
     */
    public static XdPortId toOppositeSide(XdPortId port) {
        GuestSectionSection section = port.section == GuestSectionSection.A ? GuestSectionSection.B : GuestSectionSection.D;
        return new XdPortId(port.processor, section, port.number);
    }

    /**
     * Closes the pending batch as one result group and resets both the pending list and its load
     * counter. An empty batch is left alone, so a second call in a row adds nothing.
     */
    public static final void flushBatch(e6.t_2 batch, ArrayList result, e6.r_2 batchLoad) {
        if (!((Collection) batch.e).isEmpty()) {
            result.add(p5.m_2.b1((Iterable) batch.e));
            batch.e = new ArrayList<>();
            batchLoad.d = 0;
        }
    }

    /**
     * Packs row-major chains. Cells are bucketed by cost through groupByCost, and for each cost in
     * turn the runs of that cost from every column are treated as one unit, whose load is summed
     * through CellValueLookup. Units that fit the capacity are batched together until the next one
     * would overflow, while a unit too large on its own is spread across several blocks.
     * groupCount in the result is the number of groups, but never below 1.
     */
    public static RowMajorResult packPanels(PanelLayout layout, List cells, Map wallsById, int capacity) {
        boolean empty = cells.isEmpty();
        t_2 none = t_2.d;
        // Empty input, or input without any cost, gives a count of 1 with t_2.d as the group list.
        if (empty) {
            return new RowMajorResult(1, none);
        }
        CostGroups costGroups = groupByCost(cells, wallsById);
        List costs = (List) costGroups.costs;
        if (costs.isEmpty()) {
            return new RowMajorResult(1, none);
        }
        CellValueLookup lookup = new CellValueLookup(wallsById);
        ArrayList result = new ArrayList<>();
        int blockLoad = 0;
        e6.t_2 batch = new e6.t_2(0, (byte) 0);
        batch.e = new ArrayList<>();
        e6.r_2 batchLoad = new e6.r_2();
        for (Number number : (List<Number>) costs) {
            int cost = number.intValue();
            ArrayList groups = (ArrayList) costGroups.groups;
            ArrayList runs = new ArrayList<>();
            int groupCount = groups.size();
            int groupIndex = 0;
            while (groupIndex < groupCount) {
                Object group = groups.get(groupIndex);
                groupIndex++;
                // Columns without cells at this cost contribute no run, so only the columns that
                // reach this depth take part.
                List run = (List) ((Map) group).get(cost);
                if (run != null) {
                    runs.add(run);
                }
            }
            int runCount = runs.size();
            int total = 0;
            int runIndex = 0;
            while (runIndex < runCount) {
                Object run = runs.get(runIndex);
                runIndex++;
                Iterator iterator = ((List) run).iterator();
                int runLoad = 0;
                while (iterator.hasNext()) {
                    runLoad += ((Number) lookup.invoke(iterator.next())).intValue();
                }
                total += runLoad;
            }
            // A unit that fits is added whole to the batch. The batch is closed first when it
            // already holds something and this unit would push it past capacity. Example: with
            // capacity 1000, units of 400, 500 and 300 give one group with the first two and a
            // second group with the third.
            if (total <= capacity) {
                if (!((Collection) batch.e).isEmpty() && batchLoad.d + total > capacity) {
                    flushBatch(batch, result, batchLoad);
                }
                ((List) batch.e).add(p5.n_2.k0(runs));
                batchLoad.d += total;
                continue;
            }
            // An oversized unit never shares a group with batched units: the batch is closed
            // before it, and the unit's blocks go straight into the result.
            flushBatch(batch, result, batchLoad);
            // Starts with the fewest blocks that could hold the load, but never fewer than two.
            // Example: total 2500 with capacity 1000 gives (2500 + 999) / 1000 = 3.
            int blockCount = Math.max(2, (total + capacity - 1) / capacity);
            ArrayList blocks;
            // retry with one more block until no block exceeds the capacity
            distribute: while (true) {
                blocks = h7.e_2.K(new List[]{new ArrayList<>()});
                int size = runs.size();
                int position = 0;
                int index = 0;
                int placed = 0;
                while (position < size) {
                    Object item = runs.get(position);
                    position++;
                    int nextIndex = index + 1;
                    if (index < 0) {
                        h7.e_2.Y();
                        throw null;
                    }
                    List run = (List) item;
                    Iterator iterator = run.iterator();
                    int runLoad = 0;
                    while (iterator.hasNext()) {
                        runLoad += ((Number) lookup.invoke(iterator.next())).intValue();
                    }
                    // target is the even share of what remains: the unplaced load divided by the
                    // blocks still to open plus the current one. Example: total 2500 in 3 blocks
                    // gives a first target of about 833. A run of 600 fills the first block; a
                    // following run of 500 would overflow 1000, so a second block opens with
                    // placed at 600, and the next target is 1900 / 2 = 950.
                    double target = (double) (total - placed) / (blockCount - blocks.size() + 1);
                    // A new block opens only while fewer than blockCount exist, and only when the
                    // current block already holds cells and this run would either overflow
                    // capacity or put its midpoint past target. Runs are never split, so a single
                    // run above capacity still fills one block.
                    if (!((Collection) p5.m_2.E0(blocks)).isEmpty()
                            && ((blockLoad + runLoad > capacity || runLoad / 2.0 + blockLoad > target)
                                    && blocks.size() < blockCount)) {
                        placed += blockLoad;
                        blocks.add(new ArrayList());
                        blockLoad = 0;
                    }
                    ((List) p5.m_2.E0(blocks)).addAll(run);
                    blockLoad += runLoad;
                    index = nextIndex;
                }
                if (blocks.isEmpty()) {
                    break;
                }
                int blockTotal = blocks.size();
                int blockIndex = 0;
                while (blockIndex < blockTotal) {
                    Object block = blocks.get(blockIndex);
                    blockIndex++;
                    Iterator iterator = ((List) block).iterator();
                    int load = 0;
                    while (iterator.hasNext()) {
                        load += ((Number) lookup.invoke(iterator.next())).intValue();
                    }
                    // Every block is checked against capacity. The first one over it either
                    // triggers a retry with one more block or, once blockCount has reached the
                    // number of runs, ends the search and keeps the oversized block.
                    if (load <= capacity) {
                        continue;
                    }
                    if (blockCount >= runs.size()) {
                        break;
                    }
                    blockCount++;
                    // blockLoad is reset before the retry, because the pass above leaves it
                    // holding the last block's load.
                    blockLoad = 0;
                    continue distribute;
                }
                break;
            }
            // Blocks left empty are dropped, and each remaining block becomes its own result
            // group, wrapped by h7.e_2.G.
            ArrayList filled = new ArrayList<>();
            int blockTotal = blocks.size();
            int blockIndex = 0;
            while (blockIndex < blockTotal) {
                Object block = blocks.get(blockIndex);
                blockIndex++;
                if (!((List) block).isEmpty()) {
                    filled.add(block);
                }
            }
            int filledCount = filled.size();
            int filledIndex = 0;
            while (filledIndex < filledCount) {
                Object block = filled.get(filledIndex);
                filledIndex++;
                result.add(h7.e_2.G((List) block));
            }
            // Reset so that the next oversized unit starts its first block from zero load.
            blockLoad = 0;
        }
        flushBatch(batch, result, batchLoad);
        return new RowMajorResult(Math.max(1, result.size()), result);
    }

    /**
     * Buckets the cells of each column by cost, a depth counted in half-row steps, and returns
     * these per-column buckets together with one pooled list of costs that all columns share.
     * Within a bucket the cells keep their column order, and each column's map keeps its costs in
     * the order they were first met. The ordering check below relies on that order.
     */
    public static CostGroups groupByCost(List columns, Map wallsById) {
        ArrayList grouped = new ArrayList<>(p5.n_2.j0(columns, 10));
        Iterator iterator = columns.iterator();
        int index;
        int descending;
        while (true) {
            boolean hasNext = iterator.hasNext();
            // index and descending are reset on every pass, so they leave the loop as 0 and 1.
            index = 0;
            descending = 1;
            if (!hasNext) {
                break;
            }
            List column = (List) iterator.next();
            LinkedHashMap byCost = new LinkedHashMap<>();
            for (PanelCoord coord : (List<PanelCoord>) column) {
                UUID wallId = coord.wallId;
                int row = coord.row;
                int col = coord.column;
                ScreenWall wall = (ScreenWall) wallsById.get(wallId.toString());
                int cost;
                // A cell whose wall is missing from wallsById counts two steps per row, as if
                // every row above it were full.
                if (wall == null) {
                    cost = row * 2;
                } else {
                    int steps = 0;
                    // Each row above adds 2 when full and 1 when it is a half row, judged by the
                    // row itself or by the row it links to. Example: rowOffset 1 with row 0 full
                    // and row 1 half gives a cell in row 2 the cost 2 + 2 + 1 = 5.
                    for (int above = 0; above < row; above++) {
                        int step;
                        if (!wall.isHalfCell(above, col)) {
                            Integer linked = wall.linkedRow(above, col);
                            // With no linked row, isHalfLinkedCell is asked about the row above
                            // itself.
                            if (!wall.isHalfLinkedCell(linked != null ? linked.intValue() : above, col)) {
                                step = 2;
                            } else {
                                step = 1;
                            }
                        } else {
                            step = 1;
                        }
                        steps += step;
                    }
                    cost = wall.rowOffset() * 2 + steps;
                }
                Integer key = cost;
                Object bucket = byCost.get(key);
                if (bucket == null) {
                    bucket = new ArrayList<>();
                    byCost.put(key, bucket);
                }
                ((List) bucket).add(coord);
            }
            grouped.add(byCost);
        }
        // costs run in descending order when any column lists a higher cost before a lower one
        checkOrder: {
            ascending: {
                // Columns holding fewer than two costs are passed over. An empty list, or one with
                // no column that shows a higher-then-lower pair through x0 and w0, clears
                // descending.
                if (!grouped.isEmpty()) {
                    int size = grouped.size();
                    int position = 0;
                    Map byCost;
                    do {
                        if (position >= size) {
                            break ascending;
                        }
                        Object item = grouped.get(position);
                        position++;
                        byCost = (Map) item;
                    } while (byCost.size() < 2 || ((Number) p5.m_2.x0((Iterable) byCost.keySet())).intValue()
                            <= ((Number) p5.m_2.w0((Iterable) byCost.keySet(), 1)).intValue());
                    break checkOrder;
                }
            }
            descending = 0;
        }
        ArrayList costs = new ArrayList<>();
        int size = grouped.size();
        while (index < size) {
            Object item = grouped.get(index);
            index++;
            // Costs from every column are pooled here. packPanels and chainByRank's caller
            // chunkByRank then look each pooled cost up in every column's map.
            r_2.m0((Iterable) ((Map) item).keySet(), costs);
        }
        List sortedCosts = p5.m_2.T0(p5.m_2.u0(costs));
        // R0 is applied to the sorted costs only when descending is still set.
        return new CostGroups(3, grouped, descending != 0 ? p5.m_2.R0(sortedCosts) : sortedCosts);
    }

    /**
     * Scaled weight of the cell at index in one column; a null coordinate from A0 weighs 0.0.
     * distributePanels uses it to weigh pairs of columns row by row.
     */
    public static final double cellWeight(Map wallsById, double scale, List cells, int index) {
        PanelCoord coord = (PanelCoord) p5.m_2.A0(index, cells);
        if (coord != null) {
            return cellValue(wallsById, coord) * scale;
        }
        return 0.0;
    }

    /**
     * Cuts a list of cells into consecutive branches whose scaled weight stays within limit. A
     * cell heavier than the limit is not dropped but gets a branch of its own. Example: limit 100
     * with weights 40, 50 and 30 gives [40, 50] and [30].
     */
    public static final ArrayList splitByWeight(double limit, Map wallsById, double scale, List cells) {
        ArrayList branches = new ArrayList<>();
        ArrayList current = new ArrayList<>();
        double load = 0.0;
        for (PanelCoord coord : (List<PanelCoord>) cells) {
            double weight = cellValue(wallsById, coord) * scale;
            if (!current.isEmpty() && load + weight > limit) {
                branches.add(new YCableBranches(h7.e_2.G(p5.m_2.b1(current))));
                current = h7.e_2.K(new PanelCoord[]{coord});
                load = weight;
                continue;
            }
            current.add(coord);
            load += weight;
        }
        if (!current.isEmpty()) {
            branches.add(new YCableBranches(h7.e_2.G(p5.m_2.b1(current))));
        }
        return branches;
    }

    /**
     * Assigns chains for processors that alternate blocks of primary and backup ports. Blocks of
     * blockSize ports at even block numbers hold the primaries, and the block right after each one
     * holds their backups. Every assignment is in section A; the primary carries the chain and the
     * backup carries its R0 form. Placement stops at the first chain for which A0 gives no
     * primary.
     */
    public static ArrayList placeAlternating(List chains, int processor, int portCount, int blockSize) {
        ArrayList result = new ArrayList<>();
        ArrayList primaryPorts = new ArrayList<>();
        int chainIndex = 0;
        int block = 0;
        // primary ports come from every other block of blockSize ports
        while (true) {
            // Blocks 0, 2, 4 and so on are walked until a block would start at or beyond
            // portCount. A partial last block keeps only the ports up to portCount.
            int start = block * blockSize;
            int offset = 1;
            if (start >= portCount) {
                break;
            }
            if (1 <= blockSize) {
                while (true) {
                    int port = start + offset;
                    if (port <= portCount) {
                        primaryPorts.add(Integer.valueOf(port));
                    }
                    if (offset == blockSize) {
                        break;
                    }
                    offset++;
                }
            }
            // Example: blockSize 4 with portCount 16 gives the primaries 1 to 4 and 9 to 12.
            block += 2;
        }
        Iterator iterator = chains.iterator();
        while (iterator.hasNext()) {
            int nextIndex = chainIndex + 1;
            List chain = (List) iterator.next();
            Integer primary = (Integer) p5.m_2.A0(chainIndex, primaryPorts);
            if (primary == null) {
                break;
            }
            int port = primary;
            int backupPort;
            // A primary at port p sits in block (p - 1) / blockSize. For an even block the backup
            // is p + blockSize, so port 1 pairs with 5 and port 9 with 13.
            if ((port - 1) / blockSize % 2 == 0) {
                backupPort = port + blockSize;
            } else {
                backupPort = port - blockSize;
            }
            GuestSectionSection section;
            result.add(new SignalPortAssignment(new XdPortId(processor, section = GuestSectionSection.A, port), chain));
            // A backup beyond portCount is skipped, and the primary then stays without one.
            // Example: portCount 14 with primary 11 would need port 15.
            if (1 <= backupPort && backupPort <= portCount) {
                result.add(new SignalPortAssignment(new XdPortId(processor, section, backupPort), p5.m_2.R0(chain)));
            }
            chainIndex = nextIndex;
        }
        return result;
    }

    /**
     * Builds the ZoneAssigner for a wall list from the wall that y0 returns. It derives three
     * mutually exclusive flags: backup with dual, backup without dual, and dual without backup.
     * With neither backup nor dual, all three are false.
     */
    public static ZoneAssigner createAssigner(List walls) {
        ScreenWall wall = (ScreenWall) p5.m_2.y0(walls);
        boolean backup = wall.hasBackup();
        boolean dual = wall.dualBackup;
        boolean backupDual = wall.hasBackup() && dual;
        boolean backupSingle = wall.hasBackup() && !dual;
        boolean dualOnly = dual && !wall.hasBackup();
        ProcessorSpec processor = wall.processor;
        return new ZoneAssigner(wall, walls, backupDual, processor, backup, backupSingle, dualOnly);
    }

    /**
     * Builds the power plan: cells are grouped by the first wall's power scan order, cut into
     * circuits under the weight limit, and written into circuits of outputs of distros. With
     * several walls, absolute positioning off and power not independent, walls are wired one at a
     * time; otherwise all walls are grouped as one. An empty list or a hidden first wall returns a
     * new PowerWiringData.
     */
    public static PowerWiringData layoutPanels(List walls, double scale, double limit, int defaults) {
        // bits of defaults select the default scale (2) and limit (8)
        if ((defaults & 2) != 0) {
            scale = 1.0;
        }
        if ((defaults & 8) != 0) {
            limit = 1920.0;
        }
        // A missing first wall or a missing power scan order falls back to TL_COL_MAJOR.
        ScreenWall first = (ScreenWall) p5.m_2.z0(walls);
        PanelScanOrder order;
        if (first == null || (order = first.powerScanOrder) == null) {
            order = PanelScanOrder.TL_COL_MAJOR;
        }
        // groupSize is the largest number of panels that any existing circuit of any wall already
        // holds. It is found by walking every distro, output and circuit of each wall's current
        // powerWiring; missing wiring, distros or panel lists count as 0.
        Iterator iterator = walls.iterator();
        Integer largestCircuit;
        if (!iterator.hasNext()) {
            largestCircuit = null;
        } else {
            PowerWiringData wiring = ((ScreenWall) iterator.next()).powerWiring;
            int panelCount;
            if (wiring != null) {
                Iterable wallDistros = wiring.distros;
                if (wallDistros != null) {
                    ArrayList outputs = new ArrayList<>();
                    for (PowerDistro distro : (Iterable<PowerDistro>) wallDistros) {
                        r_2.m0(distro.outputs, outputs);
                    }
                    ArrayList circuits = new ArrayList<>();
                    int outputCount = outputs.size();
                    int outputPosition = 0;
                    while (outputPosition < outputCount) {
                        Object output = outputs.get(outputPosition);
                        outputPosition++;
                        r_2.m0(((SocapexOutput) output).circuits, circuits);
                    }
                    Iterator circuitIterator = circuits.iterator();
                    Integer largest;
                    if (!circuitIterator.hasNext()) {
                        largest = null;
                    } else {
                        List panels = ((True1Circuit) circuitIterator.next()).panels;
                        largest = panels != null ? panels.size() : 0;
                        while (circuitIterator.hasNext()) {
                            List otherPanels = ((True1Circuit) circuitIterator.next()).panels;
                            Integer otherCount = otherPanels != null ? otherPanels.size() : 0;
                            if (((Comparable) largest).compareTo((Object) otherCount) < 0) {
                                largest = otherCount;
                            }
                        }
                    }
                    if (largest != null) {
                        panelCount = largest;
                    } else {
                        panelCount = 0;
                    }
                } else {
                    panelCount = 0;
                }
            } else {
                panelCount = 0;
            }
            largestCircuit = panelCount;
            while (iterator.hasNext()) {
                PowerWiringData otherWiring = ((ScreenWall) iterator.next()).powerWiring;
                int otherPanelCount;
                if (otherWiring != null) {
                    Iterable wallDistros = otherWiring.distros;
                    if (wallDistros != null) {
                        ArrayList outputs = new ArrayList<>();
                        for (PowerDistro distro : (Iterable<PowerDistro>) wallDistros) {
                            r_2.m0(distro.outputs, outputs);
                        }
                        ArrayList circuits = new ArrayList<>();
                        int outputCount = outputs.size();
                        int outputPosition = 0;
                        while (outputPosition < outputCount) {
                            Object output = outputs.get(outputPosition);
                            outputPosition++;
                            r_2.m0(((SocapexOutput) output).circuits, circuits);
                        }
                        Iterator circuitIterator = circuits.iterator();
                        Integer largest;
                        if (!circuitIterator.hasNext()) {
                            largest = null;
                        } else {
                            List panels = ((True1Circuit) circuitIterator.next()).panels;
                            largest = panels != null ? panels.size() : 0;
                            while (circuitIterator.hasNext()) {
                                List otherPanels = ((True1Circuit) circuitIterator.next()).panels;
                                Integer otherCount = otherPanels != null ? otherPanels.size() : 0;
                                if (((Comparable) largest).compareTo((Object) otherCount) < 0) {
                                    largest = otherCount;
                                }
                            }
                        }
                        if (largest != null) {
                            otherPanelCount = largest;
                        } else {
                            otherPanelCount = 0;
                        }
                    } else {
                        otherPanelCount = 0;
                    }
                } else {
                    otherPanelCount = 0;
                }
                Integer otherLargest = otherPanelCount;
                if (((Comparable) largestCircuit).compareTo((Object) otherLargest) < 0) {
                    largestCircuit = otherLargest;
                }
            }
        }
        // groupSize is at least 2, so with no existing wiring the branch of distributePanels that
        // needs a groupSize above 2 is not chosen.
        int groupSize = Math.max(2, largestCircuit != null ? largestCircuit.intValue() : 0);
        ScreenWall firstWall = (ScreenWall) p5.m_2.z0(walls);
        if (firstWall == null) {
            return new PowerWiringData();
        }
        if (firstWall.isHidden()) {
            return new PowerWiringData();
        }
        PowerDistro.Companion.getClass();
        // The three counter objects are shared by every distributePanels call below, so circuit,
        // output and distro positions carry on from one wall to the next.
        ArrayList distros = h7.e_2.K(new PowerDistro[]{BlockFactory.create(0)});
        e6.r_2 distroIndex = new e6.r_2();
        e6.r_2 outputIndex = new e6.r_2();
        e6.r_2 circuitIndex = new e6.r_2();
        // Hidden walls are filtered out only in this per-wall path; the combined path below passes
        // the whole list.
        if (walls.size() > 1 && !firstWall.absolutePositioning && !firstWall.independentPower) {
            ArrayList visibleWalls = new ArrayList<>();
            Iterator wallIterator = walls.iterator();
            while (wallIterator.hasNext()) {
                Object item = wallIterator.next();
                if (!((ScreenWall) item).isHidden()) {
                    visibleWalls.add(item);
                }
            }
            int size = visibleWalls.size();
            int position = 0;
            int index = 0;
            while (position < size) {
                Object item = visibleWalls.get(position);
                position++;
                int nextIndex = index + 1;
                if (index < 0) {
                    h7.e_2.Y();
                    throw null;
                }
                ScreenWall wall = (ScreenWall) item;
                // every further wall starts on a fresh output
                if (index > 0 && circuitIndex.d != 0) {
                    circuitIndex.d = 0;
                    // The move to a new output happens only when the previous wall used at least
                    // one circuit of its output. Going past output 7 opens the next distro: a wall
                    // ending on output 7 with circuits in use sends the next wall to output 0 of a
                    // new distro.
                    if (++outputIndex.d >= 8) {
                        outputIndex.d = 0;
                        int distro = ++distroIndex.d;
                        PowerDistro.Companion.getClass();
                        distros.add(BlockFactory.create(distro));
                    }
                }
                String id = wall.id.toString();
                // Each wall is weighed against a map that holds only itself and is grouped on its
                // own, so its cells never share a circuit with another wall's cells.
                Map wallsById = z_2.k0(new o5.h_2(id, wall));
                boolean columnMajor = order.isColumnMajor();
                List single = h7.e_2.G(wall);
                // The first wall, not the current one, supplies sharedCircuits and powerPlacement
                // for every wall.
                distributePanels(firstWall, groupSize, limit, scale, circuitIndex, outputIndex, distroIndex, distros,
                        columnMajor ? groupCellsByColumn(single, order) : groupCellsByRow(single, order), wallsById);
                index = nextIndex;
            }
            PowerWiringData wiring = new PowerWiringData(0);
            wiring.distros = distros;
            return wiring;
        }
        // Combined path: one map holds every wall under its id string and all cells are grouped in
        // a single pass, so one circuit can span walls.
        int mapSize = z_2.j0(p5.n_2.j0(walls, 10));
        int initialSize = mapSize < 16 ? 16 : mapSize;
        Map wallsById = new LinkedHashMap<>(initialSize);
        Iterator wallIterator = walls.iterator();
        while (wallIterator.hasNext()) {
            Object item = wallIterator.next();
            wallsById.put(((ScreenWall) item).id.toString(), item);
        }
        distributePanels(firstWall, groupSize, limit, scale, circuitIndex, outputIndex, distroIndex, distros,
                order.isColumnMajor() ? groupCellsByColumn(walls, order) : groupCellsByRow(walls, order), wallsById);
        PowerWiringData wiring = new PowerWiringData(0);
        wiring.distros = distros;
        return wiring;
    }

    /**
     * Writes the branches into the circuit at the current counters, then advances the circuit
     * counter. The counters roll over before the write: a circuit counter of 6 moves on to the
     * next output, and an output counter of 8 opens a new distro, made by BlockFactory.create with
     * the next distro number. The circuit, output and distro are rebuilt as new objects and set
     * back into their lists, so the entry in distros is replaced rather than changed.
     */
    public static final void appendCell(e6.r_2 circuitIndex, e6.r_2 outputIndex, e6.r_2 distroIndex, ArrayList distros,
            List branches) {
        // six circuits per output, eight outputs per distro
        if (circuitIndex.d >= 6) {
            circuitIndex.d = 0;
            outputIndex.d++;
        }
        if (outputIndex.d >= 8) {
            outputIndex.d = 0;
            int distro = ++distroIndex.d;
            PowerDistro.Companion.getClass();
            distros.add(BlockFactory.create(distro));
        }
        // Relies on each distro having an output at outputIndex and each output having a circuit
        // at circuitIndex. After the rollovers above, these indexes stay below 8 and 6.
        SocapexOutput output = (SocapexOutput) ((PowerDistro) distros.get(distroIndex.d)).outputs.get(outputIndex.d);
        True1Circuit circuit = (True1Circuit) output.circuits.get(circuitIndex.d);
        // panels comes from k0 of the branches. groups keeps the branch list itself only when
        // there are at least two branches, and is null for a single one.
        ArrayList panels = p5.n_2.k0(branches);
        List groups = branches.size() <= 1 ? null : branches;
        UUID circuitId = circuit.id;
        PowerPhase phase = circuit.phase;
        True1CircuitCompanion companion = True1Circuit.Companion;
        e6.j_2.f(circuitId, "id");
        e6.j_2.f(phase, "phase");
        True1Circuit updatedCircuit = new True1Circuit(circuitId, phase, panels, groups);
        ArrayList circuits = p5.m_2.c1(output.circuits);
        circuits.set(circuitIndex.d, updatedCircuit);
        UUID outputId = output.id;
        String outputLabel = output.label;
        boolean enabled = output.enabled;
        e6.j_2.f(outputId, "id");
        e6.j_2.f(outputLabel, "label");
        SocapexOutput updatedOutput = new SocapexOutput(outputId, outputLabel, circuits, enabled);
        ArrayList outputs = p5.m_2.c1(((PowerDistro) distros.get(distroIndex.d)).outputs);
        outputs.set(outputIndex.d, updatedOutput);
        int index = distroIndex.d;
        PowerDistro distro = (PowerDistro) distros.get(index);
        UUID distroId = distro.id;
        String distroLabel = distro.label;
        e6.j_2.f(distroId, "id");
        e6.j_2.f(distroLabel, "label");
        distros.set(index, new PowerDistro(distroId, distroLabel, outputs));
        // The counter is incremented after the write, so it can reach 6, and only the next call
        // rolls it over.
        circuitIndex.d++;
    }

    /**
     * Turns grouped cells into circuits and passes each one to appendCell in order. The strategy
     * depends on the first wall's sharedCircuits and powerPlacement and on groupSize. Shared
     * circuits with a groupSize above 2 bundle whole columns; other shared circuits split weight
     * runs or column pairs into two-branch circuits; unshared circuits get one run each. In the
     * two weighted branches, a powerPlacement ordinal other than 0 or 1 throws m4.c_2.
     */
    public static final void distributePanels(ScreenWall wall, int groupSize, double limit, double scale,
            e6.r_2 circuitIndex, e6.r_2 outputIndex, e6.r_2 distroIndex, ArrayList distros, ArrayList columns,
            Map wallsById) {
        boolean shared = wall.sharedCircuits;
        PlacementMode placement = wall.powerPlacement;
        int index = 0;
        // Columns are bundled by count alone, with groupSize passed to r0 and no weight check.
        // Empty columns are removed first so that they take no place in a bundle.
        if (shared && groupSize > 2) {
            ArrayList nonEmpty = new ArrayList<>();
            int size = columns.size();
            int position = 0;
            while (position < size) {
                Object column = columns.get(position);
                position++;
                if (!((List) column).isEmpty()) {
                    nonEmpty.add(column);
                }
            }
            ArrayList chunks = p5.m_2.r0(groupSize, nonEmpty);
            int capacity = p5.n_2.j0(chunks, 10);
            ArrayList branches = new ArrayList<>(capacity);
            int chunkCount = chunks.size();
            int chunkIndex = 0;
            while (chunkIndex < chunkCount) {
                Object chunk = chunks.get(chunkIndex);
                chunkIndex++;
                List chunkColumns = (List) chunk;
                branches.add(new YCableBranches(chunkColumns));
            }
            int branchCount = branches.size();
            while (index < branchCount) {
                Object branch = branches.get(index);
                index++;
                appendCell(circuitIndex, outputIndex, distroIndex, distros, ((YCableBranches) branch).branches);
            }
        } else if (shared) {
            int ordinal = placement.ordinal();
            ArrayList branches;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new m4.c_2();
                }
                // Scale values below 0.01 are raised to 0.01 before any cell is weighed.
                double weightScale = Math.max(0.01, scale);
                branches = new ArrayList<>();
                int position = 0;
                // Ordinal 1 walks the columns in pairs, left and right. A last column without a
                // partner is split on its own by weight.
                pairs: while (position < columns.size()) {
                    List left = (List) columns.get(position);
                    int nextPosition = position + 1;
                    List right = (List) p5.m_2.A0(nextPosition, columns);
                    if (right == null) {
                        branches.addAll(splitByWeight(limit, wallsById, weightScale, left));
                        position = nextPosition;
                        continue;
                    }
                    int length = Math.max(left.size(), right.size());
                    j6.e_2 range = j0.e_2.Z(0, length);
                    if (!(range instanceof Collection) || !((Collection) range).isEmpty()) {
                        Iterator iterator = range.iterator();
                        while (true) {
                            j6.f_2 steps = (j6.f_2) iterator;
                            if (!steps.f) {
                                break;
                            }
                            int row = steps.nextInt();
                            double leftWeight = cellWeight(wallsById, weightScale, left, row);
                            // If any single row pair already exceeds the limit, the two columns do
                            // not share circuits, and each is split alone with splitByWeight.
                            if (cellWeight(wallsById, weightScale, right, row) + leftWeight > limit) {
                                branches.addAll(splitByWeight(limit, wallsById, weightScale, left));
                                branches.addAll(splitByWeight(limit, wallsById, weightScale, right));
                                position += 2;
                                continue pairs;
                            }
                        }
                    }
                    // Otherwise rows are taken in order while the pair's summed weight fits, and
                    // each circuit gets up to two branches: the left and right pieces of the same
                    // rows. Example: limit 100 with row-pair weights 30, 40 and 50 gives one
                    // circuit for rows 0 and 1 (70) and another for row 2.
                    int cursor = 0;
                    while (cursor < length) {
                        ArrayList leftBranch = new ArrayList<>();
                        ArrayList rightBranch = new ArrayList<>();
                        double load = 0.0;
                        for (; cursor < length; cursor++) {
                            double leftCell = cellWeight(wallsById, weightScale, left, cursor);
                            double pairWeight = cellWeight(wallsById, weightScale, right, cursor) + leftCell;
                            // The first row pair of each circuit always joins, since the check
                            // above guarantees it fits on its own, so the cursor always advances.
                            if ((!leftBranch.isEmpty() || !rightBranch.isEmpty()) && load + pairWeight > limit) {
                                break;
                            }
                            PanelCoord leftCoord = (PanelCoord) p5.m_2.A0(cursor, left);
                            if (leftCoord != null) {
                                leftBranch.add(leftCoord);
                            }
                            PanelCoord rightCoord = (PanelCoord) p5.m_2.A0(cursor, right);
                            if (rightCoord != null) {
                                rightBranch.add(rightCoord);
                            }
                            load += pairWeight;
                        }
                        Iterable pair = p5.l_2.a0(new List[]{p5.m_2.b1(leftBranch), p5.m_2.b1(rightBranch)});
                        ArrayList nonEmpty = new ArrayList<>();
                        for (Object item : pair) {
                            if (!((List) item).isEmpty()) {
                                nonEmpty.add(item);
                            }
                        }
                        // If both pieces came out empty, the walk over this pair ends.
                        if (nonEmpty.isEmpty()) {
                            break;
                        }
                        branches.add(new YCableBranches(nonEmpty));
                    }
                    position += 2;
                }
            } else {
                // Ordinal 0 first splits the flattened cells into weight runs, then cuts each run
                // of two or more cells into two halves, which become the circuit's two branches.
                ArrayList runs = splitByBudget(columns, wallsById, limit, scale);
                int capacity = p5.n_2.j0(runs, 10);
                branches = new ArrayList<>(capacity);
                int size = runs.size();
                int position = 0;
                while (position < size) {
                    Object item = runs.get(position);
                    position++;
                    List run = (List) item;
                    List halves;
                    if (run.size() <= 1) {
                        halves = h7.e_2.G(run);
                    } else {
                        Number boundary;
                        // a run holding exactly two walls splits where the second wall begins
                        findBoundary: {
                            // Finds the index of the first cell that belongs to a different wall
                            // than the first cell; split becomes -1 when every cell shares one
                            // wall.
                            if (run.size() > 1) {
                                UUID firstWallId = ((PanelCoord) p5.m_2.y0(run)).wallId;
                                Iterator coordIterator = run.iterator();
                                int split = 0;
                                while (true) {
                                    if (!coordIterator.hasNext()) {
                                        split = -1;
                                        break;
                                    }
                                    if (!e6.j_2.b(((PanelCoord) coordIterator.next()).wallId, firstWallId)) {
                                        break;
                                    }
                                    split++;
                                }
                                // The wall boundary is used only when every cell from that index
                                // on belongs to the same second wall. Example: walls X, X, Y, Y
                                // split into [X, X] and [Y, Y], while X, Y, Z, or a run from a
                                // single wall, falls through to the weight split.
                                if (split > 0) {
                                    UUID secondWallId = ((PanelCoord) run.get(split)).wallId;
                                    List rest = p5.m_2.v0(split, run);
                                    allSecond: {
                                        if (!rest.isEmpty()) {
                                            Iterator restIterator = rest.iterator();
                                            do {
                                                if (!restIterator.hasNext()) {
                                                    break allSecond;
                                                }
                                            } while (e6.j_2.b(((PanelCoord) restIterator.next()).wallId, secondWallId));
                                            boundary = null;
                                            break findBoundary;
                                        }
                                    }
                                    boundary = split;
                                } else {
                                    boundary = null;
                                }
                            } else {
                                boundary = null;
                            }
                        }
                        if (boundary != null) {
                            int at = boundary.intValue();
                            halves = p5.l_2.a0(new List[]{run.subList(0, at), run.subList(at, run.size())});
                        } else {
                            // otherwise split where the weight is closest to half
                            double weightScale = Math.max(0.01, scale);
                            Iterator weightIterator = run.iterator();
                            double total = 0.0;
                            while (weightIterator.hasNext()) {
                                total = cellValue(wallsById, (PanelCoord) weightIterator.next()) * weightScale + total;
                            }
                            double half = total / 2.0;
                            int runSize = run.size();
                            double bestDistance = Double.MAX_VALUE;
                            double running = 0.0;
                            int best = 1;
                            // Example: weights 10, 20, 30 and 40 give half 50. Cuts after 1, 2 and
                            // 3 cells reach 10, 30 and 60, at distances 40, 20 and 10, so the cut
                            // after three cells wins. On a tie the earlier cut is kept.
                            for (int cut = 1; cut < runSize; cut++) {
                                running = cellValue(wallsById, (PanelCoord) run.get(cut - 1)) * weightScale + running;
                                double distance = Math.abs(running - half);
                                if (distance < bestDistance) {
                                    best = cut;
                                    bestDistance = distance;
                                }
                            }
                            halves = p5.l_2.a0(new List[]{run.subList(0, best), run.subList(best, run.size())});
                        }
                    }
                    branches.add(new YCableBranches(halves));
                }
            }
            int branchCount = branches.size();
            int branchIndex = 0;
            while (branchIndex < branchCount) {
                Object branch = branches.get(branchIndex);
                branchIndex++;
                appendCell(circuitIndex, outputIndex, distroIndex, distros, ((YCableBranches) branch).branches);
            }
        } else {
            // Unshared circuits: each run becomes a circuit with a single branch.
            int ordinal = placement.ordinal();
            ArrayList runs;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    throw new m4.c_2();
                }
                double weightScale = Math.max(0.01, scale);
                Iterator iterator = columns.iterator();
                Double heaviest;
                if (!iterator.hasNext()) {
                    heaviest = null;
                } else {
                    Iterator cellIterator = ((List) iterator.next()).iterator();
                    double maxWeight = 0.0;
                    while (cellIterator.hasNext()) {
                        maxWeight = cellValue(wallsById, (PanelCoord) cellIterator.next()) * weightScale + maxWeight;
                    }
                    while (iterator.hasNext()) {
                        Iterator otherIterator = ((List) iterator.next()).iterator();
                        double columnWeight = 0.0;
                        while (otherIterator.hasNext()) {
                            columnWeight = cellValue(wallsById, (PanelCoord) otherIterator.next()) * weightScale + columnWeight;
                        }
                        maxWeight = Math.max(maxWeight, columnWeight);
                    }
                    heaviest = maxWeight;
                }
                double heaviestWeight;
                if (heaviest != null) {
                    heaviestWeight = heaviest;
                } else {
                    heaviestWeight = 0.0;
                }
                // When the heaviest column exceeds the limit, every column is cut greedily by
                // weight on its own, and cells of different columns never share a run.
                if (heaviestWeight > limit) {
                    runs = new ArrayList<>();
                    int size = columns.size();
                    int position = 0;
                    while (position < size) {
                        Object item = columns.get(position);
                        position++;
                        List column = (List) item;
                        ArrayList current = new ArrayList<>();
                        double load = 0.0;
                        for (PanelCoord coord : (List<PanelCoord>) column) {
                            double weight = cellValue(wallsById, coord) * weightScale;
                            if (!current.isEmpty() && load + weight > limit) {
                                runs.add(p5.m_2.b1(current));
                                current = h7.e_2.K(new PanelCoord[]{coord});
                                load = weight;
                                continue;
                            }
                            current.add(coord);
                            load += weight;
                        }
                        if (!current.isEmpty()) {
                            runs.add(p5.m_2.b1(current));
                        }
                    }
                } else {
                    // Otherwise r0 receives floor(limit / heaviest), at least 1, together with the
                    // columns, and each chunk goes through k0 into one run. Example: limit 1920
                    // with a heaviest column of 500 passes 3. A heaviest weight of 0 passes the
                    // column count instead.
                    ArrayList chunks = p5.m_2.r0(Math.max(1, heaviestWeight > 0.0 ? (int) (limit / heaviestWeight) : columns.size()),
                            columns);
                    int capacity = p5.n_2.j0(chunks, 10);
                    runs = new ArrayList<>(capacity);
                    int size = chunks.size();
                    int position = 0;
                    while (position < size) {
                        Object chunk = chunks.get(position);
                        position++;
                        runs.add(p5.n_2.k0((List) chunk));
                    }
                }
            } else {
                // Ordinal 0 uses the same weight runs as the shared case, without halving them.
                runs = splitByBudget(columns, wallsById, limit, scale);
            }
            int runCount = runs.size();
            int runIndex = 0;
            while (runIndex < runCount) {
                Object run = runs.get(runIndex);
                runIndex++;
                appendCell(circuitIndex, outputIndex, distroIndex, distros, h7.e_2.G((List) run));
            }
        }
    }

    /**
     * Builds the signal plan that says which processor port drives which chain of cells. With
     * several walls and perWallSignal, each visible wall is chained on its own and ports continue
     * across walls on processor 0. With several walls and relative positioning, chains are built
     * per wall, split between two processors by a pixel splitPosition or divided over the
     * processor count, and mapped through the slot rules for the backup and dual settings.
     * Otherwise all columns are split by row groups or column ranges and handed to a ZoneAssigner.
     * The last two layouts add shiftPanels' mirrored copy.
     */
    public static SignalWiringData computeCellPlacement(List walls, PanelScanOrder mode) {
        // Boxed 0, used as the leading row edge and as the fallback start for row groups.
        Integer zero = 0;
        e6.j_2.f(mode, "mode");
        ScreenWall first = (ScreenWall) p5.m_2.z0(walls);
        if (first == null) {
            return new SignalWiringData();
        }
        // rows is read from the first wall here; it later drives the row splits when a single wall
        // is split by rows.
        int rows = first.rows;
        if (first.isHidden()) {
            return new SignalWiringData();
        }
        // perWallSignal on the first wall overrides every other multi-wall rule.
        if (walls.size() > 1 && first.perWallSignal) {
            ScreenWall lead = (ScreenWall) p5.m_2.z0(walls);
            if (lead == null) {
                return new SignalWiringData();
            }
            ProcessorSpec processorType = lead.processor;
            boolean backup = lead.hasBackup();
            boolean dual = lead.dualBackup;
            int capacity = lead.portCapacity();
            boolean efficient;
            // Most-efficient placement applies only to processors that do not use chains.
            if (lead.placementMode == PlacementMode.MOST_EFFICIENT && !processorType.usesChains()) {
                efficient = true;
            } else {
                efficient = false;
            }
            ArrayList assignments = new ArrayList<>();
            ArrayList visibleWalls = new ArrayList<>();
            Iterator wallIterator = walls.iterator();
            while (wallIterator.hasNext()) {
                Object item = wallIterator.next();
                if (!((ScreenWall) item).isHidden()) {
                    visibleWalls.add(item);
                }
            }
            // Without sectioned ports, chains are numbered 1, 2, 3 and so on across all visible
            // walls, on processor 0 in section A, and any port above outputCount is skipped.
            // Example: walls with 3 and 4 chains on a 6-output processor use ports 1 to 6 and drop
            // the seventh chain.
            if (!processorType.hasSectionedPorts()) {
                int size = visibleWalls.size();
                int portBase = 0;
                int position = 0;
                while (position < size) {
                    Object item = visibleWalls.get(position);
                    position++;
                    ArrayList chains = buildPanelCells(mode, lead, capacity, efficient, (ScreenWall) item);
                    int chainCount = chains.size();
                    int chainIndex = 0;
                    int chainPosition = 0;
                    while (chainPosition < chainCount) {
                        Object chainItem = chains.get(chainPosition);
                        chainPosition++;
                        int nextIndex = chainIndex + 1;
                        if (chainIndex < 0) {
                            h7.e_2.Y();
                            throw null;
                        }
                        List chain = (List) chainItem;
                        int port = chainIndex + portBase + 1;
                        if (port <= processorType.outputCount()) {
                            assignments.add(new SignalPortAssignment(new XdPortId(0, GuestSectionSection.A, port), chain));
                        }
                        chainIndex = nextIndex;
                    }
                    portBase = chains.size() + portBase;
                }
                SignalWiringData wiring = new SignalWiringData(0);
                wiring.assignments = assignments;
                return wiring;
            }
            // each entry pairs a section with the section that mirrors it, if any
            q5.b_2 sections = h7.e_2.s();
            GuestSectionSection sectionA = GuestSectionSection.A;
            // Example: backup and dual give the pairs A with B and C with D, so 20 chains fit, and
            // chain 11 lands on C1 with its R0 form on D1. With neither flag, all four sections
            // take primaries, 40 chains in all.
            if (backup) {
                GuestSectionSection sectionB = GuestSectionSection.B;
                sections.add(new o5.h_2(sectionA, sectionB));
            } else {
                sections.add(new o5.h_2(sectionA, null));
                GuestSectionSection sectionB = GuestSectionSection.B;
                sections.add(new o5.h_2(sectionB, null));
            }
            GuestSectionSection sectionC = GuestSectionSection.C;
            if (dual) {
                GuestSectionSection sectionD = GuestSectionSection.D;
                sections.add(new o5.h_2(sectionC, sectionD));
            } else {
                sections.add(new o5.h_2(sectionC, null));
                GuestSectionSection sectionD = GuestSectionSection.D;
                sections.add(new o5.h_2(sectionD, null));
            }
            q5.b_2 sectionPairs = h7.e_2.o(sections);
            int size = visibleWalls.size();
            int portInSection = 0;
            int sectionIndex = 0;
            int position = 0;
            while (position < size) {
                Object item = visibleWalls.get(position);
                position++;
                ArrayList chains = buildPanelCells(mode, lead, capacity, efficient, (ScreenWall) item);
                int chainCount = chains.size();
                int chainPosition = 0;
                while (chainPosition < chainCount) {
                    Object chainItem = chains.get(chainPosition);
                    chainPosition++;
                    List chain = (List) chainItem;
                    // Each section takes ten ports before the next one starts. When A0 gives no
                    // pair for sectionIndex, the chain is dropped and the port counter stays where
                    // it is.
                    if (portInSection >= 10) {
                        sectionIndex++;
                        portInSection = 0;
                    }
                    o5.h_2 pair = (o5.h_2) p5.m_2.A0(sectionIndex, sectionPairs);
                    if (pair != null) {
                        portInSection++;
                        assignments.add(new SignalPortAssignment(new XdPortId(0, (GuestSectionSection) pair.d, portInSection), chain));
                        GuestSectionSection mirror = (GuestSectionSection) pair.e;
                        if (mirror != null) {
                            assignments.add(new SignalPortAssignment(new XdPortId(0, mirror, portInSection), p5.m_2.R0(chain)));
                        }
                    }
                }
            }
            SignalWiringData wiring = new SignalWiringData(0);
            wiring.assignments = assignments;
            return wiring;
        }
        // splitRows is filled only by the row-split case of the final layout.
        List splitRows = null;
        // Relative multi-wall layout. With absolute positioning, several walls fall through to the
        // final layout at the end.
        if (walls.size() > 1 && !first.absolutePositioning) {
            ScreenWall lead = (ScreenWall) p5.m_2.z0(walls);
            if (lead == null) {
                return new SignalWiringData();
            }
            boolean dual = lead.dualBackup;
            boolean backup = lead.hasBackup();
            // These three flags are mutually exclusive, as in createAssigner, and select the
            // sectioned slot rule below.
            int backupDual;
            if (lead.hasBackup() && dual) {
                backupDual = 1;
            } else {
                backupDual = 0;
            }
            int backupSingle;
            if (lead.hasBackup() && !dual) {
                backupSingle = 1;
            } else {
                backupSingle = 0;
            }
            int dualOnly;
            if (dual && !lead.hasBackup()) {
                dualOnly = 1;
            } else {
                dualOnly = 0;
            }
            boolean mirrored = lead.mirrored;
            // countColumns gives the processor count for the walls.
            int processorCount = countColumns(walls);
            ProcessorSpec processorType = lead.processor;
            int capacity = lead.portCapacity();
            int efficient;
            if (lead.placementMode == PlacementMode.MOST_EFFICIENT && !processorType.usesChains()) {
                efficient = 1;
            } else {
                efficient = 0;
            }
            PanelLayout layout = PanelLayout.INSTANCE;
            // A pixel splitPosition is honoured only for exactly two processors; in every other
            // case the even division further down is used.
            if (processorCount == 2) {
                Integer splitPosition = lead.splitPosition;
                if (splitPosition != null) {
                    int split = splitPosition;
                    List[] halves = new List[2];
                    for (int half = 0; half < 2; half++) {
                        halves[half] = new ArrayList<>();
                    }
                    for (ScreenWall wall : (List<ScreenWall>) walls) {
                        if (!wall.isHidden()) {
                            int originX = wall.originX;
                            int side;
                            // A wall goes to side 0 when its horizontal centre lies at or left of
                            // the split. Example: with split 1920, a wall at originX 1000 that is
                            // 1000 pixels wide has its centre at 1500 and goes to side 0; one at
                            // originX 1500 has its centre at 2000 and goes to side 1.
                            if (wall.pixelWidth() / 2 + originX <= split) {
                                side = 0;
                            } else {
                                side = 1;
                            }
                            String id = wall.id.toString();
                            Map wallsById = z_2.k0(new o5.h_2(id, wall));
                            ArrayList columns = groupCellsByColumn(h7.e_2.G(wall), mode);
                            // Chains for each wall are built with the same precedence as
                            // buildPanelCells: run splitting first, then most-efficient chunking,
                            // then column or row packing, where every odd-position column of a
                            // group is passed through R0.
                            if (lead.splitsRuns()) {
                                halves[side].addAll(wrapRuns(columns, wallsById, capacity, lead.runSplitStyle() == TextPalette.INTERLEAVED));
                            } else if (efficient != 0) {
                                halves[side].addAll(mode.isColumnMajor() ? chunkCells(p5.n_2.k0(columns), wallsById, capacity)
                                        : chunkByRank(columns, wallsById, capacity));
                            } else if (mode.isColumnMajor()) {
                                ArrayList limited = splitByLimit(columns, wallsById, capacity);
                                List target = halves[side];
                                ArrayList snaked = new ArrayList<>(p5.n_2.j0(limited, 10));
                                int size = limited.size();
                                int position = 0;
                                while (position < size) {
                                    Object item = limited.get(position);
                                    position++;
                                    ArrayList group = p5.m_2.c1((List) item);
                                    int groupSize = group.size();
                                    for (int k = 0; k < groupSize; k++) {
                                        if (k % 2 == 1) {
                                            group.set(k, p5.m_2.R0((Iterable) group.get(k)));
                                        }
                                    }
                                    snaked.add(p5.n_2.k0(group));
                                }
                                target.addAll(snaked);
                            } else {
                                RowMajorResult packed = packPanels(layout, columns, wallsById, capacity);
                                List target = halves[side];
                                Object groups = packed.groups;
                                ArrayList snaked = new ArrayList<>(p5.n_2.j0((Iterable) groups, 10));
                                Iterator iterator = ((Iterable) groups).iterator();
                                while (iterator.hasNext()) {
                                    ArrayList group = p5.m_2.c1((List) iterator.next());
                                    int groupSize = group.size();
                                    for (int k = 0; k < groupSize; k++) {
                                        if (k % 2 == 1) {
                                            group.set(k, p5.m_2.R0((Iterable) group.get(k)));
                                        }
                                    }
                                    snaked.add(p5.n_2.k0(group));
                                }
                                target.addAll(snaked);
                            }
                        }
                    }
                    ArrayList assignments = new ArrayList<>();
                    // side also serves as the processor number in every port id of that half.
                    for (int side = 0; side < 2; side++) {
                        List chains = halves[side];
                        if (!chains.isEmpty()) {
                            // Slot rules are tried in order and the first match wins; chains
                            // beyond the slots a rule provides are dropped. Backup with dual on
                            // sectioned ports puts each chain on an A or C port from compactSlots
                            // and its R0 form on the B or D port with the same number.
                            if (backupDual != 0 && processorType.hasSectionedPorts()) {
                                List slots = compactSlots(chains.size());
                                Iterator iterator = chains.iterator();
                                int slotIndex = 0;
                                while (iterator.hasNext()) {
                                    int nextSlot = slotIndex + 1;
                                    List chain = (List) iterator.next();
                                    if (slotIndex >= slots.size()) {
                                        break;
                                    }
                                    XdPortId port = new XdPortId(side, ((XdPortId) slots.get(slotIndex)).section,
                                            ((XdPortId) slots.get(slotIndex)).number);
                                    assignments.add(new SignalPortAssignment(port, chain));
                                    assignments.add(new SignalPortAssignment(toOppositeSide(port), p5.m_2.R0(chain)));
                                    slotIndex = nextSlot;
                                }
                                continue;
                            }
                            // Backup on chain processors hands the chains to addChains, which
                            // picks the pattern from layoutType; processors with alternating ports
                            // use placeAlternating.
                            if (backup && processorType.usesChains()) {
                                layout.addChains(chains, side, lead.layoutType, lead.portsPerChain(), assignments);
                            } else if (backup && processorType.alternatesPorts()) {
                                assignments.addAll(placeAlternating(chains, side, lead.portCount(), lead.portBlockSize()));
                            } else {
                                // Backup without sectioned ports, chains or alternating ports
                                // falls through to splitPanelCells at the end; every other case is
                                // handled inside this block.
                                if (!backup || processorType.hasSectionedPorts()) {
                                    if (backupSingle != 0 && processorType.hasSectionedPorts()) {
                                        // Single backup: standardSlots fills A, then C, then D,
                                        // and only A ports get a B backup, so chains 11 onward
                                        // have none.
                                        ArrayList slots = standardSlots(chains.size());
                                        Iterator iterator = chains.iterator();
                                        int slotIndex = 0;
                                        while (iterator.hasNext()) {
                                            int nextSlot = slotIndex + 1;
                                            List chain = (List) iterator.next();
                                            if (slotIndex >= slots.size()) {
                                                break;
                                            }
                                            XdPortId port = new XdPortId(side, ((XdPortId) slots.get(slotIndex)).section,
                                                    ((XdPortId) slots.get(slotIndex)).number);
                                            assignments.add(new SignalPortAssignment(port, chain));
                                            if (((XdPortId) slots.get(slotIndex)).section == GuestSectionSection.A) {
                                                assignments.add(new SignalPortAssignment(new XdPortId(side, GuestSectionSection.B,
                                                        ((XdPortId) slots.get(slotIndex)).number), p5.m_2.R0(chain)));
                                            }
                                            slotIndex = nextSlot;
                                        }
                                        continue;
                                    }
                                    // Dual without backup: extendedSlots fills A, then B, then C,
                                    // and only C ports get a D mirror, so only chains 21 to 30 are
                                    // mirrored.
                                    if (dualOnly != 0 && processorType.hasSectionedPorts()) {
                                        ArrayList slots = extendedSlots(chains.size());
                                        Iterator iterator = chains.iterator();
                                        int slotIndex = 0;
                                        while (iterator.hasNext()) {
                                            int nextSlot = slotIndex + 1;
                                            List chain = (List) iterator.next();
                                            if (slotIndex >= slots.size()) {
                                                break;
                                            }
                                            XdPortId port = new XdPortId(side, ((XdPortId) slots.get(slotIndex)).section,
                                                    ((XdPortId) slots.get(slotIndex)).number);
                                            assignments.add(new SignalPortAssignment(port, chain));
                                            if (((XdPortId) slots.get(slotIndex)).section == GuestSectionSection.C) {
                                                assignments.add(new SignalPortAssignment(new XdPortId(side, GuestSectionSection.D,
                                                        ((XdPortId) slots.get(slotIndex)).number), p5.m_2.R0(chain)));
                                            }
                                            slotIndex = nextSlot;
                                        }
                                        continue;
                                    }
                                    // Sectioned ports with neither backup nor dual: fullSlots
                                    // spreads the chains evenly over as few sections as needed,
                                    // with no mirrors.
                                    if (processorType.hasSectionedPorts()) {
                                        List slots = fullSlots(chains.size());
                                        Iterator iterator = chains.iterator();
                                        int slotIndex = 0;
                                        while (iterator.hasNext()) {
                                            int nextSlot = slotIndex + 1;
                                            List chain = (List) iterator.next();
                                            if (slotIndex >= slots.size()) {
                                                break;
                                            }
                                            assignments.add(new SignalPortAssignment(new XdPortId(side, ((XdPortId) slots.get(slotIndex)).section,
                                                    ((XdPortId) slots.get(slotIndex)).number), chain));
                                            slotIndex = nextSlot;
                                        }
                                        continue;
                                    }
                                    // Chain processors without backup take slots from
                                    // buildChainSlots in order, and PortId.assign builds each
                                    // assignment; side is not passed to these slots.
                                    if (processorType.usesChains()) {
                                        ArrayList slots = buildChainSlots(layout, lead.portsPerChain(), 5);
                                        Iterator iterator = chains.iterator();
                                        int slotIndex = 0;
                                        while (iterator.hasNext()) {
                                            int nextSlot = slotIndex + 1;
                                            List chain = (List) iterator.next();
                                            if (slotIndex >= slots.size()) {
                                                break;
                                            }
                                            assignments.add(((PortId) slots.get(slotIndex)).assign(chain));
                                            slotIndex = nextSlot;
                                        }
                                        continue;
                                    }
                                    // Remaining case: the processor's default slots, minus any
                                    // whose number is in reservedPorts, are used in order.
                                    ArrayList allSlots = defaultSlots(processorType);
                                    ArrayList freeSlots = new ArrayList<>();
                                    int slotCount = allSlots.size();
                                    int slotPosition = 0;
                                    while (slotPosition < slotCount) {
                                        Object item = allSlots.get(slotPosition);
                                        slotPosition++;
                                        XdPortId slot = (XdPortId) item;
                                        if (!lead.reservedPorts().contains(slot.number)) {
                                            freeSlots.add(item);
                                        }
                                    }
                                    Iterator iterator = chains.iterator();
                                    int slotIndex = 0;
                                    while (iterator.hasNext()) {
                                        int nextSlot = slotIndex + 1;
                                        List chain = (List) iterator.next();
                                        if (slotIndex >= freeSlots.size()) {
                                            break;
                                        }
                                        assignments.add(new SignalPortAssignment(new XdPortId(side, ((XdPortId) freeSlots.get(slotIndex)).section,
                                                ((XdPortId) freeSlots.get(slotIndex)).number), chain));
                                        slotIndex = nextSlot;
                                    }
                                    continue;
                                }
                                assignments.addAll(splitPanelCells(chains, side, processorType, lead.portCount(), lead.blendMode,
                                        lead.backupPairs(), lead.reservedPorts()));
                            }
                        }
                    }
                    // Mirrored walls add copies on processors shifted by processorCount, which is
                    // 2 here.
                    assignments.addAll(shiftPanels(assignments, mirrored, processorCount));
                    SignalWiringData wiring = new SignalWiringData(0);
                    wiring.assignments = assignments;
                    return wiring;
                }
            }
            // Even division: chains are built for every visible wall with the same precedence as
            // above, except that run splitting is not tried here.
            ArrayList allChains = new ArrayList<>();
            for (ScreenWall wall : (List<ScreenWall>) walls) {
                if (!wall.isHidden()) {
                    String id = wall.id.toString();
                    Map wallsById = z_2.k0(new o5.h_2(id, wall));
                    ArrayList columns = groupCellsByColumn(h7.e_2.G(wall), mode);
                    if (efficient != 0) {
                        allChains.addAll(mode.isColumnMajor() ? chunkCells(p5.n_2.k0(columns), wallsById, capacity)
                                : chunkByRank(columns, wallsById, capacity));
                    } else if (mode.isColumnMajor()) {
                        ArrayList limited = splitByLimit(columns, wallsById, capacity);
                        ArrayList snaked = new ArrayList<>(p5.n_2.j0(limited, 10));
                        int size = limited.size();
                        int position = 0;
                        while (position < size) {
                            Object item = limited.get(position);
                            position++;
                            ArrayList group = p5.m_2.c1((List) item);
                            int groupSize = group.size();
                            for (int k = 0; k < groupSize; k++) {
                                if (k % 2 == 1) {
                                    group.set(k, p5.m_2.R0((Iterable) group.get(k)));
                                }
                            }
                            snaked.add(p5.n_2.k0(group));
                        }
                        allChains.addAll(snaked);
                    } else {
                        Object groups = packPanels(layout, columns, wallsById, capacity).groups;
                        ArrayList snaked = new ArrayList<>(p5.n_2.j0((Iterable) groups, 10));
                        Iterator iterator = ((Iterable) groups).iterator();
                        while (iterator.hasNext()) {
                            ArrayList group = p5.m_2.c1((List) iterator.next());
                            int groupSize = group.size();
                            for (int k = 0; k < groupSize; k++) {
                                if (k % 2 == 1) {
                                    group.set(k, p5.m_2.R0((Iterable) group.get(k)));
                                }
                            }
                            snaked.add(p5.n_2.k0(group));
                        }
                        allChains.addAll(snaked);
                    }
                }
            }
            int chainTotal = allChains.size();
            // r0 receives ceil(total / processorCount) as the chunk size. Example: 10 chains on 3
            // processors pass 4. With one processor, all chains form a single chunk.
            int perProcessor = processorCount > 1 ? (int) Math.ceil((double) chainTotal / processorCount) : chainTotal;
            Iterable processorChunks = processorCount > 1 ? p5.m_2.r0(perProcessor, allChains) : h7.e_2.G(allChains);
            ArrayList assignments = new ArrayList<>();
            Iterator chunkIterator = processorChunks.iterator();
            int processorIndex = 0;
            while (chunkIterator.hasNext()) {
                int nextProcessor = processorIndex + 1;
                List chains = (List) chunkIterator.next();
                // The same ordered slot rules as in the two-sided case apply, with processorIndex
                // in place of side.
                if (backupDual != 0 && processorType.hasSectionedPorts()) {
                    List slots = compactSlots(chains.size());
                    Iterator iterator = chains.iterator();
                    int slotIndex = 0;
                    while (iterator.hasNext()) {
                        int nextSlot = slotIndex + 1;
                        List chain = (List) iterator.next();
                        if (slotIndex >= slots.size()) {
                            break;
                        }
                        XdPortId port = new XdPortId(processorIndex, ((XdPortId) slots.get(slotIndex)).section,
                                ((XdPortId) slots.get(slotIndex)).number);
                        assignments.add(new SignalPortAssignment(port, chain));
                        assignments.add(new SignalPortAssignment(toOppositeSide(port), p5.m_2.R0(chain)));
                        slotIndex = nextSlot;
                    }
                } else if (backup && processorType.usesChains()) {
                    layout.addChains(chains, processorIndex, lead.layoutType, lead.portsPerChain(), assignments);
                } else if (backup && processorType.alternatesPorts()) {
                    assignments.addAll(placeAlternating(chains, processorIndex, lead.portCount(), lead.portBlockSize()));
                } else if (!backup || processorType.hasSectionedPorts()) {
                    if (backupSingle != 0 && processorType.hasSectionedPorts()) {
                        ArrayList slots = standardSlots(chains.size());
                        Iterator iterator = chains.iterator();
                        int slotIndex = 0;
                        while (iterator.hasNext()) {
                            int nextSlot = slotIndex + 1;
                            List chain = (List) iterator.next();
                            if (slotIndex >= slots.size()) {
                                break;
                            }
                            XdPortId port = new XdPortId(processorIndex, ((XdPortId) slots.get(slotIndex)).section,
                                    ((XdPortId) slots.get(slotIndex)).number);
                            assignments.add(new SignalPortAssignment(port, chain));
                            if (((XdPortId) slots.get(slotIndex)).section == GuestSectionSection.A) {
                                assignments.add(new SignalPortAssignment(new XdPortId(processorIndex, GuestSectionSection.B,
                                        ((XdPortId) slots.get(slotIndex)).number), p5.m_2.R0(chain)));
                            }
                            slotIndex = nextSlot;
                        }
                    } else if (dualOnly != 0 && processorType.hasSectionedPorts()) {
                        ArrayList slots = extendedSlots(chains.size());
                        Iterator iterator = chains.iterator();
                        int slotIndex = 0;
                        while (iterator.hasNext()) {
                            int nextSlot = slotIndex + 1;
                            List chain = (List) iterator.next();
                            if (slotIndex >= slots.size()) {
                                break;
                            }
                            XdPortId port = new XdPortId(processorIndex, ((XdPortId) slots.get(slotIndex)).section,
                                    ((XdPortId) slots.get(slotIndex)).number);
                            assignments.add(new SignalPortAssignment(port, chain));
                            if (((XdPortId) slots.get(slotIndex)).section == GuestSectionSection.C) {
                                assignments.add(new SignalPortAssignment(new XdPortId(processorIndex, GuestSectionSection.D,
                                        ((XdPortId) slots.get(slotIndex)).number), p5.m_2.R0(chain)));
                            }
                            slotIndex = nextSlot;
                        }
                    } else if (processorType.hasSectionedPorts()) {
                        List slots = fullSlots(chains.size());
                        Iterator iterator = chains.iterator();
                        int slotIndex = 0;
                        while (iterator.hasNext()) {
                            int nextSlot = slotIndex + 1;
                            List chain = (List) iterator.next();
                            if (slotIndex >= slots.size()) {
                                break;
                            }
                            assignments.add(new SignalPortAssignment(new XdPortId(processorIndex, ((XdPortId) slots.get(slotIndex)).section,
                                    ((XdPortId) slots.get(slotIndex)).number), chain));
                            slotIndex = nextSlot;
                        }
                    } else if (processorType.usesChains()) {
                        ArrayList slots = buildChainSlots(layout, lead.portsPerChain(), 5);
                        Iterator iterator = chains.iterator();
                        int slotIndex = 0;
                        while (iterator.hasNext()) {
                            int nextSlot = slotIndex + 1;
                            List chain = (List) iterator.next();
                            if (slotIndex >= slots.size()) {
                                break;
                            }
                            assignments.add(((PortId) slots.get(slotIndex)).assign(chain));
                            slotIndex = nextSlot;
                        }
                    } else {
                        ArrayList allSlots = defaultSlots(processorType);
                        ArrayList freeSlots = new ArrayList<>();
                        int slotCount = allSlots.size();
                        int slotPosition = 0;
                        while (slotPosition < slotCount) {
                            Object item = allSlots.get(slotPosition);
                            slotPosition++;
                            XdPortId slot = (XdPortId) item;
                            if (!lead.reservedPorts().contains(slot.number)) {
                                freeSlots.add(item);
                            }
                        }
                        Iterator iterator = chains.iterator();
                        int slotIndex = 0;
                        while (iterator.hasNext()) {
                            int nextSlot = slotIndex + 1;
                            List chain = (List) iterator.next();
                            if (slotIndex >= freeSlots.size()) {
                                break;
                            }
                            assignments.add(new SignalPortAssignment(new XdPortId(processorIndex, ((XdPortId) freeSlots.get(slotIndex)).section,
                                    ((XdPortId) freeSlots.get(slotIndex)).number), chain));
                            slotIndex = nextSlot;
                        }
                    }
                } else {
                    assignments.addAll(splitPanelCells(chains, processorIndex, processorType, lead.portCount(), lead.blendMode,
                            lead.backupPairs(), lead.reservedPorts()));
                }
                processorIndex = nextProcessor;
            }
            assignments.addAll(shiftPanels(assignments, mirrored, processorCount));
            SignalWiringData wiring = new SignalWiringData(0);
            wiring.assignments = assignments;
            return wiring;
        }
        // Final layout, for a single wall or for absolutely positioned walls: the columns of all
        // walls are grouped together and assigned by the ZoneAssigner from createAssigner.
        boolean mirrored = first.mirrored;
        int processorCount = countColumns(walls);
        ArrayList columns = groupCellsByColumn(walls, mode);
        ArrayList assignments = new ArrayList<>();
        ZoneAssigner assigner = createAssigner(walls);
        // Row splitting applies only to a single wall with more than one processor and split axis
        // ROWS; every other case uses column ranges from computeSplitRanges.
        if (processorCount > 1 && walls.size() == 1 && first.splitAxis() == SplitAxis.ROWS) {
            List leading = h7.e_2.G(zero);
            int groupCount = first.rowGroupCount();
            findRowSplits: {
                if (groupCount > 1 && rows > 1) {
                    // Row splits come from rowSplits when it has exactly rowGroupCount - 1
                    // entries, each in 1..rows - 1. Failing that, they come from cachedLayout if
                    // it found the same number, and otherwise from even splits.
                    List custom = first.rowSplits;
                    if (custom != null) {
                        validate: {
                            invalid: {
                                if (custom.size() == groupCount - 1) {
                                    if (custom.isEmpty()) {
                                        break validate;
                                    }
                                    Iterator iterator = custom.iterator();
                                    while (iterator.hasNext()) {
                                        int value = ((Number) iterator.next()).intValue();
                                        if (1 > value || value >= rows) {
                                            break invalid;
                                        }
                                    }
                                    break validate;
                                }
                            }
                            custom = null;
                        }
                        if (custom != null) {
                            splitRows = p5.m_2.T0(custom);
                            break findRowSplits;
                        }
                    }
                    if (first.splitAxis() == SplitAxis.ROWS) {
                        ZoneBounds zoneBounds = cachedLayout(first);
                        List cached;
                        if (zoneBounds != null) {
                            cached = zoneBounds.splits;
                        } else {
                            cached = null;
                        }
                        if (cached != null) {
                            if (cached.size() == groupCount - 1) {
                                splitRows = cached;
                            }
                            if (splitRows != null) {
                                break findRowSplits;
                            }
                        }
                    }
                    j6.e_2 range = j0.e_2.Z(1, groupCount);
                    ArrayList evenSplits = new ArrayList<>(p5.n_2.j0(range, 10));
                    Iterator iterator = range.iterator();
                    while (true) {
                        j6.f_2 steps = (j6.f_2) iterator;
                        if (!steps.f) {
                            break;
                        }
                        // Even row splits use integer division. Example: 9 rows in 3 groups split
                        // at 3 and 6, and 10 rows in 3 groups also split at 3 and 6.
                        evenSplits.add(Integer.valueOf(steps.nextInt() * rows / groupCount));
                    }
                    splitRows = evenSplits;
                } else {
                    splitRows = t_2.d;
                }
            }
            // edges is 0, then the splits, then rows, and processor g takes the rows from edges[g]
            // up to edges[g + 1]. Example: [0, 3, 6, 9] with three processors gives 0 to 3, 3 to 6
            // and 6 to 9. A start index past the list falls back to 0, and an end index past it
            // falls back to rows.
            ArrayList edges = p5.m_2.Q0(p5.m_2.Q0(leading, splitRows), h7.e_2.G(rows));
            int next;
            for (int group = 0; group < processorCount; group = next) {
                int start = ((Number) (group >= 0 && group < edges.size() ? edges.get(group) : zero)).intValue();
                next = group + 1;
                int end = ((Number) (next >= 0 && next < edges.size() ? edges.get(next) : Integer.valueOf(rows)))
                        .intValue();
                // An empty or inverted row range assigns nothing to that processor.
                if (end > start) {
                    ArrayList filtered = new ArrayList<>(p5.n_2.j0(columns, 10));
                    int size = columns.size();
                    int position = 0;
                    while (position < size) {
                        Object item = columns.get(position);
                        position++;
                        Iterable column = (List) item;
                        ArrayList inRange = new ArrayList<>();
                        // Each column keeps only its cells inside the row range, and columns left
                        // empty are removed before assigning.
                        for (Object cell : column) {
                            int row = ((PanelCoord) cell).row;
                            if (start <= row && row < end) {
                                inRange.add(cell);
                            }
                        }
                        filtered.add(inRange);
                    }
                    ArrayList nonEmpty = new ArrayList<>();
                    int filteredCount = filtered.size();
                    int filteredIndex = 0;
                    while (filteredIndex < filteredCount) {
                        Object item = filtered.get(filteredIndex);
                        filteredIndex++;
                        if (!((List) item).isEmpty()) {
                            nonEmpty.add(item);
                        }
                    }
                    boolean columnMajor = mode.isColumnMajor();
                    // The column-major flag comes from the scan mode, even though each group holds
                    // columns.
                    assigner.assign(nonEmpty, group, columnMajor, assignments);
                }
            }
        } else if (mode.isColumnMajor()) {
            // Column-major modes: each processor gets the slice of columns that computeSplitRanges
            // gives it, and is skipped when its start is at or beyond the column count.
            int size = columns.size();
            List ranges = computeSplitRanges(walls, size, processorCount, mode);
            for (int group = 0; group < processorCount; group++) {
                j6.e_2 range = (j6.g_2) p5.m_2.A0(group, ranges);
                if (range != null) {
                    int start = range.d;
                    int end = range.e + 1;
                    if (start < size) {
                        assigner.assign(columns.subList(start, end), group, Boolean.TRUE, assignments);
                    }
                }
            }
        } else {
            // Other modes slice the same column list the same way but pass FALSE to the assigner.
            int size = columns.size();
            List ranges = computeSplitRanges(walls, size, processorCount, mode);
            for (int group = 0; group < processorCount; group++) {
                j6.e_2 range = (j6.g_2) p5.m_2.A0(group, ranges);
                if (range != null) {
                    int start = range.d;
                    int end = range.e + 1;
                    if (start < size) {
                        assigner.assign(columns.subList(start, end), group, Boolean.FALSE, assignments);
                    }
                }
            }
        }
        assignments.addAll(shiftPanels(assignments, mirrored, processorCount));
        SignalWiringData wiring = new SignalWiringData(0);
        wiring.assignments = assignments;
        return wiring;
    }

    /**
     * Builds the chains for one wall with the lead wall's settings. Run splitting via wrapRuns
     * comes first, then most-efficient chunking (chunkCells for column-major, chunkByRank
     * otherwise), then splitByLimit for column-major or packPanels for other orders. In those last
     * two, every odd-position column of a group is passed through R0.
     */
    public static final ArrayList buildPanelCells(PanelScanOrder mode, ScreenWall lead, int capacity, boolean efficient,
            ScreenWall wall) {
        String id = wall.id.toString();
        Map wallsById = z_2.k0(new o5.h_2(id, wall));
        ArrayList columns = groupCellsByColumn(h7.e_2.G(wall), mode);
        boolean splitsRuns = lead.splitsRuns();
        // interleaved stays false; the ternary below yields true only for the INTERLEAVED style.
        boolean interleaved = false;
        if (splitsRuns) {
            return wrapRuns(columns, wallsById, capacity, lead.runSplitStyle() == TextPalette.INTERLEAVED ? true : interleaved);
        }
        if (efficient && mode.isColumnMajor()) {
            return chunkCells(p5.n_2.k0(columns), wallsById, capacity);
        }
        if (efficient) {
            return chunkByRank(columns, wallsById, capacity);
        }
        if (mode.isColumnMajor()) {
            // Example of the odd-position rule: a group of columns c0, c1, c2 keeps c0 and c2 as
            // they are and replaces c1 with its R0 form.
            ArrayList limited = splitByLimit(columns, wallsById, capacity);
            ArrayList snaked = new ArrayList<>(p5.n_2.j0(limited, 10));
            int size = limited.size();
            int position = 0;
            while (position < size) {
                Object item = limited.get(position);
                position++;
                ArrayList group = p5.m_2.c1((List) item);
                int groupSize = group.size();
                for (int k = 0; k < groupSize; k++) {
                    if (k % 2 == 1) {
                        group.set(k, p5.m_2.R0((Iterable) group.get(k)));
                    }
                }
                snaked.add(p5.n_2.k0(group));
            }
            return snaked;
        }
        Object groups = packPanels(PanelLayout.INSTANCE, columns, wallsById, capacity).groups;
        ArrayList snaked = new ArrayList<>(p5.n_2.j0((Iterable) groups, 10));
        Iterator iterator = ((Iterable) groups).iterator();
        while (iterator.hasNext()) {
            ArrayList group = p5.m_2.c1((List) iterator.next());
            int groupSize = group.size();
            for (int k = 0; k < groupSize; k++) {
                if (k % 2 == 1) {
                    group.set(k, p5.m_2.R0((Iterable) group.get(k)));
                }
            }
            snaked.add(p5.n_2.k0(group));
        }
        return snaked;
    }

    /**
     * Spreads count ports over the given sections on processor 0. Each section gets count / n, the
     * first count % n sections get one more, and no section gets more than 10; ports are numbered
     * from 1 within each section. Example: 25 over A, B and C gives A1 to A9, B1 to B8 and C1 to
     * C8. A zero count or an empty section list returns t_2.d.
     */
    public static List spreadCells(int count, List sections) {
        int sectionCount = sections.size();
        if (sectionCount != 0 && count != 0) {
            int perSection = count / sectionCount;
            int remainder = count % sectionCount;
            ArrayList slots = new ArrayList<>();
            Iterator iterator = sections.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                int nextIndex = index + 1;
                GuestSectionSection section = (GuestSectionSection) iterator.next();
                int port = 1;
                // The cap of 10 does not pass the excess to another section. Example: 45 over four
                // sections computes 12, 11, 11 and 11, and each becomes 10, 40 ports in all.
                int used = Math.min((index < remainder ? 1 : 0) + perSection, 10);
                int last = Math.max(1, used);
                if (1 <= last) {
                    while (true) {
                        // The loop always reaches at least port 1 but adds only ports up to used,
                        // so a section with used 0 adds nothing.
                        if (port <= used) {
                            slots.add(new XdPortId(0, section, port));
                        }
                        if (port == last) {
                            break;
                        }
                        port++;
                    }
                }
                index = nextIndex;
            }
            return slots;
        }
        return t_2.d;
    }

    /**
     * Counts processors, not columns. No walls give 1. One wall gives its processorCount, or 1
     * when that is null, plus extraOutputs; for example 2 processors and 1 extra output give 3.
     * Several walls give the first wall's ProcessorGroup count, at least 1.
     */
    public static int countColumns(List walls) {
        boolean empty = walls.isEmpty();
        int fallback = 1;
        if (empty) {
            return 1;
        }
        if (walls.size() == 1) {
            ScreenWall wall = (ScreenWall) walls.get(0);
            Integer processors = wall.processorCount();
            return (processors != null ? processors.intValue() : fallback) + wall.extraOutputs;
        }
        return Math.max(1, new ProcessorGroup(((ScreenWall) walls.get(0)).group, walls).processorCount());
    }

    /**
     * Cuts 0..count into consecutive ranges, each grown greedily from its start for as long as fit
     * still returns a value for the longer range. splits records every range end below count, and
     * counts records the last value fit returned for each range. If even a one-step range from
     * some start gets null, the whole call returns null. cachedLayout reads the pair back as d for
     * the splits and e for the counts.
     */
    public static final o5.h_2 pairRanges(int count, d6.e_2 fit) {
        ArrayList splits = new ArrayList<>();
        ArrayList counts = new ArrayList<>();
        int end;
        // each range grows as long as its cells still fit
        for (int start = 0; start < count; start = end) {
            end = start + 1;
            Integer fitted = (Integer) fit.d(start, end);
            if (fitted == null) {
                return null;
            }
            int best = fitted;
            int candidate;
            // Example: if fit gives values for (0, 1), (0, 2) and (0, 3) but null for (0, 4), the
            // first range ends at 3, 3 is added to splits, and the next range starts at 3. A range
            // stops growing at the first null, even if a longer one would fit again.
            for (; end < count; end = candidate) {
                Integer from = start;
                candidate = end + 1;
                Integer extended = (Integer) fit.d(from, candidate);
                if (extended == null) {
                    break;
                }
                best = extended;
            }
            // The last range ends at count, which is never recorded as a split.
            if (end < count) {
                splits.add(Integer.valueOf(end));
            }
            counts.add(Integer.valueOf(best));
        }
        return new o5.h_2(splits, counts);
    }

    /**
     * Checks whether one processor can drive the given columns. The width, height and pixel count
     * must be within the processor's limits, and once the assigner has placed the columns on
     * processor 0, every cell must appear in some assignment's chain. Any failure returns null;
     * otherwise the result is the size of u0 applied to the chain sets of all assignments.
     */
    public static final Integer fitCount(ProcessorSpec processorType, ZoneAssigner assigner, PanelScanOrder order,
            List columns, int width, int height) {
        // The product is taken as a long so large sizes cannot overflow; 50000 by 50000 would not
        // fit in an int.
        if (width <= processorType.maxWidth() && height <= processorType.maxHeight()
                && (long) width * height <= processorType.maxPixels()) {
            ArrayList assignments = new ArrayList<>();
            int index = 0;
            // The assigner writes into a new list, so only this call's assignments are checked.
            assigner.assign(columns, 0, order.isColumnMajor(), assignments);
            HashSet placed = new HashSet<>();
            int size = assignments.size();
            int position = 0;
            while (position < size) {
                Object item = assignments.get(position);
                position++;
                r_2.m0(((SignalPortAssignment) item).panelChain, placed);
            }
            if (columns == null || !columns.isEmpty()) {
                // A single cell that appears in no chain, for example one that got no port, makes
                // the check fail and returns null.
                columnLoop: for (List column : (List<List>) columns) {
                    if (column != null && column.isEmpty()) {
                        continue;
                    }
                    Iterator iterator = column.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            continue columnLoop;
                        }
                    } while (placed.contains((PanelCoord) iterator.next()));
                    return null;
                }
            }
            ArrayList chainSets = new ArrayList<>(p5.n_2.j0(assignments, 10));
            int total = assignments.size();
            while (index < total) {
                Object item = assignments.get(index);
                index++;
                chainSets.add(p5.m_2.e1(((SignalPortAssignment) item).panelChain));
            }
            return p5.m_2.u0(chainSets).size();
        }
        return null;
    }

    /**
     * Gives the automatic split points and per-zone counts for one plain wall, computing them once
     * per normalised wall and keeping the result in cache. Only visible, non-placeholder walls
     * take part, and only if they have no group, extra outputs, custom mapping or routing, shifts
     * or spans. Any other wall returns null without touching the cache.
     */
    public static ZoneBounds cachedLayout(ScreenWall wall) {
        if (!wall.isHidden() && !wall.isPlaceholder() && wall.group == null && wall.extraOutputs == 0
                && wall.customMapping == null && wall.customRouting == null && wall.columnShift == 0
                && wall.rowShift == 0 && wall.rowSpan <= 1 && wall.columnSpan <= 1) {
            // The key is a copy of the wall with the listed fields replaced by fixed values, so
            // walls that differ only in those fields share one cache entry.
            ScreenWall key = ScreenWall.copy(wall, null, null, null, 0, 0, false, false, null, null, null, null, null, null, null,
                    null, null, null, false, null, null, null, null, null, null, null, null, null, null, null, false,
                    null, null, null, null, null, null, null, null, null, null, null, null, false, false, false, 0.0,
                    null, 0, false, false, 0, 0, 0, 0, null, null, null, 0, 0, null, null, null, null, 0.0, 0.0, 0.0,
                    0.0, 0.0, 0.0, 0.0, 0.0, 0.0, -1, -1, -12582913, 1);
            // containsKey tells a stored null apart from a missing key, so a wall whose layout
            // could not be found returns null at once instead of being computed again.
            ZoneBounds cached = (ZoneBounds) cache.get(key);
            if (cached != null) {
                return cached;
            }
            if (!cache.containsKey(key)) {
                ProcessorSpec processorType = wall.processor;
                PanelScanOrder order = wall.scanOrder;
                List single = h7.e_2.G(wall);
                ZoneAssigner assigner = createAssigner(single);
                ArrayList columns = groupCellsByColumn(single, order);
                ZoneBounds bounds;
                if (!columns.isEmpty()) {
                    // Split axis ROWS grows ranges over the rows with a ChunkSplitter built with
                    // the wall first; every other axis grows ranges over the grouped columns with
                    // a ChunkSplitter built with the columns first.
                    if (wall.splitAxis() == SplitAxis.ROWS) {
                        o5.h_2 ranges = pairRanges(wall.rows, new ChunkSplitter(wall, columns, processorType, assigner, order));
                        if (ranges != null) {
                            List splits = (List) ranges.d;
                            List counts = (List) ranges.e;
                            bounds = new ZoneBounds(splits, counts);
                        } else {
                            bounds = null;
                        }
                    } else {
                        int size = columns.size();
                        o5.h_2 ranges = pairRanges(size, new ChunkSplitter(columns, wall, processorType, assigner, order));
                        if (ranges != null) {
                            Iterable splits = (List) ranges.d;
                            List counts = (List) ranges.e;
                            ArrayList oriented = new ArrayList<>(p5.n_2.j0(splits, 10));
                            for (Number number : (Iterable<Number>) splits) {
                                int split = number.intValue();
                                // For scan orders that are not forward, column splits are mirrored
                                // as size - split and then passed through T0. Example: 20 columns
                                // with a split at 8 give 12.
                                if (!order.isForward()) {
                                    split = size - split;
                                }
                                oriented.add(Integer.valueOf(split));
                            }
                            List sorted = p5.m_2.T0(oriented);
                            bounds = new ZoneBounds(sorted, counts);
                        } else {
                            bounds = null;
                        }
                    }
                } else {
                    bounds = null;
                }
                // the cache starts over once it holds 64 entries
                cache = y_2.r0(cache.size() >= 64 ? u_2.d : cache, new o5.h_2(key, bounds));
                return bounds;
            }
        }
        return null;
    }

    /**
     * Packs whole columns into groups whose summed cellLength stays within capacity. A column
     * larger than capacity closes the open group and is cut into pieces, each emitted as a group
     * of its own through h7.e_2.G. Example: with capacity 1000, columns of 400, 500 and 300 give
     * [c1, c2] and [c3], and a 1500 column of three 500 cells gives pieces of 1000 and 500.
     */
    public static ArrayList splitByLimit(List columns, Map wallsById, int capacity) {
        ArrayList result = new ArrayList<>();
        ArrayList current = new ArrayList<>();
        int load = 0;
        for (List column : (List<List>) columns) {
            Iterator iterator = column.iterator();
            int columnLoad = 0;
            while (iterator.hasNext()) {
                columnLoad += cellLength(wallsById, (PanelCoord) iterator.next());
            }
            if (columnLoad > capacity) {
                if (!current.isEmpty()) {
                    result.add(p5.m_2.b1(current));
                    current = new ArrayList<>();
                    load = 0;
                }
                ArrayList piece = new ArrayList<>();
                int pieceLoad = 0;
                for (PanelCoord coord : (List<PanelCoord>) column) {
                    int length = cellLength(wallsById, coord);
                    if (!piece.isEmpty() && pieceLoad + length > capacity) {
                        result.add(h7.e_2.G(p5.m_2.b1(piece)));
                        piece = h7.e_2.K(new PanelCoord[]{coord});
                        pieceLoad = length;
                        continue;
                    }
                    piece.add(coord);
                    pieceLoad += length;
                }
                if (!piece.isEmpty()) {
                    result.add(h7.e_2.G(p5.m_2.b1(piece)));
                }
                continue;
            }
            // A column that fits alone but not together with the open group starts a new group. A
            // column is cut into pieces only when it exceeds capacity on its own.
            if (!current.isEmpty() && load + columnLoad > capacity) {
                result.add(p5.m_2.b1(current));
                current = h7.e_2.K(new List[]{column});
                load = columnLoad;
                continue;
            }
            current.add(column);
            load += columnLoad;
        }
        if (!current.isEmpty()) {
            result.add(p5.m_2.b1(current));
        }
        return result;
    }

    /**
     * Pixel area of a cell from cellSize, or 0 when its wall is not in the map.
     */
    public static final int cellLength(Map wallsById, PanelCoord coord) {
        ScreenWall wall = (ScreenWall) wallsById.get(coord.wallId.toString());
        if (wall == null) {
            return 0;
        }
        return cellSize(wall, coord);
    }

    /**
     * Cuts a flat cell list greedily into chains whose summed cellSize stays within capacity,
     * keeping the input order. A cell larger than capacity still forms a chain alone, and cells of
     * unknown walls add 0. Example: with capacity 30000, cells of 16384 form chains of one cell
     * each, while cells of 8192 go three to a chain.
     */
    public static ArrayList chunkCells(List cells, Map wallsById, int capacity) {
        ArrayList result = new ArrayList<>();
        ArrayList current = new ArrayList<>();
        int load = 0;
        for (PanelCoord coord : (List<PanelCoord>) cells) {
            ScreenWall wall = (ScreenWall) wallsById.get(coord.wallId.toString());
            int size;
            if (wall == null) {
                size = 0;
            } else {
                size = cellSize(wall, coord);
            }
            if (!current.isEmpty() && load + size > capacity) {
                result.add(p5.m_2.b1(current));
                current = h7.e_2.K(new PanelCoord[]{coord});
                load = size;
                continue;
            }
            current.add(coord);
            load += size;
        }
        if (!current.isEmpty()) {
            result.add(p5.m_2.b1(current));
        }
        return result;
    }

    /**
     * Orders cells by cost before chunking: for each cost in the shared order, it takes the cells
     * at that cost from every column in turn, so chains run across columns one depth band at a
     * time. Example: two columns with costs 0 and 2 each give the order col0 at 0, col1 at 0, col0
     * at 2, col1 at 2.
     */
    public static ArrayList chunkByRank(List columns, Map wallsById, int capacity) {
        List ordered;
        if (columns.isEmpty()) {
            ordered = t_2.d;
        } else {
            CostGroups costGroups = groupByCost(columns, wallsById);
            ArrayList cells = new ArrayList<>();
            for (Number number : (List<Number>) costGroups.costs) {
                int cost = number.intValue();
                ArrayList groups = (ArrayList) costGroups.groups;
                int size = groups.size();
                int position = 0;
                while (position < size) {
                    Object group = groups.get(position);
                    position++;
                    List run = (List) ((Map) group).get(cost);
                    if (run != null) {
                        cells.addAll(run);
                    }
                }
            }
            ordered = cells;
        }
        return chunkCells(ordered, wallsById, capacity);
    }

    /**
     * Flattens the columns through k0 and cuts the cells greedily by scaled power weight, with
     * scale raised to at least 0.01; a cell heavier than limit stands alone. distributePanels uses
     * these runs directly as circuits or halves each into two branches.
     */
    public static ArrayList splitByBudget(ArrayList columns, Map wallsById, double limit, double scale) {
        double weightScale = Math.max(0.01, scale);
        ArrayList result = new ArrayList<>();
        ArrayList current = new ArrayList<>();
        ArrayList cells = p5.n_2.k0(columns);
        int size = cells.size();
        double load = 0.0;
        int position = 0;
        while (position < size) {
            Object item = cells.get(position);
            position++;
            PanelCoord coord = (PanelCoord) item;
            double weight = cellValue(wallsById, coord) * weightScale;
            if (!current.isEmpty() && load + weight > limit) {
                result.add(p5.m_2.b1(current));
                current = h7.e_2.K(new PanelCoord[]{coord});
                load = weight;
                continue;
            }
            current.add(coord);
            load += weight;
        }
        if (!current.isEmpty()) {
            result.add(p5.m_2.b1(current));
        }
        return result;
    }

    /**
     * Turns a wall's local column into a global one. Relative layouts add the column to the wall's
     * start from offsets, or to its own columnOffset when the wall is not in the map. Absolute
     * layouts divide the column's pixel x by the first wall's column width, at least 1, and pass
     * the result through g6.a_2.X. Example: start 4 and column 2 give 6; with a first-wall width
     * of 100, originX 250 and column 1 of width 100 give 350 / 100 = 3.5 before X.
     */
    public static int cellOffset(ScreenWall wall, int column, List walls, LinkedHashMap offsets) {
        Integer offset = (Integer) offsets.get(wall.id);
        int start = offset != null ? offset.intValue() : wall.columnOffset();
        ScreenWall first = (ScreenWall) p5.m_2.z0(walls);
        if (first != null && first.absolutePositioning) {
            ScreenWall reference = (ScreenWall) p5.m_2.z0(walls);
            int width = Math.max(1, reference != null ? reference.columnWidth() : 1);
            int originX = wall.originX;
            return g6.a_2.X((double) (wall.columnWidth() * column + originX) / width);
        }
        return start + column;
    }

    /**
     * Cuts each run whose pixel load exceeds capacity into ceil(load / capacity) pieces, with
     * capacity taken as at least 1. Runs that fit stay whole, and empty runs are dropped. The
     * interleaved style deals cells out by position without checking each strand's load; the other
     * style cuts runs greedily like chunkCells.
     */
    public static ArrayList wrapRuns(List runs, Map wallsById, int capacity, boolean interleaved) {
        ArrayList result = new ArrayList<>();
        for (List run : (List<List>) runs) {
            if (!run.isEmpty()) {
                Iterator iterator = run.iterator();
                int load = 0;
                while (iterator.hasNext()) {
                    PanelCoord coord = (PanelCoord) iterator.next();
                    ScreenWall wall = (ScreenWall) wallsById.get(coord.wallId.toString());
                    load += wall == null ? 0 : cellSize(wall, coord);
                }
                int pieces = Math.max(1, (int) Math.ceil((double) load / Math.max(1, capacity)));
                if (pieces == 1) {
                    result.add(run);
                    continue;
                }
                if (interleaved) {
                    // every pieces-th cell goes to the same strand
                    for (int piece = 0; piece < pieces; piece++) {
                        ArrayList strand = new ArrayList<>();
                        Iterator cellIterator = run.iterator();
                        int index = 0;
                        while (cellIterator.hasNext()) {
                            Object cell = cellIterator.next();
                            int nextIndex = index + 1;
                            if (index < 0) {
                                h7.e_2.Y();
                                throw null;
                            }
                            PanelCoord coord = (PanelCoord) cell;
                            // Example: 7 cells in 3 pieces give strands of positions 0, 3, 6, then
                            // 1, 4, then 2, 5.
                            if (index % pieces == piece) {
                                strand.add(cell);
                            }
                            index = nextIndex;
                        }
                        if (!strand.isEmpty()) {
                            result.add(strand);
                        }
                    }
                    continue;
                }
                // The greedy cut ignores pieces and may produce more chains. Example: cells of
                // 600, 600 and 600 with capacity 1000 give pieces 2, but the cut yields 3 chains.
                ArrayList current = new ArrayList<>();
                int currentLoad = 0;
                for (PanelCoord coord : (List<PanelCoord>) run) {
                    ScreenWall wall = (ScreenWall) wallsById.get(coord.wallId.toString());
                    int size;
                    if (wall == null) {
                        size = 0;
                    } else {
                        size = cellSize(wall, coord);
                    }
                    if (!current.isEmpty() && currentLoad + size > capacity) {
                        result.add(p5.m_2.b1(current));
                        current = h7.e_2.K(new PanelCoord[]{coord});
                        currentLoad = size;
                        continue;
                    }
                    current.add(coord);
                    currentLoad += size;
                }
                if (!current.isEmpty()) {
                    result.add(p5.m_2.b1(current));
                }
            }
        }
        return result;
    }

    /**
     * Returns the processor numbers already used by the walls' existing signal wiring, counting
     * only assignments whose chain holds cells; hidden and placeholder walls are ignored. It
     * returns null when ignoreExisting is set, when no usable wall remains, when the first usable
     * wall has extra outputs, or when no used processor is found.
     */
    public static Set collectUsedProcessors(List walls, boolean ignoreExisting) {
        ArrayList activeWalls = new ArrayList<>();
        Iterator iterator = walls.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            ScreenWall wall = (ScreenWall) item;
            if (!wall.isHidden() && !wall.isPlaceholder()) {
                activeWalls.add(item);
            }
        }
        ScreenWall first = (ScreenWall) p5.m_2.z0(activeWalls);
        if (first != null && first.extraOutputs <= 0 && !ignoreExisting) {
            ArrayList wirings = new ArrayList<>();
            int size = activeWalls.size();
            int index = 0;
            int position = 0;
            while (position < size) {
                Object item = activeWalls.get(position);
                position++;
                SignalWiringData wiring = ((ScreenWall) item).signalWiring;
                if (wiring != null) {
                    wirings.add(wiring);
                }
            }
            ArrayList assignments = new ArrayList<>();
            int wiringCount = wirings.size();
            int wiringIndex = 0;
            while (wiringIndex < wiringCount) {
                Object item = wirings.get(wiringIndex);
                wiringIndex++;
                r_2.m0(((SignalWiringData) item).assignments, assignments);
            }
            if (!assignments.isEmpty()) {
                ArrayList used = new ArrayList<>();
                int assignmentCount = assignments.size();
                int assignmentIndex = 0;
                while (assignmentIndex < assignmentCount) {
                    Object item = assignments.get(assignmentIndex);
                    assignmentIndex++;
                    if (!((SignalPortAssignment) item).panelChain.isEmpty()) {
                        used.add(item);
                    }
                }
                ArrayList processors = new ArrayList<>(p5.n_2.j0(used, 10));
                int usedCount = used.size();
                while (index < usedCount) {
                    Object item = used.get(index);
                    index++;
                    processors.add(Integer.valueOf(((SignalPortAssignment) item).port.processor));
                }
                Set processorSet = p5.m_2.e1(processors);
                if (!((Collection) processorSet).isEmpty()) {
                    return processorSet;
                }
            }
        }
        return null;
    }

    /**
     * Slots on processor 0 for single-backup sectioned processors: up to 10 in A, then up to 10 in
     * C, then up to 10 in D, 30 at most. B is left free because computeCellPlacement puts each A
     * port's backup there. Example: 13 gives A1 to A10 and C1 to C3.
     */
    public static ArrayList standardSlots(int count) {
        ArrayList slots = new ArrayList<>();
        int firstCount = Math.min(count, 10);
        int port = 1;
        if (1 <= firstCount) {
            int first = 1;
            while (true) {
                slots.add(new XdPortId(0, GuestSectionSection.A, first));
                if (first == firstCount) {
                    break;
                }
                first++;
            }
        }
        if (count > 10) {
            int secondCount = Math.min(count - 10, 10);
            if (1 <= secondCount) {
                int second = 1;
                while (true) {
                    slots.add(new XdPortId(0, GuestSectionSection.C, second));
                    if (second == secondCount) {
                        break;
                    }
                    second++;
                }
            }
        }
        if (count > 20) {
            int thirdCount = Math.min(count - 20, 10);
            if (1 <= thirdCount) {
                while (true) {
                    slots.add(new XdPortId(0, GuestSectionSection.D, port));
                    if (port == thirdCount) {
                        return slots;
                    }
                    port++;
                }
            }
        }
        return slots;
    }

    /**
     * Uses the fewest sections that hold count at ten ports each (A; A and B; A to C; A to D) and
     * spreads the ports evenly over them with spreadCells. Example: 15 gives A1 to A8 and B1 to
     * B7. Above 40, every section stops at 10.
     */
    public static List fullSlots(int count) {
        return spreadCells(count,
                count <= 10 ? h7.e_2.G(GuestSectionSection.A)
                : count <= 20 ? p5.l_2.a0(new GuestSectionSection[]{GuestSectionSection.A, GuestSectionSection.B})
                : count <= 30 ? p5.l_2.a0(new GuestSectionSection[]{GuestSectionSection.A, GuestSectionSection.B, GuestSectionSection.C})
                : p5.l_2.a0(new GuestSectionSection[]{GuestSectionSection.A, GuestSectionSection.B, GuestSectionSection.C,
                        GuestSectionSection.D}));
    }

    /**
     * Slots for backup with dual: A alone for up to 10 chains, A and C above that, spread evenly
     * by spreadCells with at most 10 each, so 20 at most. B and D stay free for toOppositeSide.
     * Example: 12 gives A1 to A6 and C1 to C6.
     */
    public static List compactSlots(int count) {
        return spreadCells(count, count <= 10 ? h7.e_2.G(GuestSectionSection.A)
                : p5.l_2.a0(new GuestSectionSection[]{GuestSectionSection.A, GuestSectionSection.C}));
    }

    /**
     * Slots for dual without backup: up to 10 each in A, then B, then C, 30 at most. D is left
     * free because computeCellPlacement mirrors C ports there.
     */
    public static ArrayList extendedSlots(int count) {
        ArrayList slots = new ArrayList<>();
        int firstCount = Math.min(count, 10);
        int port = 1;
        if (1 <= firstCount) {
            int first = 1;
            while (true) {
                slots.add(new XdPortId(0, GuestSectionSection.A, first));
                if (first == firstCount) {
                    break;
                }
                first++;
            }
        }
        if (count > 10) {
            int secondCount = Math.min(count - 10, 10);
            if (1 <= secondCount) {
                int second = 1;
                while (true) {
                    slots.add(new XdPortId(0, GuestSectionSection.B, second));
                    if (second == secondCount) {
                        break;
                    }
                    second++;
                }
            }
        }
        if (count > 20) {
            int thirdCount = Math.min(count - 20, 10);
            if (1 <= thirdCount) {
                while (true) {
                    slots.add(new XdPortId(0, GuestSectionSection.C, port));
                    if (port == thirdCount) {
                        return slots;
                    }
                    port++;
                }
            }
        }
        return slots;
    }

    /**
     * Lists PortId slots section by section, with every port from 1 up to the bounded port count
     * in each section. When bit 4 of defaults is clear, the section range goes through j0.e_2.W.
     * Callers here pass 5, which keeps the range as built, or 1, which takes the W form. The port
     * count passes through j0.e_2.w with the bounds 1 and 12.
     */
    public static ArrayList buildChainSlots(PanelLayout layout, int portsPerSection, int defaults) {
        int reverse = (defaults & 4) != 0 ? 0 : 1;
        ArrayList slots = new ArrayList<>();
        int ports = j0.e_2.w(portsPerSection, 1, 12);
        j6.e_2 sections = reverse != 0 ? j0.e_2.W(new j6.g_2(1, 8, 1)) : new j6.g_2(1, 8, 1);
        // The outer loop runs exactly once, so every slot has processor 0.
        for (int processor = 0; processor < 1; processor++) {
            Iterator iterator = sections.iterator();
            while (true) {
                j6.f_2 steps = (j6.f_2) iterator;
                if (!steps.f) {
                    break;
                }
                int section = ((Number) steps.next()).intValue();
                if (1 <= ports) {
                    int port = 1;
                    while (true) {
                        slots.add(new PortId(processor, section, port));
                        if (port == ports) {
                            break;
                        }
                        port++;
                    }
                }
            }
        }
        return slots;
    }

    /**
     * For sectioned processors and a positive count, returns all 40 slots from A1 to D10 on
     * processor 0, whatever the count. Otherwise it defers to defaultSlots, which also gives those
     * 40 for sectioned processors.
     */
    public static ArrayList slotsFor(int count, ProcessorSpec processorType) {
        e6.j_2.f(processorType, "processorType");
        if (processorType.hasSectionedPorts() && count > 0) {
            ArrayList slots = new ArrayList<>();
            for (GuestSectionSection section : (List<GuestSectionSection>) p5.l_2.a0(new GuestSectionSection[]{GuestSectionSection.A,
                    GuestSectionSection.B, GuestSectionSection.C, GuestSectionSection.D})) {
                for (int port = 1; port < 11; port++) {
                    slots.add(new XdPortId(0, section, port));
                }
            }
            return slots;
        }
        return defaultSlots(processorType);
    }

    /**
     * Lists every slot of a processor in order on processor 0. Sectioned processors give A1 to
     * A10, B1 to B10, C1 to C10 and D1 to D10; others give A1 up to outputCount, or nothing when
     * outputCount is below 1.
     */
    public static ArrayList defaultSlots(ProcessorSpec processorType) {
        e6.j_2.f(processorType, "processorType");
        ArrayList slots = new ArrayList<>();
        List sections = p5.l_2.a0(new GuestSectionSection[]{GuestSectionSection.A, GuestSectionSection.B,
                GuestSectionSection.C, GuestSectionSection.D});
        boolean sectioned = processorType.hasSectionedPorts();
        int port = 1;
        if (sectioned) {
            for (GuestSectionSection section : (List<GuestSectionSection>) sections) {
                for (int number = 1; number < 11; number++) {
                    slots.add(new XdPortId(0, section, number));
                }
            }
        } else {
            int outputs = processorType.outputCount();
            if (1 <= outputs) {
                while (true) {
                    slots.add(new XdPortId(0, GuestSectionSection.A, port));
                    if (port == outputs) {
                        return slots;
                    }
                    port++;
                }
            }
        }
        return slots;
    }

    /**
     * Builds chains from already grouped columns with the settings of the lead wall from y0, and
     * wraps them in PanelBlocks. The precedence matches buildPanelCells, except that columnMajor
     * is passed in rather than read from a scan mode. One wallsById map holds every wall, so cells
     * of any wall in the list can be sized. Row-major packing reports packPanels' groupCount,
     * which is at least 1 even with no chains.
     */
    public final PanelBlocks buildLayout(List walls, List columns, boolean columnMajor) {
        ScreenWall lead = (ScreenWall) p5.m_2.y0(walls);
        ProcessorSpec processorType = lead.processor;
        int capacity = lead.portCapacity();
        int mapSize = z_2.j0(p5.n_2.j0(walls, 10));
        int initialSize = mapSize < 16 ? 16 : mapSize;
        Map wallsById = new LinkedHashMap<>(initialSize);
        Iterator iterator = walls.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            wallsById.put(((ScreenWall) item).id.toString(), item);
        }
        PlacementMode placement = lead.placementMode;
        PlacementMode mostEfficient = PlacementMode.MOST_EFFICIENT;
        boolean interleaved = false;
        int efficient;
        if (placement == mostEfficient && !processorType.usesChains()) {
            efficient = 1;
        } else {
            efficient = 0;
        }
        if (lead.splitsRuns()) {
            ArrayList runs = wrapRuns(columns, wallsById, capacity, lead.runSplitStyle() == TextPalette.INTERLEAVED ? true : interleaved);
            return new PanelBlocks(runs.size(), 1, runs);
        }
        if (columnMajor) {
            if (efficient != 0) {
                ArrayList chunks = chunkCells(p5.n_2.k0(columns), wallsById, capacity);
                return new PanelBlocks(chunks.size(), 1, chunks);
            }
            ArrayList limited = splitByLimit(columns, wallsById, capacity);
            ArrayList snaked = new ArrayList<>(p5.n_2.j0(limited, 10));
            int size = limited.size();
            int position = 0;
            while (position < size) {
                Object item = limited.get(position);
                position++;
                ArrayList group = p5.m_2.c1((List) item);
                int groupSize = group.size();
                for (int k = 0; k < groupSize; k++) {
                    if (k % 2 == 1) {
                        group.set(k, p5.m_2.R0((Iterable) group.get(k)));
                    }
                }
                snaked.add(p5.n_2.k0(group));
            }
            return new PanelBlocks(snaked.size(), 1, snaked);
        }
        if (efficient != 0) {
            ArrayList chunks = chunkByRank(columns, wallsById, capacity);
            return new PanelBlocks(chunks.size(), 1, chunks);
        }
        RowMajorResult packed = packPanels(this, columns, wallsById, capacity);
        Object groups = packed.groups;
        ArrayList snaked = new ArrayList<>(p5.n_2.j0((Iterable) groups, 10));
        Iterator groupIterator = ((Iterable) groups).iterator();
        while (groupIterator.hasNext()) {
            ArrayList group = p5.m_2.c1((List) groupIterator.next());
            int size = group.size();
            for (int k = 0; k < size; k++) {
                if (k % 2 == 1) {
                    group.set(k, p5.m_2.R0((Iterable) group.get(k)));
                }
            }
            snaked.add(p5.n_2.k0(group));
        }
        return new PanelBlocks(packed.groupCount, 1, snaked);
    }

    /**
     * Places chains for chain-based processors with backup, following the pattern given by
     * layoutType's ordinal. Ordinals 0 and 3 put each chain on one slot from buildChainSlots with
     * no backup copy. Ordinal 1 halves the ports per section and mirrors each chain to port + half
     * in the same section. Ordinal 2 mirrors each chain to the same port in the next section. Any
     * other ordinal throws m4.c_2, and placement stops at the first chain for which A0 gives no
     * slot.
     */
    public final void addChains(List chains, int processor, LayoutType layoutType, int portsPerChain, List assignments) {
        int ordinal = layoutType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                // Example: portsPerChain 8 gives half 4, so a slot in section 2 at port 3 puts the
                // chain on B3 and its R0 form on B7. portsPerChain 1 still gives half 1.
                int half = Math.max(1, portsPerChain / 2);
                ArrayList slots = buildChainSlots(this, half, 5);
                Iterator iterator = chains.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    int nextIndex = index + 1;
                    List chain = (List) iterator.next();
                    PortId slot = (PortId) p5.m_2.A0(index, slots);
                    if (slot == null) {
                        return;
                    }
                    int port = slot.port;
                    int section = slot.sectionIndex;
                    e6.j_2.f(chain, "panelChain");
                    Object companion = SignalPortAssignment.Companion;
                    GuestSectionSection[] sections = new GuestSectionSection[8];
                    GuestSectionSection sectionA = sections[0] = GuestSectionSection.A;
                    GuestSectionSection sectionB = sections[1] = GuestSectionSection.B;
                    GuestSectionSection sectionC = sections[2] = GuestSectionSection.C;
                    GuestSectionSection sectionD = sections[3] = GuestSectionSection.D;
                    GuestSectionSection sectionE = sections[4] = GuestSectionSection.E;
                    GuestSectionSection sectionF = sections[5] = GuestSectionSection.F;
                    GuestSectionSection sectionG = sections[6] = GuestSectionSection.G;
                    GuestSectionSection sectionH = sections[7] = GuestSectionSection.H;
                    List sectionList = p5.l_2.a0(sections);
                    int sectionOffset = section - 1;
                    // sectionIndex counts from 1, so section 1 maps to A; values outside 1 to 8
                    // are clamped to A or H.
                    GuestSectionSection primary = (GuestSectionSection) sectionList.get(Math.max(0, Math.min(7, sectionOffset)));
                    XdPortId primaryPort = new XdPortId(processor, primary, port);
                    assignments.add(new SignalPortAssignment(primaryPort, chain));
                    List reversedChain = p5.m_2.R0(chain);
                    GuestSectionSection mirror = (GuestSectionSection) p5.l_2.a0(new GuestSectionSection[]{sectionA, sectionB,
                            sectionC, sectionD, sectionE, sectionF, sectionG, sectionH})
                            .get(Math.max(0, Math.min(7, sectionOffset)));
                    XdPortId mirrorPort = new XdPortId(processor, mirror, port + half);
                    assignments.add(new SignalPortAssignment(mirrorPort, reversedChain));
                    index = nextIndex;
                }
                return;
            }
            if (ordinal == 2) {
                // These slots use defaults 1, the form with bit 4 clear, while the other patterns
                // pass 5.
                ArrayList slots = buildChainSlots(this, portsPerChain, 1);
                Iterator iterator = chains.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    int nextIndex = index + 1;
                    List chain = (List) iterator.next();
                    PortId slot = (PortId) p5.m_2.A0(index, slots);
                    if (slot == null) {
                        return;
                    }
                    int port = slot.port;
                    int section = slot.sectionIndex;
                    e6.j_2.f(chain, "panelChain");
                    Object companion = SignalPortAssignment.Companion;
                    GuestSectionSection[] sections = new GuestSectionSection[8];
                    GuestSectionSection sectionA = sections[0] = GuestSectionSection.A;
                    GuestSectionSection sectionB = sections[1] = GuestSectionSection.B;
                    GuestSectionSection sectionC = sections[2] = GuestSectionSection.C;
                    GuestSectionSection sectionD = sections[3] = GuestSectionSection.D;
                    GuestSectionSection sectionE = sections[4] = GuestSectionSection.E;
                    GuestSectionSection sectionF = sections[5] = GuestSectionSection.F;
                    GuestSectionSection sectionG = sections[6] = GuestSectionSection.G;
                    GuestSectionSection sectionH = sections[7] = GuestSectionSection.H;
                    GuestSectionSection primary = (GuestSectionSection) p5.l_2.a0(sections).get(Math.max(0, Math.min(7, section - 1)));
                    XdPortId primaryPort = new XdPortId(processor, primary, port);
                    assignments.add(new SignalPortAssignment(primaryPort, chain));
                    List reversedChain = p5.m_2.R0(chain);
                    GuestSectionSection mirror = (GuestSectionSection) p5.l_2.a0(new GuestSectionSection[]{sectionA, sectionB,
                            sectionC, sectionD, sectionE, sectionF, sectionG, sectionH})
                            .get(Math.max(0, Math.min(7, section)));
                    XdPortId mirrorPort = new XdPortId(processor, mirror, port);
                    assignments.add(new SignalPortAssignment(mirrorPort, reversedChain));
                    index = nextIndex;
                }
                return;
            }
            if (ordinal != 3) {
                throw new m4.c_2();
            }
        }
        // Ordinals 0 and 3 both arrive here: one port per chain and no backup copy.
        ArrayList slots = buildChainSlots(this, portsPerChain, 5);
        Iterator iterator = chains.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            int nextIndex = index + 1;
            List chain = (List) iterator.next();
            PortId slot = (PortId) p5.m_2.A0(index, slots);
            if (slot == null) {
                break;
            }
            int section = slot.sectionIndex;
            int port = slot.port;
            e6.j_2.f(chain, "panelChain");
            Object companion = SignalPortAssignment.Companion;
            GuestSectionSection primary = (GuestSectionSection) p5.l_2.a0(new GuestSectionSection[]{GuestSectionSection.A,
                    GuestSectionSection.B, GuestSectionSection.C, GuestSectionSection.D, GuestSectionSection.E,
                    GuestSectionSection.F, GuestSectionSection.G, GuestSectionSection.H})
                    .get(Math.max(0, Math.min(7, section - 1)));
            XdPortId primaryPort = new XdPortId(processor, primary, port);
            assignments.add(new SignalPortAssignment(primaryPort, chain));
            index = nextIndex;
        }
    }
}

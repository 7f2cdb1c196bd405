/*
 * Groups a list of walls under an ID and recomputes canvas size, load, and processor, slot,
 * device, group and sector counts from them on every call, since nothing is cached. Most getters
 * treat the settings of one representative wall, picked with p5.m_2.y0 or p5.m_2.z0, as shared by
 * the whole group. The calls chain: getSlotCount and getSectorCount rely on getProcessorCount,
 * which calls getWidth, getHeight and getLoad, and getDeviceCount also starts from getLoad. Walls
 * flagged by isEmpty2 are left out of the geometry, and load and group counts also leave out walls
 * flagged by isExcluded.
 */
package app.models;

import cable.layout.PanelLayout;
import checks.WallChecks;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;

/** A group of walls assigned to a single processor unit, with derived layout and capacity properties. */
public final class ProcessorGroup {

    public ProcessorGroup(UUID groupID, List<ScreenWall> walls) {
        e6.j_2.f(walls, "walls");
        this.groupID = groupID;
        this.walls = walls;
    }

    /** Processor count, halved (at least 1) when the first wall has [supportsDualInputModes] set. */
    public final int getSlotCount() {
        ScreenWall first = (ScreenWall) p5.m_2.z0(this.walls);
        boolean dualInput = first != null && first.supportsDualInputModes;
        int processorCount = this.getProcessorCount();
        // getProcessorCount already doubles its result when the z0 wall has dual inputs, so this
        // halves it back: a required count of 3 becomes 6 there and 3 here; a count of 1 halves to
        // 0 and is raised to 1.
        return dualInput ? Math.max(1, processorCount / 2) : processorCount;
    }

    /** Width of the combined output canvas in pixels. Uses the manual override if set, otherwise derives from wall bounds. */
    public final int getWidth() {
        List<ScreenWall> walls = this.walls;
        ScreenWall v = (ScreenWall) p5.m_2.y0(walls);
        if (v != null) {
            // When set, manualCanvasHeight of the y0 wall is returned as-is and no geometry is
            // computed.
            Number num = v.manualCanvasHeight;
            if (num != null) {
                return num.intValue();
            }
        }
        // Canvas layout keeps a running maximum of right edges starting at 0, so the smallest
        // start is not subtracted as in the fallback below; with no non-empty walls the result is
        // 0.
        if (WallChecks.usesCanvasLayout(walls)) {
            e6.j_2.f(walls, "<this>");
            ArrayList<ScreenWall> destination = new ArrayList<>();
            Iterator<ScreenWall> iterator = walls.iterator();
            while (iterator.hasNext()) {
                ScreenWall next = iterator.next();
                if (!next.isEmpty2()) {
                    destination.add(next);
                }
            }
            int size = destination.size();
            int r = 0;
            int index = 0;
            while (index < size) {
                ScreenWall next = destination.get(index);
                index++;
                Integer splitIndex = next.splitIndex;
                int splitRows = next.canvasSplitRows;
                int startX = next.startX;
                int subgroupID = next.subgroupID;
                int end;
                // A split index strictly between 0 and widthPanels splits the wall into two parts,
                // one ending at subgroupID plus tile width and the other at offsetB plus tile
                // width; either may raise r, and here subgroupID is used even when it is 0.
                if (splitIndex != null && splitIndex.intValue() > 0 && splitIndex.intValue() < next.widthPanels) {
                    int firstEnd = next.getTileWidth() + subgroupID;
                    int offsetB = next.offsetB;
                    end = next.getTileWidth() + offsetB;
                    if (firstEnd > r) {
                        r = firstEnd;
                    }
                    if (end <= r) {
                        continue;
                    }
                } else if (splitRows > 1) {
                    // A non-zero subgroupID replaces startX as the start position.
                    if (subgroupID != 0) {
                        startX = subgroupID;
                    }
                    int tiles = next.getTileWidth() * splitRows;
                    int spacing = next.canvasRowSpacingY;
                    // Rows are placed end to end with spacing between them: tile width 100, 3
                    // rows, spacing 10 and start 50 end at 2 * 10 + 300 + 50 = 370.
                    end = Math.max(0, splitRows - 1) * spacing + tiles + startX;
                    if (end <= r) {
                        continue;
                    }
                } else {
                    int splitCols = next.canvasSplitCols;
                    if (splitCols > 1) {
                        if (subgroupID != 0) {
                            startX = subgroupID;
                        }
                        // Integer division with both operands at least 1: heightRows 5 and
                        // splitCols 2 give 2 rows, while heightRows 1 and splitCols 4 give 0,
                        // which is raised to 1.
                        int rows = Math.max(1, next.heightRows / Math.max(1, splitCols));
                        end = next.getPanelWidthPixels() * rows + startX;
                        if (end <= r) {
                            continue;
                        }
                    } else {
                        if (subgroupID != 0) {
                            startX = subgroupID;
                        }
                        end = next.getTileWidth() + startX;
                        if (end <= r) {
                            continue;
                        }
                    }
                }
                // Reached only when end exceeds r, so r finishes as the largest right edge.
                r = end;
            }
            return r;
        }
        // Without canvas layout the width spans from the smallest startX to the largest startX
        // plus tile width: walls at 0 and 100 with tile width 100 give 200 - 0 = 200.
        ArrayList<ScreenWall> destination1 = new ArrayList<>();
        Iterator<ScreenWall> iterator1 = walls.iterator();
        while (iterator1.hasNext()) {
            ScreenWall next = iterator1.next();
            if (!next.isEmpty2()) {
                destination1.add(next);
            }
        }
        if (destination1.isEmpty()) {
            return 0;
        }
        Iterator<ScreenWall> iterator2 = destination1.iterator();
        if (!iterator2.hasNext()) {
            throw new NoSuchElementException();
        }
        ScreenWall firstWall = iterator2.next();
        int n = firstWall.getTileWidth() + firstWall.startX;
        while (iterator2.hasNext()) {
            ScreenWall next = iterator2.next();
            int end = next.getTileWidth() + next.startX;
            if (n < end) {
                n = end;
            }
        }
        Iterator<ScreenWall> iterator3 = destination1.iterator();
        if (!iterator3.hasNext()) {
            throw new NoSuchElementException();
        }
        int n2 = iterator3.next().startX;
        while (iterator3.hasNext()) {
            int start = iterator3.next().startX;
            if (n2 > start) {
                n2 = start;
            }
        }
        return n - n2;
    }

    /** Height of the combined output canvas in pixels. Uses the manual override if set, otherwise derives from wall bounds. */
    public final int getHeight() {
        List<ScreenWall> walls = this.walls;
        ScreenWall v = (ScreenWall) p5.m_2.y0(walls);
        if (v != null) {
            // When set, manualCanvasWidth of the y0 wall is returned as-is.
            Number num = v.manualCanvasWidth;
            if (num != null) {
                return num.intValue();
            }
        }
        // Bottom edges are tracked from 0 as in getWidth; every branch starts at startY plus
        // margin, except the second split part, which starts at offsetA.
        if (WallChecks.usesCanvasLayout(walls)) {
            e6.j_2.f(walls, "<this>");
            ArrayList<ScreenWall> destination = new ArrayList<>();
            Iterator<ScreenWall> iterator = walls.iterator();
            while (iterator.hasNext()) {
                ScreenWall next = iterator.next();
                if (!next.isEmpty2()) {
                    destination.add(next);
                }
            }
            int size = destination.size();
            int r = 0;
            int index = 0;
            while (index < size) {
                ScreenWall next = destination.get(index);
                index++;
                int startY = next.startY;
                int splitCols = next.canvasSplitCols;
                int widthPanels = next.widthPanels;
                int offset = startY + next.margin;
                Integer splitIndex = next.splitIndex;
                int end;
                if (splitIndex != null && splitIndex.intValue() > 0 && splitIndex.intValue() < widthPanels) {
                    // The first part covers splitIndex panels and the second covers the rest:
                    // widthPanels 10, splitIndex 4 and panel height 50 give ends at offset + 200
                    // and offsetA + 300.
                    int firstEnd = next.getPanelHeightPixels() * splitIndex.intValue() + offset;
                    int offsetA = next.offsetA;
                    int remaining = widthPanels - splitIndex.intValue();
                    end = next.getPanelHeightPixels() * remaining + offsetA;
                    if (firstEnd > r) {
                        r = firstEnd;
                    }
                    if (end <= r) {
                        continue;
                    }
                } else {
                    int splitRows = next.canvasSplitRows;
                    if (splitRows > 1) {
                        // Panels are shared among rows, rounding up: 10 panels over 3 rows give 4
                        // per row.
                        int perPart = (int) Math.ceil((double) widthPanels / splitRows);
                        end = next.getPanelHeightPixels() * perPart + offset;
                        if (end <= r) {
                            continue;
                        }
                    } else if (splitCols > 1) {
                        int canvas = next.getCanvasWidthPixels() * splitCols;
                        int spacing = next.canvasColSpacingX;
                        // Columns are stacked with spacing between them: canvas width 200, 2
                        // columns and spacing 20 give 420 plus the offset.
                        end = Math.max(0, splitCols - 1) * spacing + canvas + offset;
                        if (end <= r) {
                            continue;
                        }
                    } else {
                        end = next.getCanvasWidthPixels() + offset;
                        if (end <= r) {
                            continue;
                        }
                    }
                }
                r = end;
            }
            return r;
        }
        // The fallback mirrors getWidth, using startY and canvas width, and ignores margin.
        ArrayList<ScreenWall> destination1 = new ArrayList<>();
        Iterator<ScreenWall> iterator1 = walls.iterator();
        while (iterator1.hasNext()) {
            ScreenWall next = iterator1.next();
            if (!next.isEmpty2()) {
                destination1.add(next);
            }
        }
        if (destination1.isEmpty()) {
            return 0;
        }
        Iterator<ScreenWall> iterator2 = destination1.iterator();
        if (!iterator2.hasNext()) {
            throw new NoSuchElementException();
        }
        ScreenWall firstWall = iterator2.next();
        int n = firstWall.getCanvasWidthPixels() + firstWall.startY;
        while (iterator2.hasNext()) {
            ScreenWall next = iterator2.next();
            int end = next.getCanvasWidthPixels() + next.startY;
            if (n < end) {
                n = end;
            }
        }
        Iterator<ScreenWall> iterator3 = destination1.iterator();
        if (!iterator3.hasNext()) {
            throw new NoSuchElementException();
        }
        int n2 = iterator3.next().startY;
        while (iterator3.hasNext()) {
            int start = iterator3.next().startY;
            if (n2 > start) {
                n2 = start;
            }
        }
        return n - n2;
    }

    public final List<ScreenWall> getWalls() {
        return walls;
    }

    /** Load of the group's active walls, scaled by the processor type or redundant power, plus the offsets of walls using the simplest port formula. */
    public final double getLoad() {

        final List<ScreenWall> r19 = this.walls;
        // An empty list returns before the y0 wall is read for its product and processor type.
        if (r19.isEmpty()) {
            return 0.0;
        }

        ScreenWall lastWall = (ScreenWall) p5.m_2.y0(r19);

        ProcessorSpec product = lastWall.product;
        BlendMode processorType = lastWall.processorType;

        /* Resolve the base load value from processor type */
        double base;
        if (product.supportsCustom()) {
            // The base follows the processor type's ordinal: ordinals 1 and 2 weigh 2, ordinals 0
            // and 3 weigh 1, and any later constant throws m4.c_2.
            base = switch (processorType.ordinal()) {
                case 0 -> 1.0;
                case 1, 2 -> 2.0;
                case 3 -> 1.0;
                default -> throw new m4.c_2();
            };
        } else {
            base = 1.0;
            // Without custom support, redundant power doubles the base; getDeviceCount divides the
            // load by 2 for such walls.
            if (lastWall.isRedundantPower()) {
                base = 2.0;
            }
        }

        /* Compute minimum processors required by the canvas layout */
        PanelLayout layout = PanelLayout.INSTANCE;

        ArrayList<ScreenWall> filteredWalls = new ArrayList<>();
        Iterator<ScreenWall> iterator = r19.iterator();
        while (iterator.hasNext()) {
            ScreenWall r3 = iterator.next();
            // Only walls that are both non-empty and not excluded count toward load.
            if (!r3.isEmpty2() && !r3.isExcluded()) {
                filteredWalls.add(r3);
            }
        }

        ScreenWall firstFiltered = (ScreenWall) p5.m_2.z0(filteredWalls);

        Number t1 = null;

        // An exact layout is tried only for two or more active walls whose z0 wall shares one
        // canvas without separate outputs.
        if (firstFiltered != null && filteredWalls.size() >= 2 && firstFiltered.sharedCanvas && !firstFiltered.separateOutputs) {
            PanelScanOrder scanOrder = firstFiltered.scanOrder;
            ArrayList cellsByColumn = PanelLayout.groupCellsByColumn(filteredWalls, scanOrder);
            if (!cellsByColumn.isEmpty()) {
                // t1 is the number of cells PanelLayout builds; it stays null when no columns are
                // found, which sends control to the pixel fallback.
                t1 = ((ArrayList) layout.buildLayout(filteredWalls, cellsByColumn, scanOrder.orientation()).cells).size();
            }
        }

        if (t1 != null) {
            int t1Int = t1.intValue();
            double v0 = t1Int * base;
            // For CUSTOM with custom support, one extra unit is added per cell up to the custom
            // tile count, so 3 cells with base b and 2 custom tiles give 3b + 2; this path returns
            // without the SIMPLEST offsets added below.
            return product.supportsCustom() && processorType == BlendMode.CUSTOM
                    ? v0 + Math.min(t1Int, lastWall.getCustomTiles().size())
                    : v0;
        }

        /* Fall back to pixel-ratio calculation when no exact column mapping exists */
        ArrayList<ScreenWall> arrayList = new ArrayList<>();
        Iterator<ScreenWall> iterator2 = r19.iterator();
        while (iterator2.hasNext()) {
            ScreenWall r9 = iterator2.next();
            // MOST_EFFICIENT walls feed the pixel ratio and SIMPLEST walls feed the offset term;
            // other formulas add nothing here.
            if (!r9.isEmpty2() && !r9.isExcluded() && r9.portFormula == PlacementMode.MOST_EFFICIENT) {
                arrayList.add(r9);
            }
        }

        ArrayList<ScreenWall> destination2 = new ArrayList<>();
        Iterator<ScreenWall> iterator3 = r19.iterator();
        while (iterator3.hasNext()) {
            ScreenWall r13 = iterator3.next();
            if (!r13.isEmpty2() && !r13.isExcluded() && r13.portFormula == PlacementMode.SIMPLEST) {
                destination2.add(r13);
            }
        }

        double v0;
        if (!arrayList.isEmpty()) {
            int r3 = 0;
            for (ScreenWall next9 : arrayList) {
                int panels = next9.widthPanels * next9.heightRows;
                // A wall's pixel count is panel count times panel height pixels times panel width
                // pixels: a 4 by 2 wall of 100 by 50 pixel panels gives 40000.
                int columnPixels = next9.getPanelHeightPixels() * panels;
                r3 += next9.getPanelWidthPixels() * columnPixels;
            }
            int t2 = lastWall.getMaxCanvasPixels();
            if (t2 > 0) {
                // Total pixels over the per-canvas maximum, rounded up and at least 1: 2500000
                // pixels against 1000000 give 3, so the load is 3 times base; a non-positive
                // maximum leaves this term at 0.
                int max = Math.max(1, (int) Math.ceil((double) r3 / t2));
                v0 = max * base + 0.0;
                if (product.supportsCustom() && processorType == BlendMode.CUSTOM) {
                    v0 += (double) Math.min(max, lastWall.getCustomTiles().size());
                }
            } else {
                v0 = 0.0;
            }
        } else {
            v0 = 0.0;
        }

        ArrayList<Double> cells2 = new ArrayList<>();
        for (ScreenWall next6 : destination2) {
            // Walls whose getPillOffset is null are skipped.
            Double r4 = next6.getPillOffset();
            if (r4 != null) {
                cells2.add(r4);
            }
        }
        // The result of p5.m_2.V0 over the collected offsets is added to the pixel-ratio term.
        return p5.m_2.V0(cells2) + v0;
    }

    /**
     * Number of fixed indices in the layout of the active walls. With dual inputs, counts the indices below the
     * column count (or all of them if none are), doubled. Returns null if no indices or no usable wall exist.
     */
    public final Integer getGroupCount() {
        PanelLayout layout = PanelLayout.INSTANCE;
        // Only emptiness is filtered here, so excluded walls stay in the list given to
        // PanelLayout.
        ArrayList<ScreenWall> destination = new ArrayList<>();
        final Iterator<ScreenWall> iterator = this.walls.iterator();
        while (iterator.hasNext()) {
            final ScreenWall next = iterator.next();
            if (!next.isEmpty2()) {
                destination.add(next);
            }
        }
        ArrayList<ScreenWall> list = destination;
        int i = 0;
        final Set fixedIndices = PanelLayout.collectFixedIndices(list, false);

        // A null set from collectFixedIndices gives a null result.
        if (fixedIndices != null) {
            ScreenWall firstUsable = null;
            // Dual-input mode is read from the first wall that is neither empty nor excluded, and
            // if there is none the result is null.
            for (ScreenWall wall : list) {
                if (!wall.isEmpty2() && !wall.isExcluded()) {
                    firstUsable = wall;
                    break;
                }
            }
            if (firstUsable == null) {
                return null;
            }

            if (!firstUsable.supportsDualInputModes) {
                // Without dual inputs the set size is returned, so an empty set gives 0.
                return fixedIndices.size();
            }
            final int maxOf = Math.max(1, PanelLayout.countColumns(list));
            for (final Number number : (Iterable<Number>) fixedIndices) {
                if (number.intValue() < maxOf && ++i < 0) {
                    h7.e_2.X();
                    throw null;
                }
            }
            // Indices {0, 1, 2, 5} with 3 columns have 3 below the limit and give 6; if none fall
            // below, the full size is used, so {5, 6} give 4, and an empty set still gives 2.
            return Math.max(1, (i <= 0) ? fixedIndices.size() : i) * 2;
        }

        return null;
    }

    public final int getProcessorCount() {
        List<ScreenWall> walls = this.walls;
        // An empty group needs no processors, and this check also guards the y0 reads below.
        if (walls.isEmpty()) {
            return 0;
        }
        ProcessorSpec product = ((ScreenWall) p5.m_2.y0(walls)).product;
        int stepSize = ((ScreenWall) p5.m_2.y0(walls)).getStepSize();

        int height = getHeight();
        // Area estimate: canvas pixels over product capacity, rounded up, so 1920 by 1080 against
        // a capacity of 1000000 gives 3.
        int ceil = (int) Math.ceil((double) (getWidth() * height) / product.getCapacity());

        // Load estimate: getLoad over the wall's step size, rounded up, so load 5 with step size 2
        // gives 3.
        int ceil2 = (int) Math.ceil(getLoad() / stepSize);

        // A single wall skips the estimates and the grid: its panels per processor (1 when null)
        // plus extra processors, doubled for dual input, so 2 with 1 extra and dual input give 6.
        if (walls.size() == 1) {
            Integer dx = ((ScreenWall) p5.m_2.y0(walls)).getPanelsPerProcessor();
            int capacity = dx != null ? dx.intValue() : 1;
            int multiplier = ((ScreenWall) p5.m_2.y0(walls)).supportsDualInputModes ? 2 : 1;
            return (capacity + ((ScreenWall) p5.m_2.y0(walls)).extraProcessors) * multiplier;
        }
        int columnsPerUnit = product.getColumnsPerUnit();
        int rowsPerUnit = product.getRowsPerUnit();
        // The processor grid splits canvas height into columns of columnsPerUnit and width into
        // rows of rowsPerUnit, each at least 1: height 1000 over 400 gives 3 columns, and width
        // 500 over 300 gives 2 rows.
        int maxOf = Math.max(1, (int) Math.ceil((double) getHeight() / columnsPerUnit));
        int maxOf2 = Math.max(1, (int) Math.ceil((double) getWidth() / rowsPerUnit));
        boolean z = WallChecks.usesCanvasLayout(walls);

        /* Bounding rectangles {left, top, right, bottom} of every non-empty wall */
        List<int[]> list6 = new ArrayList<>();

        for (ScreenWall next : walls) {
            boolean empty = next.isEmpty2();
            int subgroupID = next.subgroupID;
            int startY = next.startY;
            int splitRows = next.canvasSplitRows;
            int startX = next.startX;
            int widthPanels = next.widthPanels;

            // Empty walls add no rectangle and so occupy no cell.
            if (!empty) {
                // In canvas layout the left edge is startY plus margin and the top edge is
                // subgroupID, matching the edges getHeight and getWidth use.
                int left = next.margin + startY;
                Integer splitIndex = next.splitIndex;
                // A split wall adds two rectangles, the second placed at offsetA and offsetB, with
                // the same part sizes as in getHeight.
                if (z && splitIndex != null && splitIndex.intValue() > 0 && splitIndex.intValue() < widthPanels) {
                    int firstRight = next.getPanelHeightPixels() * splitIndex.intValue() + left;
                    int firstBottom = next.getTileWidth() + subgroupID;
                    list6.add(new int[]{left, subgroupID, firstRight, firstBottom});
                    int remaining = widthPanels - splitIndex.intValue();
                    int secondWidth = next.getPanelHeightPixels() * remaining;
                    int offsetA = next.offsetA;
                    int offsetB = next.offsetB;
                    int secondBottom = next.getTileWidth() + offsetB;
                    list6.add(new int[]{offsetA, offsetB, secondWidth + offsetA, secondBottom});
                } else if (z) {
                    // For unsplit canvas walls, a zero subgroupID falls back to startX for the top
                    // edge.
                    if (subgroupID == 0) {
                        subgroupID = startX;
                    }
                    int width;
                    if (splitRows > 1) {
                        int perPart = (int) Math.ceil((double) widthPanels / splitRows);
                        width = next.getPanelHeightPixels() * perPart;
                    } else {
                        width = next.getCanvasWidthPixels();
                    }
                    int tileHeight;
                    if (splitRows > 1) {
                        int tiles = next.getTileWidth() * splitRows;
                        int spacing = next.canvasRowSpacingY;
                        tileHeight = Math.max(0, splitRows - 1) * spacing + tiles;
                    } else {
                        tileHeight = next.getTileWidth();
                    }
                    list6.add(new int[]{left, subgroupID, width + left, tileHeight + subgroupID});
                } else {
                    // Without canvas layout the rectangle starts at startY and startX, uses canvas
                    // width and tile width as its size, and has no margin.
                    int right = next.getCanvasWidthPixels() + startY;
                    int bottom = next.getTileWidth() + startX;
                    list6.add(new int[]{startY, startX, right, bottom});
                }
            }
        }

        /* Count the processor cells that at least one wall rectangle overlaps */
        int occupied = 0;
        for (int row = 0; row < maxOf2; row++) {
            int column = 0;
            while (column < maxOf) {
                int cellLeft = column * columnsPerUnit;
                column++;
                int cellRight = column * columnsPerUnit;
                int cellTop = row * rowsPerUnit;
                int cellBottom = (row + 1) * rowsPerUnit;
                for (int[] array : list6) {
                    // Overlap is strict on both axes, so a rectangle {0, 0, 400, 300} covers only
                    // the first cell; the break counts each cell once, however many walls cover
                    // it.
                    if (array[0] < cellRight && array[2] > cellLeft && array[1] < cellBottom && array[3] > cellTop) {
                        occupied++;
                        break;
                    }
                }
            }
        }
        // The occupied cell count, both estimates and 1 are passed to q1.f_2.b0 to give the
        // required count.
        int required = q1.f_2.b0(occupied, ceil, ceil2, 1);
        ScreenWall firstOrNull = (ScreenWall) p5.m_2.z0(walls);
        int multiplier = firstOrNull != null && firstOrNull.supportsDualInputModes ? 2 : 1;
        ScreenWall firstOrNull2 = (ScreenWall) p5.m_2.z0(walls);
        // Extra processors and the dual-input doubling come from the z0 wall, the same wall
        // getSlotCount reads to halve the result.
        return (required + (firstOrNull2 != null ? firstOrNull2.extraProcessors : 0)) * multiplier;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof ProcessorGroup)) {
            return false;
        } else if (!e6.j_2.b(this.groupID, ((ProcessorGroup) object).groupID)) {
            return false;
        } else {
            return e6.j_2.b(this.walls, ((ProcessorGroup) object).walls);
        }
    }

    /**
     * Returns the number of physical devices needed to drive this group's load.
     * Sums the per-wall counts unless the first wall has separate outputs or a shared canvas; otherwise distributes
     * the load evenly across the required number of processors.
     */
    public final int getDeviceCount() {
        final double load = this.getLoad();
        // A load that is not positive means no devices.
        if (load <= 0.0) {
            return 0;
        }
        final List<ScreenWall> walls = this.walls;
        final ScreenWall firstOrNull = (ScreenWall) p5.m_2.z0(walls);
        if (firstOrNull == null) {
            return 0;
        }
        final ProcessorSpec product = firstOrNull.product;
        final int intValue;
        // Per-unit capacity comes from the wall when the product works per unit and otherwise from
        // the product's fixed load; a missing or non-positive value gives 0 devices.
        if (product.usesLoadPerUnit()) {
            intValue = firstOrNull.getLoadPerUnit();
        } else {
            final Integer fixedLoad = product.getFixedLoad();
            if (fixedLoad == null) {
                return 0;
            }
            intValue = fixedLoad;
        }
        if (intValue <= 0) {
            return 0;
        }
        final ScreenWall first1 = (ScreenWall) p5.m_2.z0(walls);
        // When the z0 wall uses neither separate outputs nor a shared canvas, the result is
        // p5.m_2.W0 over each wall's panel count with nulls skipped, and the capacity above only
        // gates this path.
        if (first1 != null ? !first1.separateOutputs : true) {
            final ScreenWall first2 = (ScreenWall) p5.m_2.z0(walls);
            if (first2 != null ? !first2.sharedCanvas : true) {
                final Collection<Integer> collection = new ArrayList<>();
                final Iterator<ScreenWall> iterator = walls.iterator();
                while (iterator.hasNext()) {
                    final Integer panelCountForWall = iterator.next().getPanelCountForWall();
                    if (panelCountForWall != null) {
                        collection.add(panelCountForWall);
                    }
                }
                return p5.m_2.W0(collection);
            }
        }
        final ScreenWall wall = (ScreenWall) p5.m_2.z0(walls);
        if (wall == null) {
            return 0;
        }
        final boolean b = wall.isRedundantPower();
        // Redundant power halves the load before splitting, truncating toward zero: load 7 gives
        // 3.
        final int t2 = (int) (load / (b ? 2.0 : 1.0));
        // The number of parts is the load over the step size, rounded up and at least 1.
        final int t3 = Math.max(1, (int) Math.ceil(load / wall.getStepSize()));
        if (wall.product.usesLoadPerUnit()) {
            return wall.countWithSplit(t2, t3);
        }
        int t4 = 0;
        for (int i = 0; i < t3; ++i) {
            // Integer division spreads t2 over t3 parts whose sizes differ by at most one: t2 = 10
            // and t3 = 3 give 3, 3 and 4.
            final int a2 = (i + 1) * t2 / t3 - i * t2 / t3;
            if (a2 > 0) {
                // Each non-empty part needs its size over the per-unit capacity, rounded up, and
                // doubled with redundant power: parts 3, 3 and 4 with capacity 4 give 3 devices,
                // or 6 with redundant power.
                t4 = (int) Math.ceil((double) a2 / intValue) * (b ? 2 : 1) + t4;
            }
        }
        return t4;
    }

    @Override
    public final int hashCode() {
        // A null groupID contributes 0 instead of throwing.
        return this.walls.hashCode() + ((this.groupID == null ? 0 : this.groupID.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "ProcessorGroup(groupID=" + this.groupID + ", walls=" + this.walls + ")";
    }


    /** Number of distinct port groups among the signal assignments on this group's slots, or null if there are none. */
    public final Integer getSectorCount() {

        final List<ScreenWall> r3 = this.walls;
        final ScreenWall firstOrNull = (ScreenWall) p5.m_2.z0(r3);
        if (firstOrNull != null) {
            final ProcessorSpec product = firstOrNull.product;
            // Sectors are counted only when the z0 wall's product has signal ports and the wall
            // has wiring; otherwise the result is null.
            if (product.hasSignalPorts()) {
                final SignalWiringData signalWiring = firstOrNull.signalWiring;
                if (signalWiring != null) {
                    // Wiring with no assignments gives null rather than 0.
                    if (signalWiring.assignments.isEmpty()) {
                        return null;
                    }
                    final int slotCount = getSlotCount();
                    final ArrayList list = signalWiring.getConnectedAssignments();
                    final ArrayList<SignalPortAssignment> destination = new ArrayList<>();

                    for (final Object next : list) {
                        // Assignments whose processor index is at or past the slot count are
                        // dropped, so the result depends on getSlotCount.
                        if (((SignalPortAssignment) next).portID.processorIndex < slotCount) {
                            destination.add((SignalPortAssignment) next);
                        }
                    }
                    final ArrayList<SignalPortAssignment> list2 = destination;
                    if (product.isChainable()) {
                        // Chainable products group ports into blocks of rowSpan, which is raised
                        // to at least 1 so the division below cannot be by zero.
                        int rowSpan = firstOrNull.getRowSpan();
                        if (rowSpan < 1) {
                            rowSpan = 1;
                        }
                        final ArrayList<String> list3 = new ArrayList<>(p5.n_2.j0(list2, 10));
                        for (final SignalPortAssignment next2 : list2) {
                            final XdPortId portID = next2.portID;
                            // Ports count from 1: with rowSpan 2, ports 1 to 4 on processor 0 give
                            // the keys 0-0, 0-0, 0-1 and 0-1.
                            list3.add(portID.processorIndex + "-" + (portID.portNumber - 1) / rowSpan);
                        }
                        final Set hashSet = p5.m_2.e1(list3);
                        // If the collection from p5.m_2.e1 is empty, control falls through to the
                        // final null.
                        if (!hashSet.isEmpty()) {
                            return hashSet.size();
                        }
                    } else {
                        final ArrayList<String> list4 = new ArrayList<>(p5.n_2.j0(list2, 10));
                        for (final SignalPortAssignment next3 : list2) {
                            final XdPortId portID2 = next3.portID;
                            // Non-chainable products key each assignment by processor index and
                            // section id.
                            list4.add(portID2.processorIndex + "-" + portID2.xdSection.id);
                        }
                        final Set hashSet2 = p5.m_2.e1(list4);
                        if (!hashSet2.isEmpty()) {
                            return hashSet2.size();
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * May be null, which hashCode allows for.
     */
    public final UUID groupID;
    /**
     * Stored as passed and returned by getWalls, so later changes to the list show in every
     * derived value.
     */
    public final List<ScreenWall> walls;

}

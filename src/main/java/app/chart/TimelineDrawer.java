/*
 * Draws processor boundaries over a canvas of screen-wall tiles. When the last tile belongs to a
 * processor group with more than one slot, it splits the canvas into zones and marks them with
 * dashed lines and "P" labels. Zones come from the last visible wall's signal wiring when any port
 * has panels assigned, and otherwise from the column layout computed by PanelLayout; each zone is
 * a pixel range along the canvas. The horizontal pixel extent of all tiles, divided by the
 * processor size, gives the number of processor rows. Canvas pixels map to drawing units through
 * width divided by columns, and every point is packed as two floats in one long.
 */
package app.chart;

import android.graphics.DashPathEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;

import app.models.PanelCoord;
import app.models.PanelScanOrder;
import app.models.ProcessorGroup;
import app.models.ScreenWall;
import app.models.SignalPortAssignment;
import app.models.SignalWiringData;
import cable.layout.PanelLayout;
import cable.layout.ProcessorZone;
import cable.layout.RangeComparator;
import collections.CollectionSizeHelper;
import collections.CollectionUtils;
import collections.MapCapacity;
import app.scene.DpHelper;
import drawing.DrawingScope;
import errors.IndexErrors;
import graphics.ColorUtils;
import graphics.PathEffectStyle;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import ranges.IndexProgression;
import ranges.IndexProgressionIterator;
import ranges.IndexRange;
import strings.StringConcat;
import text.LabelMeasurer;
import text.TextDrawer;
import text.TextNode;
import text.TextStyleArgs;
import typography.FontDefaults;
import app.render.BaseDecoder;

/**
 * Serves as the Canvas draw callback: invoke takes the DrawingScope receiver, draws, and returns
 * Unit. All intermediate data is built locally on each draw.
 */
public final class TimelineDrawer implements Function1 {
    /**
     * Tiles in canvas order. The last tile supplies the group id and processor type, and the last
     * non-empty tile supplies the wiring and scan order.
     */
    public final ArrayList tiles;
    /**
     * Divisor of width when mapping canvas pixels to drawing units.
     */
    public final int columns;
    public final float width;
    /**
     * Measures each label's text before it is drawn.
     */
    public final LabelMeasurer labelScope;
    public final long color;

    public TimelineDrawer(ArrayList tiles, int columns, float width, LabelMeasurer labelScope, long color) {
        this.tiles = tiles;
        this.columns = columns;
        this.width = width;
        this.labelScope = labelScope;
        this.color = color;
    }

    @Override
    public final Object invoke(Object receiver) {
        DrawingScope scope = (DrawingScope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
        ArrayList tiles = this.tiles;
        // Fewer than two tiles, or a hidden last tile, draws nothing.
        if (tiles.size() > 1 && !((ScreenWall) CollectionUtils.last(tiles)).hidden) {
            UUID groupId = ((ScreenWall) CollectionUtils.last(tiles)).processorGroupID;
            // Nothing is drawn unless the last tile has a processor group id and that group, built
            // from all tiles, reports more than one slot.
            if (groupId != null && new ProcessorGroup(groupId, tiles).getSlotCount() > 1) {
                // Finds the largest right edge, canvasOffset plus pixel width, over every tile,
                // including empty ones. For offsets 0 and 1920 with width 1920 each, maxExtent is
                // 3840.
                Iterator iterator = tiles.iterator();
                Integer maxExtent;
                if (!iterator.hasNext()) {
                    maxExtent = null;
                } else {
                    ScreenWall first = (ScreenWall) iterator.next();
                    int offset = first.canvasOffset;
                    maxExtent = first.getPixelWidth() + offset;
                    while (iterator.hasNext()) {
                        ScreenWall next = (ScreenWall) iterator.next();
                        int nextOffset = next.canvasOffset;
                        Integer extent = next.getPixelWidth() + nextOffset;
                        if (((Comparable) maxExtent).compareTo((Object) extent) < 0) {
                            maxExtent = extent;
                        }
                    }
                }
                if (maxExtent != null) {
                    int extentValue = maxExtent;
                    if (extentValue > 0) {
                        // The processor size comes from the last tile's processor type and divides
                        // the extent, rounding up: 3840 over 2560 gives 1.5, so processorCount is
                        // 2.
                        int processorSize = ((ScreenWall) CollectionUtils.last(tiles)).processorType.getSignalProcessorSize();
                        int processorCount = (int) Math.ceil((double) extentValue / processorSize);
                        long baseColor = this.color;
                        // Separators use the base colour at 0.9 alpha with 6-on, 4-off dashes;
                        // labels further down use 0.7 alpha.
                        long lineColor = ColorUtils.withAlpha(0.9F, baseColor);
                        float[] intervals = {6.0F, 4.0F};
                        DashPathEffect effect = new DashPathEffect(intervals, 0.0F);
                        PathEffectStyle dashStyle = new PathEffectStyle(effect);
                        PanelLayout layout = PanelLayout.INSTANCE;
                        // Only tiles whose isEmpty() is false take part in finding zones.
                        ArrayList visible = new ArrayList<>();
                        int size = tiles.size();
                        int tileIndex = 0;
                        while (tileIndex < size) {
                            Object tile = tiles.get(tileIndex);
                            tileIndex++;
                            if (!((ScreenWall) tile).isEmpty()) {
                                visible.add(tile);
                            }
                        }
                        int visibleCount = visible.size();
                        List zones = EmptyList.INSTANCE;
                        // A labelled block lets either zone source leave early. zones stays the
                        // empty list when there are fewer than two visible tiles or neither source
                        // yields a zone, and then nothing further is drawn.
                        zoneSearch: {
                            if (visibleCount > 1) {
                                // The map is sized from the visible count with a floor of 16; a
                                // later wall with a repeated id replaces the earlier one.
                                int capacity = MapCapacity.capacityFor(CollectionSizeHelper.sizeOrDefault(visible, 10));
                                int mapSize = capacity < 16 ? 16 : capacity;
                                LinkedHashMap wallsById = new LinkedHashMap<>(mapSize);
                                int visibleSize = visible.size();
                                int visibleIndex = 0;
                                while (visibleIndex < visibleSize) {
                                    Object wall = visible.get(visibleIndex);
                                    visibleIndex++;
                                    wallsById.put(((ScreenWall) wall).id, wall);
                                }
                                // Wiring is taken from the last visible wall only.
                                SignalWiringData wiring = ((ScreenWall) CollectionUtils.last(visible)).signalWiring;
                                wiringZones: {
                                    if (wiring != null) {
                                        List assignments = wiring.assignments;
                                        if (assignments == null || !assignments.isEmpty()) {
                                            // Use the wiring only when at least one port has panels assigned
                                            Iterator assignmentIterator = assignments.iterator();
                                            // Scans for the first assignment with a non-empty
                                            // panel chain. If every chain is empty, control leaves
                                            // wiringZones and falls through to the column layout.
                                            do {
                                                if (!assignmentIterator.hasNext()) {
                                                    break wiringZones;
                                                }
                                            } while (((SignalPortAssignment) assignmentIterator.next()).panelChain.isEmpty());
                                            // Maps each port number to an int pair holding the
                                            // minimum start and maximum end, so several
                                            // assignments on the same port merge into one range.
                                            HashMap rangesByPort = new HashMap<>();
                                            for (SignalPortAssignment assignment : (List<SignalPortAssignment>) assignments) {
                                                for (PanelCoord coord : (List<PanelCoord>) assignment.panelChain) {
                                                    // Coordinates that name a wall not among the visible
                                                    // walls are ignored.
                                                    ScreenWall wall = (ScreenWall) wallsById.get(coord.wallID);
                                                    if (wall == null) {
                                                        continue;
                                                    }
                                                    int col = coord.col;
                                                    int canvasStart = wall.canvasStart;
                                                    // A cell spans panelHeightPixels, starting at
                                                    // canvasStart plus col times that height. Height
                                                    // 128, col 3 and canvasStart 0 give 384 to 512.
                                                    int cellStart = wall.getPanelHeightPixels() * col + canvasStart;
                                                    Integer startValue = cellStart;
                                                    Integer endValue = wall.getPanelHeightPixels() + cellStart;
                                                    int rangeStart = ((Number) startValue).intValue();
                                                    int rangeEnd = ((Number) endValue).intValue();
                                                    Integer port = assignment.port.number;
                                                    Object existing = rangesByPort.get(port);
                                                    // The MAX and MIN sentinels let the first cell set
                                                    // both bounds. For cells 0 to 128 and 256 to 384 on
                                                    // port 1, the pair ends as 0 and 384.
                                                    if (existing == null) {
                                                        int[] initial = {Integer.MAX_VALUE, Integer.MIN_VALUE};
                                                        rangesByPort.put(port, initial);
                                                        existing = initial;
                                                    }
                                                    int[] bounds = (int[]) existing;
                                                    if (rangeStart < bounds[0]) {
                                                        bounds[0] = rangeStart;
                                                    }
                                                    if (rangeEnd > bounds[1]) {
                                                        bounds[1] = rangeEnd;
                                                    }
                                                }
                                            }
                                            Set set = rangesByPort.entrySet();
                                            Intrinsics.checkNotNullExpressionValue(set, "<get-entries>(...)");
                                            Iterable entries = (Iterable) set;
                                            int entryCount = CollectionSizeHelper.sizeOrDefault(entries, 10);
                                            ArrayList portZones = new ArrayList<>(entryCount);
                                            // Builds one ProcessorZone per port from the port
                                            // number and its merged bounds.
                                            for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
                                                Object key = entry.getKey();
                                                Intrinsics.checkNotNullExpressionValue(key, "<get-key>(...)");
                                                int portNumber = ((Number) key).intValue();
                                                int min = ((int[]) entry.getValue())[0];
                                                int max = ((int[]) entry.getValue())[1];
                                                portZones.add(new ProcessorZone(portNumber, min, max));
                                            }
                                            // RangeComparator(0) orders the wiring zones, and the
                                            // break skips the column fallback. Separators are
                                            // later drawn between consecutive entries of this
                                            // list.
                                            zones = CollectionUtils.sortedWith(portZones, new RangeComparator(0));
                                            break zoneSearch;
                                        }
                                    }
                                }
                                // No usable wiring: derive zones from the column layout
                                int columnCount = PanelLayout.countColumns(visible);
                                // Column zones need at least two columns; a single column leaves
                                // zones empty.
                                if (columnCount > 1) {
                                    // The last visible wall's scan order drives both the column
                                    // grouping and the split ranges.
                                    PanelScanOrder scanOrder = ((ScreenWall) CollectionUtils.last(visible)).wiringRoutingMode;
                                    ArrayList cellsByColumn = PanelLayout.groupCellsByColumn(visible, scanOrder);
                                    if (!cellsByColumn.isEmpty()) {
                                        // The split ranges are index ranges into cellsByColumn,
                                        // and each range becomes at most one zone.
                                        Iterable splitRanges = PanelLayout.computeSplitRanges(visible, cellsByColumn.size(), columnCount, scanOrder);
                                        ArrayList columnZones = new ArrayList<>();
                                        int zoneIndex = 0;
                                        for (Object rangeObject : splitRanges) {
                                            int nextIndex = zoneIndex + 1;
                                            // Keeps the running zone index from overflowing past
                                            // Integer.MAX_VALUE into negative values.
                                            if (zoneIndex < 0) {
                                                IndexErrors.throwIndexOverflow();
                                                throw null;
                                            }
                                            IndexProgression range = (IndexRange) rangeObject;
                                            ArrayList cellRanges = new ArrayList<>();
                                            Iterator rangeIterator = range.iterator();
                                            while (true) {
                                                IndexProgressionIterator progression = (IndexProgressionIterator) rangeIterator;
                                                if (!progression.hasMore) {
                                                    break;
                                                }
                                                // Indices outside cellsByColumn, empty columns and
                                                // unknown walls give no span and are skipped. Only
                                                // the first cell of each column positions that
                                                // column.
                                                List cells = (List) CollectionUtils.getOrNull(progression.nextInt(), cellsByColumn);
                                                Pair cellRange;
                                                if (cells != null) {
                                                    PanelCoord coord = (PanelCoord) CollectionUtils.firstOrNull(cells);
                                                    if (coord != null) {
                                                        ScreenWall wall = (ScreenWall) wallsById.get(coord.wallID);
                                                        if (wall == null) {
                                                            cellRange = null;
                                                        } else {
                                                            int col = coord.col;
                                                            int canvasStart = wall.canvasStart;
                                                            // Uses the same span formula as the wiring path:
                                                            // start = panelHeightPixels times col plus
                                                            // canvasStart, end = start plus panelHeightPixels.
                                                            int cellStart = wall.getPanelHeightPixels() * col + canvasStart;
                                                            Integer startValue = cellStart;
                                                            Integer endValue = wall.getPanelHeightPixels() + cellStart;
                                                            cellRange = new Pair(startValue, endValue);
                                                        }
                                                    } else {
                                                        cellRange = null;
                                                    }
                                                } else {
                                                    cellRange = null;
                                                }
                                                if (cellRange != null) {
                                                    cellRanges.add(cellRange);
                                                }
                                            }
                                            ProcessorZone zone;
                                            // A range with no resolved spans yields no zone, but
                                            // zoneIndex still advances, so column zone indices can
                                            // have gaps. For example, if range 1 is empty, the
                                            // zones keep indices 0 and 2.
                                            if (cellRanges.isEmpty()) {
                                                zone = null;
                                            } else {
                                                Iterator startIterator = cellRanges.iterator();
                                                if (!startIterator.hasNext()) {
                                                    throw new NoSuchElementException();
                                                }
                                                // The zone runs from the smallest start to the
                                                // largest end among the range's column spans.
                                                int min = ((Number) ((Pair) startIterator.next()).getFirst()).intValue();
                                                while (startIterator.hasNext()) {
                                                    int candidate = ((Number) ((Pair) startIterator.next()).getFirst()).intValue();
                                                    if (min > candidate) {
                                                        min = candidate;
                                                    }
                                                }
                                                Iterator endIterator = cellRanges.iterator();
                                                if (!endIterator.hasNext()) {
                                                    throw new NoSuchElementException();
                                                }
                                                int max = ((Number) ((Pair) endIterator.next()).getSecond()).intValue();
                                                while (endIterator.hasNext()) {
                                                    int candidate = ((Number) ((Pair) endIterator.next()).getSecond()).intValue();
                                                    if (max < candidate) {
                                                        max = candidate;
                                                    }
                                                }
                                                zone = new ProcessorZone(zoneIndex, min, max);
                                            }
                                            if (zone != null) {
                                                columnZones.add(zone);
                                            }
                                            zoneIndex = nextIndex;
                                        }
                                        // RangeComparator(1) orders the column zones before
                                        // drawing.
                                        zones = CollectionUtils.sortedWith(columnZones, new RangeComparator(1));
                                    }
                                }
                            }
                        }
                        if (!zones.isEmpty()) {
                            float columnTotal = columns;
                            float totalWidth = this.width;
                            // Scale converts canvas pixels to drawing units: a width of 1000 over
                            // 4000 columns gives 0.25.
                            float scale = totalWidth / columnTotal;
                            // Vertical separators halfway between neighbouring zones; offsets pack x in the high 32 bits
                            int lastIndex = zones.size() - 1;
                            int zoneIndex = 0;
                            // Draws one vertical separator per neighbouring pair, so n zones give
                            // n - 1 lines. With maxX 1920, a next minX of 1920 and scale 0.25, x
                            // is 480.
                            while (zoneIndex < lastIndex) {
                                int end = ((ProcessorZone) zones.get(zoneIndex)).maxX;
                                zoneIndex++;
                                float x = (end + ((ProcessorZone) zones.get(zoneIndex)).minX) / 2.0F * scale;
                                long start = (long) Float.floatToRawIntBits(x) << 32
                                        | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
                                // The low 32 bits of the scope size hold its height, so each
                                // separator runs from y = 0 down to the full height.
                                float height = Float.intBitsToFloat((int) (scope.getSize() & 0xffffffffL));
                                int xBits = Float.floatToRawIntBits(x);
                                DrawingScope.drawLine(scope, lineColor, start,
                                        Float.floatToRawIntBits(height) & 0xffffffffL
                                        | (long) xBits << 32, 2.5F, 0, dashStyle, 464);
                            }
                            // Horizontal separators between processors
                            for (int row = 1; row < processorCount; row++) {
                                // Horizontal lines sit at multiples of processorSize.
                                // processorCount 2, size 2560 and scale 0.25 give one line at y =
                                // 640, spanning the width taken from the size's high 32 bits; a
                                // count of 1 draws none.
                                float y = (float) row * processorSize * scale;
                                DrawingScope.drawLine(scope, lineColor,
                                        (long) Float.floatToRawIntBits(0.0F) << 32
                                        | Float.floatToRawIntBits(y) & 0xffffffffL,
                                        (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (scope.getSize() >> 32))) << 32
                                        | Float.floatToRawIntBits(y) & 0xffffffffL, 2.5F, 0, dashStyle, 464);
                            }
                            // The font size depends on the drawing width through DpHelper.clampDp
                            // with bounds 9 and 14, and is packed by BaseDecoder for the label
                            // style.
                            long fontSize = BaseDecoder.packFloatBits(DpHelper.clampDp(totalWidth, 9.0F, 14.0F), 4294967296L);
                            TextStyleArgs labelStyle = new TextStyleArgs(ColorUtils.withAlpha(0.7F, baseColor), fontSize, null, FontDefaults.LABEL_FONT, 0L, 0, 0L, 16777180);
                            // At least one row of labels is drawn, even when processorCount is
                            // below 1.
                            int rowCount = processorCount < 1 ? 1 : processorCount;
                            for (int row = 0; row < rowCount; row++) {
                                Iterator zoneIterator = zones.iterator();
                                int position = 0;
                                while (zoneIterator.hasNext()) {
                                    int nextPosition = position + 1;
                                    ProcessorZone zone = (ProcessorZone) zoneIterator.next();
                                    float x = zone.minX * scale;
                                    float y = (float) row * processorSize * scale;
                                    // With one processor, each label uses the zone's own index
                                    // plus one. With several, labels count across rows: 3 zones,
                                    // row 1 and position 0 give "P4".
                                    String label = StringConcat.concat("P", processorCount <= 1 ? zone.index + 1 : zones.size() * row + position + 1);
                                    // Each label is measured on every draw, then placed 4 units
                                    // right of and below its zone's top-left corner in that row.
                                    TextNode measured = LabelMeasurer.measure(labelScope, label, labelStyle, null, 1020);
                                    long xBits = Float.floatToRawIntBits(x + 4.0F);
                                    TextDrawer.drawText(scope, measured, 0L, Float.floatToRawIntBits(y + 4.0F) & 0xffffffffL | xBits << 32,
                                            250);
                                    position = nextPosition;
                                }
                            }
                        }
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}

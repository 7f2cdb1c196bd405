/*
 * Renders grouped screen walls as panel grids with their signal or power cabling onto a drawing
 * scope. WallGroup gathers the visible walls that share a group id and measures them. It keeps
 * port-number config and imported port labels in composer slots that are rebuilt only when their
 * inputs change, then passes everything to ComposeScope. drawWalls paints in a fixed layer order,
 * so later fills, lines, labels and badges sit on earlier ones. Every position comes from cellSize
 * scaled by each wall's panel width relative to the first wall's, and points travel as longs
 * holding x float bits high and y float bits low.
 */
package app.wiring;

import text.HashHelper;

import cable.layout.PanelLayout;

import cable.layout.RangeComparator;

import app.pdf.WallConfig;

import app.pdf.PortOrderLambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import ui.Modifier2;

import app.chart.ValueConverter;

import collections.CollectionSizeHelper;
import collections.CollectionUtils;
import collections.EmptyMaps;
import collections.EmptySets;
import collections.MapBuilder;
import collections.MapCapacity;

import graphics.ColorConversions;

import r1.v_2;

import u0.f0_2;

import runtime.ScopeUpdate;

import textlayout.ExportOptions;
import textlayout.TextDrawer;
import textlayout.TextNode;
import textlayout.TextStyleArgs;

import z2.k_2;

import fonts.ColorDefaults;

import app.models.GuestSectionSection;
import app.models.PanelCoord;
import app.models.PowerDistro;
import app.models.PowerPhase;
import app.models.PowerWiringData;
import app.models.ProcPortLabel;
import app.models.ProcUnitScreen;
import app.models.ProcessorUnit;
import app.models.ScreenWall;
import app.models.SignalPortAssignment;
import app.models.SignalWiringData;
import app.models.SocapexOutput;
import app.models.SplitAxis;
import app.models.True1Circuit;
import app.models.WallLayoutKt;
import app.models.WiringStyle;
import app.models.XdPortId;

import app.layout.LayoutUtils;

import app.scene.DpHelper;

import app.util.AppUtilKt;

import app.render.BaseDecoder;

import checks.WallChecks;

import palette.ColorUtils;

import callbacks.ActionBlock;
import callbacks.Callback1;

import drawing.StrokeStyle;

import ranges.IndexRange;

import sequences.LazySequence;
import sequences.NestedSequence;
import sequences.SequenceDefaults;
import sequences.SequenceUtils;

/**
 * All members shown are static. The tables below are filled once in the static initializer and are
 * afterwards only read by the color helpers and drawWalls.
 */
public abstract class WallRenderer {
    /**
     * Eight checkerboard colors for even cells, chosen by primaryColorAt as the wall's color index
     * modulo the list size. secondaryColors holds the matching odd-cell color at the same
     * position, so both lists must keep eight entries in step.
     */
    public static final List primaryColors;
    public static final List secondaryColors;
    /**
     * Maps each GuestSectionSection A to H to a base hue fraction between 0 and 1. portColor reads
     * it for every port and uses 0.5 for a section missing from the map.
     */
    public static final Object portAlphas;
    /**
     * Maps PowerPhase X, Y and Z to a color. drawWalls uses it for circuit cell tints, cable
     * routes and circuit markers, and any phase absent from it is drawn with v_2.c instead.
     */
    public static final Object faultColors;
    public static final List alphaSteps;
    public static final List gradientStops;
    /**
     * Eight hue fractions, indexed by processor number minus one through hueAt, which wraps with
     * floor modulo. Number 9 therefore reuses the first entry, and number 0 reaches the last.
     */
    public static final List hueSteps;
    /**
     * Four rows of four fractions. colorsForSection picks a row by the screen's position among
     * visible screens and passes entries 0,1 and 2,3 as the second and third arguments of two
     * ColorUtils.fromHsv calls.
     */
    public static final List hueTable;

    static {
        // Index order matters: a wall's color index selects entry i here and entry i of the
        // secondary array for its two checkerboard colors.
        v_2[] primary = new v_2[8];
        primary[0] = new v_2(ColorConversions.fromArgbLong(4283921827L));
        primary[1] = new v_2(ColorConversions.fromArgbLong(4283404134L));
        primary[2] = new v_2(ColorConversions.fromArgbLong(4286602403L));
        primary[3] = new v_2(ColorConversions.fromArgbLong(4288567127L));
        primary[4] = new v_2(ColorConversions.fromArgbLong(4289231431L));
        primary[5] = new v_2(ColorConversions.fromArgbLong(4282879124L));
        primary[6] = new v_2(ColorConversions.fromArgbLong(4288910407L));
        primary[7] = new v_2(ColorConversions.fromArgbLong(4289226380L));
        primaryColors = p5.l_2.a0(primary);
        v_2[] secondary = new v_2[8];
        secondary[0] = new v_2(ColorConversions.fromArgbLong(4281025136L));
        secondary[1] = new v_2(ColorConversions.fromArgbLong(4280571704L));
        secondary[2] = new v_2(ColorConversions.fromArgbLong(4282854251L));
        secondary[3] = new v_2(ColorConversions.fromArgbLong(4284885289L));
        secondary[4] = new v_2(ColorConversions.fromArgbLong(4285220634L));
        secondary[5] = new v_2(ColorConversions.fromArgbLong(4280244067L));
        secondary[6] = new v_2(ColorConversions.fromArgbLong(4284898330L));
        secondary[7] = new v_2(ColorConversions.fromArgbLong(4285215575L));
        secondaryColors = p5.l_2.a0(secondary);
        // Pairs of section and hue fraction; MapBuilder.mapOf turns the pair array into the lookup
        // stored in portAlphas.
        o5.h_2[] sectionHues = new o5.h_2[8];
        sectionHues[0] = new o5.h_2(GuestSectionSection.A, 0.02F);
        sectionHues[1] = new o5.h_2(GuestSectionSection.B, 0.38F);
        sectionHues[2] = new o5.h_2(GuestSectionSection.C, 0.62F);
        sectionHues[3] = new o5.h_2(GuestSectionSection.D, 0.8F);
        sectionHues[4] = new o5.h_2(GuestSectionSection.E, 0.12F);
        sectionHues[5] = new o5.h_2(GuestSectionSection.F, 0.5F);
        sectionHues[6] = new o5.h_2(GuestSectionSection.G, 0.7F);
        sectionHues[7] = new o5.h_2(GuestSectionSection.H, 0.92F);
        portAlphas = MapBuilder.mapOf(sectionHues);
        // Only three phases get an entry, so a circuit whose phase is not X, Y or Z falls through
        // to the default color wherever faultColors is read.
        o5.h_2[] phaseColors = new o5.h_2[3];
        phaseColors[0] = new o5.h_2(PowerPhase.X, new v_2(ColorConversions.fromArgbInt(-1754827)));
        phaseColors[1] = new o5.h_2(PowerPhase.Y, new v_2(ColorConversions.fromArgbInt(-141259)));
        phaseColors[2] = new o5.h_2(PowerPhase.Z, new v_2(ColorConversions.fromArgbInt(-14776091)));
        faultColors = MapBuilder.mapOf(phaseColors);
        alphaSteps = p5.l_2.a0(new Float[]{0.01F, 0.33F, 0.6F, 0.13F, 0.9F, 0.5F, 0.08F, 0.78F});
        gradientStops = p5.l_2.a0(new o5.h_2[]{new o5.h_2(0.98F, 0.98F), new o5.h_2(0.95F, 0.72F),
                new o5.h_2(0.6F, 1.0F), new o5.h_2(0.8F, 0.85F)});
        hueSteps = p5.l_2.a0(new Float[]{0.08F, 0.6F, 0.33F, 0.88F, 0.5F, 0.15F, 0.75F, 0.0F});
        hueTable = p5.l_2.a0(new float[][]{{0.5F, 0.78F, 0.62F, 0.56F}, {0.3F, 0.92F, 0.45F, 0.72F},
                {0.75F, 0.62F, 0.85F, 0.42F}, {0.22F, 0.68F, 0.35F, 0.48F}});
    }

    /**
     * Composes one wall group. It narrows allWalls to the visible members of wall's group, sums
     * their columns and measures width and height in first-wall units. It also counts the slots
     * taken by earlier walls and remembers two derived values that are rebuilt only when their
     * inputs change. The caller's changed flags are merged with one flag pair per argument, and a
     * restart block is registered with the same arguments.
     */
    public static final void WallGroup(ScreenWall wall, List allWalls, boolean signalMode, boolean mirrored,
            List importedConfigs, Modifier2 modifier2, f0_2 composer, int changed) {
        // Starts as the passed wall and is replaced by the first group member when one is found.
        // Wiring data, slot counting and config all read from this wall.
        ScreenWall firstWall = wall;
        UUID group = wall.groupId;
        composer.c0(-1960350274);
        // Each argument adds one of two flag values to the caller's changed bits, depending on
        // what the composer reports for it. The modifier2 pair is later shifted down by 15 bits
        // and masked with 0xe before it is forwarded.
        int dirty = changed | (composer.i(wall) ? 4 : 2) | (composer.i(allWalls) ? 32 : 16)
                | (composer.h(signalMode) ? 256 : 128) | (composer.h(mirrored) ? 2048 : 1024)
                | (composer.i(importedConfigs) ? 16384 : 8192) | (composer.g(modifier2) ? 131072 : 65536);
        // When composer.T answers false, the body is skipped through composer.W() and only the
        // restart block below is registered.
        if (composer.T(dirty & 1, (dirty & 0x12493) != 74898)) {
            List groupWalls;
            // With a group id, the list keeps every wall from allWalls that has the same id and is
            // not hidden, in allWalls order. The passed wall is dropped as well if it is hidden,
            // which is why firstWall is only overwritten when the list is non-empty.
            if (group != null) {
                ArrayList matches = new ArrayList<>();
                groupWalls = matches;
                Iterator iterator = allWalls.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    ScreenWall candidate = (ScreenWall) next;
                    if (Objects.equals(candidate.groupId, group) && !candidate.isHidden()) {
                        matches.add(next);
                    }
                }
            } else {
                groupWalls = h7.e_2.G(wall);
            }
            // If every group member is hidden, the list is empty and the passed wall stays in
            // charge. signalWiring and powerWiring below are then read from it rather than from a
            // missing first member.
            ScreenWall first = (ScreenWall) CollectionUtils.firstOrNull(groupWalls);
            if (first != null) {
                firstWall = first;
            }
            // Adds up the columns field of every group wall. This total and the sizes below are
            // captured together for ComposeScope.
            int columnTotal = 0;
            SignalWiringData signalWiringData = firstWall.signalWiring;
            PowerWiringData powerWiringData = firstWall.powerWiring;
            Iterator iterator = groupWalls.iterator();
            while (iterator.hasNext()) {
                columnTotal += ((ScreenWall) iterator.next()).columns;
            }
            // Both sizes are measured in columns of the first wall's panel width, not in pixels.
            // See totalWidth and maxWallExtent for their fallback of 1 on an empty list.
            float fTotalWidth = totalWidth(groupWalls);
            float fMaxWallExtent = maxWallExtent(groupWalls);
            ExportOptions textMeasurer = TextDrawer.rememberTextMeasurer(composer);
            // Number of column slots used by visible, non-excluded walls that come before this
            // group in allWalls, as computed by countSlots.
            int iCountSlots = countSlots(allWalls, firstWall);
            // The config is rebuilt only when the first wall's id, allWalls or importedConfigs
            // changes, or when the slot read back still holds the empty marker u0.j_2.a. Without
            // imported configs it is null.
            boolean configChanged = composer.g(firstWall.id) | composer.g(allWalls) | composer.g(importedConfigs);
            Object config = composer.Q();
            u0.c_2 empty = u0.j_2.a;
            if (configChanged || config == empty) {
                if (importedConfigs.isEmpty()) {
                    config = null;
                } else {
                    config = buildConfig(firstWall, allWalls, importedConfigs);
                }
                composer.l0(config);
            }
            // The remembered config is cast to Callback1 and handed on as the port-number
            // callback.
            Callback1 portNumbers = (Callback1) config;
            // Imported port labels are keyed on allWalls and importedConfigs only, so a change to
            // the first wall alone does not rebuild them. An empty import list yields
            // EmptyMaps.INSTANCE.
            boolean labelsChanged = composer.g(allWalls) | composer.g(importedConfigs);
            Object labels = composer.Q();
            if (labelsChanged || labels == empty) {
                if (importedConfigs.isEmpty()) {
                    labels = EmptyMaps.INSTANCE;
                } else {
                    labels = WallLayoutKt.mapImportedConfigs(allWalls, importedConfigs);
                }
                composer.l0(labels);
            }
            Map portLabels = (Map) labels;
            // Everything computed above is captured in ComposeScope and passed on together with
            // modifier2 and the forwarded flags.
            u.b_2.a(modifier2, null,
                    e1.q_2.d(1596960424, new ComposeScope(columnTotal, fMaxWallExtent, groupWalls, fTotalWidth,
                            signalWiringData, powerWiringData, signalMode, mirrored, textMeasurer, firstWall, allWalls,
                            iCountSlots, portNumbers, portLabels), composer),
                    composer, dirty >> 15 & 0xe | 0xc00, 6);
        } else {
            composer.W();
        }
        // The restart block gets the original changed value, not dirty, together with the same
        // arguments.
        ScopeUpdate scopeUpdate = composer.u();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ContentWrapper(wall, allWalls, signalMode, mirrored, importedConfigs, modifier2,
                    changed);
        }
    }

    /**
     * Paints the walls in layers, in this order: checkerboard fills (skipped in export mode), then
     * signal port tints or power phase tints. Cell outlines, group or wall name labels, signal
     * routes with lane offsets and port boundary lines, and power routes with branch junctions
     * follow. Circuit markers (only when cellSize is at least 12) and port badges come last.
     * Signal layers need signalMode and signalWiring; power layers need the other mode and
     * powerWiring. Each layer recomputes positions through portPosition or coordToPoint from the
     * index tables built first.
     */
    public static final void drawWalls(t1.d_2 drawScope, List walls, SignalWiringData signalWiring,
            PowerWiringData powerWiring, boolean signalMode, String selectedCircuitId, float cellSize, float originX,
            float originY, boolean mirrored, ExportOptions textMeasurer, ScreenWall anchorWall, List allWalls,
            int portNumberOffset, Callback1 portNumbers, ActionBlock portLabels, boolean exportMode,
            Set faultPorts) {
        // Uses getColumnCount, which also drives every per-column loop below, so the lookup tables
        // are sized from this total.
        Iterator columnIterator = walls.iterator();
        int totalColumns = 0;
        while (columnIterator.hasNext()) {
            totalColumns += ((ScreenWall) columnIterator.next()).getColumnCount();
        }
        int wallCount = walls.size();
        int slotCount = DpHelper.ceilDiv(totalColumns, 1);
        // wallIndexByColumn maps each global column to the wall that owns it, and
        // firstColumnByWall gives each wall's first global column. For walls with 3 and 2 columns
        // they become [0,0,0,1,1] and [0,3].
        int[] wallIndexByColumn = new int[slotCount];
        int[] firstColumnByWall = new int[wallCount];
        Iterator indexIterator = walls.iterator();
        int wallIndex = 0;
        int columnCursor = 0;
        while (indexIterator.hasNext()) {
            Object next = indexIterator.next();
            int nextIndex = wallIndex + 1;
            // Guards the running index against int overflow. h7.e_2.Y() is called, and throw null
            // raises a NullPointerException if that call returns.
            if (wallIndex < 0) {
                h7.e_2.Y();
                throw null;
            }
            ScreenWall wall = (ScreenWall) next;
            firstColumnByWall[wallIndex] = columnCursor;
            int columns = wall.getColumnCount();
            for (int column = 0; column < columns; column++) {
                // Keeps writes inside the table if a wall reports more columns than were counted.
                if (columnCursor < slotCount) {
                    wallIndexByColumn[columnCursor] = wallIndex;
                    columnCursor++;
                }
            }
            wallIndex = nextIndex;
        }
        // In the stacked layout each wall is placed by its own offsetX and offsetY. Otherwise
        // walls sit side by side, left to right in list order.
        boolean stacked = isStacked(walls);
        float groupWidth = totalWidth(walls);
        // All widths are relative to the first wall's panel width, so that wall has scale 1. A
        // second wall with half the panel width has scale 0.5, and its columns are drawn half as
        // wide.
        float unit = baseUnit(walls);
        // Left offset of each wall in first-wall columns, accumulated in cumulativeWidth.d. After
        // the loop that field holds the total width that portPosition mirrors against. Walls of 3
        // columns at scale 1 and 2 columns at scale 0.5 give offsets [0,3] and a total of 4.
        float[] wallOffsets = new float[wallCount];
        e6.q_2 cumulativeWidth = new e6.q_2();
        Iterator offsetIterator = walls.iterator();
        int offsetIndex = 0;
        while (offsetIterator.hasNext()) {
            Object next = offsetIterator.next();
            int nextIndex = offsetIndex + 1;
            if (offsetIndex < 0) {
                h7.e_2.Y();
                throw null;
            }
            ScreenWall wall = (ScreenWall) next;
            float offset = wallOffsets[offsetIndex] = cumulativeWidth.d;
            float columns = wall.getColumnCount();
            cumulativeWidth.d = wallScale(unit, wall) * columns + offset;
            offsetIndex = nextIndex;
        }
        // Checkerboard fill of the panels.
        if (!exportMode) {
            // fillColumnStart tracks the global index of the wall's first column, so portPosition
            // can find x for each column.
            Iterator fillIterator = walls.iterator();
            int fillColumnStart = 0;
            while (fillIterator.hasNext()) {
                ScreenWall wall = (ScreenWall) fillIterator.next();
                // Both colors wrap by the wall's color index modulo eight; index 10 uses the third
                // entry of each table.
                long evenColor = primaryColorAt(wall.getColorIndex());
                long oddColor = secondaryColorAt(wall.getColorIndex());
                float cellWidth = wallSpan(cellSize, unit, wall);
                int columns = wall.getColumnCount();
                for (int column = 0; column < columns; column++) {
                    float x = portPosition(wallIndexByColumn, totalColumns, stacked, walls, firstColumnByWall, mirrored,
                            groupWidth, originX, cellSize, wallOffsets, cumulativeWidth, wallCount, unit,
                            fillColumnStart + column);
                    int cells = wall.getCellCount(column);
                    // y starts at the wall's top edge and grows by each row's height, because rows
                    // can be full or half panel height.
                    float y = baselineOffset(stacked, originY, cellSize, unit, wall);
                    for (int row = 0; row < cells; row++) {
                        float cellHeight = segmentLength(wall, row, column, cellWidth);
                        // Parity uses the module index when the cell has one. Without it, row 1
                        // counts as module 0 and any other row as the last module. Module 2 in
                        // column 1 sums to 3, which is odd, so the cell takes oddColor.
                        Integer moduleIndex = wall.getModuleIndex(row, column);
                        int index;
                        if (moduleIndex != null) {
                            index = moduleIndex;
                        } else {
                            index = row == 1 ? 0 : wall.getModuleCount() - 1;
                        }
                        int even = (index + column) % 2 == 0 ? 1 : 0;
                        // Covered cells get no checkerboard color. They are drawn as a faint 0.18
                        // alpha box only when the wall has coverings and the cover at this cell is
                        // visible; otherwise they stay blank.
                        if (LayoutUtils.isCellCovered(column, row, wall)) {
                            if (!((Collection) wall.coverings).isEmpty() && LayoutUtils.isCoverVisible(column,
                                    LayoutUtils.coveredCellIndex(column, row, wall), wall)) {
                                // Position and size are packed as longs, with the first float's
                                // bits in the high 32 and the second's in the low 32. Using x+1,
                                // y+1 and width-2, height-2 insets the box one pixel on every
                                // side, which leaves a two-pixel gap between neighbours.
                                t1.d_2.u0(drawScope, v_2.c(0.18F, v_2.c),
                                        (long) Float.floatToRawIntBits(x + 1.0F) << 32
                                        | Float.floatToRawIntBits(y + 1.0F) & 0xffffffffL,
                                        (long) Float.floatToRawIntBits(cellWidth - 2.0F) << 32
                                        | Float.floatToRawIntBits(cellHeight - 2.0F) & 0xffffffffL, 0.0F, null, 0,
                                        120);
                            }
                        } else {
                            // A cell is emphasized at 0.55 alpha only when both its column and the
                            // cell itself are highlighted; all other cells use 0.15.
                            float alpha = wall.isColumnHighlighted(column) && wall.isCellHighlighted(row, column)
                                    ? 0.55F : 0.15F;
                            long color;
                            if (even != 0) {
                                color = evenColor;
                            } else {
                                color = oddColor;
                            }
                            t1.d_2.u0(drawScope, v_2.c(alpha, color),
                                    (long) Float.floatToRawIntBits(x + 1.0F) << 32
                                    | Float.floatToRawIntBits(y + 1.0F) & 0xffffffffL,
                                    (long) Float.floatToRawIntBits(cellWidth - 2.0F) << 32
                                    | Float.floatToRawIntBits(cellHeight - 2.0F) & 0xffffffffL, 0.0F, null, 0, 120);
                        }
                        y += cellHeight;
                    }
                }
                // Moves the global column start past this wall, so the next wall's columns
                // continue the numbering used by wallIndexByColumn.
                fillColumnStart = wall.getColumnCount() + fillColumnStart;
            }
        }
        // Lane styles exist only for interleaved wiring and are empty otherwise. The tint, route
        // and badge layers all consult this one map.
        Map laneStyles = portColorMap(walls, signalWiring);
        // Signal mode: tint every cell with the color of its port.
        if (signalMode && signalWiring != null) {
            // Each cell with an assigned port is tinted; cells without a port keep only the
            // checkerboard fill.
            Iterator signalIterator = walls.iterator();
            int signalColumnStart = 0;
            while (signalIterator.hasNext()) {
                ScreenWall wall = (ScreenWall) signalIterator.next();
                float cellWidth = wallSpan(cellSize, unit, wall);
                int columns = wall.getColumnCount();
                for (int column = 0; column < columns; column++) {
                    float x = portPosition(wallIndexByColumn, totalColumns, stacked, walls, firstColumnByWall, mirrored,
                            groupWidth, originX, cellSize, wallOffsets, cumulativeWidth, wallCount, unit,
                            signalColumnStart + column);
                    int cells = wall.getCellCount(column);
                    float y = baselineOffset(stacked, originY, cellSize, unit, wall);
                    for (int row = 0; row < cells; row++) {
                        float cellHeight = segmentLength(wall, row, column, cellWidth);
                        UUID wallId = wall.getId();
                        XdPortId port = signalWiring.findPortID(new PanelCoord(column, row, wallId));
                        if (port != null) {
                            ProcPortLabel label;
                            // An imported label may remap the port. The remapped port picks the
                            // lane and the color, while the original port is still the one checked
                            // against faultPorts.
                            if (portLabels != null) {
                                label = (ProcPortLabel) portLabels.apply(wall.getId(), port);
                            } else {
                                label = null;
                            }
                            XdPortId mappedPort;
                            if (label != null) {
                                mappedPort = label.port;
                            } else {
                                mappedPort = null;
                            }
                            UllLaneStyle lane = (UllLaneStyle) laneStyles.get(mappedPort == null ? port : mappedPort);
                            boolean faulty = faultPorts.contains(port);
                            long color;
                            // Color precedence: a fault color wins, then the lane color, then a
                            // color computed from the port, its wall and its number.
                            if (faulty) {
                                color = ColorConversions.fromArgbLong(4294907716L);
                            } else if (lane != null) {
                                color = lane.getColor();
                            } else {
                                if (mappedPort == null) {
                                    mappedPort = port;
                                }
                                // The port number comes from the imported label, else from the
                                // portNumbers callback given the port index, else from the index
                                // plus portNumberOffset plus one. Index 2 with offset 4 gives 7.
                                double number;
                                if (label != null) {
                                    number = label.getNumber();
                                } else if (portNumbers != null) {
                                    number = ((Number) portNumbers.invoke(port.getPortIndex())).doubleValue();
                                } else {
                                    number = port.getPortIndex() + portNumberOffset + 1;
                                }
                                color = portColorFor(mappedPort, wall, number);
                            }
                            // Alpha is 0.45 for a faulty cell, 0.62 for a port with a lane style
                            // and 0.28 for any other port.
                            t1.d_2.u0(drawScope,
                                    v_2.c(faulty ? 0.45F
                                    : Objects.equals(null, port) ? lane != null ? 0.85F : 0.55F
                                    : lane != null ? 0.62F : 0.28F, color),
                                    (long) Float.floatToRawIntBits(x + 1.0F) << 32
                                    | Float.floatToRawIntBits(y + 1.0F) & 0xffffffffL,
                                    (long) Float.floatToRawIntBits(cellWidth - 2.0F) << 32
                                    | Float.floatToRawIntBits(cellHeight - 2.0F) & 0xffffffffL, 0.0F, null, 0, 120);
                        }
                        y += cellHeight;
                    }
                }
                signalColumnStart = wall.getColumnCount() + signalColumnStart;
            }
        }
        // The phase map is read by the tint, route and circuit label layers below.
        Object phaseColorMap = WallRenderer.faultColors;
        // Power mode: tint the cells fed by each circuit with its phase color.
        if (!signalMode && powerWiring != null) {
            // Power tint: every cell listed in a circuit's coords is filled with the phase color.
            Iterator distroIterator = powerWiring.getDistros().iterator();
            while (distroIterator.hasNext()) {
                Iterator outputIterator = ((PowerDistro) distroIterator.next()).getOutputs().iterator();
                while (outputIterator.hasNext()) {
                    for (True1Circuit circuit : (List<True1Circuit>) ((SocapexOutput) outputIterator.next())
                            .getCircuits()) {
                        // Circuits are matched by the string form of their id. With no selection
                        // every circuit uses 0.45 alpha; with one, the selected circuit rises to
                        // 0.7 and the rest fade to 0.2.
                        boolean selected = Objects.equals(selectedCircuitId, circuit.getId().toString());
                        float alpha = selectedCircuitId == null ? 0.45F : selected ? 0.7F : 0.2F;
                        v_2 phaseColor = (v_2) ((Map) phaseColorMap).get(circuit.phase);
                        long baseColor;
                        if (phaseColor != null) {
                            baseColor = phaseColor.a;
                        } else {
                            baseColor = v_2.c;
                        }
                        long fillColor = v_2.c(alpha, baseColor);
                        for (PanelCoord coord : (List<PanelCoord>) circuit.getCoords()) {
                            // coordToPoint returns the cell center, or null when the coord's wall
                            // is not among walls; in that case the cell is skipped.
                            q1.b_2 point = coordToPoint(coord, walls, cellSize, originX, originY, mirrored);
                            if (point != null) {
                                long packed = point.i();
                                // The owning wall is looked up by id to get its cell width and
                                // aspect; without a match nothing is drawn.
                                Iterator ownerIterator = walls.iterator();
                                Object candidate;
                                do {
                                    if (!ownerIterator.hasNext()) {
                                        candidate = null;
                                        break;
                                    }
                                    candidate = ownerIterator.next();
                                } while (!Objects.equals(((ScreenWall) candidate).getId(), coord.getWallId()));
                                ScreenWall owner = (ScreenWall) candidate;
                                if (owner != null) {
                                    float cellWidth = wallSpan(cellSize, unit, owner);
                                    // Height follows the same rules as segmentLength: full panel
                                    // height, halved for a half cell, a half module, or a cell
                                    // with no module index.
                                    float cellHeight = (float) owner.getPanelAspect() * cellWidth;
                                    int row = coord.getRow();
                                    if (!owner.isHalfCell(row, coord.getColumn())) {
                                        Number moduleIndex = owner.getModuleIndex(coord.getRow(), coord.getColumn());
                                        if (moduleIndex == null
                                                || owner.isHalfModule(moduleIndex.intValue(), coord.getColumn())) {
                                            cellHeight /= 2.0F;
                                        }
                                    } else {
                                        cellHeight /= 2.0F;
                                    }
                                    // The box is rebuilt from the center: left is centerX minus
                                    // half the width plus 1, and top is centerY minus half the
                                    // height plus 1. This gives the same one-pixel inset as the
                                    // other fills.
                                    float centerX = Float.intBitsToFloat((int) (packed >> 32));
                                    float half = 2;
                                    float top = Float.intBitsToFloat((int) (packed & 0xffffffffL)) - cellHeight / half
                                            + 1.0F;
                                    t1.d_2.u0(drawScope, fillColor,
                                            (long) Float.floatToRawIntBits(centerX - cellWidth / half + 1.0F) << 32
                                            | Float.floatToRawIntBits(top) & 0xffffffffL,
                                            (long) Float.floatToRawIntBits(cellWidth - 2.0F) << 32
                                            | Float.floatToRawIntBits(cellHeight - 2.0F) & 0xffffffffL, 0.0F, null, 0,
                                            120);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Cell outlines.
        long gridColor = v_2.c(exportMode ? 0.45F : 0.12F, ColorUtils.neutralColor());
        // Outlines are drawn for every wall in every mode, on top of the fills. Export mode uses a
        // 0.45 alpha grid color, against 0.12 on screen.
        Iterator gridIterator = walls.iterator();
        int gridColumnStart = 0;
        while (gridIterator.hasNext()) {
            ScreenWall wall = (ScreenWall) gridIterator.next();
            float cellWidth = wallSpan(cellSize, unit, wall);
            int columns = wall.getColumnCount();
            for (int column = 0; column < columns; column++) {
                float x = portPosition(wallIndexByColumn, totalColumns, stacked, walls, firstColumnByWall, mirrored,
                        groupWidth, originX, cellSize, wallOffsets, cumulativeWidth, wallCount, unit,
                        gridColumnStart + column);
                int cells = wall.getCellCount(column);
                // Column height is the sum of all row heights in this column and is used for the
                // continuous vertical lines.
                Iterator heightIterator = DpHelper.until(0, cells).iterator();
                double sum = 0.0;
                while (true) {
                    j6.f_2 ints = (j6.f_2) heightIterator;
                    if (!ints.hasNext()) {
                        break;
                    }
                    sum += (double) segmentLength(wall, ints.nextInt(), column, cellWidth);
                }
                float columnHeight = (float) sum;
                float y = baselineOffset(stacked, originY, cellSize, unit, wall);
                float strokeWidth;
                // Export strokes scale with the cell: max(1, cellSize*0.012) gives 1 at cellSize
                // 50 and 2.4 at cellSize 200. On screen the stroke is a fixed 0.5.
                if (exportMode) {
                    strokeWidth = Math.max(1.0F, cellSize * 0.012F);
                } else {
                    strokeWidth = 0.5F;
                }
                // Walls with covered cells need a rectangle per cell so that hidden outlines can
                // be skipped. Other walls get one vertical line per column plus horizontal row
                // lines.
                if (LayoutUtils.hasCoveredCells(wall)) {
                    for (int row = 0; row < cells; row++) {
                        float cellHeight = segmentLength(wall, row, column, cellWidth);
                        if (!LayoutUtils.isOutlineHidden(column, row, wall)) {
                            int xBits = Float.floatToRawIntBits(x);
                            int yBits = Float.floatToRawIntBits(y);
                            long widthBits = Float.floatToRawIntBits(cellWidth);
                            // Uses the same packed layout as elsewhere, x in the high half and y
                            // in the low half, written in the other order.
                            t1.d_2.u0(drawScope, gridColor, yBits & 0xffffffffL | (long) xBits << 32,
                                    Float.floatToRawIntBits(cellHeight) & 0xffffffffL | widthBits << 32, 0.0F,
                                    new StrokeStyle(strokeWidth, 0.0F, 0, 0, null, 30), 0, 104);
                        }
                        y += cellHeight;
                    }
                } else {
                    // Left edge of the column, from the column's top down through its full height.
                    int xBits = Float.floatToRawIntBits(x);
                    int yBits = Float.floatToRawIntBits(y);
                    float bottom = y + columnHeight;
                    t1.d_2.f0(drawScope, gridColor, yBits & 0xffffffffL | (long) xBits << 32,
                            (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(bottom) & 0xffffffffL,
                            strokeWidth, 0, null, 496);
                    // Only the last column of a wall draws a right edge; every other column's
                    // right edge is the next column's left line.
                    if (column == wall.getColumnCount() - 1) {
                        float right = x + cellWidth;
                        t1.d_2.f0(drawScope, gridColor,
                                (long) Float.floatToRawIntBits(right) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(right) << 32
                                | Float.floatToRawIntBits(bottom) & 0xffffffffL, strokeWidth, 0, null, 496);
                    }
                    // Draws cells+1 horizontal lines, from the top border through the bottom
                    // border. After drawing line k it adds row k's height, and it stops once the
                    // line for k equal to cells is drawn. Three rows draw four lines.
                    float lineY = baselineOffset(stacked, originY, cellSize, unit, wall);
                    if (cells >= 0) {
                        int line = 0;
                        while (true) {
                            t1.d_2.f0(drawScope, gridColor,
                                    (long) Float.floatToRawIntBits(x) << 32
                                    | Float.floatToRawIntBits(lineY) & 0xffffffffL,
                                    (long) Float.floatToRawIntBits(x + cellWidth) << 32
                                    | Float.floatToRawIntBits(lineY) & 0xffffffffL,
                                    exportMode ? Math.max(1.0F, cellSize * 0.012F) : 0.5F, 0, null, 496);
                            if (line < cells) {
                                lineY = segmentLength(wall, line, column, cellWidth) + lineY;
                            }
                            if (line == cells) {
                                break;
                            }
                            line++;
                        }
                    }
                }
            }
            gridColumnStart = wall.getColumnCount() + gridColumnStart;
        }
        // Topmost circuit marker, so that wall labels stay above it.
        Float circuitTop;
        // Computed only for power views with more than one wall. It is the topmost circuit value
        // LayoutLambda yields, lifted by the same clamp(cellSize*0.34, 14, 28) used for the
        // circuit marker radius, so labels can be pushed above the markers.
        if (!signalMode && powerWiring != null && walls.size() > 1) {
            LazySequence distroSequence = CollectionUtils.asSequence(powerWiring.getDistros());
            ValueConverter outputsOf = new ValueConverter(26);
            SequenceDefaults sequenceDefaults = SequenceDefaults.INSTANCE;
            NestedSequence outputSequence = new NestedSequence(distroSequence, outputsOf, 0);
            ValueConverter circuitsOf = new ValueConverter(27);
            // mapNotNull drops circuits for which LayoutLambda gives no value. minOrNull returns
            // null when none remain, which leaves circuitTop null.
            Number top = SequenceUtils.minOrNull(SequenceUtils.mapNotNull(
                    new NestedSequence(outputSequence, circuitsOf, 0),
                    new LayoutLambda(walls, cellSize, originX, originY, mirrored, 0)));
            if (top != null) {
                circuitTop = top.floatValue() - DpHelper.clampFloat(cellSize * 0.34F, 14.0F, 28.0F);
            } else {
                circuitTop = null;
            }
        } else {
            circuitTop = null;
        }
        int wallTotal = walls.size();
        z2.m_2 fontFamily = ColorDefaults.DEFAULT_FAMILY;
        // With more than one wall, a single centered group label is drawn when the first wall asks
        // for one. Otherwise each wall gets its own label and seams are drawn. A single wall gets
        // no label at all.
        if (wallTotal > 1 && ((ScreenWall) CollectionUtils.first(walls)).showGroupLabel()) {
            String groupName = AppUtilKt.groupDisplayName(walls, allWalls);
            long fontSize = BaseDecoder.packInt(12);
            k_2 normalWeight = k_2.e;
            k_2 fontWeight = WallChecks.defaultFontStyle();
            long textColor = ColorUtils.neutralColor();
            TextNode layout = ExportOptions.measure(textMeasurer, groupName,
                    new TextStyleArgs(textColor, fontSize, fontWeight, fontFamily, 0L, 0, 0L, 16777176), null, 1020);
            // These are the left and right edges of the first and last global columns. Taking the
            // min and max keeps the center correct when mirroring puts the last column on the
            // left.
            Float[] edges = new Float[4];
            edges[0] = portPosition(wallIndexByColumn, totalColumns, stacked, walls, firstColumnByWall, mirrored,
                    groupWidth, originX, cellSize, wallOffsets, cumulativeWidth, wallCount, unit, 0);
            Float right = portPosition(wallIndexByColumn, totalColumns, stacked, walls, firstColumnByWall, mirrored,
                    groupWidth, originX, cellSize, wallOffsets, cumulativeWidth, wallCount, unit, 0)
                    + portGap(walls, wallIndexByColumn, totalColumns, cellSize, unit, 0);
            int lastColumn = totalColumns - 1;
            edges[1] = right;
            Float lastLeft = portPosition(wallIndexByColumn, totalColumns, stacked, walls, firstColumnByWall,
                    mirrored, groupWidth, originX, cellSize, wallOffsets, cumulativeWidth, wallCount, unit,
                    lastColumn);
            Float lastRight = portPosition(wallIndexByColumn, totalColumns, stacked, walls, firstColumnByWall,
                    mirrored, groupWidth, originX, cellSize, wallOffsets, cumulativeWidth, wallCount, unit, lastColumn)
                    + portGap(walls, wallIndexByColumn, totalColumns, cellSize, unit, lastColumn);
            edges[2] = lastLeft;
            edges[3] = lastRight;
            List edgeList = h7.e_2.H(edges);
            float minEdge = CollectionUtils.min(edgeList);
            // The text is centered on the midpoint of the outer edges by subtracting half its
            // measured width, which is read from the high 32 bits of getSize.
            float labelX = (CollectionUtils.max(edgeList) + minEdge) / 2.0F - (int) (layout.getSize() >> 32) / 2.0F;
            // The label sits above the highest wall top. The loop throws on an empty list, but
            // more than one wall is required to reach it.
            Iterator baselineIterator = walls.iterator();
            if (!baselineIterator.hasNext()) {
                throw new NoSuchElementException();
            }
            float minBaseline = baselineOffset(stacked, originY, cellSize, unit, (ScreenWall) baselineIterator.next());
            while (baselineIterator.hasNext()) {
                minBaseline = Math.min(minBaseline,
                        baselineOffset(stacked, originY, cellSize, unit, (ScreenWall) baselineIterator.next()));
            }
            // The label's bottom sits 8 px above the top edge. When circuit markers exist, the
            // label moves further up if needed to stay 6 px above circuitTop. With a top edge of
            // 100 and text height 14, y is 78; a circuitTop of 90 forces min(78, 70) = 70.
            float labelY = minBaseline - (int) (layout.getSize() & 0xffffffffL) - 8.0F;
            float textHeight = (int) (layout.getSize() & 0xffffffffL);
            if (circuitTop != null) {
                labelY = Math.min(labelY, circuitTop.floatValue() - textHeight - 6.0F);
            }
            // The background box extends 6 px left and right and 2 px above and below the text.
            long backgroundColor = v_2.c(0.55F, ColorUtils.accentColor());
            long boxPosition = (long) Float.floatToRawIntBits(labelX - 6.0F) << 32
                    | Float.floatToRawIntBits(labelY - 2.0F) & 0xffffffffL;
            float boxWidth = (int) (layout.getSize() >> 32) + 12.0F;
            float boxHeight = (int) (layout.getSize() & 0xffffffffL) + 4.0F;
            t1.d_2.m0(drawScope, backgroundColor, boxPosition,
                    (long) Float.floatToRawIntBits(boxWidth) << 32 | Float.floatToRawIntBits(boxHeight) & 0xffffffffL,
                    (long) Float.floatToRawIntBits(4.0F) << 32 | Float.floatToRawIntBits(4.0F) & 0xffffffffL, null, 240);
            long textX = Float.floatToRawIntBits(labelX);
            TextDrawer.drawText(drawScope, layout, 0L, Float.floatToRawIntBits(labelY) & 0xffffffffL | textX << 32,
                    250);
        } else if (walls.size() > 1) {
            Iterator labelIterator = walls.iterator();
            int index = 0;
            int columnStart = 0;
            while (labelIterator.hasNext()) {
                Object next = labelIterator.next();
                int nextIndex = index + 1;
                if (index < 0) {
                    h7.e_2.Y();
                    throw null;
                }
                ScreenWall wall = (ScreenWall) next;
                // columnEnd is one past this wall's last global column.
                int columnEnd = wall.getColumnCount() + columnStart;
                // Seam between neighbouring walls.
                if (index > 0 && !stacked) {
                    // A seam is drawn only between side-by-side neighbours. Its x is the larger of
                    // the previous wall's last-column left edge and this wall's first-column left
                    // edge, which is the shared border whether or not the view is mirrored. Its
                    // height is the taller of the two walls' tallest columns, starting at originY.
                    float seamX = Math.max(
                            portPosition(wallIndexByColumn, totalColumns, stacked, walls, firstColumnByWall, mirrored,
                                    groupWidth, originX, cellSize, wallOffsets, cumulativeWidth, wallCount, unit,
                                    columnStart - 1),
                            portPosition(wallIndexByColumn, totalColumns, stacked, walls, firstColumnByWall, mirrored,
                                    groupWidth, originX, cellSize, wallOffsets, cumulativeWidth, wallCount, unit,
                                    columnStart));
                    float seamHeight = Math.max(maxRowExtent(cellSize, unit, (ScreenWall) walls.get(index - 1)),
                            maxRowExtent(cellSize, unit, wall));
                    t1.d_2.f0(drawScope, v_2.c(0.45F, ColorUtils.neutralColor()),
                            (long) Float.floatToRawIntBits(seamX) << 32
                            | Float.floatToRawIntBits(originY) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(seamX) << 32
                            | Float.floatToRawIntBits(originY + seamHeight) & 0xffffffffL, 2.0F, 0, null, 496);
                }
                Float[] edges = new Float[4];
                edges[0] = portPosition(wallIndexByColumn, totalColumns, stacked, walls, firstColumnByWall, mirrored,
                        groupWidth, originX, cellSize, wallOffsets, cumulativeWidth, wallCount, unit, columnStart);
                Float right = portPosition(wallIndexByColumn, totalColumns, stacked, walls, firstColumnByWall,
                        mirrored, groupWidth, originX, cellSize, wallOffsets, cumulativeWidth, wallCount, unit,
                        columnStart) + portGap(walls, wallIndexByColumn, totalColumns, cellSize, unit, columnStart);
                int lastColumn = columnEnd - 1;
                edges[1] = right;
                Float lastLeft = portPosition(wallIndexByColumn, totalColumns, stacked, walls, firstColumnByWall,
                        mirrored, groupWidth, originX, cellSize, wallOffsets, cumulativeWidth, wallCount, unit,
                        lastColumn);
                Float lastRight = portPosition(wallIndexByColumn, totalColumns, stacked, walls, firstColumnByWall,
                        mirrored, groupWidth, originX, cellSize, wallOffsets, cumulativeWidth, wallCount, unit,
                        lastColumn) + portGap(walls, wallIndexByColumn, totalColumns, cellSize, unit, lastColumn);
                edges[2] = lastLeft;
                edges[3] = lastRight;
                List edgeList = h7.e_2.H(edges);
                float minEdge = CollectionUtils.min(edgeList);
                float centerX = (CollectionUtils.max(edgeList) + minEdge) / 2.0F;
                // The name falls back from the wall's name to its defaultName, then to
                // labelWithIndex("Screen ", n) with the wall's 1-based position.
                String label = wall.name;
                if (label.length() == 0) {
                    label = wall.defaultName;
                    if (label.length() == 0) {
                        label = HashHelper.labelWithIndex("Screen ", nextIndex);
                    }
                }
                long fontSize = BaseDecoder.packInt(12);
                k_2 normalWeight = k_2.e;
                k_2 fontWeight = WallChecks.defaultFontStyle();
                long textColor = ColorUtils.neutralColor();
                TextNode layout = ExportOptions.measure(textMeasurer, label,
                        new TextStyleArgs(textColor, fontSize, fontWeight, fontFamily, 0L, 0, 0L, 16777176), null,
                        1020);
                float labelX = centerX - (int) (layout.getSize() >> 32) / 2.0F;
                // Each wall's label sits 8 px above its own top edge, with the same circuitTop
                // clearance as the group label.
                float labelY = baselineOffset(stacked, originY, cellSize, unit, wall)
                        - (int) (layout.getSize() & 0xffffffffL) - 8.0F;
                float textHeight = (int) (layout.getSize() & 0xffffffffL);
                if (circuitTop != null) {
                    labelY = Math.min(labelY, circuitTop.floatValue() - textHeight - 6.0F);
                }
                long backgroundColor = v_2.c(0.55F, ColorUtils.accentColor());
                int xBits = Float.floatToRawIntBits(labelX - 6.0F);
                int yBits = Float.floatToRawIntBits(labelY - 2.0F);
                float boxWidth = (int) (layout.getSize() >> 32) + 12.0F;
                float boxHeight = (int) (layout.getSize() & 0xffffffffL) + 4.0F;
                t1.d_2.m0(drawScope, backgroundColor, (long) xBits << 32 | yBits & 0xffffffffL,
                        (long) Float.floatToRawIntBits(boxWidth) << 32
                        | Float.floatToRawIntBits(boxHeight) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(4.0F) << 32 | Float.floatToRawIntBits(4.0F) & 0xffffffffL, null,
                        240);
                long textX = Float.floatToRawIntBits(labelX);
                TextDrawer.drawText(drawScope, layout, 0L,
                        Float.floatToRawIntBits(labelY) & 0xffffffffL | textX << 32, 250);
                columnStart = wall.getColumnCount() + columnStart;
                index = nextIndex;
            }
        }
        // Signal cable routes.
        if (signalMode && signalWiring != null) {
            // Routes are drawn in the order given by RangeComparator(9), so routes later in that
            // order paint over earlier ones where they cross.
            for (SignalPortAssignment assignment : (List<SignalPortAssignment>) CollectionUtils
                    .sortedWith(signalWiring.getAssignments(), new RangeComparator(9))) {
                boolean highlighted = Objects.equals(null, assignment.getPort());
                // The wall of the first coord drives the label lookup and supplies the owner wall
                // for coloring. Without coords there is no label and no owner.
                PanelCoord firstCoord = (PanelCoord) CollectionUtils.firstOrNull(assignment.getCoords());
                UUID wallId;
                if (firstCoord != null) {
                    wallId = firstCoord.getWallId();
                } else {
                    wallId = null;
                }
                ProcPortLabel label;
                if (wallId != null && portLabels != null) {
                    label = (ProcPortLabel) portLabels.apply(wallId, assignment.getPort());
                } else {
                    label = null;
                }
                XdPortId mappedPort;
                if (label != null) {
                    mappedPort = label.port;
                } else {
                    mappedPort = null;
                }
                Iterator ownerIterator = walls.iterator();
                Object candidate;
                do {
                    if (!ownerIterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = ownerIterator.next();
                } while (!Objects.equals(((ScreenWall) candidate).getId(), wallId));
                ScreenWall owner = (ScreenWall) candidate;
                // Same number precedence as the tint layer: label, then callback, then index plus
                // offset plus one.
                double number = label != null ? label.getNumber()
                        : portNumbers != null
                        ? ((Number) portNumbers.invoke(Integer.valueOf(assignment.getPort().getPortIndex()))).doubleValue()
                        : assignment.getPort().getPortIndex() + portNumberOffset + 1;
                boolean faulty = faultPorts.contains(assignment.getPort());
                long color;
                // Same color precedence as the tint layer, with the lane looked up by the remapped
                // port when a label supplies one.
                if (faulty) {
                    color = ColorConversions.fromArgbLong(4294907716L);
                } else {
                    UllLaneStyle colorLane = (UllLaneStyle) laneStyles
                            .get(mappedPort == null ? assignment.getPort() : mappedPort);
                    if (colorLane != null) {
                        color = colorLane.getColor();
                    } else {
                        if (mappedPort == null) {
                            mappedPort = assignment.getPort();
                        }
                        color = portColorFor(mappedPort, owner, number);
                    }
                }
                // In export mode the line width is 7% of cellSize, or 11% for a faulty or
                // highlighted route. On screen a highlighted route uses min(10% of cellSize, 4.5)
                // and others use min(7%, 3). For cellSize 40, a plain route is 2.8 on screen and
                // in export, and a faulty export route is 4.4.
                float widthFactor = 0.07F;
                float lineWidth;
                if (exportMode) {
                    if (faulty || highlighted) {
                        widthFactor = 0.11F;
                    }
                    lineWidth = cellSize * widthFactor;
                } else if (highlighted) {
                    lineWidth = Math.min(0.1F * cellSize, 4.5F);
                } else {
                    lineWidth = Math.min(cellSize * 0.07F, 3.0F);
                }
                float alpha;
                if (highlighted) {
                    alpha = 1.0F;
                } else {
                    alpha = 0.85F;
                }
                // Route points are cell centers in coord order; coords on walls outside this list
                // are dropped.
                Iterable coords = assignment.getCoords();
                ArrayList points = new ArrayList<>();
                for (PanelCoord coord : (Iterable<PanelCoord>) coords) {
                    q1.b_2 point = coordToPoint(coord, walls, cellSize, originX, originY, mirrored);
                    if (point != null) {
                        points.add(point);
                    }
                }
                // Interleaved cables sharing a column are spread side by side.
                UllLaneStyle lane = (UllLaneStyle) laneStyles.get(assignment.getPort());
                // Here the lane is looked up by the assignment's own port, not the remapped one
                // used for color. The shift is (laneIndex - (laneCount-1)/2) *
                // cellSize*0.62/laneCount. With three lanes and cellSize 50 the step is about
                // 10.3, so lanes 0, 1 and 2 move by -10.3, 0 and +10.3 px horizontally.
                ArrayList shifted;
                if (lane != null) {
                    int laneCount = lane.laneCount;
                    float shift = (lane.getLaneIndex() - (laneCount - 1) / 2.0F) * (cellSize * 0.62F / laneCount);
                    int capacity = CollectionSizeHelper.collectionSizeOrDefault(points, 10);
                    shifted = new ArrayList<>(capacity);
                    int pointCount = points.size();
                    int p = 0;
                    while (p < pointCount) {
                        Object point = points.get(p);
                        p++;
                        long packed = ((q1.b_2) point).i();
                        float x = Float.intBitsToFloat((int) (packed >> 32)) + shift;
                        float y = Float.intBitsToFloat((int) (packed & 0xffffffffL));
                        long moved = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
                        shifted.add(new q1.b_2(moved));
                    }
                } else {
                    shifted = points;
                }
                // A route needs two points: segments join consecutive points, then every point
                // gets a dot of 1.5 times the line width. A single-point route draws nothing in
                // this layer.
                if (shifted.size() >= 2) {
                    int last = shifted.size() - 1;
                    int p = 0;
                    while (p < last) {
                        long segmentColor = v_2.c(alpha, color);
                        long start = ((q1.b_2) shifted.get(p)).i();
                        p++;
                        t1.d_2.f0(drawScope, segmentColor, start, ((q1.b_2) shifted.get(p)).i(), lineWidth, 1, null,
                                480);
                    }
                    int pointCount = shifted.size();
                    for (int q = 0; q < pointCount; q++) {
                        long center = ((q1.b_2) shifted.get(q)).i();
                        t1.d_2.K(drawScope, v_2.c(alpha, color), lineWidth * 1.5F, center, null, 120);
                    }
                }
            }
            // Boundaries between the areas of neighbouring ports.
            if (walls.size() == 1 && ((ScreenWall) walls.get(0)).getSplitAxis() == SplitAxis.ROWS) {
                // A single wall split by rows gets horizontal boundaries; every other case gets
                // vertical ones.
                ScreenWall wall = (ScreenWall) walls.get(0);
                // For each port index, these maps hold the smallest top y and the largest bottom y
                // over the cells assigned to it.
                HashMap topByPort = new HashMap<>();
                HashMap bottomByPort = new HashMap<>();
                int columns = wall.getColumnCount();
                for (int column = 0; column < columns; column++) {
                    float y = baselineOffset(stacked, originY, cellSize, unit, wall);
                    int cells = wall.getCellCount(column);
                    for (int row = 0; row < cells; row++) {
                        float height = segmentLength(wall, row, column, wallSpan(cellSize, unit, wall));
                        UUID wallId = wall.getId();
                        XdPortId port = signalWiring.findPortID(new PanelCoord(column, row, wallId));
                        if (port != null) {
                            int portIndex = port.getPortIndex();
                            Integer key = portIndex;
                            Float top = (Float) topByPort.get(portIndex);
                            topByPort.put(key, Math.min(top != null ? top.floatValue() : y, y));
                            Integer bottomKey = portIndex;
                            Float bottom = (Float) bottomByPort.get(portIndex);
                            bottomByPort.put(bottomKey,
                                    Math.max(bottom != null ? bottom.floatValue() : y + height, y + height));
                        }
                        y += height;
                    }
                }
                // Boundaries need at least two ports. Ports are ordered with MinValueComparator
                // over topByPort. Each line is drawn halfway between the previous port's bottom
                // and the next port's top, across totalWidth times cellSize from originX. A port
                // ending at 100 followed by one starting at 110 gets a line at 105.
                if (topByPort.size() > 1) {
                    Set keys = topByPort.keySet();
                    List sortedPorts = CollectionUtils.sortedWith((Iterable) keys, new MinValueComparator(topByPort, 0));
                    float width = totalWidth(walls) * cellSize;
                    int count = sortedPorts.size();
                    for (int k = 1; k < count; k++) {
                        Object prevBottom = bottomByPort.get(sortedPorts.get(k - 1));
                        float prev = ((Number) prevBottom).floatValue();
                        Object nextTop = topByPort.get(sortedPorts.get(k));
                        float boundary = (((Number) nextTop).floatValue() + prev) / 2.0F;
                        t1.d_2.f0(drawScope, v_2.c(0.65F, v_2.g),
                                (long) Float.floatToRawIntBits(originX) << 32
                                | Float.floatToRawIntBits(boundary) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(originX + width) << 32
                                | Float.floatToRawIntBits(boundary) & 0xffffffffL, 1.5F, 0, null, 496);
                    }
                }
            } else {
                // In column mode, a column belongs to the port of its first assigned row, or to
                // none (-1). For each port index, leftByPort keeps the leftmost column x and
                // rightByPort the rightmost column x plus its width.
                HashMap leftByPort = new HashMap<>();
                HashMap rightByPort = new HashMap<>();
                Iterator boundaryIterator = walls.iterator();
                int columnStart = 0;
                while (boundaryIterator.hasNext()) {
                    ScreenWall wall = (ScreenWall) boundaryIterator.next();
                    int columns = wall.getColumnCount();
                    for (int column = 0; column < columns; column++) {
                        int cells = wall.getCellCount(column);
                        int row = 0;
                        int portIndex;
                        while (true) {
                            if (row >= cells) {
                                portIndex = -1;
                                break;
                            }
                            UUID wallId = wall.getId();
                            XdPortId port = signalWiring.findPortID(new PanelCoord(column, row, wallId));
                            if (port != null) {
                                portIndex = port.getPortIndex();
                                break;
                            }
                            row++;
                        }
                        if (portIndex >= 0) {
                            float left = portPosition(wallIndexByColumn, totalColumns, stacked, walls,
                                    firstColumnByWall, mirrored, groupWidth, originX, cellSize, wallOffsets,
                                    cumulativeWidth, wallCount, unit, columnStart + column);
                            float width = wallSpan(cellSize, unit, wall);
                            Integer key = portIndex;
                            Float known = (Float) leftByPort.get(portIndex);
                            leftByPort.put(key, Math.min(known != null ? known.floatValue() : left, left));
                            Integer rightKey = portIndex;
                            Float knownRight = (Float) rightByPort.get(portIndex);
                            rightByPort.put(rightKey,
                                    Math.max(knownRight != null ? knownRight.floatValue() : left + width, left + width));
                        }
                    }
                    columnStart = wall.getColumnCount() + columnStart;
                }
                // Uses the same ordering and midpoint rule as the row case, with right and left
                // edges; the lines span maxWallExtent times cellSize from originY.
                if (leftByPort.size() > 1) {
                    Set keys = leftByPort.keySet();
                    List sortedPorts = CollectionUtils.sortedWith((Iterable) keys, new MinValueComparator(leftByPort, 1));
                    float height = maxWallExtent(walls) * cellSize;
                    int count = sortedPorts.size();
                    for (int k = 1; k < count; k++) {
                        Object prevRight = rightByPort.get(sortedPorts.get(k - 1));
                        float prev = ((Number) prevRight).floatValue();
                        Object nextLeft = leftByPort.get(sortedPorts.get(k));
                        float boundary = (((Number) nextLeft).floatValue() + prev) / 2.0F;
                        t1.d_2.f0(drawScope, v_2.c(0.65F, v_2.g),
                                (long) Float.floatToRawIntBits(boundary) << 32
                                | Float.floatToRawIntBits(originY) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(boundary) << 32
                                | Float.floatToRawIntBits(originY + height) & 0xffffffffL, 1.5F, 0, null, 496);
                    }
                }
            }
        }
        // Power cable routes.
        if (!signalMode && powerWiring != null) {
            // Power routes: each circuit is drawn in its phase color at 0.8 alpha, with width
            // min(8% of cellSize, 3).
            Iterator branchDistros = powerWiring.getDistros().iterator();
            while (branchDistros.hasNext()) {
                Iterator branchOutputs = ((PowerDistro) branchDistros.next()).getOutputs().iterator();
                while (branchOutputs.hasNext()) {
                    for (True1Circuit circuit : (List<True1Circuit>) ((SocapexOutput) branchOutputs.next())
                            .getCircuits()) {
                        v_2 phaseColor = (v_2) ((Map) phaseColorMap).get(circuit.phase);
                        long baseColor;
                        if (phaseColor != null) {
                            baseColor = phaseColor.a;
                        } else {
                            baseColor = v_2.c;
                        }
                        long lineColor = v_2.c(0.8F, baseColor);
                        float lineWidth = Math.min(0.08F * cellSize, 3.0F);
                        List branches = circuit.branches;
                        // A circuit with branches draws each branch as its own polyline and then
                        // joins the branch starts at a junction. The continue skips the plain
                        // coords route for such circuits. Unlike the plain route, a branch with
                        // only one point still gets its dot of 1.6 times the line width.
                        if (branches != null) {
                            Iterator branchIterator = branches.iterator();
                            while (branchIterator.hasNext()) {
                                Iterable branch = (List) branchIterator.next();
                                ArrayList points = new ArrayList<>();
                                for (PanelCoord coord : (Iterable<PanelCoord>) branch) {
                                    q1.b_2 point = coordToPoint(coord, walls, cellSize, originX, originY, mirrored);
                                    if (point != null) {
                                        points.add(point);
                                    }
                                }
                                if (points.size() >= 2) {
                                    int last = points.size() - 1;
                                    int p = 0;
                                    while (p < last) {
                                        long start = ((q1.b_2) points.get(p)).i();
                                        p++;
                                        t1.d_2.f0(drawScope, lineColor, start, ((q1.b_2) points.get(p)).i(), lineWidth,
                                                0, null, 496);
                                    }
                                }
                                int pointCount = points.size();
                                for (int q = 0; q < pointCount; q++) {
                                    t1.d_2.K(drawScope, lineColor, lineWidth * 1.6F, ((q1.b_2) points.get(q)).i(), null,
                                            120);
                                }
                            }
                            // Branches meet at a common junction ahead of their first cells.
                            YCableLayout centerline = buildCenterline(branches, walls, cellSize, originX, originY,
                                    mirrored);
                            // No centerline exists for fewer than two branches with a mapped
                            // point, and then no junction is drawn. Otherwise a line runs from the
                            // junction to each branch start, and the junction gets a dot of radius
                            // clamp(cellSize*0.12, 3, 7).
                            if (centerline != null) {
                                float junctionRadius = DpHelper.clampFloat(cellSize * 0.12F, 3.0F, 7.0F);
                                ArrayList starts = (ArrayList) centerline.getPoints();
                                int startCount = starts.size();
                                int s = 0;
                                while (s < startCount) {
                                    Object start = starts.get(s);
                                    s++;
                                    long startPoint = ((q1.b_2) start).i();
                                    t1.d_2.f0(drawScope, lineColor, centerline.junction, startPoint, lineWidth, 0, null,
                                            496);
                                }
                                t1.d_2.K(drawScope, lineColor, junctionRadius, centerline.junction, null, 120);
                            }
                            continue;
                        }
                        // Without branches, coords of length two or more form one polyline. The
                        // second size check covers coords whose walls are missing from the list.
                        if (circuit.getCoords().size() >= 2) {
                            Iterable coords = circuit.getCoords();
                            ArrayList points = new ArrayList<>();
                            for (PanelCoord coord : (Iterable<PanelCoord>) coords) {
                                q1.b_2 point = coordToPoint(coord, walls, cellSize, originX, originY, mirrored);
                                if (point != null) {
                                    points.add(point);
                                }
                            }
                            if (points.size() >= 2) {
                                int last = points.size() - 1;
                                int p = 0;
                                while (p < last) {
                                    long start = ((q1.b_2) points.get(p)).i();
                                    p++;
                                    t1.d_2.f0(drawScope, lineColor, start, ((q1.b_2) points.get(p)).i(), lineWidth, 0,
                                            null, 496);
                                }
                                int pointCount = points.size();
                                for (int q = 0; q < pointCount; q++) {
                                    t1.d_2.K(drawScope, lineColor, lineWidth * 1.6F, ((q1.b_2) points.get(q)).i(),
                                            null, 120);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Circuit labels; sockets are numbered across all walls shown before this group.
        if (!signalMode && powerWiring != null && cellSize >= 12.0F) {
            // Circuit markers are drawn only when cells are at least 12 px wide. Socket numbers
            // continue across walls: outputIndex starts at the count of filled outputs on visible
            // walls before this group, and totalOutputs counts them over all visible walls.
            int capacity = CollectionSizeHelper.collectionSizeOrDefault(walls, 10);
            ArrayList ids = new ArrayList<>(capacity);
            Iterator idIterator = walls.iterator();
            while (idIterator.hasNext()) {
                ids.add(((ScreenWall) idIterator.next()).getId());
            }
            // Ids of this group's walls; the scan below stops at the first visible wall among
            // them.
            Set currentIds = CollectionUtils.toSet(ids);
            ArrayList visibleWalls = new ArrayList<>();
            Iterator allIterator = allWalls.iterator();
            while (allIterator.hasNext()) {
                Object next = allIterator.next();
                if (!((ScreenWall) next).isHidden()) {
                    visibleWalls.add(next);
                }
            }
            // Walls cloned from the same source share a key, so their outputs are counted once.
            // The scan stops at the first wall of the current group, so only earlier walls
            // contribute.
            Set seenBefore = new LinkedHashSet<>();
            int visibleCount = visibleWalls.size();
            int outputIndex = 0;
            int position = 0;
            while (position < visibleCount) {
                Object next = visibleWalls.get(position);
                position++;
                ScreenWall candidate = (ScreenWall) next;
                UUID cloneId = candidate.getCloneSourceId();
                String key;
                // The key is the clone source id when one is set, else the wall's own id.
                if (cloneId == null || (key = cloneId.toString()) == null) {
                    key = candidate.getId().toString();
                }
                if (currentIds.contains(candidate.getId())) {
                    break;
                }
                if (!seenBefore.contains(key)) {
                    seenBefore.add(key);
                    // An output counts as filled when at least one of its circuits has coords. A
                    // distro with outputs A (one circuit with cells), B (no circuits) and C
                    // (circuits without cells) contributes 1.
                    PowerWiringData powerData = candidate.initialPowerData();
                    Iterable distros;
                    int wallOutputs;
                    if (powerData != null && (distros = powerData.getDistros()) != null) {
                        wallOutputs = 0;
                        for (PowerDistro distro : (Iterable<PowerDistro>) distros) {
                            List outputs = distro.getOutputs();
                            int filled;
                            if (outputs != null && outputs.isEmpty()) {
                                filled = 0;
                            } else {
                                Iterator outputIt = outputs.iterator();
                                filled = 0;
                                while (outputIt.hasNext()) {
                                    List circuits = ((SocapexOutput) outputIt.next()).getCircuits();
                                    if (circuits != null && circuits.isEmpty()) {
                                        continue;
                                    }
                                    Iterator circuitIt = circuits.iterator();
                                    while (circuitIt.hasNext()) {
                                        if (!((True1Circuit) circuitIt.next()).getCoords().isEmpty()) {
                                            // Overflow guard on the counter; if h7.e_2.X()
                                            // returns, throw null raises a NullPointerException.
                                            if (++filled < 0) {
                                                h7.e_2.X();
                                                throw null;
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                            wallOutputs += filled;
                        }
                    } else {
                        wallOutputs = 0;
                    }
                    outputIndex += wallOutputs;
                }
            }
            // Repeats the counting over all visible walls that have initial power data. The total
            // only decides whether socket labels are shown, which happens when more than one
            // filled output exists.
            Set seenAll = new LinkedHashSet<>();
            int allCount = visibleWalls.size();
            int cursor = 0;
            int totalOutputs = 0;
            while (cursor < allCount) {
                Object next = visibleWalls.get(cursor);
                cursor++;
                ScreenWall candidateWall = (ScreenWall) next;
                UUID cloneId = candidateWall.getCloneSourceId();
                String key;
                if (cloneId == null || (key = cloneId.toString()) == null) {
                    key = candidateWall.getId().toString();
                }
                if (!seenAll.contains(key) && candidateWall.initialPowerData() != null) {
                    seenAll.add(key);
                    PowerWiringData powerData = candidateWall.initialPowerData();
                    Iterator distroIt = powerData.getDistros().iterator();
                    int wallOutputs = 0;
                    while (distroIt.hasNext()) {
                        List outputs = ((PowerDistro) distroIt.next()).getOutputs();
                        int filled;
                        if (outputs != null && outputs.isEmpty()) {
                            filled = 0;
                        } else {
                            Iterator outputIt = outputs.iterator();
                            filled = 0;
                            while (outputIt.hasNext()) {
                                List circuits = ((SocapexOutput) outputIt.next()).getCircuits();
                                if (circuits != null && circuits.isEmpty()) {
                                    continue;
                                }
                                Iterator circuitIt = circuits.iterator();
                                while (circuitIt.hasNext()) {
                                    if (!((True1Circuit) circuitIt.next()).getCoords().isEmpty()) {
                                        if (++filled < 0) {
                                            h7.e_2.X();
                                            throw null;
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        wallOutputs += filled;
                    }
                    totalOutputs += wallOutputs;
                }
            }
            Iterator labelDistros = powerWiring.getDistros().iterator();
            while (labelDistros.hasNext()) {
                for (SocapexOutput output : (List<SocapexOutput>) ((PowerDistro) labelDistros.next()).getOutputs()) {
                    List circuits = output.getCircuits();
                    int hasCircuits;
                    // hasCircuits marks a filled output by the same rule as the counts above, so
                    // the socket number advances only for outputs that were counted.
                    found: {
                        none: {
                            if (circuits == null || !circuits.isEmpty()) {
                                Iterator circuitIt = circuits.iterator();
                                do {
                                    if (!circuitIt.hasNext()) {
                                        break none;
                                    }
                                } while (((True1Circuit) circuitIt.next()).getCoords().isEmpty());
                                hasCircuits = 1;
                                break found;
                            }
                        }
                        hasCircuits = 0;
                    }
                    Iterator circuitIterator = output.getCircuits().iterator();
                    int circuitIndex = 0;
                    while (circuitIterator.hasNext()) {
                        Object next = circuitIterator.next();
                        // Circuit numbers are 1-based within their output and advance even when a
                        // circuit gets no marker.
                        int circuitNumber = circuitIndex + 1;
                        if (circuitIndex < 0) {
                            h7.e_2.Y();
                            throw null;
                        }
                        True1Circuit circuit = (True1Circuit) next;
                        List coords = circuit.getCoords();
                        PowerPhase phase = circuit.phase;
                        labelBlock: {
                            if (!coords.isEmpty()) {
                                List branches = circuit.branches;
                                YCableLayout centerline;
                                q1.b_2 junction;
                                // The marker is anchored at the branch junction when one exists,
                                // else at the first coord's center. With neither, it is skipped
                                // through the labelBlock break.
                                if (branches != null
                                        && (centerline = buildCenterline(branches, walls, cellSize, originX, originY,
                                                mirrored)) != null) {
                                    long junctionPoint = centerline.junction;
                                    junction = new q1.b_2(junctionPoint);
                                } else {
                                    junction = null;
                                }
                                long anchor;
                                if (junction != null) {
                                    anchor = junction.i();
                                } else {
                                    PanelCoord firstCoord = (PanelCoord) CollectionUtils.firstOrNull(circuit.getCoords());
                                    q1.b_2 firstPoint;
                                    if (firstCoord != null) {
                                        firstPoint = coordToPoint(firstCoord, walls, cellSize, originX, originY,
                                                mirrored);
                                    } else {
                                        firstPoint = null;
                                    }
                                    if (firstPoint == null) {
                                        break labelBlock;
                                    }
                                    anchor = firstPoint.i();
                                }
                                String phaseLabel = phase.getLabel();
                                String socketLabel;
                                // The socket label is S plus the 1-based outputIndex, so the third
                                // filled output overall is S3. It is omitted when only one filled
                                // output exists.
                                if (totalOutputs > 1) {
                                    socketLabel = HashHelper.labelWithIndex("S", outputIndex + 1);
                                } else {
                                    socketLabel = null;
                                }
                                String circuitLabel = phaseLabel + circuitNumber;
                                // Marker radius is clamp(cellSize*0.34, 14, 28) and font size is
                                // clamp(radius*0.4, 5, 10). At cellSize 30 the radius is 14,
                                // because 10.2 is raised to the minimum, and the font is 5.6. At
                                // cellSize 100 the radius is 28 and the font 10.
                                float radius = DpHelper.clampFloat(cellSize * 0.34F, 14.0F, 28.0F);
                                v_2 phaseColor = (v_2) ((Map) phaseColorMap).get(phase);
                                long color;
                                if (phaseColor != null) {
                                    color = phaseColor.a;
                                } else {
                                    color = v_2.c;
                                }
                                t1.d_2.K(drawScope, color, radius, anchor, null, 120);
                                long fontSize = BaseDecoder.packFloatBits(DpHelper.clampFloat(radius * 0.4F, 5.0F, 10.0F),
                                        4294967296L);
                                k_2 normalWeight = k_2.e;
                                k_2 fontWeight = WallChecks.defaultFontStyle();
                                long textColor = ColorUtils.neutralColor();
                                TextStyleArgs style = new TextStyleArgs(textColor, fontSize, fontWeight, fontFamily, 0L,
                                        0, 0L, 16777176);
                                // With a socket label, the two lines are stacked with the socket
                                // line on top and the circuit line below it. The block's total
                                // height is centered on the anchor, and each line is centered
                                // horizontally.
                                if (socketLabel != null) {
                                    TextNode socketLayout = ExportOptions.measure(textMeasurer, socketLabel, style, null,
                                            1020);
                                    TextNode circuitLayout = ExportOptions.measure(textMeasurer, circuitLabel, style,
                                            null, 1020);
                                    int totalHeight = (int) (socketLayout.getSize() & 0xffffffffL)
                                            + (int) (circuitLayout.getSize() & 0xffffffffL);
                                    int xBits = (int) (anchor >> 32);
                                    float anchorX = Float.intBitsToFloat(xBits);
                                    long socketSize = socketLayout.getSize();
                                    int yBits = (int) (anchor & 0xffffffffL);
                                    float anchorY = Float.intBitsToFloat(yBits);
                                    float halfHeight = totalHeight / 2.0F;
                                    long socketX = Float.floatToRawIntBits(anchorX - (int) (socketSize >> 32) / 2.0F);
                                    TextDrawer.drawText(drawScope, socketLayout, 0L,
                                            Float.floatToRawIntBits(anchorY - halfHeight) & 0xffffffffL
                                            | socketX << 32, 250);
                                    float circuitX = Float.intBitsToFloat(xBits)
                                            - (int) (circuitLayout.getSize() >> 32) / 2.0F;
                                    float circuitY = Float.intBitsToFloat(yBits) - halfHeight
                                            + (int) (socketLayout.getSize() & 0xffffffffL);
                                    TextDrawer.drawText(drawScope, circuitLayout, 0L,
                                            (long) Float.floatToRawIntBits(circuitX) << 32
                                            | Float.floatToRawIntBits(circuitY) & 0xffffffffL, 250);
                                } else {
                                    // A single line is centered both horizontally and vertically
                                    // on the anchor.
                                    TextNode layout = ExportOptions.measure(textMeasurer, circuitLabel, style, null,
                                            1020);
                                    float textX = Float.intBitsToFloat((int) (anchor >> 32))
                                            - (int) (layout.getSize() >> 32) / 2.0F;
                                    float textY = Float.intBitsToFloat((int) (anchor & 0xffffffffL))
                                            - (int) (layout.getSize() & 0xffffffffL) / 2.0F;
                                    TextDrawer.drawText(drawScope, layout, 0L,
                                            (long) Float.floatToRawIntBits(textX) << 32
                                            | Float.floatToRawIntBits(textY) & 0xffffffffL, 250);
                                }
                            }
                        }
                        circuitIndex = circuitNumber;
                    }
                    // Advances only after all circuits of the output, so every circuit of one
                    // output shares the same socket number.
                    if (hasCircuits != 0) {
                        outputIndex++;
                    }
                }
            }
        }
        // Port badges at the start of each signal route.
        if (signalMode && signalWiring != null) {
            // Badges are drawn in RangeComparator(10) order, so later badges cover earlier ones.
            // The base radius clamp(cellSize*0.4, 4, 32) is scaled per badge by its spot's scale.
            Iterable sortedAssignments = CollectionUtils.sortedWith(signalWiring.getAssignments(),
                    new RangeComparator(10));
            float badgeRadius = DpHelper.clampFloat(cellSize * 0.4F, 4.0F, 32.0F);
            // Spots are computed once for all assignments by h7.e_2.R, using LayoutLambda,
            // PortOrderLambda and the base radius. They are then paired index by index with
            // getAssignments in its original order, so the spot list must line up with it.
            List spots = h7.e_2.R(signalWiring.getAssignments(),
                    new LayoutLambda(walls, cellSize, originX, originY, mirrored, 1),
                    new PortOrderLambda(walls, cellSize, 3), badgeRadius);
            IndexRange indices = h7.e_2.y(signalWiring.getAssignments());
            int capacity = DpHelper.ceilDiv(
                    MapCapacity.mapCapacity(CollectionSizeHelper.collectionSizeOrDefault(indices, 10)), 16);
            LinkedHashMap spotByAssignment = new LinkedHashMap<>(capacity);
            Iterator spotIndexIterator = indices.iterator();
            while (true) {
                j6.f_2 ints = (j6.f_2) spotIndexIterator;
                if (!ints.hasNext()) {
                    break;
                }
                int index = ints.nextInt();
                spotByAssignment.put((SignalPortAssignment) signalWiring.getAssignments().get(index),
                        (PortBadgeSpot) spots.get(index));
            }
            for (SignalPortAssignment assignment : (Iterable<SignalPortAssignment>) sortedAssignments) {
                PanelCoord firstCoord = (PanelCoord) CollectionUtils.firstOrNull(assignment.getCoords());
                // Assignments without coords or without a spot get no badge.
                if (firstCoord != null) {
                    PortBadgeSpot spot = (PortBadgeSpot) spotByAssignment.get(assignment);
                    if (spot != null) {
                        float spotX = spot.x;
                        float spotY = spot.y;
                        int xBits = Float.floatToRawIntBits(spotX);
                        long center = Float.floatToRawIntBits(spotY) & 0xffffffffL | (long) xBits << 32;
                        Iterator ownerIterator = walls.iterator();
                        Object candidate;
                        do {
                            if (!ownerIterator.hasNext()) {
                                candidate = null;
                                break;
                            }
                            candidate = ownerIterator.next();
                        } while (!Objects.equals(((ScreenWall) candidate).getId(), firstCoord.getWallId()));
                        ScreenWall owner = (ScreenWall) candidate;
                        // If the first coord's wall is not among walls, the first wall is used for
                        // coloring and for the port label.
                        if (owner == null) {
                            owner = (ScreenWall) CollectionUtils.firstOrNull(walls);
                        }
                        int portIndex = assignment.getPort().getPortIndex();
                        ProcPortLabel label;
                        if (portLabels != null) {
                            label = (ProcPortLabel) portLabels.apply(firstCoord.getWallId(), assignment.getPort());
                        } else {
                            label = null;
                        }
                        // Same number precedence as the other layers.
                        double number;
                        if (label != null) {
                            number = label.getNumber();
                        } else if (portNumbers != null) {
                            number = ((Number) portNumbers.invoke(portIndex)).doubleValue();
                        } else {
                            number = portIndex + portNumberOffset + 1;
                        }
                        XdPortId colorPort;
                        // When the label supplies a remapped port, that port chooses the lane, the
                        // color and the displayed port label.
                        if (label == null || (colorPort = label.port) == null) {
                            colorPort = assignment.getPort();
                        }
                        UllLaneStyle lane = (UllLaneStyle) laneStyles.get(colorPort);
                        long baseColor;
                        if (lane != null) {
                            baseColor = lane.getColor();
                        } else {
                            baseColor = portColorFor(colorPort, owner, number);
                        }
                        float radius = spot.scale * badgeRadius;
                        boolean highlighted = Objects.equals(null, assignment.getPort());
                        long fillColor;
                        // A highlighted badge is filled with the neutral color, ringed with a 2 px
                        // stroke in the port color, and given text in the port color. Other badges
                        // are filled with the port color and use the accent color for text.
                        if (highlighted) {
                            fillColor = ColorUtils.neutralColor();
                        } else {
                            fillColor = baseColor;
                        }
                        t1.d_2.K(drawScope, fillColor, radius, center, null, 120);
                        if (highlighted) {
                            t1.d_2.K(drawScope, baseColor, radius, center,
                                    new StrokeStyle(2.0F, 0.0F, 0, 0, null, 30), 104);
                        }
                        // Font size is clamp(radius*0.52, 4, 12): radius 20 gives 10.4, and radius
                        // 30 gives 12.
                        float fontSizeValue = DpHelper.clampFloat(radius * 0.52F, 4.0F, 12.0F);
                        if (!highlighted) {
                            baseColor = ColorUtils.accentColor();
                        }
                        long fontSize = BaseDecoder.packFloatBits(fontSizeValue, 4294967296L);
                        k_2 normalWeight = k_2.e;
                        k_2 fontWeight = WallChecks.defaultFontStyle();
                        TextStyleArgs style = new TextStyleArgs(baseColor, fontSize, fontWeight, fontFamily, 0L, 0, 0L,
                                16777176);
                        // Draws two centered lines: P plus the formatted number on top, then the
                        // owner's label for the port, falling back to the port's own label. The
                        // pair is centered vertically on the badge.
                        TextNode numberLayout = ExportOptions.measure(textMeasurer,
                                HashHelper.labelWithText("P", WallLayoutKt.formatPortNumber(number)), style, null,
                                1020);
                        String portLabel;
                        if (owner == null || (portLabel = owner.getPortLabelFor(colorPort.port)) == null) {
                            portLabel = colorPort.getLabel();
                        }
                        TextNode nameLayout = ExportOptions.measure(textMeasurer, portLabel, style, null, 1020);
                        int totalHeight = (int) (numberLayout.getSize() & 0xffffffffL)
                                + (int) (nameLayout.getSize() & 0xffffffffL);
                        int centerXBits = (int) (center >> 32);
                        float numberX = Float.intBitsToFloat(centerXBits) - (int) (numberLayout.getSize() >> 32) / 2.0F;
                        int centerYBits = (int) (center & 0xffffffffL);
                        float centerY = Float.intBitsToFloat(centerYBits);
                        float halfHeight = totalHeight / 2.0F;
                        TextDrawer.drawText(drawScope, numberLayout, 0L,
                                (long) Float.floatToRawIntBits(numberX) << 32
                                | Float.floatToRawIntBits(centerY - halfHeight) & 0xffffffffL, 250);
                        float nameX = Float.intBitsToFloat(centerXBits) - (int) (nameLayout.getSize() >> 32) / 2.0F;
                        float nameY = Float.intBitsToFloat(centerYBits) - halfHeight
                                + (int) (numberLayout.getSize() & 0xffffffffL);
                        TextDrawer.drawText(drawScope, nameLayout, 0L,
                                (long) Float.floatToRawIntBits(nameX) << 32 | Float.floatToRawIntBits(nameY) & 0xffffffffL,
                                250);
                    }
                }
            }
            return;
        }
    }

    /**
     * Alias of scaleFactor, with the arguments in the same order.
     */
    public static final float wallScale(float f, ScreenWall wall) {
        return scaleFactor(f, wall);
    }

    /**
     * Fills the optional arguments from the defaults bit mask. selectedCircuitId is always null,
     * exportMode is true unless bit 0x20000 is set, and bit 0x40000 replaces faultPorts with an
     * empty set. A mask of 0 therefore draws in export mode with the given fault ports.
     */
    public static void drawWallsWithDefaults$default(t1.d_2 drawScope, List walls, SignalWiringData signalWiring,
            PowerWiringData powerWiring, boolean signalMode, float cellSize, float originX, float originY,
            boolean mirrored, ExportOptions textMeasurer, ScreenWall anchorWall, List allWalls, int portNumberOffset,
            Callback1 portNumbers, ActionBlock portLabels, Set faultPorts, int defaults) {
        drawWalls(drawScope, walls, signalWiring, powerWiring, signalMode, null, cellSize, originX, originY, mirrored,
                textMeasurer, anchorWall, allWalls, portNumberOffset, portNumbers, portLabels,
                (defaults & 0x20000) == 0, (defaults & 0x40000) != 0 ? EmptySets.INSTANCE : faultPorts);
    }

    /**
     * Pixel width of a global column, which is its wall's scale times cellSize. The column is
     * clamped into range first, so indexes past either end read the first or last column's wall.
     */
    public static final float portGap(List walls, int[] wallIndexByColumn, int columnCount, float cellSize,
            float unit, int column) {
        return scaleFactor(unit,
                (ScreenWall) walls.get(wallIndexByColumn[DpHelper.clampInt(column, 0, columnCount - 1)])) * cellSize;
    }

    /**
     * Returns the left x of a global column in pixels. When stacked, it uses the wall's offsetX
     * plus the local column; side by side, the wall's cumulative offset plus the local column,
     * both in the wall's scale. Mirroring flips the position within groupWidth or
     * cumulativeWidth.d, so drawWalls' offsets loop must run first. With walls of 3 columns at
     * scale 1 and 2 at scale 0.5 and cellSize 40, column 4 lies at 3.5 units, i.e. 140 px, or 0 px
     * when mirrored.
     */
    public static final float portPosition(int[] wallIndexByColumn, int columnCount, boolean stacked, List walls,
            int[] firstColumnByWall, boolean mirrored, float groupWidth, float originX, float cellSize,
            float[] wallOffsets, e6.q_2 cumulativeWidth, int wallCount, float unit, int column) {
        int wallIndex = wallIndexByColumn[DpHelper.clampInt(column, 0, columnCount - 1)];
        if (stacked) {
            ScreenWall wall = (ScreenWall) walls.get(wallIndex);
            float offsetColumns = (float) ((ScreenWall) walls.get(wallIndex)).getOffsetX();
            float offset = scaleFactor(unit, (ScreenWall) walls.get(wallIndex)) * offsetColumns;
            float localColumn = column - firstColumnByWall[wallIndex];
            float position = scaleFactor(unit, wall) * localColumn + offset;
            return (mirrored ? groupWidth - scaleFactor(unit, wall) - position : position) * cellSize + originX;
        }
        ScreenWall wall = (ScreenWall) walls.get(wallIndex);
        float wallOffset = wallOffsets[wallIndex];
        float localColumn = column - firstColumnByWall[wallIndex];
        float position = scaleFactor(unit, wall) * localColumn + wallOffset;
        return (mirrored ? cumulativeWidth.d - scaleFactor(unit, wall) - position : position) * cellSize + originX
                + 0.0F;
    }

    public static final float wallSpan(float cellSize, float unit, ScreenWall wall) {
        return scaleFactor(unit, wall) * cellSize;
    }

    /**
     * Height in pixels of the wall's tallest column, summing segmentLength over each column's
     * rows; a wall with no columns gives 0.
     */
    public static final float maxRowExtent(float cellSize, float unit, ScreenWall wall) {
        int columns = wall.columns;
        float extent = 0.0F;
        for (int column = 0; column < columns; column++) {
            int cells = wall.getCellCount(column);
            float height = 0.0F;
            for (int row = 0; row < cells; row++) {
                height += segmentLength(wall, row, column, scaleFactor(unit, wall) * cellSize);
            }
            extent = Math.max(extent, height);
        }
        return extent;
    }

    /**
     * Top edge of a wall: stacked walls move down by offsetY rows of scaled panel height, while
     * side-by-side walls all start at originY.
     */
    public static final float baselineOffset(boolean stacked, float originY, float cellSize, float unit,
            ScreenWall wall) {
        if (stacked) {
            float offsetRows = (float) wall.getOffsetY();
            float panelHeight = cellSize * (float) wall.getPanelAspect();
            return scaleFactor(unit, wall) * panelHeight * offsetRows + originY;
        }
        return originY;
    }

    /**
     * Counts column slots taken by visible, non-excluded walls before the first wall of this
     * wall's group, or before this wall when it has no group. Walls in this wall's own stack are
     * skipped. Each stack or group is counted once, at its first visible member, with
     * PanelLayout.countColumns over all its walls in allWalls. Stack membership is checked before
     * group membership.
     */
    public static final int countSlots(List allWalls, ScreenWall wall) {
        UUID groupId = wall.groupId;
        UUID stackId = wall.stackId;
        int slots = 0;
        Set groupWallIds;
        if (groupId != null) {
            ArrayList groupWalls = new ArrayList<>();
            Iterator iterator = allWalls.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (Objects.equals(((ScreenWall) next).groupId, groupId)) {
                    groupWalls.add(next);
                }
            }
            ArrayList ids = new ArrayList<>(CollectionSizeHelper.collectionSizeOrDefault(groupWalls, 10));
            int size = groupWalls.size();
            int index = 0;
            while (index < size) {
                Object next = groupWalls.get(index);
                index++;
                ids.add(((ScreenWall) next).id);
            }
            groupWallIds = CollectionUtils.toSet(ids);
        } else {
            groupWallIds = DpHelper.setOfOne(wall.id);
        }
        Set seenGroups = new LinkedHashSet<>();
        Set seenStacks = new LinkedHashSet<>();
        for (ScreenWall other : (List<ScreenWall>) allWalls) {
            boolean hidden = other.isHidden();
            UUID otherStack = other.stackId;
            if (hidden || other.isExcluded()) {
                continue;
            }
            // Stops at the first wall of the wall's own group, so walls after it never count.
            if (groupWallIds.contains(other.id)) {
                break;
            }
            if (stackId != null && Objects.equals(otherStack, stackId)) {
                continue;
            }
            UUID otherGroup = other.groupId;
            int columns;
            if (otherStack != null) {
                if (!seenStacks.add(otherStack)) {
                    continue;
                }
                PanelLayout panelLayout = PanelLayout.INSTANCE;
                ArrayList stackWalls = new ArrayList<>();
                Iterator iterator = allWalls.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (Objects.equals(((ScreenWall) next).stackId, otherStack)) {
                        stackWalls.add(next);
                    }
                }
                columns = PanelLayout.countColumns(stackWalls);
            } else if (otherGroup != null) {
                if (!seenGroups.add(otherGroup)) {
                    continue;
                }
                PanelLayout panelLayout = PanelLayout.INSTANCE;
                ArrayList groupWalls = new ArrayList<>();
                Iterator iterator = allWalls.iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (Objects.equals(((ScreenWall) next).groupId, otherGroup)) {
                        groupWalls.add(next);
                    }
                }
                columns = PanelLayout.countColumns(groupWalls);
            } else {
                PanelLayout panelLayout = PanelLayout.INSTANCE;
                columns = PanelLayout.countColumns(h7.e_2.G(other));
            }
            slots += columns;
        }
        return slots;
    }

    /**
     * Returns two ARGB colors for a screen. The hue comes from the processor number through hueAt,
     * and the screen's position among the processor's distinct visible screen ids picks a hueTable
     * row. A screen that is not found counts as position 0. Processor number 3.0 gives hueAt(2) =
     * 0.33, i.e. 118.8 degrees, and position 5 selects row 1.
     */
    public static final o5.h_2 colorsForSection(ProcessorUnit processor, ProcUnitScreen sc) {
        double number = processor.number;
        Iterable screens = processor.screens;
        ArrayList visibleScreens = new ArrayList<>();
        for (Object screen : screens) {
            if (!((ProcUnitScreen) screen).hidden) {
                visibleScreens.add(screen);
            }
        }
        ArrayList ids = new ArrayList<>(CollectionSizeHelper.collectionSizeOrDefault(visibleScreens, 10));
        int size = visibleScreens.size();
        int index = 0;
        while (index < size) {
            Object screen = visibleScreens.get(index);
            index++;
            ids.add(((ProcUnitScreen) screen).id);
        }
        int indexOf = CollectionUtils.distinct(ids).indexOf(sc.id);
        int screenIndex = indexOf < 0 ? 0 : indexOf;
        float hue = hueAt((int) Math.floor(number) - 1) * 360.0F;
        List table = WallRenderer.hueTable;
        int tableSize = table.size();
        int remainder = screenIndex % tableSize;
        // Floor modulo, so the index stays inside the table.
        float[] shades = (float[]) table.get(remainder
                + (tableSize & ((remainder ^ tableSize) & (-remainder | remainder)) >> 31));
        int companion = v_2.k;
        Integer first = ColorConversions.toArgbInt(ColorUtils.fromHsv(hue, shades[0], shades[1]));
        Integer second = ColorConversions.toArgbInt(ColorUtils.fromHsv(hue, shades[2], shades[3]));
        return new o5.h_2(first, second);
    }

    /**
     * Returns the center of a cell in pixels, or null when the coord's wall is not in walls. Side
     * by side, x adds the widths of the walls before it; when stacked, it adds the wall's offsetX.
     * y sums the heights of the rows above plus half of this row's height. The group totals are
     * recomputed on every call. For a scale-1 wall after one of 3 columns, with cellSize 40 and
     * column 1, x is (1+3)*40 + 20 = 180 from originX.
     */
    public static final q1.b_2 coordToPoint(PanelCoord coord, List walls, float cellSize, float originX,
            float originY, boolean mirrored) {
        int row = coord.row;
        int column = coord.column;
        Iterator iterator = walls.iterator();
        while (iterator.hasNext()) {
            int columns = ((ScreenWall) iterator.next()).columns;
        }
        boolean stacked = isStacked(walls);
        float groupWidth = totalWidth(walls);
        float unit = baseUnit(walls);
        Iterator wallIterator = walls.iterator();
        int index = 0;
        while (wallIterator.hasNext()) {
            Object next = wallIterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                h7.e_2.Y();
                throw null;
            }
            ScreenWall wall = (ScreenWall) next;
            if (Objects.equals(wall.id, coord.wallId)) {
                float scale = scaleFactor(unit, wall);
                float cellWidth = cellSize * scale;
                float x;
                if (stacked) {
                    float position = column * scale + (float) wall.getOffsetX() * scale;
                    x = cellWidth / 2.0F + ((mirrored ? groupWidth - scale - position : position) * cellSize + originX);
                } else {
                    Iterator beforeIterator = CollectionUtils.take(index, walls).iterator();
                    double total = 0.0;
                    double before = 0.0;
                    while (beforeIterator.hasNext()) {
                        ScreenWall previous = (ScreenWall) beforeIterator.next();
                        float previousColumns = previous.columns;
                        before += (double) (scaleFactor(unit, previous) * previousColumns);
                    }
                    float beforeWidth = (float) before;
                    for (ScreenWall other : (List<ScreenWall>) walls) {
                        float otherColumns = other.columns;
                        total += (double) (scaleFactor(unit, other) * otherColumns);
                    }
                    float position = column * scale + beforeWidth;
                    float centerX = cellWidth / 2.0F
                            + ((mirrored ? (float) total - scale - position : position) * cellSize + originX);
                    walls.size();
                    x = centerX + 0.0F;
                }
                if (stacked) {
                    float offsetRows = (float) wall.getOffsetY();
                    // Stacked walls shift down by offsetY scaled panel rows; the originY parameter
                    // is reused locally for that shift.
                    originY = (float) wall.getPanelAspect() * cellSize * scale * offsetRows + originY;
                }
                float above = 0.0F;
                for (int r = 0; r < row; r++) {
                    above += segmentLength(wall, r, column, cellWidth);
                }
                float y = segmentLength(wall, row, column, cellWidth) / 2.0F + above + originY;
                long xBits = Float.floatToRawIntBits(x);
                long packed = Float.floatToRawIntBits(y) & 0xffffffffL | xBits << 32;
                return new q1.b_2(packed);
            }
            index = nextIndex;
        }
        return null;
    }

    /**
     * Builds the port-number config for a wall from its processor's dual-link flag and its column
     * count. With a group id, that count covers the visible, non-excluded group members. It also
     * uses the slots taken by earlier walls and a key built from the wall's stack, group and id.
     */
    public static final WallConfig buildConfig(ScreenWall wall, List allWalls, List configs) {
        UUID groupId = wall.groupId;
        ArrayList activeWalls = new ArrayList<>();
        Iterator iterator = allWalls.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            ScreenWall candidate = (ScreenWall) next;
            if (!candidate.isHidden() && !candidate.isExcluded()) {
                activeWalls.add(next);
            }
        }
        String key = WallLayoutKt.wallKey(wall.stackId, groupId, wall.id);
        int slotOffset = countSlots(allWalls, wall);
        List groupWalls;
        if (groupId != null) {
            ArrayList matches = new ArrayList<>();
            groupWalls = matches;
            int size = activeWalls.size();
            int index = 0;
            while (index < size) {
                Object next = activeWalls.get(index);
                index++;
                if (Objects.equals(((ScreenWall) next).groupId, groupId)) {
                    matches.add(next);
                }
            }
        } else {
            groupWalls = h7.e_2.G(wall);
        }
        PanelLayout panelLayout = PanelLayout.INSTANCE;
        // Kept at least 1, so an empty member list, such as a group whose walls are all hidden,
        // still yields one column.
        int columns = Math.max(1, PanelLayout.countColumns(groupWalls));
        boolean dualLink = wall.processor.isDualLink();
        return new WallConfig(dualLink, columns, slotOffset, key, configs);
    }

    /**
     * Floor modulo into hueSteps, so negative input wraps: -1 leaves remainder -1, plus 8 gives
     * index 7, while 9 gives index 1.
     */
    public static final float hueAt(int i) {
        List steps = WallRenderer.hueSteps;
        int size = steps.size();
        int remainder = i % size;
        return ((Number) steps.get(remainder + (size & ((remainder ^ size) & (-remainder | remainder)) >> 31)))
                .floatValue();
    }

    /**
     * Assigns side-by-side lanes to signal cables that share columns, for interleaved wiring only.
     * Assignments with coords are grouped by their first coord's wall and their set of columns;
     * the groups are sorted with RangeComparator(11) and numbered. Within each group, assignments
     * are grouped again by their set of rows and sorted with RangeComparator(12). Only groups with
     * two or more row sets produce lanes, keyed by port. Three cables over columns {0,1} with rows
     * {0-2}, {3-5} and {6-8} get lanes 0, 1 and 2 of 3.
     */
    public static final Map portColorMap(List walls, SignalWiringData signalWiring) {
        if (signalWiring != null) {
            Iterator iterator = walls.iterator();
            Object candidate;
            do {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }
                candidate = iterator.next();
            } while (((ScreenWall) candidate).isHidden());
            // Only the first visible wall's wiring style decides; with no visible wall the result
            // is empty.
            ScreenWall first = (ScreenWall) candidate;
            // Only interleaved wiring shares columns between several cables.
            if ((first != null ? first.getWiringStyle() : null) == WiringStyle.INTERLEAVED) {
                Map lanes = new LinkedHashMap<>();
                Iterable assignments = signalWiring.assignments;
                ArrayList withCoords = new ArrayList<>();
                for (Object assignment : assignments) {
                    if (!((SignalPortAssignment) assignment).coords.isEmpty()) {
                        withCoords.add(assignment);
                    }
                }
                LinkedHashMap byColumns = new LinkedHashMap<>();
                int size = withCoords.size();
                int index = 0;
                while (index < size) {
                    Object next = withCoords.get(index);
                    index++;
                    SignalPortAssignment assignment = (SignalPortAssignment) next;
                    // Every remaining assignment has at least one coord, so first always finds
                    // one.
                    UUID wallId = ((PanelCoord) CollectionUtils.first(assignment.coords)).wallId;
                    Iterable coords = assignment.coords;
                    ArrayList columns = new ArrayList<>(CollectionSizeHelper.collectionSizeOrDefault(coords, 10));
                    for (PanelCoord coord : (Iterable<PanelCoord>) coords) {
                        columns.add(Integer.valueOf(coord.column));
                    }
                    Set columnSet = CollectionUtils.toSet(columns);
                    o5.h_2 groupKey = new o5.h_2(wallId, columnSet);
                    Object group = byColumns.get(groupKey);
                    if (group == null) {
                        group = new ArrayList<>();
                        byColumns.put(groupKey, group);
                    }
                    ((List) group).add(next);
                }
                Iterator groupIterator = CollectionUtils.sortedWith(MapBuilder.toList(byColumns), new RangeComparator(11))
                        .iterator();
                int groupIndex = 0;
                while (groupIterator.hasNext()) {
                    Object group = groupIterator.next();
                    int nextGroupIndex = groupIndex + 1;
                    if (groupIndex < 0) {
                        h7.e_2.Y();
                        throw null;
                    }
                    Iterable members = (List) ((o5.h_2) group).e;
                    LinkedHashMap byRows = new LinkedHashMap<>();
                    for (Object member : members) {
                        Iterable coords = ((SignalPortAssignment) member).coords;
                        ArrayList rows = new ArrayList<>(CollectionSizeHelper.collectionSizeOrDefault(coords, 10));
                        for (PanelCoord coord : (Iterable<PanelCoord>) coords) {
                            rows.add(Integer.valueOf(coord.row));
                        }
                        Set rowSet = CollectionUtils.toSet(rows);
                        Object rowGroup = byRows.get(rowSet);
                        if (rowGroup == null) {
                            rowGroup = new ArrayList<>();
                            byRows.put(rowSet, rowGroup);
                        }
                        ((List) rowGroup).add(member);
                    }
                    List rowGroups = CollectionUtils.sortedWith(MapBuilder.toList(byRows), new RangeComparator(12));
                    if (rowGroups.size() >= 2) {
                        Iterator rowIterator = rowGroups.iterator();
                        int laneIndex = 0;
                        while (rowIterator.hasNext()) {
                            Object rowGroup = rowIterator.next();
                            int nextLaneIndex = laneIndex + 1;
                            if (laneIndex < 0) {
                                h7.e_2.Y();
                                throw null;
                            }
                            Iterator memberIterator = ((List) ((o5.h_2) rowGroup).e).iterator();
                            while (memberIterator.hasNext()) {
                                // A port that appears in several assignments keeps the lane
                                // written last.
                                lanes.put(((SignalPortAssignment) memberIterator.next()).port,
                                        new UllLaneStyle(laneIndex, rowGroups.size(), groupIndex));
                            }
                            laneIndex = nextLaneIndex;
                        }
                    }
                    groupIndex = nextGroupIndex;
                }
                return lanes;
            }
        }
        return EmptyMaps.INSTANCE;
    }

    /**
     * Wraps by modulo, so index 10 picks entry 2 of the eight.
     */
    public static final long secondaryColorAt(int i) {
        List colors = WallRenderer.secondaryColors;
        return ((v_2) colors.get(i % colors.size())).a;
    }

    /**
     * Same wrap as secondaryColorAt, over the primary list.
     */
    public static final long primaryColorAt(int i) {
        List colors = WallRenderer.primaryColors;
        return ((v_2) colors.get(i % colors.size())).a;
    }

    /**
     * Scale of a wall relative to unit. Callers pass baseUnit, which is at least 1, so the divisor
     * is never zero.
     */
    public static final float scaleFactor(float f, ScreenWall w) {
        return w.getPanelWidth() / f;
    }

    /**
     * Height of the tallest wall in first-wall columns: (offsetY + rowSpan) times panel aspect
     * times scale, maximized over the walls. An empty list gives 1. offsetY counts even when walls
     * are not stacked.
     */
    public static final float maxWallExtent(List walls) {
        float unit = baseUnit(walls);
        Iterator iterator = walls.iterator();
        Float extent;
        if (!iterator.hasNext()) {
            extent = null;
        } else {
            ScreenWall wall = (ScreenWall) iterator.next();
            float height = ((float) wall.getOffsetY() + (float) wall.getRowSpan()) * (float) wall.getPanelAspect();
            float max = scaleFactor(unit, wall) * height;
            while (iterator.hasNext()) {
                ScreenWall next = (ScreenWall) iterator.next();
                float nextHeight = ((float) next.getOffsetY() + (float) next.getRowSpan()) * (float) next.getPanelAspect();
                max = Math.max(max, scaleFactor(unit, next) * nextHeight);
            }
            extent = max;
        }
        if (extent != null) {
            return extent;
        }
        return 1.0F;
    }

    /**
     * Width of the group in first-wall columns. When stacked, it is the largest scaled offsetX
     * plus columns; side by side, it is the sum of scaled columns, raised to at least 1. An empty
     * list gives 1 either way.
     */
    public static final float totalWidth(List walls) {
        float unit = baseUnit(walls);
        if (isStacked(walls)) {
            Iterator iterator = walls.iterator();
            Float width;
            if (!iterator.hasNext()) {
                width = null;
            } else {
                ScreenWall wall = (ScreenWall) iterator.next();
                float columns = (float) wall.getOffsetX() + wall.columns;
                float max = scaleFactor(unit, wall) * columns;
                while (iterator.hasNext()) {
                    ScreenWall next = (ScreenWall) iterator.next();
                    float nextColumns = (float) next.getOffsetX() + next.columns;
                    max = Math.max(max, scaleFactor(unit, next) * nextColumns);
                }
                width = max;
            }
            if (width != null) {
                return width;
            }
            return 1.0F;
        }
        Iterator iterator = walls.iterator();
        double sum = 0.0;
        while (iterator.hasNext()) {
            ScreenWall wall = (ScreenWall) iterator.next();
            float columns = wall.columns;
            sum += (double) (scaleFactor(unit, wall) * columns);
        }
        float width = (float) sum;
        if (width < 1.0F) {
            return 1.0F;
        }
        return width;
    }

    /**
     * Computes a port's color from its section hue. position is (port-1)/span, clamped to 0..1,
     * with span 9 up to port 10 and 11 above. The hue shifts by up to 0.1, the value argument runs
     * from 0.7 to 1.0, and the saturation argument stays at 0.95. Section hue 0.38 with port 5
     * gives position 0.444, hue 152.8 degrees and value 0.833.
     */
    public static final long portColor(XdPortId portID) {
        Float hue = (Float) ((Map) portAlphas).get(portID.section);
        float baseHue = hue != null ? hue.floatValue() : 0.5F;
        int port = portID.port;
        float span = port <= 10 ? 9.0F : 11.0F;
        port--;
        float position = DpHelper.clampFloat(port / span, 0.0F, 1.0F);
        int companion = v_2.k;
        return ColorUtils.fromHsv((0.1F * position + baseHue) % 1.0F * 360.0F, 0.95F, position * 0.3F + 0.7F);
    }

    /**
     * A wall-level remap of the port number takes priority and is colored through portColor with
     * the remapped section and port. Section A ports on processors that do not use section colors
     * are shaded by processor number: hue from hueAt, saturation 0.55 to 0.95 and value 1.0 to
     * 0.68 across the wall's port count. Number 2 with port 1 of 10 gives 216 degrees, 0.55 and
     * 1.0. Every other port uses portColor.
     */
    public static final long portColorFor(XdPortId portID, ScreenWall wall, Double number) {
        int processorIndex = portID.processorIndex;
        int port = portID.port;
        o5.h_2 remapped;
        if (wall != null) {
            remapped = wall.remapPort(port);
        } else {
            remapped = null;
        }
        if (remapped != null) {
            return portColor(new XdPortId(processorIndex, (GuestSectionSection) remapped.d,
                    ((Number) remapped.e).intValue()));
        }
        // Section A ports are shaded per processor number.
        if (wall != null && !wall.processor.usesSectionColors() && portID.section == GuestSectionSection.A) {
            int hueIndex = (int) Math.floor(number.doubleValue()) - 1;
            int portCount = wall.getPortCount();
            float position = 0.0F;
            if (portCount > 1) {
                position = DpHelper.clampFloat((float) (port - 1) / (portCount - 1), 0.0F, 1.0F);
            }
            int companion = v_2.k;
            return ColorUtils.fromHsv(hueAt(hueIndex) * 360.0F, 0.4F * position + 0.55F, 1.0F - position * 0.32F);
        }
        return portColor(portID);
    }

    /**
     * Returns the first wall's panel width, or 1 for an empty list or a width below 1, which keeps
     * scaleFactor's divisor positive.
     */
    public static final float baseUnit(List walls) {
        ScreenWall first = (ScreenWall) CollectionUtils.firstOrNull(walls);
        int fallback = 1;
        int width;
        if (first != null) {
            width = first.getPanelWidth();
        } else {
            width = 1;
        }
        return width >= 1 ? width : fallback;
    }

    /**
     * Row height for a column of the given width. Only cells in a module that is not half height
     * get the full panel height; half cells, half modules and cells without a module index get
     * half.
     */
    public static final float segmentLength(ScreenWall w, int row, int column, float width) {
        float height = width * (float) w.getPanelAspect();
        if (w.isHalfCell(row, column)) {
            return height / 2.0F;
        }
        Integer moduleIndex = w.getModuleIndex(row, column);
        if (moduleIndex != null) {
            return w.isHalfModule(moduleIndex.intValue(), column) ? height / 2.0F : height;
        }
        return height / 2.0F;
    }

    /**
     * More than one wall counts as stacked unless the first one is marked independent.
     */
    public static final boolean isStacked(List walls) {
        if (walls.size() > 1) {
            ScreenWall first = (ScreenWall) CollectionUtils.firstOrNull(walls);
            if (first == null || !first.independent) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a Y-cable junction for a branched circuit. Each branch contributes its first point
     * and the unit direction from its second point to its first. If it has one point, or both
     * points coincide within 0.001, the direction is straight up, (0,-1). The junction is the mean
     * start moved 0.6 cellSize along the mean direction. Branches starting at (100,200) and
     * (140,200) with their next points below them, at cellSize 50, give a junction at (120,170).
     */
    public static final YCableLayout buildCenterline(List branches, List walls, float cellSize, float originX,
            float originY, boolean mirrored) {
        ArrayList branchStarts = new ArrayList<>();
        Iterator iterator = branches.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            o5.h_2 startAndDirection = null;
            if (!hasNext) {
                break;
            }
            Iterable branch = (List) iterator.next();
            ArrayList points = new ArrayList<>();
            for (PanelCoord coord : (Iterable<PanelCoord>) branch) {
                q1.b_2 point = coordToPoint(coord, walls, cellSize, originX, originY, mirrored);
                if (point != null) {
                    points.add(point);
                }
            }
            if (!points.isEmpty()) {
                long start = ((q1.b_2) CollectionUtils.first(points)).a;
                long directionX;
                int directionY;
                if (points.size() >= 2) {
                    float dx = Float.intBitsToFloat((int) (start >> 32))
                            - Float.intBitsToFloat((int) (((q1.b_2) points.get(1)).a >> 32));
                    float dy = Float.intBitsToFloat((int) (start & 0xffffffffL))
                            - Float.intBitsToFloat((int) (((q1.b_2) points.get(1)).a & 0xffffffffL));
                    float length = (float) Math.sqrt(dy * dy + dx * dx);
                    if (length > 0.001F) {
                        directionX = Float.floatToRawIntBits(dx / length);
                        directionY = Float.floatToRawIntBits(dy / length);
                    } else {
                        directionX = Float.floatToRawIntBits(0.0F);
                        directionY = Float.floatToRawIntBits(-1.0F);
                    }
                } else {
                    directionX = Float.floatToRawIntBits(0.0F);
                    directionY = Float.floatToRawIntBits(-1.0F);
                }
                long direction = directionX << 32 | directionY & 0xffffffffL;
                q1.b_2 startPoint = new q1.b_2(start);
                q1.b_2 directionPoint = new q1.b_2(direction);
                startAndDirection = new o5.h_2(startPoint, directionPoint);
            }
            if (startAndDirection != null) {
                branchStarts.add(startAndDirection);
            }
        }
        // Fewer than two branches with a mapped point yield null; callers then draw no junction
        // and anchor the circuit label at the first coord.
        if (branchStarts.size() < 2) {
            return null;
        }
        // The junction lies ahead of the mean start, along the mean direction.
        float reach = 0.6F * cellSize;
        float count = branchStarts.size();
        int size = branchStarts.size();
        double directionYSum = 0.0;
        double startXSum = 0.0;
        int i = 0;
        while (i < size) {
            Object entry = branchStarts.get(i);
            i++;
            startXSum += (double) Float.intBitsToFloat((int) (((q1.b_2) ((o5.h_2) entry).d).a >> 32));
        }
        float meanStartX = (float) startXSum / count;
        int size1 = branchStarts.size();
        double startYSum = 0.0;
        int i1 = 0;
        while (i1 < size1) {
            Object entry = branchStarts.get(i1);
            i1++;
            startYSum += (double) Float.intBitsToFloat((int) (((q1.b_2) ((o5.h_2) entry).d).a & 0xffffffffL));
        }
        // The mean direction is not renormalized, so branches pointing apart shorten the distance
        // from the mean start to the junction.
        long meanStart = (long) Float.floatToRawIntBits(meanStartX) << 32
                | Float.floatToRawIntBits((float) startYSum / count) & 0xffffffffL;
        int size2 = branchStarts.size();
        double directionXSum = 0.0;
        int i2 = 0;
        while (i2 < size2) {
            Object entry = branchStarts.get(i2);
            i2++;
            directionXSum += (double) Float.intBitsToFloat((int) (((q1.b_2) ((o5.h_2) entry).e).a >> 32));
        }
        float meanDirectionX = (float) directionXSum / count;
        int size3 = branchStarts.size();
        int i3 = 0;
        while (i3 < size3) {
            Object entry = branchStarts.get(i3);
            i3++;
            directionYSum += (double) Float.intBitsToFloat((int) (((q1.b_2) ((o5.h_2) entry).e).a & 0xffffffffL));
        }
        long meanDirection = (long) Float.floatToRawIntBits(meanDirectionX) << 32
                | Float.floatToRawIntBits((float) directionYSum / count) & 0xffffffffL;
        float startX = Float.intBitsToFloat((int) (meanStart >> 32));
        float junctionX = Float.intBitsToFloat((int) (meanDirection >> 32)) * reach + startX;
        float startY = Float.intBitsToFloat((int) (meanStart & 0xffffffffL));
        float junctionY = Float.intBitsToFloat((int) (meanDirection & 0xffffffffL)) * reach + startY;
        long junctionXBits = Float.floatToRawIntBits(junctionX);
        long junction = Float.floatToRawIntBits(junctionY) & 0xffffffffL | junctionXBits << 32;
        // Branch starts are returned in branch order and feed the lines drawn from the junction.
        ArrayList starts = new ArrayList<>(CollectionSizeHelper.collectionSizeOrDefault(branchStarts, 10));
        int size4 = branchStarts.size();
        int i4 = 0;
        while (i4 < size4) {
            Object entry = branchStarts.get(i4);
            i4++;
            long start = ((q1.b_2) ((o5.h_2) entry).d).a;
            starts.add(new q1.b_2(start));
        }
        return new YCableLayout(junction, starts);
    }
}

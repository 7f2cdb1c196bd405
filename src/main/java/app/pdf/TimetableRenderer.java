/*
 * Rasterises screen-wall layouts into images through a TextLayer: shapes go to its painter canvas,
 * and text goes through the layer's own measure and draw calls. renderGroup draws a
 * processor-group overview with tiles, crops, cuts and column breaks. renderTimetable draws panels
 * plus either signal wiring with port badges or power circuits with socapex badges. drawLesson
 * draws one wall into the raster rectangle of a ProcUnitScreen. renderGroup and renderTimetable
 * place walls as PdfTile column ranges and map canvas pixels to image pixels by subtracting a
 * minimum corner and multiplying by one scale; cellHeight and sumHeight keep short cells aligned
 * in every pass. Line endpoints and circle centres travel as longs that pack x float bits in the
 * high half and y float bits in the low half.
 */
package app.pdf;

import android.graphics.LinearGradient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;

import app.export.ExportOptions;
import app.graphics.Canvas;
import app.graphics.Color;
import app.graphics.ColorValue;
import app.graphics.Paint;
import app.graphics.Path;
import app.graphics.Paths;
import app.labels.PanelLabels;
import app.layout.FloatRect;
import app.layout.LayoutUtils;
import app.models.BoardUtilsKt;
import app.models.CanvasCrop;
import app.models.CellDiagonal;
import app.models.ColumnSegment;
import app.models.Corner;
import app.models.FixtureSpot;
import app.models.PanelCoord;
import app.models.PowerDistro;
import app.models.PowerPhase;
import app.models.PowerWiringData;
import app.models.ProcPortLabel;
import app.models.ProcUnitScreen;
import app.models.ProcessorSpec;
import app.models.ScreenWall;
import app.models.SignalPortAssignment;
import app.models.SignalWiringData;
import app.models.SocapexOutput;
import app.models.TriangleOrientation;
import app.models.True1Circuit;
import app.models.WallLayoutKt;
import app.models.XdPortId;
import app.placement.LabelPlacement;
import app.text.LabelText;
import app.wiring.PortBadgeSpot;
import app.wiring.PortColors;
import cable.layout.PanelLayout;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;

/**
 * Every member shown is static, so the class is used without instances.
 */
public abstract class TimetableRenderer {

    // Checkerboard colours: light cells and dark cells share the same palette index.
    public static final List lightColors = ArraysKt.asList(new Integer[]{-11045469, -11563162, -8364893, -6400169,
            -5735865, -12088172, -6056889, -5740916});
    /**
     * darkColors is read with the same index as lightColors, computed as colorIndex %
     * lightColors.size(). A darkColors list shorter than lightColors would therefore throw for the
     * higher indices.
     */
    public static final List darkColors = ArraysKt.asList(new Integer[]{-13942160, -14395592, -12113045, -10082007,
            -9746662, -14723229, -10068966, -9751721});
    // Power phase -> wire colour.
    public static final Object typeColors;

    static {
        // Builds the three phase-to-colour pairs in order. Kotlin's mapOf keeps insertion order
        // when iterated.
        Pair[] entries = new Pair[3];
        PowerPhase phaseA = PowerPhase.PHASE_A;
        Integer colorA = -1754827;
        entries[0] = new Pair(phaseA, colorA);
        PowerPhase phaseB = PowerPhase.PHASE_B;
        Integer colorB = -141259;
        entries[1] = new Pair(phaseB, colorB);
        PowerPhase phaseC = PowerPhase.PHASE_C;
        Integer colorC = -14776091;
        entries[2] = new Pair(phaseC, colorC);
        typeColors = MapsKt.mapOf(entries);
    }

    // Draws a rounded corner cut: the filled outside area plus the arc outline.
    public static final void drawBracket(TextLayer layer, Corner corner, float x, float y, float length, float size,
            Paint fill, Paint stroke) {
        Canvas canvas = layer.painter;
        float arcY;
        // For top corners the arc box starts at the cell top. For bottom corners it starts size
        // above the cell bottom, so in a cell taller than size the cut sits in the lowest square.
        // Example: y 0, length 150, size 100 gives arcY 50. Only ordinals 2 and 3 use arcY;
        // ordinals 0 and 1 build their box from y directly.
        if (corner.isTop()) {
            arcY = y;
        } else {
            arcY = y + length - size;
        }
        // The fill path runs one straight edge along the cell side and then the arc. Closing it
        // joins the arc end back to the start, which encloses the area outside the curve.
        Path path = Paths.newPath();
        int ordinal = corner.ordinal();
        // These defaults are kept by the branches that do not overwrite them. Start 270 is used by
        // ordinals 0 and 1, and sweep -90 by ordinals 0 and 2.
        float startAngle = 270.0F;
        float sweepAngle = -90.0F;
        FloatRect oval;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    // Ordinal 2: the box spans x..x+2*size and arcY-size..arcY+size, so its centre
                    // is (x+size, arcY). The edge runs up the left side from the cell bottom to
                    // arcY, then the arc starts at 180 degrees.
                    oval = new FloatRect(x, arcY - size, 2 * size + x, size + arcY);
                    path.moveTo(x, y + length);
                    path.lineTo(x, arcY);
                    startAngle = 180.0F;
                } else {
                    // An ordinal outside 0..3 throws instead of drawing an unknown shape.
                    if (ordinal != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                    float right;
                    // Ordinal 3 mirrors ordinal 2. The box is centred on (x, arcY), the edge runs
                    // up the line x+size, and the arc starts at 0 degrees with a +90 sweep.
                    oval = new FloatRect(x - size, arcY - size, right = x + size, size + arcY);
                    path.moveTo(right, y + length);
                    path.lineTo(right, arcY);
                    startAngle = 0.0F;
                    sweepAngle = 90.0F;
                }
            } else {
                float right;
                // Ordinal 1: the box is centred on (x, y+size). The edge runs along the top from
                // x+size back to x, and the arc starts at 270 with a +90 sweep.
                oval = new FloatRect(x - size, y, right = x + size, 2 * size + y);
                path.moveTo(right, y);
                path.lineTo(x, y);
                sweepAngle = 90.0F;
            }
        } else {
            float diameter;
            // Ordinal 0: the box is centred on (x+size, y+size). The edge runs along the top from
            // x to x+size, and the arc starts at 270 with a -90 sweep.
            oval = new FloatRect(x, y, x + (diameter = 2 * size), diameter + y);
            path.moveTo(x, y);
            path.lineTo(x + size, y);
        }
        path.arcTo(oval, startAngle, sweepAngle, false);
        path.close();
        canvas.drawPath(path, fill);
        // The rim gets its own path holding only the arc. The stroke therefore traces the curve
        // and not the straight edges of the filled area.
        Path rim = Paths.newPath();
        rim.arcTo(oval, startAngle, sweepAngle, true);
        canvas.drawPath(rim, stroke);
    }

    // Draws the "(x, y)" position pill and an optional name pill for each group of screens.
    public static final void drawTileLabels(TextLayer layer, ArrayList labels, int tileIndex, boolean dimmed,
            Float textSize, FloatRect avoid) {
        // An empty list draws nothing. Each Pair holds a list of ProcUnitScreen and an optional
        // name. An empty screen list throws NoSuchElementException from the min/max scans below.
        if (!labels.isEmpty()) {
            // textSize is unboxed here, so null throws before anything is drawn. All sizes derive
            // from it: at size 20 a pill is 29 tall, padding is 7, and text gets 18 of horizontal
            // padding.
            float size = textSize;
            float pillHeight = 1.45F * size;
            float padding = size * 0.35F;
            // dimmed swaps both the pill fill and the text colour for alternative constants.
            Paint background = Bounds.fillPaint(dimmed ? 1996488704 : -939524096, true);
            int textColor = dimmed ? -1711276033 : -1;
            int count = labels.size();
            int index = 0;
            while (index < count) {
                Object item = labels.get(index);
                index++;
                Pair entry = (Pair) item;
                Iterable screens = (List) entry.getFirst();
                String name = (String) entry.getSecond();
                Iterator iterator = screens.iterator();
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                // Three passes over the group find the smallest rasterX, the smallest rasterY, and
                // the largest right edge (rasterX + pixelWidth). Together they give the top-left
                // corner and the right extent; no bottom edge is needed.
                int minX = ((ProcUnitScreen) iterator.next()).rasterX;
                while (iterator.hasNext()) {
                    int x = ((ProcUnitScreen) iterator.next()).rasterX;
                    if (minX > x) {
                        minX = x;
                    }
                }
                Iterator iterator1 = screens.iterator();
                if (!iterator1.hasNext()) {
                    throw new NoSuchElementException();
                }
                int minY = ((ProcUnitScreen) iterator1.next()).rasterY;
                while (iterator1.hasNext()) {
                    int y = ((ProcUnitScreen) iterator1.next()).rasterY;
                    if (minY > y) {
                        minY = y;
                    }
                }
                Iterator iterator2 = screens.iterator();
                if (!iterator2.hasNext()) {
                    throw new NoSuchElementException();
                }
                ProcUnitScreen firstScreen = (ProcUnitScreen) iterator2.next();
                int maxRight = firstScreen.rasterX + firstScreen.pixelWidth;
                while (iterator2.hasNext()) {
                    ProcUnitScreen screen = (ProcUnitScreen) iterator2.next();
                    int screenX = screen.rasterX;
                    int right = screen.pixelWidth + screenX;
                    if (maxRight < right) {
                        maxRight = right;
                    }
                }
                // The text shows the group's raster corner. For example, screens at x 0 and 1920,
                // both at y 540, give "(0, 540)".
                String position = "(" + minX + ", " + minY + ")";
                float positionWidth = layer.measureWidth(position, size, true);
                float horizontalPadding = 0.9F * size;
                float pillWidth = positionWidth + horizontalPadding;
                float left = minX;
                float labelX = left + padding;
                float labelY = minY + padding;
                float right = maxRight;
                // The position pill sits padding inside the corner and is pushed below avoid when
                // it overlaps it.
                float placedY = avoidRect(avoid, pillHeight, padding, labelX, labelY, pillWidth);
                drawLabelPill(layer, size, pillHeight, background, textColor, labelX, placedY, position);
                if (name != null) {
                    float nameWidth = layer.measureWidth(name, size, true) + horizontalPadding;
                    float centeredX = (left + right) / 2.0F - nameWidth / 2.0F;
                    float nameX = labelX + pillWidth + padding;
                    // Trace with size 20, group 0..400 and position text 80 wide: pillWidth is 98,
                    // labelX 7, nameX 112. A name 120 wide centres at 140, which is not left of
                    // 112, so it stays centred. A name 300 wide centres at 50. Its right-of-pill
                    // end, 412, exceeds 393, so it wraps to y 40.2 at x 7.
                    if (centeredX < nameX && placedY <= labelY) {
                        if (!(nameX + nameWidth <= right - padding)) {
                            labelY = 0.6F * padding + (placedY + pillHeight);
                            nameX = labelX;
                        }
                    } else {
                        nameX = centeredX;
                    }
                    // The name pill gets its own avoidRect check, so it can be pushed down
                    // independently of the position pill.
                    drawLabelPill(layer, size, pillHeight, background, textColor, nameX,
                            avoidRect(avoid, pillHeight, padding, nameX, labelY, nameWidth), name);
                }
            }
        }
    }

    // Moves a label below the given rectangle when the two overlap.
    public static final float avoidRect(FloatRect rect, float height, float padding, float x, float y, float width) {
        // Horizontal overlap is tested first, then vertical. The comparisons are strict, so
        // touching edges do not count. A null rect leaves y unchanged.
        if (rect != null && x < rect.right && x + width > rect.left) {
            float bottom = rect.bottom;
            if (y < bottom && height + y > rect.top) {
                // Moves the label just below rect with a 0.6*padding gap; bottom 50 and padding 7
                // give 54.2. The new position is not tested again against rect or against other
                // labels.
                return padding * 0.6F + bottom;
            }
        }
        return y;
    }

    public static final void drawLabelPill(TextLayer layer, float size, float height, Paint background, int color,
            float x, float y, String text) {
        // Width is recomputed from the text. The extra 0.9*size splits into 0.45*size on each
        // side, and the text x offset below uses the same 0.45*size, so the text is centred.
        float width = 0.9F * size + layer.measureWidth(text, size, true);
        float radius;
        // A radius of half the height makes both ends fully round.
        layer.painter.drawRoundRect(x, y, x + width, y + height, radius = height / 2.0F, radius, background);
        // With the 1.45*size height used by drawTileLabels, the baseline lands 1.05*size below the
        // pill top.
        layer.drawText(text, 0.45F * size + x, 1.05F * size + y, size, color, true);
    }

    /**
     * Draws one wall inside lesson's raster rectangle, clipped to both that rectangle and the
     * wall's crop. _mask bit 0x8 selects full opacity, otherwise 0.28 is used. Bit 0x10 drops
     * palette so the lesson's colorIndex picks colours; otherwise palette's first and second
     * entries give the two checker colours.
     */
    public static void drawLesson(TextLayer layer, ProcUnitScreen lesson, ScreenWall wall, Pair palette, int _mask) {
        int rasterX = lesson.rasterX;
        float opacity;
        if ((_mask & 8) != 0) {
            opacity = 1.0F;
        } else {
            opacity = 0.28F;
        }
        Pair colors;
        if ((_mask & 0x10) != 0) {
            colors = null;
        } else {
            colors = palette;
        }
        // All geometry below comes from the wall returned by effectiveWall, not from the wall
        // passed in.
        ScreenWall source = WallLayoutKt.effectiveWall(wall);
        int columns = source.widthPanels;
        Canvas canvas = layer.painter;
        // Columns are cellSize wide and full rows are aspect*cellSize tall. Short cells get
        // halfRow through cellHeight.
        float cellSize = source.getPanelHeightPixels();
        float rowHeight = (float) (source.getPixelAspectRatio() * cellSize);
        float halfRow = rowHeight * 0.5F;
        Integer cropWidth = source.cropWidth;
        // Without an explicit crop size the whole canvas stays visible.
        int visibleWidth = cropWidth != null ? cropWidth.intValue() : source.getCanvasWidthPixels2();
        Integer cropHeight = source.cropHeight;
        int visibleHeight = cropHeight != null ? cropHeight.intValue() : source.getCanvasHeightPixels();
        int rasterY = lesson.rasterY;
        // originX/originY map the wall's own coordinates onto the raster, so a point at sourceX
        // lands at rasterX. Example: rasterX 1000 and sourceX 200 give origin 800, so wall x 200
        // draws at 1000.
        float originX = rasterX - lesson.sourceX;
        float originY = rasterY - lesson.sourceY;
        float cropLeft = source.cropX + originX;
        float cropTop = source.cropY + originY;
        // The clip box is the lesson rectangle intersected with the crop translated by the origin.
        // Lesson 1000..1960 with cropX 100, visible width 1500 and origin 800 gives crop
        // 900..2400, so the clip is 1000..1960.
        float clipLeft = Math.max(rasterX, cropLeft);
        float clipTop = Math.max(rasterY, cropTop);
        float clipRight = Math.min(rasterX + lesson.pixelWidth, cropLeft + visibleWidth);
        float clipBottom = Math.min(rasterY + lesson.pixelHeight, cropTop + visibleHeight);
        // An empty or inverted clip box draws nothing and skips every save, so no restore is owed.
        if (!(clipRight - clipLeft <= 0.0F) && !(clipBottom - clipTop <= 0.0F)) {
            // This save pairs with the restore after drawColumnSegments and undoes the clip and
            // translate.
            canvas.save();
            // Below full opacity, everything is drawn into an offscreen layer with that alpha.
            // Overlapping cells, grid lines and text then fade as one image instead of stacking
            // their own transparency. This layer needs the second restore at the end.
            if (opacity < 1.0F) {
                Paint layerPaint = Color.newPaint();
                layerPaint.setAlpha(opacity);
                canvas.raw.saveLayer(clipLeft, clipTop, clipRight, clipBottom, Color.toAndroidPaint(layerPaint), 31);
            }
            // The clip is set before the translate, so it stays in raster coordinates while the
            // drawing below uses wall coordinates.
            canvas.clipRect(clipLeft, clipTop, clipRight, clipBottom, 1);
            canvas.translate(originX, originY);
            int colorIndex = lesson.colorIndex;
            List light = TimetableRenderer.lightColors;
            // colorIndex must be non-negative. A negative remainder would make both palette
            // lookups throw.
            int paletteIndex = colorIndex % light.size();
            Paint cellPaint = Color.newPaint();
            // With anti-aliasing off, neighbouring cell rectangles meet without soft edges.
            cellPaint.setAntiAlias(false);
            Paint shinePaint = Color.newPaint();
            shinePaint.setAntiAlias(false);
            // The first pass fills cells. y accumulates each cell's height, so a half-height cell
            // shifts every cell below it in that column.
            for (int column = 0; column < columns; column++) {
                int rows = source.getRowsInColumn(column);
                float y = 0.0F;
                for (int row = 0; row < rows; row++) {
                    float h = cellHeight(rowHeight, halfRow, row, column, source);
                    float x = column * cellSize;
                    Integer override = source.getCellOverride(row, column);
                    // An even (parity + column) picks the first (light) colour and an odd one
                    // picks the second (dark), giving the checker pattern.
                    int parity;
                    if (override != null) {
                        parity = override;
                    } else {
                        parity = row == 1 ? 0 : source.heightRows - 1;
                    }
                    boolean active = source.isRowActive(column) && source.isCellActive(row, column);
                    // Inactive cells keep their colour at alpha 68 out of 255. Active cells are
                    // opaque and also get the gradient sheen.
                    int alpha = active ? 255 : 68;
                    boolean even = (parity + column) % 2 == 0;
                    int color;
                    if (colors != null) {
                        Object chosen;
                        if (even) {
                            chosen = colors.getFirst();
                        } else {
                            chosen = colors.getSecond();
                        }
                        color = ((Number) chosen).intValue();
                    } else {
                        color = ((Number) (even ? light.get(paletteIndex) : darkColors.get(paletteIndex))).intValue();
                    }
                    // Masking with 0xffffff drops the colour's own alpha byte before the computed
                    // alpha goes into bits 24..31; alpha 68 gives 0x44 there.
                    cellPaint.setColor(Color.colorOf(color & 0xffffff | alpha << 24));
                    canvas.drawRect(Bounds.rectOf(x, y, cellSize, h), cellPaint);
                    if (active) {
                        // The shader is cleared after each use so shinePaint never carries a stale
                        // gradient to the next cell.
                        shinePaint.setShader(cellGradient(x, y, cellSize, h));
                        canvas.drawRect(Bounds.rectOf(x, y, cellSize, h), shinePaint);
                        shinePaint.setShader(null);
                    }
                    y += h;
                }
            }
            // The second pass draws outlines after all fills, so no neighbouring fill covers a
            // grid line. Each outline is inset by 1 on every side.
            Paint grid = Bounds.strokePaint(-1, 4.0F, null, 12);
            for (int column = 0; column < columns; column++) {
                int rows = source.getRowsInColumn(column);
                float y = 0.0F;
                for (int row = 0; row < rows; row++) {
                    float h = cellHeight(rowHeight, halfRow, row, column, source);
                    canvas.drawRect(Bounds.rectOf(column * cellSize + 1.0F, y + 1.0F, cellSize - 2.0F, h - 2.0F), grid);
                    y += h;
                }
            }
            // Label size is 0.22*cellSize clamped to 8..48: cellSize 100 gives 22, and cellSize 20
            // gives 8.
            float labelSize = RangesKt.coerceIn(cellSize * 0.22F, 8.0F, 48.0F);
            for (int column = 0; column < columns; column++) {
                int rows = source.getRowsInColumn(column);
                float y = 0.0F;
                for (int row = 0; row < rows; row++) {
                    float h = cellHeight(rowHeight, halfRow, row, column, source);
                    String label = PanelLabels.panelLabel(source, row, column, null, 56);
                    // y is advanced before drawing, so the baseline is measured from the cell's
                    // bottom edge: 0.07*rowHeight above it and 0.06*cellSize in from the left.
                    y += h;
                    layer.drawText(label, 0.06F * cellSize + column * cellSize, y - 0.07F * rowHeight, labelSize, -1,
                            true);
                }
            }
            Canvas overlay = layer.painter;
            // fullRow and half equal rowHeight and halfRow. The cut overlays pass them to
            // sumHeight to find each cell's top independently of the fill loops.
            float fullRow = cellSize * (float) source.getPixelAspectRatio();
            float half = fullRow * 0.5F;
            // Cut areas get a solid fill and a 2-wide outline.
            Paint cutFill = Bounds.fillPaint(-16777216, true);
            Paint cutStroke = Bounds.strokePaint(-1, 2.0F, null, 8);
            ArrayList corners = BoardUtilsKt.cornerCuts(source);
            int cornerCount = corners.size();
            int cornerIndex = 0;
            while (cornerIndex < cornerCount) {
                Object item = corners.get(cornerIndex);
                cornerIndex++;
                FixtureSpot spot = (FixtureSpot) item;
                Corner corner = (Corner) spot.pos;
                int column = spot.col;
                int row = spot.vRow;
                float x = column * cellSize;
                // top is the sum of the cell heights above vRow in this column, so cuts land
                // correctly below half-height cells.
                float top = sumHeight(fullRow, half, row, column, source);
                float h = cellHeight(fullRow, half, row, column, source);
                float edgeY;
                if (corner.isTop()) {
                    edgeY = top;
                } else {
                    // For bottom corners, edgeY is where the cellSize square at the cell bottom
                    // begins.
                    edgeY = top + h - cellSize;
                }
                drawBracket(layer, corner, x, top, h, cellSize, cutFill, cutStroke);
                // A cut covers only a cellSize square. In a taller cell this line marks where the
                // square ends: at top+cellSize for top corners, or at edgeY for bottom corners.
                // The 1-pixel margin skips the line when the cell is barely taller than the
                // square.
                if (corner.isTop() && h > cellSize + 1.0F) {
                    float lineY = top + cellSize;
                    // Endpoints are packed as longs: x float bits shifted into the high 32 bits, y
                    // float bits in the low 32. Masking y with 0xffffffffL stops a negative int
                    // from sign-extending into the x half.
                    overlay.drawLine((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(lineY) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(x + cellSize) << 32
                            | Float.floatToRawIntBits(lineY) & 0xffffffffL, cutStroke);
                } else if (!corner.isTop() && edgeY > top + 1.0F) {
                    overlay.drawLine((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(edgeY) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(x + cellSize) << 32
                            | Float.floatToRawIntBits(edgeY) & 0xffffffffL, cutStroke);
                }
            }
            ArrayList triangles = BoardUtilsKt.triangleCuts(source);
            int triangleCount = triangles.size();
            int triangleIndex = 0;
            while (triangleIndex < triangleCount) {
                Object item = triangles.get(triangleIndex);
                triangleIndex++;
                FixtureSpot spot = (FixtureSpot) item;
                // Triangles are half-square cuts of side cellSize. They are anchored at the cell
                // top for top orientations and at edgeY otherwise.
                TriangleOrientation orientation = (TriangleOrientation) spot.pos;
                int column = spot.col;
                int row = spot.vRow;
                float x = column * cellSize;
                float top = sumHeight(fullRow, half, row, column, source);
                float h = cellHeight(fullRow, half, row, column, source);
                float edgeY;
                if (orientation.isTop()) {
                    edgeY = top;
                } else {
                    edgeY = top + h - cellSize;
                }
                // triangleY equals edgeY in both branches, since edgeY is already top for top
                // orientations.
                float triangleY;
                if (orientation.isTop()) {
                    triangleY = top;
                } else {
                    triangleY = edgeY;
                }
                Path path = Paths.newPath();
                int ordinal = orientation.ordinal();
                // Vertices by ordinal: 0 uses top-left, top-right and bottom-left; 1 uses
                // top-left, top-right and bottom-right; 2 uses top-left, bottom-left and
                // bottom-right; 3 uses top-right, bottom-left and bottom-right. Each leaves out
                // exactly one corner of the square.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            float right = x + cellSize;
                            path.moveTo(right, triangleY);
                            float bottom = triangleY + cellSize;
                            path.lineTo(x, bottom);
                            path.lineTo(right, bottom);
                        } else {
                            path.moveTo(x, triangleY);
                            float bottom = triangleY + cellSize;
                            path.lineTo(x, bottom);
                            path.lineTo(x + cellSize, bottom);
                        }
                    } else {
                        path.moveTo(x, triangleY);
                        float right = x + cellSize;
                        path.lineTo(right, triangleY);
                        path.lineTo(right, triangleY + cellSize);
                    }
                } else {
                    path.moveTo(x, triangleY);
                    path.lineTo(x + cellSize, triangleY);
                    path.lineTo(x, triangleY + cellSize);
                }
                path.close();
                overlay.drawPath(path, cutFill);
                int ordinal1 = orientation.ordinal();
                // The hypotenuse joins the two corners that are not the right angle. It falls from
                // top-left for ordinals 1 and 2 and rises from top-right for ordinals 0 and 3. The
                // labelled break lets ordinals 1 and 2 skip the shared line below.
                hypotenuse: {
                    if (ordinal1 != 0) {
                        if (ordinal1 == 1 || ordinal1 == 2) {
                            overlay.drawLine((long) Float.floatToRawIntBits(x) << 32
                                    | Float.floatToRawIntBits(triangleY) & 0xffffffffL,
                                    (long) Float.floatToRawIntBits(x + cellSize) << 32
                                    | Float.floatToRawIntBits(triangleY + cellSize) & 0xffffffffL, cutStroke);
                            break hypotenuse;
                        }
                        if (ordinal1 != 3) {
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                    overlay.drawLine((long) Float.floatToRawIntBits(x + cellSize) << 32
                            | Float.floatToRawIntBits(triangleY) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(x) << 32
                            | Float.floatToRawIntBits(triangleY + cellSize) & 0xffffffffL, cutStroke);
                }
                // The same boundary-line rule as for corner cuts marks where the square ends
                // inside a taller cell.
                if (orientation.isTop() && h > cellSize + 1.0F) {
                    float lineY = top + cellSize;
                    overlay.drawLine((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(lineY) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(x + cellSize) << 32
                            | Float.floatToRawIntBits(lineY) & 0xffffffffL, cutStroke);
                } else if (!orientation.isTop() && edgeY > top + 1.0F) {
                    overlay.drawLine((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(edgeY) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(x + cellSize) << 32
                            | Float.floatToRawIntBits(edgeY) & 0xffffffffL, cutStroke);
                }
            }
            ArrayList diagonals = BoardUtilsKt.diagonalCuts(source);
            int diagonalCount = diagonals.size();
            int diagonalIndex = 0;
            while (diagonalIndex < diagonalCount) {
                Object item = diagonals.get(diagonalIndex);
                diagonalIndex++;
                FixtureSpot spot = (FixtureSpot) item;
                // Diagonal cuts use the same four vertex layouts as triangles, but span the full
                // cell height h instead of a cellSize square. Their slope therefore follows the
                // cell's aspect.
                CellDiagonal diagonal = (CellDiagonal) spot.pos;
                int column = spot.col;
                int row = spot.vRow;
                float x = column * cellSize;
                float top = sumHeight(fullRow, half, row, column, source);
                float h = cellHeight(fullRow, half, row, column, source);
                Path path = Paths.newPath();
                int ordinal = diagonal.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                throw new NoWhenBranchMatchedException();
                            }
                            float right = x + cellSize;
                            path.moveTo(right, top);
                            float bottom = top + h;
                            path.lineTo(x, bottom);
                            path.lineTo(right, bottom);
                        } else {
                            path.moveTo(x, top);
                            float bottom = top + h;
                            path.lineTo(x, bottom);
                            path.lineTo(x + cellSize, bottom);
                        }
                    } else {
                        path.moveTo(x, top);
                        float right = x + cellSize;
                        path.lineTo(right, top);
                        path.lineTo(right, top + h);
                    }
                } else {
                    path.moveTo(x, top);
                    path.lineTo(x + cellSize, top);
                    path.lineTo(x, top + h);
                }
                path.close();
                overlay.drawPath(path, cutFill);
                int ordinal1 = diagonal.ordinal();
                // Ordinals 1 and 2 draw the top-left to bottom-right diagonal and continue to the
                // next cut. Ordinals 0 and 3 fall through to the other diagonal.
                if (ordinal1 != 0) {
                    if (ordinal1 == 1 || ordinal1 == 2) {
                        overlay.drawLine((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(top) & 0xffffffffL,
                                (long) Float.floatToRawIntBits(x + cellSize) << 32
                                | Float.floatToRawIntBits(top + h) & 0xffffffffL, cutStroke);
                        continue;
                    }
                    if (ordinal1 != 3) {
                        throw new NoWhenBranchMatchedException();
                    }
                }
                overlay.drawLine((long) Float.floatToRawIntBits(x + cellSize) << 32
                        | Float.floatToRawIntBits(top) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(top + h) & 0xffffffffL,
                        cutStroke);
            }
            // Column segments are drawn last, in wall coordinates, over every column from 0, so
            // they cover cuts and labels.
            drawColumnSegments(canvas, source, 0.0F, 0.0F, cellSize, -16118510, 0, source.widthPanels);
            // The first restore drops the clip and translate. The second runs only when a layer
            // was opened and composites the faded layer onto the canvas.
            canvas.restore();
            if (opacity < 1.0F) {
                canvas.restore();
            }
        }
    }

    public static final void drawBackdrop(TextLayer layer, int width, int height) {
        // Dashes and stroke scale with the larger side. At 2000 px the stroke is 2.4 wide with
        // dashes 20 on and 12 off. Below about 1667 px the stroke stays at the 2 minimum.
        float size = Math.max(width, height);
        Canvas canvas = layer.painter;
        Paint gridDash = Bounds.dashedPaint(1442840575, Math.max(2.0F, 0.0012F * size), true,
                new float[]{0.01F * size, size * 0.006F});
        // Applies the dashed paint to a rectangle covering the whole image.
        canvas.drawRect(0.0F, 0.0F, width, height, gridDash);
    }

    public static final FloatRect drawPill(TextLayer layer, float cx, float cy, int imageSize, String s) {
        // Text size is 3% of imageSize clamped to 14..44. imageSize 1000 gives 30, so the pill is
        // 36 wider than the text and 45 tall.
        float u = RangesKt.coerceIn(imageSize * 0.03F, 14.0F, 44.0F);
        float w = layer.measureWidth(s, u, true);
        float pillW = 1.2F * u + w;
        float pillH = u * 1.5F;
        // The pill is centred horizontally on cx and starts half a text size below cy, so the
        // anchor point itself stays uncovered.
        float left = cx - pillW / 2.0F;
        float top = 0.5F * u + cy;
        Canvas canvas = layer.painter;
        float radius = pillH / 2.0F;
        canvas.drawRoundRect(left, top, left + pillW, top + pillH, radius, radius, Bounds.fillPaint(-939524096, true));
        // Text is centred on cx by subtracting half its measured width; the baseline is 1.1*u
        // below the pill top.
        layer.drawText(s, cx - w / 2.0F, 1.1F * u + top, u, -1, true);
        // Returns the pill rectangle in the same coordinates as cx and cy.
        return Bounds.rectOf(left, top, pillW, pillH);
    }

    // Returns a copy of the image, enlarged by 24 px, with a blurred drop shadow under the opaque pixels.
    public static final RasterImage withShadow(RasterImage logo) {
        // logo.pixels is read row-major as packed ARGB ints, width*height entries long.
        Intrinsics.checkNotNullParameter(logo, "logo");
        int[] pixels = logo.pixels;
        int width = logo.width;
        int outWidth = width + 24;
        int height = logo.height;
        int outHeight = height + 24;
        // sigma 1.8 gives radius ceil(5.4) = 6 and a 13-tap kernel.
        double sigma = 4 * 0.45;
        int radius = (int) Math.ceil(3 * sigma);
        int kernelSize = radius * 2 + 1;
        // Gaussian weights exp(-d²/(2σ²)) are normalised to sum 1. Blurring therefore keeps the
        // total alpha, and the inside of a solid region stays near 1.
        double[] kernel = new double[kernelSize];
        for (int k = 0; k < kernelSize; k++) {
            double distance = k - radius;
            kernel[k] = Math.exp(-(distance * distance) / (2 * sigma * sigma));
        }
        double kernelSum = 0.0;
        for (int k = 0; k < kernelSize; k++) {
            kernelSum += kernel[k];
        }
        for (int k = 0; k < kernelSize; k++) {
            kernel[k] /= kernelSum;
        }
        int total = outWidth * outHeight;
        // The alpha mask is copied at offset 16, while the image itself is placed at offset 12
        // below. The shadow therefore falls 4 px right and down from the picture. The 6 px blur
        // still fits inside the enlarged bounds on every side.
        double[] alpha = new double[total];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                alpha[col + 16 + (row + 16) * outWidth] = (pixels[row * width + col] >>> 24 & 0xff) / 255.0;
            }
        }
        // The blur is separable: a horizontal pass into blurredX, then a vertical pass. Samples
        // outside the enlarged image count as zero.
        double[] blurredX = new double[total];
        for (int row = 0; row < outHeight; row++) {
            for (int col = 0; col < outWidth; col++) {
                double acc = 0.0;
                for (int k = -radius; k <= radius; k++) {
                    int sampleX = col + k;
                    if (sampleX >= 0 && sampleX < outWidth) {
                        acc = alpha[row * outWidth + sampleX] * kernel[k + radius] + acc;
                    }
                }
                blurredX[row * outWidth + col] = acc;
            }
        }
        int[] result = new int[total];
        for (int row = 0; row < outHeight; row++) {
            for (int col = 0; col < outWidth; col++) {
                double acc = 0.0;
                for (int k = -radius; k <= radius; k++) {
                    int sampleY = row + k;
                    if (sampleY >= 0 && sampleY < outHeight) {
                        acc = blurredX[sampleY * outWidth + col] * kernel[k + radius] + acc;
                    }
                }
                // The blurred alpha is multiplied by a constant below one, so even under a solid
                // logo the shadow never becomes fully opaque.
                double shadow = acc * 0.22745098039215686;
                // Offset 12 centres the original in the 24 px larger output. Outside it,
                // sourcePixel is 0, which has zero alpha.
                int sourceX = col - 12;
                int sourceY = row - 12;
                int sourcePixel;
                if (sourceX >= 0 && sourceX < width && sourceY >= 0 && sourceY < height) {
                    sourcePixel = pixels[sourceY * width + sourceX];
                } else {
                    sourcePixel = 0;
                }
                double sourceAlpha = (sourcePixel >>> 24 & 0xff) / 255.0;
                // Source-over compositing: outAlpha = srcAlpha + (1 - srcAlpha)*shadow. srcAlpha
                // 0.5 and shadow 0.2 give 0.6.
                double outAlpha = (1 - sourceAlpha) * shadow + sourceAlpha;
                // A zero result is stored as 0, which also keeps blendChannel from dividing by
                // zero.
                if (outAlpha <= 0.0) {
                    result[row * outWidth + col] = 0;
                } else {
                    // Colour channels come only from the source; the shadow contributes alpha with
                    // zero colour, so it darkens.
                    result[row * outWidth + col] = RangesKt.coerceIn(MathKt.roundToInt(255 * outAlpha), 0, 255) << 24
                            | blendChannel(sourcePixel, sourceAlpha, outAlpha, 16) << 16
                            | blendChannel(sourcePixel, sourceAlpha, outAlpha, 8) << 8
                            | blendChannel(sourcePixel, sourceAlpha, outAlpha, 0);
                }
            }
        }
        return new RasterImage(outWidth, outHeight, result);
    }

    public static final int blendChannel(int argb, double alpha, double outAlpha, int shift) {
        // Un-premultiplies one channel as channel*alpha/outAlpha. Channel 200, alpha 0.5 and
        // outAlpha 0.6 give 166.7, rounded to 167. An opaque source returns the channel unchanged.
        // The result is clamped to 0..255, and outAlpha must be above 0.
        return RangesKt.coerceIn(MathKt.roundToInt((argb >> shift & 0xff) * alpha / outAlpha), 0, 255);
    }

    public static final void drawColumnSegments(Canvas canvas, ScreenWall wall, float x, float y, float cellSize,
            int color, int firstColumn, int columnCount) {
        // Walls without column segments draw nothing.
        if (!LayoutUtils.hasColumnSegments(wall)) {
            return;
        }
        // Segment positions use the full row height for every row, so start and length count full
        // rows.
        float rowHeight = (float) wall.getPixelAspectRatio() * cellSize;
        Paint fill = Bounds.fillPaint(color, false);
        Paint disabledFill = Bounds.fillPaint(-14408668, false);
        Paint disabledOutline = Bounds.strokePaint(822083583, 1.0F, null, 12);
        // Enabled segments collect into one path that is filled once at the end. Disabled ones
        // draw immediately with their own fill and an inset outline, so an enabled fill drawn
        // later covers them where they overlap.
        Path path = Paths.newPath();
        for (ColumnSegment segment : (List<ColumnSegment>) LayoutUtils.columnSegments(wall)) {
            int column = segment.column.index;
            // Only segments in columns firstColumn..firstColumn+columnCount-1 are drawn, shifted
            // so the tile starts at x. firstColumn 4, segment column 6 and cellSize 10 put its
            // left edge at x+20.
            if (column >= firstColumn && column < firstColumn + columnCount) {
                float left = (column - firstColumn) * cellSize + x;
                float top = segment.start * rowHeight + y;
                FloatRect rect = Bounds.rectOf(left, top, cellSize, segment.length * rowHeight);
                if (segment.disabled) {
                    canvas.drawRect(rect, disabledFill);
                    canvas.drawRect(Bounds.rectOf(left + 1.0F, top + 1.0F, cellSize - 2.0F,
                            rect.bottom - rect.top - 2.0F), disabledOutline);
                    continue;
                }
                Path.addRect(path, rect);
            }
        }
        canvas.drawPath(path, fill);
    }

    public static final RenderConfig createInfo(List walls, int startNumber, List configs) {
        // walls is not null-checked; a null list throws on iterator().
        Intrinsics.checkNotNullParameter(configs, "configs");
        Iterator iterator = walls.iterator();
        String noGroup;
        Object found;
        // Finds the first non-empty wall. found is null when the list is empty or every wall is
        // empty, and then group stays null too.
        do {
            boolean hasNext = iterator.hasNext();
            noGroup = null;
            if (!hasNext) {
                found = null;
                break;
            }
            found = iterator.next();
        } while (((ScreenWall) found).isEmpty2());
        ScreenWall first = (ScreenWall) found;
        String group = first != null
                ? WallLayoutKt.resolveGroupId(first.subgroupID, first.processorGroupID, first.id)
                : noGroup;
        PanelLayout layout = PanelLayout.INSTANCE;
        ArrayList nonEmpty = new ArrayList<>();
        Iterator iterator1 = walls.iterator();
        while (iterator1.hasNext()) {
            Object wall = iterator1.next();
            if (!((ScreenWall) wall).isEmpty2()) {
                nonEmpty.add(wall);
            }
        }
        // The column count comes from non-empty walls only and is at least 1.
        int columns = Math.max(1, PanelLayout.countColumns(nonEmpty));
        ProcessorSpec processor;
        boolean redundant;
        // redundant is true only when the first non-empty wall has a processor that reports itself
        // redundant.
        if (first != null && (processor = first.processor) != null && processor.isRedundant()) {
            redundant = true;
        } else {
            redundant = false;
        }
        return new RenderConfig(redundant, columns, group, startNumber, configs);
    }

    public static final TextLayer createCanvas(int width, int height, ExportOptions text) {
        // Caps the larger side at 4096. 8000x3000 gives scale 0.512 and a 4096x1536 layer; sides
        // are rounded up and never below 1.
        float scale = Math.min(1.0F, 4096.0F / Math.max(width, height));
        TextLayer layer = new TextLayer(Math.max(1, (int) (float) Math.ceil(width * scale)),
                Math.max(1, (int) (float) Math.ceil(height * scale)), text);
        // Cleared to the same colour value that drawLesson passes to drawColumnSegments.
        layer.clear(-16118510);
        if (scale < 1.0F) {
            // Scaling the painter lets callers keep drawing in unscaled units. Images that already
            // fit leave the painter untouched.
            layer.painter.scale(scale, scale);
        }
        return layer;
    }

    // Renders an overview of a processor group: every wall tile, split walls, crops and column breaks.
    public static final RasterImage renderGroup(List group, int size, ExportOptions text) {
        // Returns null when every wall in the group is empty; the steps below rely on at least one
        // tile.
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(text, "text");
        ArrayList walls = new ArrayList<>();
        Iterator iterator = group.iterator();
        while (iterator.hasNext()) {
            Object wall = iterator.next();
            if (!((ScreenWall) wall).isEmpty2()) {
                walls.add(wall);
            }
        }
        if (walls.isEmpty()) {
            return null;
        }
        // linked holds walls with the group mirror or unified setting. Only their
        // processorGroupIDs are candidates for shared labelling.
        ArrayList linked = new ArrayList<>();
        int wallCount = walls.size();
        int wallIndex = 0;
        while (wallIndex < wallCount) {
            Object wall = walls.get(wallIndex);
            wallIndex++;
            if (((ScreenWall) wall).hasGroupMirrorOrUnified()) {
                linked.add(wall);
            }
        }
        ArrayList groupIds = new ArrayList<>();
        int linkedCount = linked.size();
        int linkedIndex = 0;
        while (linkedIndex < linkedCount) {
            Object wall = linked.get(linkedIndex);
            linkedIndex++;
            UUID groupId = ((ScreenWall) wall).processorGroupID;
            if (groupId != null) {
                groupIds.add(groupId);
            }
        }
        Iterable distinctIds = CollectionsKt.distinct(groupIds);
        // An id counts as shared when more than one non-empty wall carries it. All walls are
        // counted, not only linked ones.
        ArrayList sharedIds = new ArrayList<>();
        Iterator idIterator = distinctIds.iterator();
        while (idIterator.hasNext()) {
            Object id = idIterator.next();
            UUID uuid = (UUID) id;
            int count;
            if (walls.isEmpty()) {
                count = 0;
            } else {
                int total = walls.size();
                count = 0;
                int k = 0;
                while (k < total) {
                    Object wall = walls.get(k);
                    k++;
                    if (Intrinsics.areEqual(((ScreenWall) wall).processorGroupID, uuid) && ++count < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
            if (count > 1) {
                sharedIds.add(id);
            }
        }
        // labelledGroupIds records which shared ids have already received a position label while
        // tiles are drawn.
        Set sharedGroupIds = CollectionsKt.toSet(sharedIds);
        Set labelledGroupIds = new LinkedHashSet<>();
        // Split walls become several tiles, each covering a range of columns.
        ArrayList tiles = new ArrayList<>();
        int count = walls.size();
        int index = 0;
        while (index < count) {
            Object item = walls.get(index);
            index++;
            ScreenWall wall = (ScreenWall) item;
            Integer splitColumn = wall.splitColumn;
            int baseY = wall.baseY;
            int splitCount = wall.splitCount;
            int overrideY = wall.overrideY;
            int widthPanels = wall.widthPanels;
            // A splitColumn strictly between 0 and widthPanels makes exactly two tiles. Example:
            // baseX 0, panel 100, splitColumn 4 of 10, splitOffsetX 50. The first tile covers
            // columns 0..3 at x 0; the second covers 6 columns from column 4 at x 450.
            if (splitColumn != null && splitColumn.intValue() > 0 && splitColumn.intValue() < widthPanels) {
                int baseX = wall.baseX;
                // A non-zero overrideY replaces baseY for every tile of this wall; zero means no
                // override.
                int tileY = overrideY != 0 ? overrideY : baseY;
                int firstCount = splitColumn;
                tiles.add(new PdfTile(wall, baseX, tileY, 0, firstCount));
                int splitAt = splitColumn;
                int splitX = wall.getPanelHeightPixels() * splitAt + baseX;
                int secondX = wall.splitOffsetX + splitX;
                int secondY = wall.splitOffsetY + tileY;
                int secondStart = splitColumn;
                int secondCount = widthPanels - splitColumn.intValue();
                tiles.add(new PdfTile(wall, secondX, secondY, secondStart, secondCount));
                continue;
            }
            // Otherwise the wall becomes splitCount parts of ceil(width/count) columns, stacked
            // downward, each canvasHeight + splitGap below the last. 10 columns in 3 parts give 4,
            // 4 and 2. 9 columns in 4 parts give 3, 3 and 3, and the loop stops at the empty
            // fourth part.
            if (splitCount > 1) {
                int perPart = (int) Math.ceil((double) widthPanels / splitCount);
                if (overrideY == 0) {
                    overrideY = baseY;
                }
                for (int part = 0; part < splitCount; part++) {
                    int start = part * perPart;
                    int partCount = Math.min(perPart, widthPanels - start);
                    if (partCount <= 0) {
                        break;
                    }
                    int baseX = wall.baseX;
                    int partY = (wall.getCanvasHeightPixels() + wall.splitGap) * part + overrideY;
                    tiles.add(new PdfTile(wall, baseX, partY, start, partCount));
                }
                continue;
            }
            // An unsplit wall gives one tile covering all its columns.
            int tileY = overrideY != 0 ? overrideY : baseY;
            int baseX = wall.baseX;
            int columns = wall.widthPanels;
            tiles.add(new PdfTile(wall, baseX, tileY, 0, columns));
        }
        // Bounds of the visible canvas area: {left, top, right, bottom}, or null when nothing is cropped.
        ScreenWall firstWall = (ScreenWall) CollectionsKt.firstOrNull(walls);
        int[] cropBounds;
        // A canvasCrop on the first wall takes precedence. Its edges are relative to the wall base
        // at baseX and baseY, and its width and height are kept as given.
        if (firstWall != null) {
            int baseY = firstWall.baseY;
            int baseX = firstWall.baseX;
            CanvasCrop crop = firstWall.canvasCrop;
            if (crop != null) {
                int left = crop.left + baseX;
                int top = crop.top + baseY;
                int right = crop.right - crop.left + left;
                cropBounds = new int[]{left, top, right, crop.bottom - crop.top + top};
            } else {
                cropBounds = null;
            }
        } else {
            cropBounds = null;
        }
        // Otherwise the first wall's cropX, cropY, cropWidth and cropHeight are used if any is
        // set. Missing sizes fall back to the full canvas, and this path takes the wall's top from
        // overrideY when that is set.
        if (cropBounds == null) {
            ScreenWall cropWall = (ScreenWall) CollectionsKt.firstOrNull(walls);
            if (cropWall != null) {
                if ((cropWall.cropWidth == null && cropWall.cropHeight == null && cropWall.cropX == 0
                        && cropWall.cropY == 0 ? 0 : 1) == 0) {
                    cropWall = null;
                }
                if (cropWall != null) {
                    int baseX = cropWall.baseX;
                    int overrideY = cropWall.overrideY;
                    int tileY = overrideY == 0 ? cropWall.baseY : overrideY;
                    Integer cropWidth = cropWall.cropWidth;
                    int visibleWidth = cropWidth != null ? cropWidth.intValue() : cropWall.getCanvasWidthPixels2();
                    Integer cropHeight = cropWall.cropHeight;
                    int visibleHeight = cropHeight != null ? cropHeight.intValue() : cropWall.getCanvasHeightPixels();
                    cropBounds = new int[4];
                    int left = cropBounds[0] = baseX + cropWall.cropX;
                    int top = cropBounds[1] = tileY + cropWall.cropY;
                    cropBounds[2] = left + visibleWidth;
                    cropBounds[3] = top + visibleHeight;
                } else {
                    cropBounds = null;
                }
            } else {
                cropBounds = null;
            }
        }
        // The drawing origin is the smallest tile corner, moved further left or up when the crop
        // begins before every tile.
        Iterator iterator2 = tiles.iterator();
        Integer minTileX;
        if (!iterator2.hasNext()) {
            minTileX = null;
        } else {
            minTileX = ((PdfTile) iterator2.next()).canvasXPx;
            while (iterator2.hasNext()) {
                Integer candidate = ((PdfTile) iterator2.next()).canvasXPx;
                if (minTileX.compareTo(candidate) > 0) {
                    minTileX = candidate;
                }
            }
        }
        int tileMinX = minTileX != null ? minTileX.intValue() : 0;
        // Integer.MAX_VALUE makes the crop side of min neutral when there is no crop.
        int minX = Math.min(tileMinX, cropBounds != null ? cropBounds[0] : Integer.MAX_VALUE);
        Iterator iterator3 = tiles.iterator();
        Integer minTileY;
        if (!iterator3.hasNext()) {
            minTileY = null;
        } else {
            minTileY = ((PdfTile) iterator3.next()).canvasYPx;
            while (iterator3.hasNext()) {
                Integer candidate = ((PdfTile) iterator3.next()).canvasYPx;
                if (minTileY.compareTo(candidate) > 0) {
                    minTileY = candidate;
                }
            }
        }
        int minY = Math.min(minTileY != null ? minTileY.intValue() : 0, cropBounds != null ? cropBounds[1] : Integer.MAX_VALUE);
        Iterator iterator4 = tiles.iterator();
        Integer maxRight;
        if (!iterator4.hasNext()) {
            maxRight = null;
        } else {
            PdfTile tile = (PdfTile) iterator4.next();
            int tileX = tile.canvasXPx;
            int columns = tile.numCols;
            // A tile's right edge is x + panelHeightPixels*numCols, since columns are
            // panelHeightPixels wide.
            maxRight = tile.wall.getPanelHeightPixels() * columns + tileX;
            while (iterator4.hasNext()) {
                PdfTile next = (PdfTile) iterator4.next();
                int nextX = next.canvasXPx;
                int nextColumns = next.numCols;
                Integer candidate = next.wall.getPanelHeightPixels() * nextColumns + nextX;
                if (maxRight.compareTo(candidate) < 0) {
                    maxRight = candidate;
                }
            }
        }
        // Width spans from minX to the larger of the tile right edge and the crop right edge, and
        // is at least 1.
        int spanWidth = Math.max(maxRight != null ? maxRight.intValue() : 1, cropBounds != null ? cropBounds[2] : 0) - minX;
        if (spanWidth < 1) {
            spanWidth = 1;
        }
        Iterator iterator5 = tiles.iterator();
        Integer maxBottom;
        if (!iterator5.hasNext()) {
            maxBottom = null;
        } else {
            PdfTile tile = (PdfTile) iterator5.next();
            int tileY = tile.canvasYPx;
            maxBottom = tile.wall.getCanvasHeightPixels() + tileY;
            while (iterator5.hasNext()) {
                PdfTile next = (PdfTile) iterator5.next();
                int nextY = next.canvasYPx;
                Integer candidate = next.wall.getCanvasHeightPixels() + nextY;
                if (maxBottom.compareTo(candidate) < 0) {
                    maxBottom = candidate;
                }
            }
        }
        int spanHeight = Math.max(maxBottom != null ? maxBottom.intValue() : 1, cropBounds != null ? cropBounds[3] : 0)
                - minY;
        // Output width is always twice size, and scale maps canvas pixels onto it. size 600 and
        // span 2400 give scale 0.5. A 1000-tall span then gives height 500, and height is never
        // below 4.
        float outWidth = size * 2;
        float scale = outWidth / spanWidth;
        int scaledHeight = (int) ((spanHeight < 1 ? 1 : spanHeight) * scale);
        float outHeight = scaledHeight < 4 ? 4 : scaledHeight;
        // Only the height is capped. Above 4096, both image sides shrink by fit and the canvas is
        // scaled by fit, so drawing still uses outWidth units. outHeight 8192 gives fit 0.5.
        float fit = Math.min(1.0F, 4096.0F / outHeight);
        int imageWidth = Math.max(1, (int) (outWidth * fit));
        int imageHeight = Math.max(1, (int) (outHeight * fit));
        TextLayer layer = new TextLayer(imageWidth, imageHeight, text);
        layer.clear(-15658735);
        Canvas canvas = layer.painter;
        if (fit < 1.0F) {
            canvas.scale(fit, fit);
        }
        // The same cell paints are reused for every tile; only the grid stroke width is reset per
        // tile.
        Paint cellPaint = Color.newPaint();
        cellPaint.setAntiAlias(false);
        Paint shinePaint = Color.newPaint();
        shinePaint.setAntiAlias(false);
        Paint gridPaint = Bounds.strokePaint(-1, 1.0F, null, 12);
        Paint crossPaint = Bounds.strokePaint(1090519039, 1.0F, null, 12);
        int tileWallsSize = CollectionsKt.collectionSizeOrDefault(tiles, 10);
        ArrayList tileWalls = new ArrayList<>(tileWallsSize);
        int tileCount = tiles.size();
        int tileIndex = 0;
        while (tileIndex < tileCount) {
            Object item = tiles.get(tileIndex);
            tileIndex++;
            tileWalls.add(((PdfTile) item).wall);
        }
        // uniqueWalls keeps each wall once, in the order of its first tile, so a split wall
        // appears once in the list passed to panelLabel.
        HashSet seenIds = new HashSet<>();
        ArrayList uniqueWalls = new ArrayList<>();
        int tileWallCount = tileWalls.size();
        int tileWallIndex = 0;
        while (tileWallIndex < tileWallCount) {
            Object item = tileWalls.get(tileWallIndex);
            tileWallIndex++;
            if (seenIds.add(((ScreenWall) item).id)) {
                uniqueWalls.add(item);
            }
        }
        int drawCount = tiles.size();
        int drawIndex = 0;
        while (drawIndex < drawCount) {
            Object item = tiles.get(drawIndex);
            drawIndex++;
            PdfTile tile = (PdfTile) item;
            ScreenWall wall = tile.wall;
            int tileY = tile.canvasYPx;
            int tileX = tile.canvasXPx;
            int columnCount = tile.numCols;
            int startColumn = tile.startCol;
            // Tile placement is the canvas position minus the group origin, times scale.
            float cellSize = wall.getPanelHeightPixels() * scale;
            float rowHeight = (float) wall.getPixelAspectRatio() * cellSize;
            float halfRow = rowHeight * 0.5F;
            float left = (tileX - minX) * scale;
            float top = (tileY - minY) * scale;
            int colorIndex = wall.colorIndex;
            List palette = TimetableRenderer.lightColors;
            int paletteIndex = colorIndex % palette.size();
            // Grid width follows the tile's cell size with a 0.5 floor; cellSize 50 gives 0.9.
            gridPaint.setStrokeWidth(Math.max(0.5F, cellSize * 0.018F));
            int endColumn = startColumn + columnCount;
            // Columns run over the tile's own range, while x uses the local column, so a second
            // split tile starts at its own left edge. Checker parity still uses the global column,
            // which keeps the pattern continuous across the split.
            for (int column = startColumn; column < endColumn; column++) {
                int localColumn = column - startColumn;
                int rows = wall.getRowsInColumn(column);
                float y = 0.0F;
                for (int row = 0; row < rows; row++) {
                    float h = cellHeight(rowHeight, halfRow, row, column, wall);
                    float x = localColumn * cellSize;
                    Integer override = wall.getCellOverride(row, column);
                    int parity;
                    if (override != null) {
                        parity = override;
                    } else {
                        parity = row == 1 ? 0 : wall.heightRows - 1;
                    }
                    // Every cell here gets the sheen gradient; inactive cells only drop to alpha
                    // 68.
                    int alpha = wall.isRowActive(column) && wall.isCellActive(row, column) ? 255 : 68;
                    cellPaint.setColor(Color.colorOf(((Number) ((parity + column) % 2 == 0 ? palette.get(paletteIndex)
                            : darkColors.get(paletteIndex))).intValue() & 0xffffff | alpha << 24));
                    float cellX = left + x;
                    float cellY = top + y;
                    canvas.drawRect(Bounds.rectOf(cellX, cellY, cellSize, h), cellPaint);
                    shinePaint.setShader(cellGradient(cellX, cellY, cellSize, h));
                    canvas.drawRect(Bounds.rectOf(cellX, cellY, cellSize, h), shinePaint);
                    shinePaint.setShader(null);
                    float inset = 1;
                    canvas.drawRect(Bounds.rectOf(cellX + inset, cellY + inset, cellSize - 2.0F, h - 2.0F), gridPaint);
                    y += h;
                }
            }
            Paint cornerFill = Bounds.fillPaint(-15658735, true);
            Paint cornerStroke = Bounds.strokePaint(-1, Math.max(1.5F, 0.03F * cellSize), null, 8);
            ArrayList corners = BoardUtilsKt.cornerCuts(wall);
            int cornerCount = corners.size();
            int cornerIndex = 0;
            while (cornerIndex < cornerCount) {
                Object cornerItem = corners.get(cornerIndex);
                cornerIndex++;
                FixtureSpot spot = (FixtureSpot) cornerItem;
                Corner corner = (Corner) spot.pos;
                int column = spot.col;
                // Cuts outside this tile's column range belong to another tile of the same wall
                // and are skipped here.
                if (column >= startColumn && column < endColumn) {
                    int row = spot.vRow;
                    drawBracket(layer, corner, (column - startColumn) * cellSize + left,
                            sumHeight(rowHeight, halfRow, row, column, wall) + top,
                            cellHeight(rowHeight, halfRow, row, column, wall), cellSize, cornerFill, cornerStroke);
                }
            }
            // Labels are 0.22*cellSize clamped to 5..18. They sit 0.06*cellSize in from the left
            // and 0.09*rowHeight above the cell bottom.
            float labelSize = RangesKt.coerceIn(0.22F * cellSize, 5.0F, 18.0F);
            float labelInset = 0.06F * cellSize;
            float labelLift = 0.09F * rowHeight;
            for (int column = startColumn; column < endColumn; column++) {
                int localColumn = column - startColumn;
                int rows = wall.getRowsInColumn(column);
                float y = 0.0F;
                for (int row = 0; row < rows; row++) {
                    float h = cellHeight(rowHeight, halfRow, row, column, wall);
                    layer.drawText(PanelLabels.panelLabel(wall, row, column, uniqueWalls, 48),
                            localColumn * cellSize + left + labelInset, top + y + h - labelLift, labelSize, -1, true);
                    y += h;
                }
            }
            // Walls of a shared processor group only get their position label once.
            UUID groupId = tile.wall.processorGroupID;
            boolean showPosition;
            // add returns false for an id that was already labelled, so only the first tile of a
            // shared group shows its position. Walls with no group id, or with an unshared one,
            // always show it.
            if (groupId != null && (sharedGroupIds.contains(groupId) && !labelledGroupIds.add(groupId))) {
                showPosition = false;
            } else {
                showPosition = true;
            }
            if (showPosition) {
                float positionSize = RangesKt.coerceIn(cellSize * 0.16F, 6.0F, 12.0F);
                // The text uses the tile's unscaled canvas coordinates, for example "(1920, 0)".
                String position = "(" + tileX + ", " + tileY + ")";
                float positionWidth = layer.measureWidth(position, positionSize, false);
                float margin = 2;
                float baseline = top + positionSize;
                Paint backdrop = Bounds.fillPaint(-872415232, false);
                // The backdrop runs from 2 in from the tile corner to 10 past the text width, and
                // down to 8 below positionSize. The text baseline is positionSize + 4 below the
                // tile top.
                canvas.drawRect(left + margin, top + margin, left + positionWidth + 10, baseline + 8, backdrop);
                layer.drawText(position, left + 4.0F, baseline + 4.0F, positionSize, -1, false);
            }
        }
        // Shade the parts of each tile outside its crop.
        Paint cropShade = Bounds.fillPaint(-1508830959, false);
        // Only tiles of walls with a crop setting get shading.
        int shadeCount = tiles.size();
        int shadeIndex = 0;
        while (shadeIndex < shadeCount) {
            Object item = tiles.get(shadeIndex);
            shadeIndex++;
            PdfTile tile = (PdfTile) item;
            ScreenWall wall = tile.wall;
            Integer cropHeight = wall.cropHeight;
            Integer cropWidth = wall.cropWidth;
            int cropX = wall.cropX;
            int cropY = wall.cropY;
            if ((cropY == 0 && cropX == 0 && cropWidth == null && cropHeight == null ? 0 : 1) != 0) {
                float left = (tile.canvasXPx - minX) * scale;
                float top = (tile.canvasYPx - minY) * scale;
                int columnCount = tile.numCols;
                // Tile bounds are in image units. Crop edges are clamped into them, so a crop
                // larger than the tile shades nothing outside it.
                float right = wall.getPanelHeightPixels() * columnCount * scale + left;
                float bottom = wall.getCanvasHeightPixels() * scale + top;
                float cropTop = RangesKt.coerceIn(cropY * scale + top, top, bottom);
                float cropBottom = RangesKt.coerceIn((cropY + (cropHeight != null ? cropHeight.intValue()
                        : wall.getCanvasHeightPixels())) * scale + top, top, bottom);
                int startColumn = tile.startCol;
                // cropX is relative to the whole wall; subtracting startCol*panelHeightPixels
                // makes it relative to this tile. cropX 500, panel 100 and startCol 4 give 100
                // into the tile.
                float cropLeft = RangesKt.coerceIn((cropX - wall.getPanelHeightPixels() * startColumn) * scale + left,
                        left, right);
                float cropRight = RangesKt.coerceIn((cropWidth != null ? cropWidth.intValue()
                        : wall.getCanvasWidthPixels2()) * scale
                        + (cropX - wall.getPanelHeightPixels() * startColumn) * scale + left, left, right);
                // Top and bottom bands span the full tile width. Side bands cover only
                // cropTop..cropBottom, so they do not overlap the top and bottom bands.
                if (cropTop > top) {
                    canvas.drawRect(left, top, right, cropTop, cropShade);
                }
                if (cropBottom < bottom) {
                    canvas.drawRect(left, cropBottom, right, bottom, cropShade);
                }
                if (cropLeft > left) {
                    canvas.drawRect(left, cropTop, cropLeft, cropBottom, cropShade);
                }
                if (cropRight < right) {
                    canvas.drawRect(cropRight, cropTop, right, cropBottom, cropShade);
                }
            }
        }
        // Diagonal cross and inscribed circle over the visible area.
        crossPaint.setStrokeWidth(Math.max(0.5F, outWidth * 0.0015F));
        // With a group crop, the box is that crop mapped into image units; otherwise it is the
        // full outWidth by outHeight area.
        float crossLeft;
        if (cropBounds != null) {
            crossLeft = (cropBounds[0] - minX) * scale;
        } else {
            crossLeft = 0.0F;
        }
        float crossTop;
        if (cropBounds != null) {
            crossTop = (cropBounds[1] - minY) * scale;
        } else {
            crossTop = 0.0F;
        }
        float crossRight;
        if (cropBounds != null) {
            crossRight = (cropBounds[2] - minX) * scale;
        } else {
            crossRight = outWidth;
        }
        float crossBottom;
        if (cropBounds != null) {
            crossBottom = (cropBounds[3] - minY) * scale;
        } else {
            crossBottom = outHeight;
        }
        canvas.drawLine((long) Float.floatToRawIntBits(crossLeft) << 32 | Float.floatToRawIntBits(crossTop) & 0xffffffffL,
                (long) Float.floatToRawIntBits(crossRight) << 32 | Float.floatToRawIntBits(crossBottom) & 0xffffffffL,
                crossPaint);
        canvas.drawLine((long) Float.floatToRawIntBits(crossLeft) << 32 | Float.floatToRawIntBits(crossBottom) & 0xffffffffL,
                (long) Float.floatToRawIntBits(crossRight) << 32 | Float.floatToRawIntBits(crossTop) & 0xffffffffL,
                crossPaint);
        long centerX = Float.floatToRawIntBits((crossLeft + crossRight) / 2.0F);
        long center = Float.floatToRawIntBits((crossTop + crossBottom) / 2.0F) & 0xffffffffL | centerX << 32;
        // drawCircle takes the radius first, then the packed centre. Half the shorter side keeps
        // the circle inside the box.
        canvas.drawCircle(Math.min(crossRight - crossLeft, crossBottom - crossTop) / 2.0F, center, crossPaint);
        int segmentCount = tiles.size();
        int segmentIndex = 0;
        while (segmentIndex < segmentCount) {
            Object item = tiles.get(segmentIndex);
            segmentIndex++;
            PdfTile tile = (PdfTile) item;
            ScreenWall wall = tile.wall;
            // Each tile's segments are placed at the tile origin and limited to its column range.
            // A split wall therefore shows each segment on the tile that owns its column.
            drawColumnSegments(canvas, wall, (tile.canvasXPx - minX) * scale, (tile.canvasYPx - minY) * scale,
                    wall.getPanelHeightPixels() * scale, -15658735, tile.startCol, tile.numCols);
        }
        // Dashed outline of each crop.
        Paint cropOutline = Bounds.strokePaint(-1, Math.max(1.5F, outWidth * 0.003F), new float[]{8.0F, 5.0F}, 4);
        // Crop outlines are drawn after the cross, circle and segments so they stay on top.
        int outlineCount = tiles.size();
        int outlineIndex = 0;
        while (outlineIndex < outlineCount) {
            Object item = tiles.get(outlineIndex);
            outlineIndex++;
            PdfTile tile = (PdfTile) item;
            ScreenWall wall = tile.wall;
            Integer cropHeight = wall.cropHeight;
            Integer cropWidth = wall.cropWidth;
            int cropX = wall.cropX;
            int cropY = wall.cropY;
            // This test treats a negative cropX or cropY like zero; the shading test above skips
            // only exact zeros.
            if ((cropY <= 0 && cropX <= 0 && cropWidth == null && cropHeight == null ? 0 : 1) != 0) {
                float cellSize = wall.getPanelHeightPixels() * scale;
                float left = (tile.canvasXPx - minX) * scale;
                float top = (tile.canvasYPx - minY) * scale;
                float tileWidth = tile.numCols * cellSize;
                float cropTop = cropY * scale + top;
                float cropBottom = (cropY + (cropHeight != null ? cropHeight.intValue() : wall.getCanvasHeightPixels()))
                        * scale + top;
                int startColumn = tile.startCol;
                // cropLeft is made tile-relative as in the shading pass, but is not clamped yet.
                float cropLeft = (cropX - wall.getPanelHeightPixels() * startColumn) * scale + left;
                float cropRight = (cropWidth != null ? cropWidth.intValue() : wall.getCanvasWidthPixels2()) * scale
                        + cropLeft;
                // With a group crop, the horizontal limits are the whole image; without one, they
                // are this tile's span.
                float minEdge;
                if (cropBounds != null) {
                    minEdge = 0.0F;
                } else {
                    minEdge = left;
                }
                float maxEdge;
                if (cropBounds != null) {
                    maxEdge = outWidth;
                } else {
                    maxEdge = left + tileWidth;
                }
                // Horizontal lines are clamped to those limits, and the vertical extent to the
                // image height.
                float lineLeft = RangesKt.coerceIn(cropLeft, minEdge, maxEdge);
                float lineRight = RangesKt.coerceIn(cropRight, minEdge, maxEdge);
                if (cropTop < 0.0F) {
                    cropTop = 0.0F;
                }
                if (cropBottom > outHeight) {
                    cropBottom = outHeight;
                }
                canvas.drawLine((long) Float.floatToRawIntBits(lineLeft) << 32 | Float.floatToRawIntBits(cropTop) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(lineRight) << 32 | Float.floatToRawIntBits(cropTop) & 0xffffffffL,
                        cropOutline);
                canvas.drawLine((long) Float.floatToRawIntBits(lineLeft) << 32
                        | Float.floatToRawIntBits(cropBottom) & 0xffffffffL,
                        (long) Float.floatToRawIntBits(lineRight) << 32 | Float.floatToRawIntBits(cropBottom) & 0xffffffffL,
                        cropOutline);
                // A side line is drawn only when the crop edge itself lies within the limits. An
                // edge that had to be clamped gets no vertical line.
                if (cropLeft >= minEdge) {
                    canvas.drawLine((long) Float.floatToRawIntBits(lineLeft) << 32
                            | Float.floatToRawIntBits(cropTop) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(lineLeft) << 32
                            | Float.floatToRawIntBits(cropBottom) & 0xffffffffL, cropOutline);
                }
                if (cropRight <= maxEdge) {
                    canvas.drawLine((long) Float.floatToRawIntBits(lineRight) << 32
                            | Float.floatToRawIntBits(cropTop) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(lineRight) << 32
                            | Float.floatToRawIntBits(cropBottom) & 0xffffffffL, cropOutline);
                }
            }
        }
        // Column break markers are only drawn when the group holds a single wall.
        ScreenWall single = (ScreenWall) CollectionsKt.singleOrNull(walls);
        // singleOrNull returns null for two or more walls, so groups of several walls draw no
        // break lines.
        if (single != null) {
            List breaks = single.getColumnBreaks();
            if (!breaks.isEmpty()) {
                Paint breakPaint = Bounds.strokePaint(-419430401, Math.max(1.5F, outWidth * 0.004F), null, 12);
                for (Number column : (List<Number>) breaks) {
                    int columnIndex = column.intValue();
                    int baseX = single.baseX;
                    // A break's x is the column's canvas position relative to the group origin,
                    // and the line spans the full output height.
                    float x = (single.getPanelHeightPixels() * columnIndex + baseX - minX) * scale;
                    canvas.drawLine((long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL,
                            (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(outHeight) & 0xffffffffL,
                            breakPaint);
                }
            }
        }
        // toImage is called only after all drawing is finished.
        return layer.toImage();
    }

    // Renders the signal (showSignal) or power wiring diagram of the given walls.
    public static RasterImage renderTimetable(List walls, boolean showSignal, int width, int height, ExportOptions text,
            int startNumber, boolean mirrored, int processorOffset, UUID wallID, RenderConfig config,
            Map portOverrides, int _mask) {
        // _mask bits choose defaults. 0x20 forces startNumber to 1, 0x100 clears wallID, 0x200
        // clears config, and 0x400 replaces portOverrides with an empty map.
        if ((_mask & 0x20) != 0) {
            startNumber = 1;
        }
        UUID wallFilter;
        if ((_mask & 0x100) != 0) {
            wallFilter = null;
        } else {
            wallFilter = wallID;
        }
        RenderConfig renderConfig;
        if ((_mask & 0x200) != 0) {
            renderConfig = null;
        } else {
            renderConfig = config;
        }
        Map overrides;
        if ((_mask & 0x400) != 0) {
            overrides = MapsKt.emptyMap();
        } else {
            overrides = portOverrides;
        }
        Intrinsics.checkNotNullParameter(text, "text");
        ArrayList visible = new ArrayList<>();
        Iterator iterator = walls.iterator();
        while (iterator.hasNext()) {
            Object wall = iterator.next();
            if (!((ScreenWall) wall).isEmpty2()) {
                visible.add(wall);
            }
        }
        if (!visible.isEmpty()) {
            // Signal and power data come from the first non-empty wall, before any wallFilter is
            // applied.
            ScreenWall first = (ScreenWall) CollectionsKt.first(visible);
            SignalWiringData signal = first.getSignalWiring();
            PowerWiringData power = first.getPowerWiring();
            int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(visible, 10)),
                    16);
            // wallsById holds every non-empty wall from before filtering. It only feeds the output
            // sort comparator in power mode.
            Map wallsById = new LinkedHashMap<>(capacity);
            int count = visible.size();
            int index = 0;
            while (index < count) {
                Object wall = visible.get(index);
                index++;
                wallsById.put(((ScreenWall) wall).getId(), wall);
            }
            // A wallFilter keeps only the matching wall; when nothing matches, the method returns
            // null below.
            if (wallFilter != null) {
                ArrayList matching = new ArrayList<>();
                int total = visible.size();
                int k = 0;
                while (k < total) {
                    Object wall = visible.get(k);
                    k++;
                    if (Intrinsics.areEqual(((ScreenWall) wall).getId(), wallFilter)) {
                        matching.add(wall);
                    }
                }
                visible = matching;
            }
            if (!visible.isEmpty()) {
                int keyCapacity = RangesKt.coerceAtLeast(
                        MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(visible, 10)), 16);
                // Two lookups over the filtered walls. wallsByKey is keyed by id string and serves
                // signal wiring and label placement; wallsByUuid is keyed by UUID and serves power
                // highlighting and junctions. Panels on filtered-out walls find no entry and are
                // skipped.
                LinkedHashMap wallsByKey = new LinkedHashMap<>(keyCapacity);
                int keyCount = visible.size();
                int keyIndex = 0;
                while (keyIndex < keyCount) {
                    Object wall = visible.get(keyIndex);
                    keyIndex++;
                    wallsByKey.put(((ScreenWall) wall).getId().toString(), wall);
                }
                int uuidCapacity = RangesKt.coerceAtLeast(
                        MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(visible, 10)), 16);
                LinkedHashMap wallsByUuid = new LinkedHashMap<>(uuidCapacity);
                int uuidCount = visible.size();
                int uuidIndex = 0;
                while (uuidIndex < uuidCount) {
                    Object wall = visible.get(uuidIndex);
                    uuidIndex++;
                    wallsByUuid.put(((ScreenWall) wall).getId(), wall);
                }
                // Several walls are laid side by side unless the first one keeps its own canvas position.
                ArrayList tiles = new ArrayList<>();
                int wallCount = visible.size();
                arrange: {
                    // With more than one wall and a first wall whose stackedVertically is false,
                    // each tile keeps its wall's base position shifted by the crop offset. The
                    // break then skips the single-row layout below.
                    if (wallCount > 1) {
                        ScreenWall firstWall = (ScreenWall) CollectionsKt.firstOrNull(visible);
                        if (firstWall == null || !firstWall.stackedVertically) {
                            int total = visible.size();
                            int k = 0;
                            while (k < total) {
                                Object item = visible.get(k);
                                k++;
                                ScreenWall wall = (ScreenWall) item;
                                tiles.add(new PdfTile(wall, wall.baseX + wall.cropX, wall.baseY + wall.cropY, 0,
                                        wall.widthPanels));
                            }
                            break arrange;
                        }
                    }
                    // Otherwise (one wall, or a first wall with stackedVertically set), walls sit
                    // in one row starting at x 0. Each advances x by the previous canvas width,
                    // and the crop offset still shifts each tile.
                    int originX = 0;
                    int total = visible.size();
                    int k = 0;
                    while (k < total) {
                        Object item = visible.get(k);
                        k++;
                        ScreenWall wall = (ScreenWall) item;
                        tiles.add(new PdfTile(wall, originX + wall.cropX, wall.cropY, 0, wall.widthPanels));
                        originX += wall.getCanvasWidthPixels2();
                    }
                }
                Iterator iterator1 = tiles.iterator();
                Integer minLeftValue;
                if (!iterator1.hasNext()) {
                    minLeftValue = null;
                } else {
                    PdfTile tile = (PdfTile) iterator1.next();
                    // Each tile origin subtracts its wall's leftOffset and topOffset. The bounds
                    // are the smallest origin and the largest origin plus size.
                    minLeftValue = tile.getCanvasXPx() - tile.getWall().getLeftOffset();
                    while (iterator1.hasNext()) {
                        PdfTile next = (PdfTile) iterator1.next();
                        Integer candidate = next.getCanvasXPx() - next.getWall().getLeftOffset();
                        if (minLeftValue.compareTo(candidate) > 0) {
                            minLeftValue = candidate;
                        }
                    }
                }
                int minLeft;
                if (minLeftValue != null) {
                    minLeft = minLeftValue;
                } else {
                    minLeft = 0;
                }
                Iterator iterator2 = tiles.iterator();
                Integer minTopValue;
                if (!iterator2.hasNext()) {
                    minTopValue = null;
                } else {
                    PdfTile tile = (PdfTile) iterator2.next();
                    minTopValue = tile.getCanvasYPx() - tile.getWall().getTopOffset();
                    while (iterator2.hasNext()) {
                        PdfTile next = (PdfTile) iterator2.next();
                        Integer candidate = next.getCanvasYPx() - next.getWall().getTopOffset();
                        if (minTopValue.compareTo(candidate) > 0) {
                            minTopValue = candidate;
                        }
                    }
                }
                int minTop;
                if (minTopValue != null) {
                    minTop = minTopValue;
                } else {
                    minTop = 0;
                }
                Iterator iterator3 = tiles.iterator();
                Integer maxRight;
                if (!iterator3.hasNext()) {
                    maxRight = null;
                } else {
                    PdfTile tile = (PdfTile) iterator3.next();
                    int left = tile.getCanvasXPx() - tile.getWall().getLeftOffset();
                    int columns = tile.getNumCols();
                    maxRight = tile.getWall().getPanelHeightPixels() * columns + left;
                    while (iterator3.hasNext()) {
                        PdfTile next = (PdfTile) iterator3.next();
                        int nextLeft = next.getCanvasXPx() - next.getWall().getLeftOffset();
                        int nextColumns = next.getNumCols();
                        Integer candidate = next.getWall().getPanelHeightPixels() * nextColumns + nextLeft;
                        if (maxRight.compareTo(candidate) < 0) {
                            maxRight = candidate;
                        }
                    }
                }
                // Spans are at least 1, so the scale division below never divides by zero.
                int spanWidth = RangesKt.coerceAtLeast((maxRight != null ? maxRight.intValue() : 1) - minLeft, 1);
                Iterator iterator4 = tiles.iterator();
                Integer maxBottom;
                if (!iterator4.hasNext()) {
                    maxBottom = null;
                } else {
                    PdfTile tile = (PdfTile) iterator4.next();
                    int top = tile.getCanvasYPx() - tile.getWall().getTopOffset();
                    maxBottom = tile.getWall().getCanvasHeightPixels() + top;
                    while (iterator4.hasNext()) {
                        PdfTile next = (PdfTile) iterator4.next();
                        int nextTop = next.getCanvasYPx() - next.getWall().getTopOffset();
                        Integer candidate = next.getWall().getCanvasHeightPixels() + nextTop;
                        if (maxBottom.compareTo(candidate) < 0) {
                            maxBottom = candidate;
                        }
                    }
                }
                int spanHeight = RangesKt.coerceAtLeast((maxBottom != null ? maxBottom.intValue() : 1) - minTop, 1);
                // The image height limit is twice height, but never below 40.
                int maxHeight = RangesKt.coerceAtLeast(height * 2, 40);
                float spanX = spanWidth;
                float spanY = spanHeight;
                // Takes the smaller of the width fit (width*2 over spanX) and the height fit.
                // Width 800, height 300 and span 3200x1000 give 0.5 and 0.6, so scale is 0.5 and
                // the image 1600x500. Height is then forced into 40..maxHeight, so a very short
                // span still gets 40 rows.
                float scale = Math.min(width * 2 / spanX, maxHeight / RangesKt.coerceAtLeast(spanY, 1.0F));
                int imageWidth = RangesKt.coerceAtLeast((int) (spanX * scale), 1);
                int imageHeight = RangesKt.coerceIn((int) (spanY * scale), 40, maxHeight);
                ArrayList panelSizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visible, 10));
                int sizeCount = visible.size();
                int sizeIndex = 0;
                while (sizeIndex < sizeCount) {
                    Object wall = visible.get(sizeIndex);
                    sizeIndex++;
                    panelSizes.add(Float.valueOf(((ScreenWall) wall).getPanelHeightPixels() * scale));
                }
                // averagePanel is the mean scaled panel size over the filtered walls, and line,
                // dot and badge sizes follow it. At 50: lineWidth 4 (6 clamped), dotRadius 4.8,
                // badgeRadius 16.
                float averagePanel = (float) CollectionsKt.averageOfFloat(panelSizes);
                ArrayList lineWidths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(visible, 10));
                int widthCount = visible.size();
                int widthIndex = 0;
                while (widthIndex < widthCount) {
                    Object wall = visible.get(widthIndex);
                    widthIndex++;
                    lineWidths.add(Float.valueOf(((ScreenWall) wall).getPanelHeightPixels() * scale * 0.12F));
                }
                float lineWidth = RangesKt.coerceIn((float) CollectionsKt.averageOfFloat(lineWidths), 1.5F, 4.0F);
                float dotRadius = 1.2F * lineWidth;
                float badgeRadius = RangesKt.coerceIn(averagePanel * 0.32F, 10.0F, 38.0F);
                // Extra room above and below for Y-cable junctions that fall outside the walls.
                int bottomPadding;
                int topPadding;
                // Only power diagrams reserve padding. A Y-cable junction is pushed away from its
                // branch heads, so it and its badge can lie above or below the image.
                if (!showSignal && power != null) {
                    Iterable distros = power.getDistros();
                    ArrayList outputs = new ArrayList<>();
                    for (PowerDistro distro : (Iterable<PowerDistro>) distros) {
                        CollectionsKt.addAll(outputs, distro.getSocapexOutputs());
                    }
                    ArrayList circuits = new ArrayList<>();
                    int outputCount = outputs.size();
                    int outputIndex = 0;
                    while (outputIndex < outputCount) {
                        Object output = outputs.get(outputIndex);
                        outputIndex++;
                        CollectionsKt.addAll(circuits, ((SocapexOutput) output).getCircuits());
                    }
                    int circuitCount = circuits.size();
                    int circuitIndex = 0;
                    bottomPadding = 0;
                    topPadding = 0;
                    while (circuitIndex < circuitCount) {
                        Object item = circuits.get(circuitIndex);
                        circuitIndex++;
                        True1Circuit circuit = (True1Circuit) item;
                        // With a wallFilter, circuits whose first panel is on another wall are
                        // left out, matching the drawing loop.
                        if (wallFilter != null) {
                            PanelCoord head = (PanelCoord) CollectionsKt.firstOrNull(circuit.getPanelChain());
                            UUID headWall;
                            if (head != null) {
                                headWall = head.getWallID();
                            } else {
                                headWall = null;
                            }
                            if (!Intrinsics.areEqual(headWall, wallFilter)) {
                                continue;
                            }
                        }
                        List branches = circuit.yCableBranches;
                        if (branches != null) {
                            Pair junction = averagePoint(averagePanel, wallsByUuid, tiles, scale, minLeft, minTop,
                                    imageHeight, branches);
                            if (junction != null) {
                                Iterable starts = (List) junction.component1();
                                Pair center = (Pair) junction.component2();
                                ArrayList extents = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(starts, 10));
                                for (Pair start : (Iterable<Pair>) starts) {
                                    // Each branch head needs room for its dot (1.25*dotRadius),
                                    // and the junction needs room for its badge (badgeRadius).
                                    extents.add(TuplesKt.to(start.getSecond(), Float.valueOf(dotRadius * 1.25F)));
                                }
                                List allExtents = CollectionsKt.plus(extents,
                                        CollectionsKt.listOf(TuplesKt.to(center.getSecond(), badgeRadius)));
                                int extentCount = allExtents.size();
                                int extentIndex = 0;
                                while (extentIndex < extentCount) {
                                    Object extentItem = allExtents.get(extentIndex);
                                    extentIndex++;
                                    Pair extent = (Pair) extentItem;
                                    float position = ((Number) extent.component1()).floatValue();
                                    float reach = ((Number) extent.component2()).floatValue();
                                    float low = position - reach;
                                    float high = position + reach;
                                    // Padding grows to the deepest overshoot; a badge centre at y
                                    // -10 with radius 16 needs 26 rows on top.
                                    if (low < 0.0F) {
                                        topPadding = Math.max(topPadding, (int) (float) Math.ceil(-low));
                                    }
                                    float limit = imageHeight;
                                    if (high > limit) {
                                        bottomPadding = Math.max(bottomPadding, (int) (float) Math.ceil(high - limit));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    topPadding = 0;
                    bottomPadding = 0;
                }
                // Padding enlarges the layer, while coordinates stay in the unpadded frame and the
                // translate shifts them down. The translate is not saved, so it stays in force for
                // the whole render.
                TextLayer layer = new TextLayer(imageWidth, imageHeight + topPadding + bottomPadding, text);
                layer.clear(-15066598);
                Canvas canvas = layer.painter;
                if (topPadding > 0) {
                    canvas.translate(0.0F, topPadding);
                }
                // Mirroring flips x about the image: after scale(-1,1) and translate(-imageWidth),
                // a point at x lands at imageWidth - x. Whichever wiring branch runs restores this
                // before badge text, so text is not drawn backwards.
                if (mirrored) {
                    canvas.save();
                    canvas.scale(-1.0F, 1.0F);
                    canvas.translate(-(float) imageWidth, 0.0F);
                }
                Paint cellPaint = Color.newPaint();
                cellPaint.setAntiAlias(false);
                Paint gridPaint = Bounds.strokePaint(-14540254, 1.0F, null, 12);
                int tileCount = tiles.size();
                int tileIndex = 0;
                while (tileIndex < tileCount) {
                    Object item = tiles.get(tileIndex);
                    tileIndex++;
                    PdfTile tile = (PdfTile) item;
                    ScreenWall wall = tile.getWall();
                    float cellSize = wall.getPanelHeightPixels() * scale;
                    float rowHeight = (float) wall.getPixelAspectRatio() * cellSize;
                    float halfRow = rowHeight * 0.5F;
                    int tileX = tile.getCanvasXPx() - tile.getWall().getLeftOffset();
                    int tileY = tile.getCanvasYPx() - tile.getWall().getTopOffset();
                    float left = (tileX - minLeft) * scale;
                    int colorIndex = wall.getColorIndex();
                    float top = (tileY - minTop) * scale;
                    List palette = TimetableRenderer.lightColors;
                    int paletteIndex = colorIndex % palette.size();
                    int column = tile.getStartCol();
                    int startColumn = tile.getStartCol();
                    int endColumn = tile.getNumCols() + startColumn;
                    for (; column < endColumn; column++) {
                        int localColumn = column - tile.getStartCol();
                        int rows = wall.getRowsInColumn(column);
                        float y = 0.0F;
                        for (int row = 0; row < rows; row++) {
                            float h = cellHeight(rowHeight, halfRow, row, column, wall);
                            float x = localColumn * cellSize;
                            // Skipped cells leave a gap but still advance y. Blanked cells get a
                            // flat fill with no checker colour or grid line.
                            if (LayoutUtils.isSkippedCell(column, row, wall)) {
                                y += h;
                            } else if (!((Collection) wall.blankedCells).isEmpty()
                                    && LayoutUtils.isBlankedCell(column, LayoutUtils.cellIndex(column, row, wall), wall)) {
                                canvas.drawRect(Bounds.rectOf(left + x, top + y, cellSize, h), Bounds.solidPaint(-14408668));
                                y += h;
                            } else {
                                // Cells here use alpha 140 when active and 48 otherwise, and get
                                // no sheen.
                                int alpha = wall.isRowActive(column) && wall.isCellActive(row, column) ? 140 : 48;
                                Integer override = wall.getCellOverride(row, column);
                                // The alpha goes in the top byte and the palette colour is masked
                                // to its RGB bits.
                                cellPaint.setColor(Color.colorOf(alpha << 24 | (((override != null ? override.intValue()
                                        : row == 1 ? 0 : wall.getHeightRows() - 1) + column) % 2 == 0
                                        ? ((Number) palette.get(paletteIndex)).intValue()
                                        : ((Number) darkColors.get(paletteIndex)).intValue())
                                        & 0xffffff));
                                float cellX = left + x;
                                float cellY = top + y;
                                canvas.drawRect(Bounds.rectOf(cellX, cellY, cellSize, h), cellPaint);
                                // The grid is inset half a pixel, so the 1-wide stroke lies inside
                                // the cell edge.
                                canvas.drawRect(Bounds.rectOf(cellX + 0.5F, cellY + 0.5F, cellSize - 1.0F, h - 1.0F),
                                        gridPaint);
                                y += h;
                            }
                        }
                    }
                }
                // Corner brackets get their own pass after every tile's cells, so a later tile's
                // cells cannot cover an earlier tile's cut.
                int cornerTileCount = tiles.size();
                int cornerTileIndex = 0;
                while (cornerTileIndex < cornerTileCount) {
                    Object item = tiles.get(cornerTileIndex);
                    cornerTileIndex++;
                    PdfTile tile = (PdfTile) item;
                    ScreenWall wall = tile.getWall();
                    float cellSize = wall.getPanelHeightPixels() * scale;
                    float rowHeight = (float) wall.getPixelAspectRatio() * cellSize;
                    float halfRow = rowHeight * 0.5F;
                    float left = (tile.getCanvasXPx() - tile.getWall().getLeftOffset() - minLeft) * scale;
                    float top = (tile.getCanvasYPx() - tile.getWall().getTopOffset() - minTop) * scale;
                    Paint cornerFill = Bounds.fillPaint(-15066598, true);
                    Paint cornerStroke = Bounds.strokePaint(-1, Math.max(1.5F, 0.03F * cellSize), null, 8);
                    ArrayList corners = BoardUtilsKt.cornerCuts(wall);
                    int cornerCount = corners.size();
                    int cornerIndex = 0;
                    while (cornerIndex < cornerCount) {
                        Object cornerItem = corners.get(cornerIndex);
                        cornerIndex++;
                        FixtureSpot spot = (FixtureSpot) cornerItem;
                        Corner corner = (Corner) spot.pos;
                        int column = spot.col;
                        // Cuts outside this tile's column range belong to another tile of the same
                        // wall.
                        if (column >= tile.getStartCol()) {
                            int startColumn = tile.getStartCol();
                            if (column < tile.getNumCols() + startColumn) {
                                int localColumn = column - tile.getStartCol();
                                int row = spot.vRow;
                                drawBracket(layer, corner, localColumn * cellSize + left,
                                        sumHeight(rowHeight, halfRow, row, column, wall) + top,
                                        cellHeight(rowHeight, halfRow, row, column, wall), cellSize, cornerFill,
                                        cornerStroke);
                            }
                        }
                    }
                }
                if (showSignal && signal != null) {
                    // Tint every panel with the colour of the processor port that feeds it.
                    Paint portPaint = Color.newPaint();
                    portPaint.setAntiAlias(false);
                    int portTileCount = tiles.size();
                    int portTileIndex = 0;
                    while (portTileIndex < portTileCount) {
                        Object item = tiles.get(portTileIndex);
                        portTileIndex++;
                        PdfTile tile = (PdfTile) item;
                        ScreenWall wall = tile.getWall();
                        float cellSize = wall.getPanelHeightPixels() * scale;
                        float rowHeight = (float) wall.getPixelAspectRatio() * cellSize;
                        float halfRow = rowHeight * 0.5F;
                        float left = (tile.getCanvasXPx() - tile.getWall().getLeftOffset() - minLeft) * scale;
                        float top = (tile.getCanvasYPx() - tile.getWall().getTopOffset() - minTop) * scale;
                        int column = tile.getStartCol();
                        int startColumn = tile.getStartCol();
                        int endColumn = tile.getNumCols() + startColumn;
                        for (; column < endColumn; column++) {
                            int localColumn = column - tile.getStartCol();
                            int rows = wall.getRowsInColumn(column);
                            float y = 0.0F;
                            for (int row = 0; row < rows; row++) {
                                float h = cellHeight(rowHeight, halfRow, row, column, wall);
                                // Panels without a port stay untinted. An override, keyed by wall
                                // and port, can replace the shown port and the processor number.
                                XdPortId port = signal.portAt(new PanelCoord(column, row, wall.getId()));
                                if (port != null) {
                                    ProcPortLabel override = (ProcPortLabel) overrides.get(
                                            WallLayoutKt.portKey(wall.getId(), port));
                                    XdPortId shownPort;
                                    if (override != null) {
                                        shownPort = override.portID;
                                    } else {
                                        shownPort = null;
                                    }
                                    if (shownPort == null) {
                                        shownPort = port;
                                    }
                                    // Processor number precedence: the override, then the
                                    // RenderConfig lookup by processor index, otherwise index +
                                    // processorOffset + 1. Index 0 with offset 2 gives 3.
                                    double processorNumber;
                                    if (override != null) {
                                        processorNumber = override.getProcNumber();
                                    } else if (renderConfig != null) {
                                        processorNumber = ((Number) renderConfig.lookup(port.getProcessorIndex()))
                                                .doubleValue();
                                    } else {
                                        processorNumber = port.getProcessorIndex() + processorOffset + 1;
                                    }
                                    // The tint keeps the port colour's RGB with alpha 0xa0 and is
                                    // inset 1 px inside the cell.
                                    portPaint.setColor(Color.colorOf(Color.toArgb(
                                            PortColors.portColorFor(shownPort, wall, processorNumber)) & 0xffffff
                                            | 0xa0000000));
                                    float inset = 1;
                                    float inset2 = 2;
                                    canvas.drawRect(Bounds.rectOf(localColumn * cellSize + left + inset, top + y + inset,
                                            cellSize - inset2, h - inset2), portPaint);
                                }
                                y += h;
                            }
                        }
                    }
                    // wireWidth equals lineWidth, computed from the same walls with the same
                    // formula.
                    ArrayList sourceWalls = visible;
                    ArrayList wireWidths = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sourceWalls, 10));
                    int wireCount = sourceWalls.size();
                    int wireIndex = 0;
                    while (wireIndex < wireCount) {
                        Object wall = sourceWalls.get(wireIndex);
                        wireIndex++;
                        wireWidths.add(Float.valueOf(((ScreenWall) wall).getPanelHeightPixels() * scale * 0.12F));
                    }
                    float wireWidth = RangesKt.coerceIn((float) CollectionsKt.averageOfFloat(wireWidths), 1.5F, 4.0F);
                    Paint wirePaint = Bounds.strokePaint(0, wireWidth, null, 12);
                    Paint dotPaint = Color.newPaint();
                    dotPaint.setAntiAlias(false);
                    ArrayList badges = new ArrayList<>();
                    List assignments;
                    // With a wallFilter, only assignments whose first panel is on that wall are
                    // kept. The same list goes to label placement, so the indices match.
                    if (wallFilter != null) {
                        Iterable all = signal.getAssignments();
                        ArrayList matching = new ArrayList<>();
                        assignments = matching;
                        for (Object item : all) {
                            PanelCoord head = (PanelCoord) CollectionsKt.firstOrNull(
                                    ((SignalPortAssignment) item).getPanelChain());
                            if (Intrinsics.areEqual(head != null ? head.getWallID() : null, wallFilter)) {
                                matching.add(item);
                            }
                        }
                    } else {
                        assignments = signal.getAssignments();
                    }
                    // The badge radius base is 0.38 of the first wall's scaled panel size, clamped
                    // to 10..40.
                    float badgeSize = RangesKt.coerceIn(
                            ((ScreenWall) CollectionsKt.first(sourceWalls)).getPanelHeightPixels() * scale * 0.38F,
                            10.0F, 40.0F);
                    // placeLabels is read below by assignment index, one entry per assignment in
                    // order. A null entry means that assignment gets no badge.
                    List spots = LabelPlacement.placeLabels(assignments,
                            new PortAnchorLocator(wallsByKey, tiles, scale, minLeft, minTop, imageHeight),
                            new CellSizeLookup(wallsByKey, scale, 0), badgeSize);
                    Iterator assignmentIterator = assignments.iterator();
                    int assignmentIndex = 0;
                    while (assignmentIterator.hasNext()) {
                        Object item = assignmentIterator.next();
                        int nextIndex = assignmentIndex + 1;
                        if (assignmentIndex < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        SignalPortAssignment assignment = (SignalPortAssignment) item;
                        PanelCoord head = (PanelCoord) CollectionsKt.firstOrNull(assignment.getPanelChain());
                        UUID headWall;
                        String headKey;
                        if (head != null && (headWall = head.getWallID()) != null) {
                            headKey = headWall.toString();
                        } else {
                            headKey = null;
                        }
                        // headScreen is null when the chain is empty or its first panel is on a
                        // wall outside wallsByKey; it is then passed on as null for colour and
                        // label.
                        ScreenWall headScreen = (ScreenWall) wallsByKey.get(headKey);
                        PanelCoord firstPanel = (PanelCoord) CollectionsKt.firstOrNull(assignment.getPanelChain());
                        ProcPortLabel override;
                        if (firstPanel != null) {
                            override = (ProcPortLabel) overrides.get(
                                    WallLayoutKt.portKey(firstPanel.getWallID(), assignment.getPortID()));
                        } else {
                            override = null;
                        }
                        XdPortId shownPort;
                        // An override with a null portID keeps the assignment's own port for
                        // display.
                        if (override == null || (shownPort = override.portID) == null) {
                            shownPort = assignment.getPortID();
                        }
                        double processorNumber;
                        if (override != null) {
                            processorNumber = override.getProcNumber();
                        } else if (renderConfig != null) {
                            processorNumber = ((Number) renderConfig.lookup(assignment.getPortID().getProcessorIndex()))
                                    .doubleValue();
                        } else {
                            processorNumber = assignment.getPortID().getProcessorIndex() + processorOffset + 1;
                        }
                        int argb = Color.toArgb(PortColors.portColorFor(shownPort, headScreen, processorNumber));
                        wirePaint.setColor(Color.colorOf(argb));
                        dotPaint.setColor(Color.colorOf(argb));
                        Iterable chain = assignment.getPanelChain();
                        ArrayList points = new ArrayList<>();
                        // Chain panels on walls outside wallsByKey, or with a centre outside the
                        // image height, are dropped. The wire joins the remaining points in order,
                        // so a gap becomes a straight jump.
                        for (PanelCoord panel : (Iterable<PanelCoord>) chain) {
                            ScreenWall panelWall = (ScreenWall) wallsByKey.get(panel.getWallID().toString());
                            Pair point;
                            if (panelWall == null) {
                                point = null;
                            } else {
                                point = findPoint(tiles, scale, minLeft, minTop, imageHeight, panelWall, panel.getCol(),
                                        panel.getRow());
                            }
                            if (point != null) {
                                points.add(point);
                            }
                        }
                        int lastSegment = points.size() - 1;
                        int pointIndex = 0;
                        while (pointIndex < lastSegment) {
                            float fromX = ((Number) ((Pair) points.get(pointIndex)).getFirst()).floatValue();
                            float fromY = ((Number) ((Pair) points.get(pointIndex)).getSecond()).floatValue();
                            long from = (long) Float.floatToRawIntBits(fromX) << 32
                                    | Float.floatToRawIntBits(fromY) & 0xffffffffL;
                            pointIndex++;
                            float toX = ((Number) ((Pair) points.get(pointIndex)).getFirst()).floatValue();
                            float toY = ((Number) ((Pair) points.get(pointIndex)).getSecond()).floatValue();
                            canvas.drawLine(from, (long) Float.floatToRawIntBits(toX) << 32
                                    | Float.floatToRawIntBits(toY) & 0xffffffffL, wirePaint);
                        }
                        // Dots are 1.8 times the wire width and mark every panel the wire passes
                        // through.
                        float dotSize = 1.8F * wireWidth;
                        int pointCount = points.size();
                        int dotIndex = 0;
                        while (dotIndex < pointCount) {
                            Object pointItem = points.get(dotIndex);
                            dotIndex++;
                            Pair point = (Pair) pointItem;
                            float pointX = ((Number) point.component1()).floatValue();
                            float pointY = ((Number) point.component2()).floatValue();
                            canvas.drawCircle(dotSize, (long) Float.floatToRawIntBits(pointX) << 32
                                    | Float.floatToRawIntBits(pointY) & 0xffffffffL, dotPaint);
                        }
                        PortBadgeSpot spot = (PortBadgeSpot) spots.get(assignmentIndex);
                        // A badge needs at least one drawn point and a placement spot; its size
                        // factor comes from the spot.
                        if (!points.isEmpty() && spot != null) {
                            float spotX = spot.x;
                            float spotY = spot.y;
                            String portName;
                            // The wall's own label for the port takes precedence over the port's
                            // label.
                            if (headScreen == null || (portName = headScreen.labelForPort(shownPort.label)) == null) {
                                portName = shownPort.getLabel();
                            }
                            // The number follows the same precedence as the colour, so badge text
                            // and colour agree.
                            double number = override != null ? override.getProcNumber()
                                    : renderConfig != null ? ((Number) renderConfig.lookup(
                                            Integer.valueOf(assignment.getPortID().getProcessorIndex()))).doubleValue()
                                    : assignment.getPortID().getProcessorIndex() + processorOffset + 1;
                            badges.add(new PortBadge(spotX, spotY,
                                    LabelText.concat("P", WallLayoutKt.formatNumber(number)), portName, argb,
                                    spot.scale));
                        }
                        assignmentIndex = nextIndex;
                    }
                    // Badge discs are drawn after every wire, so no wire crosses a disc.
                    int badgeCount = badges.size();
                    int badgeIndex = 0;
                    while (badgeIndex < badgeCount) {
                        Object item = badges.get(badgeIndex);
                        badgeIndex++;
                        PortBadge badge = (PortBadge) item;
                        float badgeX = badge.x;
                        float badgeY = badge.y;
                        long packedX = Float.floatToRawIntBits(badgeX);
                        long packed = Float.floatToRawIntBits(badgeY) & 0xffffffffL | packedX << 32;
                        canvas.drawCircle(badge.scale * badgeSize, packed, Bounds.solidPaint(badge.argb));
                    }
                    // Discs are drawn inside the mirror transform. Restoring here lets the text be
                    // drawn unmirrored at the mirrored x, imageWidth - x.
                    if (mirrored) {
                        canvas.restore();
                    }
                    int textCount = badges.size();
                    int textIndex = 0;
                    while (textIndex < textCount) {
                        Object item = badges.get(textIndex);
                        textIndex++;
                        PortBadge badge = (PortBadge) item;
                        float x;
                        if (mirrored) {
                            x = imageWidth - badge.x;
                        } else {
                            x = badge.x;
                        }
                        float badgeScale = badge.scale;
                        float y = badge.y;
                        // Text size is 0.52 of the scaled badge size, clamped to 5..18. The
                        // processor label sits just above the centre and the port name one line
                        // below, both centred on x.
                        float textSize = RangesKt.coerceIn(badgeScale * badgeSize * 0.52F, 5.0F, 18.0F);
                        float lineHeight = 1.05F * textSize;
                        String portLabel = badge.portLabel;
                        layer.drawText(portLabel, x - layer.measureWidth(portLabel, textSize, true) / 2.0F,
                                y - 0.05F * lineHeight, textSize, -15658735, true);
                        String name = badge.name;
                        layer.drawText(name, x - layer.measureWidth(name, textSize, true) / 2.0F, y + lineHeight,
                                textSize, -15658735, true);
                    }
                } else if (!showSignal && power != null) {
                    // Power wires are 0.8 of lineWidth thick.
                    Paint wirePaint = Bounds.strokePaint(0, 0.8F * lineWidth, null, 12);
                    Paint dotPaint = Color.newPaint();
                    dotPaint.setAntiAlias(false);
                    Paint highlightPaint = Color.newPaint();
                    highlightPaint.setAntiAlias(false);
                    ArrayList badges = new ArrayList<>();
                    Iterable distros = power.getDistros();
                    ArrayList outputs = new ArrayList<>();
                    for (PowerDistro distro : (Iterable<PowerDistro>) distros) {
                        Iterable distroOutputs = distro.getSocapexOutputs();
                        ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(distroOutputs, 10));
                        for (SocapexOutput output : (Iterable<SocapexOutput>) distroOutputs) {
                            pairs.add(TuplesKt.to(distro, output));
                        }
                        CollectionsKt.addAll(outputs, pairs);
                    }
                    // Outputs become (distro, output) pairs, sorted by SortKeyComparator with
                    // wallsById; after sorting only the output is used.
                    Iterator outputIterator = CollectionsKt.sortedWith(outputs, new SortKeyComparator(0, wallsById))
                            .iterator();
                    while (outputIterator.hasNext()) {
                        SocapexOutput output = (SocapexOutput) ((Pair) outputIterator.next()).component2();
                        List circuits = output.getCircuits();
                        // The socapex number only advances for outputs that actually feed panels.
                        boolean hasWiredCircuit = false;
                        // The check ignores wallFilter, so a filtered view numbers its outputs the
                        // same way as the unfiltered one.
                        if (!circuits.isEmpty()) {
                            Iterator wiredIterator = circuits.iterator();
                            while (wiredIterator.hasNext()) {
                                if (!((True1Circuit) wiredIterator.next()).getPanelChain().isEmpty()) {
                                    hasWiredCircuit = true;
                                    break;
                                }
                            }
                        }
                        Iterator circuitIterator = output.getCircuits().iterator();
                        int circuitIndex = 0;
                        while (circuitIterator.hasNext()) {
                            Object item = circuitIterator.next();
                            // circuitNumber is 1-based within its output; the third circuit is 3.
                            int circuitNumber = circuitIndex + 1;
                            if (circuitIndex < 0) {
                                CollectionsKt.throwIndexOverflow();
                            }
                            True1Circuit circuit = (True1Circuit) item;
                            boolean shown = true;
                            // Hidden circuits still advance circuitNumber, so visible labels keep
                            // their numbers.
                            if (wallFilter != null) {
                                PanelCoord head = (PanelCoord) CollectionsKt.firstOrNull(circuit.getPanelChain());
                                if (!Intrinsics.areEqual(head != null ? head.getWallID() : null, wallFilter)) {
                                    shown = false;
                                }
                            }
                            if (shown) {
                                // The phase picks the wire colour; a phase missing from typeColors
                                // uses the fallback constant.
                                Integer phaseColor = (Integer) ((Map) TimetableRenderer.typeColors).get(circuit.phase);
                                int color = phaseColor != null ? phaseColor.intValue() : -7829368;
                                wirePaint.setColor(Color.colorOf(color));
                                dotPaint.setColor(Color.colorOf(color));
                                List branches = circuit.yCableBranches;
                                // Each Y-cable branch is drawn as its own chain. firstPoint is the
                                // first point of the first branch that has any visible point.
                                if (branches != null) {
                                    Iterator branchIterator = branches.iterator();
                                    Object firstPoint = null;
                                    while (branchIterator.hasNext()) {
                                        Iterable branch = (List) branchIterator.next();
                                        ArrayList points = new ArrayList<>();
                                        for (PanelCoord panel : (Iterable<PanelCoord>) branch) {
                                            // highlightPanel tints the panel even when its centre
                                            // falls outside the image and then returns null, so a
                                            // tinted cell can lack a dot.
                                            Pair point = highlightPanel(wallsByUuid, tiles, scale, minLeft, minTop,
                                                    highlightPaint, canvas, imageHeight, panel, color);
                                            if (point != null) {
                                                points.add(point);
                                            }
                                        }
                                        if (firstPoint == null) {
                                            firstPoint = CollectionsKt.firstOrNull(points);
                                        }
                                        int lastSegment = points.size() - 1;
                                        int pointIndex = 0;
                                        while (pointIndex < lastSegment) {
                                            Pair from = (Pair) points.get(pointIndex);
                                            pointIndex++;
                                            drawConnector(canvas, wirePaint, from, (Pair) points.get(pointIndex));
                                        }
                                        int pointCount = points.size();
                                        int dotIndex = 0;
                                        while (dotIndex < pointCount) {
                                            Object pointItem = points.get(dotIndex);
                                            dotIndex++;
                                            Pair point = (Pair) pointItem;
                                            float pointX = ((Number) point.component1()).floatValue();
                                            float pointY = ((Number) point.component2()).floatValue();
                                            canvas.drawCircle(dotRadius, (long) Float.floatToRawIntBits(pointX) << 32
                                                    | Float.floatToRawIntBits(pointY) & 0xffffffffL, dotPaint);
                                        }
                                    }
                                    // averagePoint needs two branches with visible points. The
                                    // junction then connects to each branch head and carries the
                                    // badge.
                                    Pair junction = averagePoint(averagePanel, wallsByUuid, tiles, scale, minLeft, minTop,
                                            imageHeight, branches);
                                    if (junction != null) {
                                        Iterable starts = (List) junction.component1();
                                        Pair center = (Pair) junction.component2();
                                        for (Pair start : (Iterable<Pair>) starts) {
                                            drawConnector(canvas, wirePaint, center, start);
                                        }
                                        float centerX = ((Number) center.getFirst()).floatValue();
                                        float centerY = ((Number) center.getSecond()).floatValue();
                                        canvas.drawCircle(dotRadius * 1.25F,
                                                (long) Float.floatToRawIntBits(centerX) << 32
                                                | Float.floatToRawIntBits(centerY) & 0xffffffffL, dotPaint);
                                        badges.add(new SocaBadge(((Number) center.getFirst()).floatValue(),
                                                ((Number) center.getSecond()).floatValue(),
                                                LabelText.circuitLabel(startNumber, circuitNumber, "S", "C"), color));
                                    } else {
                                        // With fewer than two usable branches, the badge sits on
                                        // firstPoint, or is left out when no branch had a visible
                                        // point.
                                        Pair anchor = (Pair) firstPoint;
                                        if (anchor != null) {
                                            float anchorX = ((Number) anchor.component1()).floatValue();
                                            float anchorY = ((Number) anchor.component2()).floatValue();
                                            badges.add(new SocaBadge(anchorX, anchorY,
                                                    LabelText.circuitLabel(startNumber, circuitNumber, "S", "C"), color));
                                        }
                                    }
                                } else {
                                    // Plain circuits tint, wire and dot each panel, and put the
                                    // badge on the first visible panel.
                                    Iterable chain = circuit.getPanelChain();
                                    ArrayList points = new ArrayList<>();
                                    for (PanelCoord panel : (Iterable<PanelCoord>) chain) {
                                        Pair point = highlightPanel(wallsByUuid, tiles, scale, minLeft, minTop,
                                                highlightPaint, canvas, imageHeight, panel, color);
                                        if (point != null) {
                                            points.add(point);
                                        }
                                    }
                                    int lastSegment = points.size() - 1;
                                    int pointIndex = 0;
                                    while (pointIndex < lastSegment) {
                                        Pair from = (Pair) points.get(pointIndex);
                                        pointIndex++;
                                        drawConnector(canvas, wirePaint, from, (Pair) points.get(pointIndex));
                                    }
                                    int pointCount = points.size();
                                    int dotIndex = 0;
                                    while (dotIndex < pointCount) {
                                        Object pointItem = points.get(dotIndex);
                                        dotIndex++;
                                        Pair point = (Pair) pointItem;
                                        float pointX = ((Number) point.component1()).floatValue();
                                        float pointY = ((Number) point.component2()).floatValue();
                                        canvas.drawCircle(dotRadius, (long) Float.floatToRawIntBits(pointX) << 32
                                                | Float.floatToRawIntBits(pointY) & 0xffffffffL, dotPaint);
                                    }
                                    if (!points.isEmpty()) {
                                        Pair anchor = (Pair) CollectionsKt.first(points);
                                        float anchorX = ((Number) anchor.component1()).floatValue();
                                        float anchorY = ((Number) anchor.component2()).floatValue();
                                        badges.add(new SocaBadge(anchorX, anchorY,
                                                LabelText.circuitLabel(startNumber, circuitNumber, "S", "C"), color));
                                    }
                                }
                            }
                            circuitIndex = circuitNumber;
                        }
                        // The socapex number advances after each output that feeds at least one
                        // panel, so outputs without a chain do not use up a number.
                        if (hasWiredCircuit) {
                            startNumber++;
                        }
                    }
                    // As in the signal branch, badge discs come after all wires.
                    int badgeCount = badges.size();
                    int badgeIndex = 0;
                    while (badgeIndex < badgeCount) {
                        Object item = badges.get(badgeIndex);
                        badgeIndex++;
                        SocaBadge badge = (SocaBadge) item;
                        float badgeX = badge.bx;
                        float badgeY = badge.by;
                        long packedX = Float.floatToRawIntBits(badgeX);
                        // The radius comes first, then the packed centre.
                        canvas.drawCircle(badgeRadius, Float.floatToRawIntBits(badgeY) & 0xffffffffL | packedX << 32,
                                Bounds.solidPaint(badge.argb));
                    }
                    // The mirror is undone before text is drawn.
                    if (mirrored) {
                        canvas.restore();
                    }
                    int textCount = badges.size();
                    int textIndex = 0;
                    while (textIndex < textCount) {
                        Object item = badges.get(textIndex);
                        textIndex++;
                        SocaBadge badge = (SocaBadge) item;
                        float x;
                        if (mirrored) {
                            x = imageWidth - badge.bx;
                        } else {
                            x = badge.bx;
                        }
                        // Text size is 0.56*badgeRadius clamped to 6..18. The baseline sits
                        // 0.38*textSize below the disc centre, and the label is centred on x.
                        float textSize = RangesKt.coerceIn(badgeRadius * 0.56F, 6.0F, 18.0F);
                        float labelWidth = layer.measureWidth(badge.label, textSize, true);
                        layer.drawText(badge.label, x - labelWidth / 2.0F, textSize * 0.38F + badge.by, textSize,
                                -15658735, true);
                    }
                } else if (mirrored) {
                    // When neither wiring diagram is drawn, the mirror save still needs its
                    // restore.
                    canvas.restore();
                }
                // Every path that reaches this call has already undone the mirror save.
                return layer.toImage();
            }
        }
        // Reached when there are no non-empty walls or the wall filter matched none.
        return null;
    }

    // Tints one panel of a power circuit and returns the centre of that panel in image coordinates.
    public static final Pair highlightPanel(LinkedHashMap wallsById, ArrayList tiles, float scale, int minX, int minY,
            Paint paint, Canvas canvas, int height, PanelCoord panel, int color) {
        // wallsById here is keyed by UUID. A panel on a wall missing from it returns null without
        // drawing.
        UUID wallId = panel.wallID;
        int row = panel.row;
        int column = panel.col;
        ScreenWall wall = (ScreenWall) wallsById.get(wallId);
        if (wall != null) {
            UUID id = wall.id;
            // Looks for the first tile of this wall whose column range holds the panel column. If
            // none does, it falls back to the wall's first tile, and returns null only when the
            // wall has no tile.
            int count = tiles.size();
            int fallbackIndex = 0;
            int index = 0;
            Object match;
            while (true) {
                if (index >= count) {
                    match = null;
                    break;
                }
                match = tiles.get(index);
                index++;
                PdfTile tile = (PdfTile) match;
                if (!Intrinsics.areEqual(tile.wall.id, id)) {
                    continue;
                }
                int start = tile.startCol;
                if (column >= start && column < start + tile.numCols) {
                    break;
                }
            }
            PdfTile tile = (PdfTile) match;
            if (tile == null) {
                int total = tiles.size();
                Object any;
                do {
                    if (fallbackIndex >= total) {
                        any = null;
                        break;
                    }
                    any = tiles.get(fallbackIndex);
                    fallbackIndex++;
                } while (!Intrinsics.areEqual(((PdfTile) any).wall.id, id));
                tile = (PdfTile) any;
                if (tile == null) {
                    return null;
                }
            }
            float cellSize = wall.getPanelHeightPixels() * scale;
            float rowHeight = (float) wall.getPixelAspectRatio() * cellSize;
            float halfRow = 0.5F * rowHeight;
            int tileX = tile.canvasXPx;
            ScreenWall tileWall = tile.wall;
            // The tile origin in image units subtracts the wall's crop offset and the minimum
            // corner, then applies scale. findPoint uses the same formula, so the tint and the
            // returned centre agree.
            float left = (tileX - tileWall.cropX - minX) * scale;
            float top = (tile.canvasYPx - tileWall.cropY - minY) * scale;
            float x = (column - tile.startCol) * cellSize + left;
            float y = sumHeight(rowHeight, halfRow, row, column, wall) + top;
            float h = cellHeight(rowHeight, halfRow, row, column, wall);
            // The tint is the circuit colour with alpha 0xa0, inset 1 px inside the cell.
            paint.setColor(Color.colorOf(color & 0xffffff | 0xa0000000));
            float inset = 1;
            float inset2 = 2;
            canvas.drawRect(Bounds.rectOf(x + inset, y + inset, cellSize - inset2, h - inset2), paint);
            // The centre comes from findPoint, which repeats the tile lookup and may return null
            // for panels outside the image height.
            return findPoint(tiles, scale, minX, minY, height, wall, panel.col, panel.row);
        }
        return null;
    }

    public static final void drawConnector(Canvas canvas, Paint paint, Pair from, Pair to) {
        float fromX = ((Number) from.getFirst()).floatValue();
        float fromY = ((Number) from.getSecond()).floatValue();
        // Both endpoints are packed as longs, with x bits high and y bits low. Masking y keeps a
        // negative int from spilling into the x half.
        long start = (long) Float.floatToRawIntBits(fromX) << 32 | Float.floatToRawIntBits(fromY) & 0xffffffffL;
        float toX = ((Number) to.getFirst()).floatValue();
        float toY = ((Number) to.getSecond()).floatValue();
        canvas.drawLine(start, (long) Float.floatToRawIntBits(toX) << 32 | Float.floatToRawIntBits(toY) & 0xffffffffL,
                paint);
    }

    // Centre of a panel in image coordinates, or null when it falls outside the image height.
    public static final Pair findPoint(ArrayList tiles, float scale, int minX, int minY, int height, ScreenWall wall,
            int col, int row) {
        // Tile lookup: the first tile of this wall that covers col; otherwise the wall's first
        // tile; null when the wall has no tile.
        UUID id = wall.id;
        int count = tiles.size();
        int fallbackIndex = 0;
        int index = 0;
        Object match;
        while (true) {
            if (index >= count) {
                match = null;
                break;
            }
            match = tiles.get(index);
            index++;
            PdfTile tile = (PdfTile) match;
            if (!Intrinsics.areEqual(tile.wall.id, id)) {
                continue;
            }
            int start = tile.startCol;
            if (col >= start && col < start + tile.numCols) {
                break;
            }
        }
        PdfTile tile = (PdfTile) match;
        if (tile == null) {
            int total = tiles.size();
            Object any;
            do {
                if (fallbackIndex >= total) {
                    any = null;
                    break;
                }
                any = tiles.get(fallbackIndex);
                fallbackIndex++;
            } while (!Intrinsics.areEqual(((PdfTile) any).wall.id, id));
            tile = (PdfTile) any;
            if (tile == null) {
                return null;
            }
        }
        float cellSize = wall.getPanelHeightPixels() * scale;
        float rowHeight = (float) wall.getPixelAspectRatio() * cellSize;
        float halfRow = 0.5F * rowHeight;
        int tileX = tile.canvasXPx;
        ScreenWall tileWall = tile.wall;
        float left = (tileX - tileWall.cropX - minX) * scale;
        float top = (tile.canvasYPx - tileWall.cropY - minY) * scale;
        // Centre x is half a column into the local column. Centre y adds half the cell height to
        // the summed heights above. With full rows of 40, row 2 centres at 80 + 20 = 100 below the
        // tile top.
        float centerX = cellSize / 2.0F + ((col - tile.startCol) * cellSize + left);
        float cellTop = sumHeight(rowHeight, halfRow, row, col, wall) + top;
        float centerY = cellHeight(rowHeight, halfRow, row, col, wall) / 2.0F + cellTop;
        // Only the vertical position is checked, against 0..height; an x outside the image still
        // yields a point.
        if (centerY >= 0.0F && centerY < height) {
            return new Pair(centerX, centerY);
        }
        return null;
    }

    // Y-cable junction: the branch start points and a point offset from their mean along the mean branch direction.
    public static final Pair averagePoint(float panelSize, LinkedHashMap wallsById, ArrayList tiles, float scale,
            int minX, int minY, int height, List branches) {
        // Each branch yields at most one start: its first visible point plus a unit direction.
        ArrayList starts = new ArrayList<>();
        Iterator iterator = branches.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            Pair start = null;
            if (!hasNext) {
                break;
            }
            Iterable branch = (List) iterator.next();
            // The default direction (0, -1) points up in image coordinates.
            Float up = -1.0F;
            Float zero = 0.0F;
            ArrayList points = new ArrayList<>();
            // Panels on unknown walls, or outside the image height, are dropped before the head is
            // chosen.
            for (PanelCoord panel : (Iterable<PanelCoord>) branch) {
                ScreenWall wall = (ScreenWall) wallsById.get(panel.wallID);
                Pair point;
                if (wall == null) {
                    point = null;
                } else {
                    point = findPoint(tiles, scale, minX, minY, height, wall, panel.col, panel.row);
                }
                if (point != null) {
                    points.add(point);
                }
            }
            if (!points.isEmpty()) {
                Pair head = (Pair) CollectionsKt.first(points);
                Pair direction;
                // The direction runs from the second point to the head, away from the rest of the
                // branch. Head (100,200) and next (100,260) give dx 0, dy -60, length 60 and
                // direction (0,-1).
                if (points.size() >= 2) {
                    float dx = ((Number) head.getFirst()).floatValue()
                            - ((Number) ((Pair) points.get(1)).getFirst()).floatValue();
                    float dy = ((Number) head.getSecond()).floatValue()
                            - ((Number) ((Pair) points.get(1)).getSecond()).floatValue();
                    float length = (float) Math.sqrt(dy * dy + dx * dx);
                    // Near-coincident points would divide by almost zero, so they get the default
                    // direction.
                    if (length > 0.001F) {
                        Float unitX = dx / length;
                        Float unitY = dy / length;
                        direction = new Pair(unitX, unitY);
                    } else {
                        direction = new Pair(zero, up);
                    }
                } else {
                    direction = new Pair(zero, up);
                }
                start = new Pair(head, direction);
            }
            if (start != null) {
                starts.add(start);
            }
        }
        // Fewer than two starts gives no junction, and callers fall back to a single anchor.
        if (starts.size() < 2) {
            return null;
        }
        // The junction is the mean head plus the mean direction times 0.6*panelSize. Heads
        // (100,200) and (200,200), both with direction (0,-1), and panelSize 50 give reach 30 and
        // centre (150,170). Directions are averaged without renormalising, so opposite directions
        // cancel and the centre falls on the mean head.
        float reach = 0.6F * panelSize;
        float count = starts.size();
        int size = starts.size();
        double sumDirY = 0.0;
        int headIndex = 0;
        double sumX = 0.0;
        int k = 0;
        while (k < size) {
            Object item = starts.get(k);
            k++;
            sumX += (double) ((Number) ((Pair) ((Pair) item).getFirst()).getFirst()).floatValue();
        }
        float meanX = (float) sumX / count;
        int size1 = starts.size();
        double sumY = 0.0;
        int k1 = 0;
        while (k1 < size1) {
            Object item = starts.get(k1);
            k1++;
            sumY += (double) ((Number) ((Pair) ((Pair) item).getFirst()).getSecond()).floatValue();
        }
        float meanY = (float) sumY / count;
        int size2 = starts.size();
        double sumDirX = 0.0;
        int k2 = 0;
        while (k2 < size2) {
            Object item = starts.get(k2);
            k2++;
            sumDirX += (double) ((Number) ((Pair) ((Pair) item).getSecond()).getFirst()).floatValue();
        }
        float meanDirX = (float) sumDirX / count;
        int size3 = starts.size();
        int k3 = 0;
        while (k3 < size3) {
            Object item = starts.get(k3);
            k3++;
            sumDirY += (double) ((Number) ((Pair) ((Pair) item).getSecond()).getSecond()).floatValue();
        }
        Float centerX = meanDirX * reach + meanX;
        Float centerY = (float) sumDirY / count * reach + meanY;
        Pair center = new Pair(centerX, centerY);
        // Returns the heads in branch order, paired with the centre.
        int headsSize = CollectionsKt.collectionSizeOrDefault(starts, 10);
        ArrayList heads = new ArrayList<>(headsSize);
        int size4 = starts.size();
        while (headIndex < size4) {
            Object item = starts.get(headIndex);
            headIndex++;
            heads.add((Pair) ((Pair) item).getFirst());
        }
        return new Pair(heads, center);
    }

    // Height of one cell: half height for short cells, full height otherwise.
    public static final float cellHeight(float fullHeight, float halfHeight, int row, int col, ScreenWall wall) {
        // A cell is short when isShortCell holds at (row, col), or when isShortSlot holds for the
        // override value (or the row) in that column. Either case gives halfHeight.
        if (!wall.isShortCell(row, col)) {
            Integer override = wall.getCellOverride(row, col);
            if (!wall.isShortSlot(override != null ? override.intValue() : row, col)) {
                return fullHeight;
            }
        }
        return halfHeight;
    }

    // Top offset of a cell: the summed heights of the cells above it.
    public static final float sumHeight(float fullHeight, float halfHeight, int row, int col, ScreenWall wall) {
        // Sums the heights of every cell above, so the cost grows with row and row 0 gives 0. With
        // full 40, half 20 and row 1 short, row 2 starts at 40 + 20 = 60.
        float total = 0.0F;
        for (int above = 0; above < row; above++) {
            total += cellHeight(fullHeight, halfHeight, above, col, wall);
        }
        return total;
    }

    public static final LinearGradient cellGradient(float x, float y, float width, float height) {
        // The gradient runs diagonally from the cell's top-left to its bottom-right with two fixed
        // colour stops. Callers draw it over the base fill.
        long start = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
        long end = (long) Float.floatToRawIntBits(x + width) << 32 | Float.floatToRawIntBits(y + height) & 0xffffffffL;
        ColorValue[] stops = new ColorValue[2];
        long top = Color.colorOf(1090519039);
        stops[0] = new ColorValue(top);
        long bottom = Color.colorOf(16777215);
        stops[1] = new ColorValue(bottom);
        return Color.linearGradient(start, end, ArraysKt.asList(stops), null, 0);
    }
}

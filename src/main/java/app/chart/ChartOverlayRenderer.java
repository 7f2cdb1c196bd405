/*
 * Computes the geometry of a canvas overlay and hands each piece to the canvas calls on t1.d_2, in
 * up to four passes that are each guarded on their own. The passes are a dashed grid when zoom is
 * above 4, a dashed rectangle when either size override is set, horizontal connectors across gaps
 * between walls, and vertical connectors above walls. All inputs are fixed by the constructor and
 * read again on each g() call. Unit positions become canvas coordinates by multiplying by zoom /
 * unitsPerCell, with rowPos used as the x position and columnPos as the y position.
 */
package app.chart;

import android.graphics.DashPathEffect;

import app.models.ScreenWall;
import app.render.BaseDecoder;
import app.report.model.DeadSpaceGap;

import java.util.ArrayList;
import java.util.Iterator;

public final class ChartOverlayRenderer implements d6.c_2 {
    /**
     * Grid spacing in canvas units, and the factor applied after dividing unit values by
     * unitsPerCell.
     */
    public final float zoom;

    /**
     * When non-null, the rectangle's width in units; when null, the rectangle runs from its left
     * edge to the canvas's x extent.
     */
    public final Integer xOverride;

    /**
     * When non-null, the rectangle's height in units; when null, it runs from its top edge to the
     * canvas's y extent.
     */
    public final Integer yOverride;

    /**
     * Only manualCanvasOffsetX and manualCanvasOffsetY are read, as the rectangle's top-left
     * corner in units.
     */
    public final ScreenWall seriesInfo;

    /**
     * Divided as a float, so a value of 0 gives infinite or NaN coordinates rather than an
     * ArithmeticException.
     */
    public final int unitsPerCell;

    /**
     * Gates both connector passes; the grid and the rectangle ignore it.
     */
    public final boolean showConnectors;

    /**
     * Raw list whose elements are cast to ScreenWall; the horizontal pass needs at least two, the
     * vertical pass at least one.
     */
    public final ArrayList items;

    public ChartOverlayRenderer(float zoom, Integer xOverride, Integer yOverride, ScreenWall seriesInfo, int unitsPerCell, boolean showConnectors, ArrayList items) {
        this.zoom = zoom;
        this.xOverride = xOverride;
        this.yOverride = yOverride;
        this.seriesInfo = seriesInfo;
        this.unitsPerCell = unitsPerCell;
        this.showConnectors = showConnectors;
        this.items = items;
    }

    // Points and sizes are packed into a long: x in the high 32 bits, y in the low 32 bits.
    @Override
    public final Object g(Object obj) {
        t1.d_2 canvas = (t1.d_2) obj;
        e6.j_2.f(canvas, "$this$Canvas");
        float zoom = this.zoom;
        // Written as a negation so that a NaN zoom also takes the grid branch; zoom of exactly 4
        // or less skips it.
        if (!(zoom <= 4.0F)) {
            long gridColor = r1.v_2.c(0.06F, r1.v_2.d);
            DashPathEffect gridDash = new DashPathEffect(new float[]{3.0F, 3.0F}, 0.0F);
            r1.j_2 gridEffect = new r1.j_2(gridDash);
            // One extra line covers a partial last cell, e.g. x extent 100 and zoom 8 give
            // ceil(12.5) + 1 = 14, and the inclusive loop below yields 15 lines at x = 0, 8, ...,
            // 112.
            int columns = (int) (float) Math.ceil(Float.intBitsToFloat((int) (canvas.d() >> 32)) / zoom) + 1;
            int rows = (int) (float) Math.ceil(Float.intBitsToFloat((int) (canvas.d() & 0xffffffffL)) / zoom) + 1;
            if (columns >= 0) {
                int column = 0;
                // Inclusive loop that exits on column == columns, so columns + 1 vertical lines
                // are produced.
                while (true) {
                    float x = column * zoom;
                    long start = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
                    float canvasHeight = Float.intBitsToFloat((int) (canvas.d() & 0xffffffffL));
                    // The segment runs from (x, 0) to (x, y extent), with the y extent re-read
                    // from canvas.d() on each pass.
                    t1.d_2.f0(canvas, gridColor, start, (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(canvasHeight) & 0xffffffffL, 0.5F, 0, gridEffect, 464);
                    if (column == columns) {
                        break;
                    }
                    column++;
                }
            }
            if (rows >= 0) {
                int row = 0;
                // Horizontal lines mirror the columns loop, from (0, y) to (x extent, y).
                while (true) {
                    float y = row * zoom;
                    long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
                    long canvasWidthBits = Float.floatToRawIntBits(Float.intBitsToFloat((int) (canvas.d() >> 32)));
                    // Same packing as the other points, with the OR operands in reverse order.
                    t1.d_2.f0(canvas, gridColor, start, Float.floatToRawIntBits(y) & 0xffffffffL | canvasWidthBits << 32, 0.5F, 0, gridEffect, 464);
                    if (row == rows) {
                        break;
                    }
                    row++;
                }
            }
        }
        Integer xOverride = this.xOverride;
        Integer yOverride = this.yOverride;
        int unitsPerCell = this.unitsPerCell;
        // The rectangle appears if either override is set, and the missing dimension falls back to
        // the canvas edge.
        if (xOverride != null || yOverride != null) {
            ScreenWall seriesInfo = this.seriesInfo;
            float offsetX = seriesInfo.manualCanvasOffsetX;
            float units = unitsPerCell;
            // E.g. offset 40 units, unitsPerCell 10 and zoom 8 give left = 40 / 10 * 8 = 32.
            float left = offsetX / units * zoom;
            float top = seriesInfo.manualCanvasOffsetY / units * zoom;
            // With xOverride 120 under the same numbers, width = 96; without it, width is whatever
            // canvas x extent remains right of left.
            float width = xOverride != null ? xOverride.intValue() / units * zoom : Float.intBitsToFloat((int) (canvas.d() >> 32)) - left;
            float height = yOverride != null ? yOverride.intValue() / units * zoom : Float.intBitsToFloat((int) (canvas.d() & 0xffffffffL)) - top;
            long color = r1.v_2.c(0.55F, r1.v_2.d);
            long topLeft = Float.floatToRawIntBits(top) & 0xffffffffL | (long) Float.floatToRawIntBits(left) << 32;
            long size = Float.floatToRawIntBits(height) & 0xffffffffL | (long) Float.floatToRawIntBits(width) << 32;
            DashPathEffect rectDash = new DashPathEffect(new float[]{6.0F, 4.0F}, 0.0F);
            r1.j_2 rectEffect = new r1.j_2(rectDash);
            t1.d_2.u0(canvas, color, topLeft, size, 0.0F, new t1.h_2(1.5F, 0.0F, 0, 0, rectEffect, 14), 0, 104);
        }
        boolean showConnectors = this.showConnectors;
        ArrayList items = this.items;
        // Horizontal connectors need at least two walls to pair.
        if (showConnectors && items.size() > 1) {
            Iterable stripes = BaseDecoder.buildRasterStripes(items);
            ArrayList horizontalGaps = new ArrayList();
            // Only stripes flagged isHorizontal are kept; the others are dropped here.
            for (Object stripe : stripes) {
                if (((DeadSpaceGap) stripe).isHorizontal) {
                    horizontalGaps.add(stripe);
                }
            }
            if (!horizontalGaps.isEmpty()) {
                // E.g. zoom 8 and unitsPerCell 10 give 0.8 canvas units per wall unit.
                float scale = zoom / unitsPerCell;
                long connectorColor = r1.v_2.c(0.7F, r1.c0_2.c(-5317));
                Iterator gapIterator = horizontalGaps.iterator();
                while (gapIterator.hasNext()) {
                    DeadSpaceGap gap = (DeadSpaceGap) gapIterator.next();
                    Object fromMatch;
                    // Linear search that keeps the first wall whose id string equals gap.fromId;
                    // with no match, fromMatch stays null and the gap is skipped.
                    Iterator fromIterator = items.iterator();
                    while (true) {
                        if (!fromIterator.hasNext()) {
                            fromMatch = null;
                            break;
                        }
                        fromMatch = fromIterator.next();
                        if (e6.j_2.b(((ScreenWall) fromMatch).id.toString(), gap.fromId)) {
                            break;
                        }
                    }
                    ScreenWall fromWall = (ScreenWall) fromMatch;
                    if (fromWall != null) {
                        int fromTop = fromWall.columnPos;
                        Object toMatch;
                        Iterator toIterator = items.iterator();
                        while (true) {
                            if (!toIterator.hasNext()) {
                                toMatch = null;
                                break;
                            }
                            toMatch = toIterator.next();
                            if (e6.j_2.b(((ScreenWall) toMatch).id.toString(), gap.toId)) {
                                break;
                            }
                        }
                        ScreenWall toWall = (ScreenWall) toMatch;
                        if (toWall != null) {
                            int toTop = toWall.columnPos;
                            int fromLeft = fromWall.rowPos;
                            // The connector starts at the from-wall's right edge (left plus width)
                            // and ends at the to-wall's left edge.
                            float startX = (fromWall.width() + fromLeft) * scale;
                            float endX = toWall.rowPos * scale;
                            // Spans shorter than 2 canvas units are skipped, and so are reversed
                            // spans where endX lies left of startX.
                            if (!(endX - startX < 2.0F)) {
                                // The connector sits at the middle of the two walls' shared
                                // vertical range, e.g. tops 0 and 4 with heights 10 give 4..10, so
                                // midY = 7 * 0.8 = 5.6.
                                int overlapTop = Math.max(fromTop, toTop);
                                int overlapBottom = Math.min(fromWall.height() + fromTop, toWall.height() + toTop);
                                float midY = (overlapTop + overlapBottom) / 2.0F * scale;
                                // The tick half-length is 40% of the scaled overlap, capped at 16:
                                // overlap 6 at scale 0.8 gives min(16, 1.92) = 1.92.
                                float tickHalf = Math.min(16.0F, (overlapBottom - overlapTop) * scale * 0.4F);
                                // Three segments follow: the span at midY, then a vertical tick at
                                // startX and another at endX, each reaching tickHalf above and
                                // below midY.
                                t1.d_2.f0(canvas, connectorColor, Float.floatToRawIntBits(midY) & 0xffffffffL | (long) Float.floatToRawIntBits(startX) << 32, Float.floatToRawIntBits(midY) & 0xffffffffL | (long) Float.floatToRawIntBits(endX) << 32, 1.2F, 0, null, 496);
                                float tickTop = midY - tickHalf;
                                float tickBottom = midY + tickHalf;
                                t1.d_2.f0(canvas, connectorColor, (long) Float.floatToRawIntBits(startX) << 32 | Float.floatToRawIntBits(tickTop) & 0xffffffffL, (long) Float.floatToRawIntBits(startX) << 32 | Float.floatToRawIntBits(tickBottom) & 0xffffffffL, 1.2F, 0, null, 496);
                                t1.d_2.f0(canvas, connectorColor, (long) Float.floatToRawIntBits(endX) << 32 | Float.floatToRawIntBits(tickTop) & 0xffffffffL, (long) Float.floatToRawIntBits(endX) << 32 | Float.floatToRawIntBits(tickBottom) & 0xffffffffL, 1.2F, 0, null, 496);
                            }
                        }
                    }
                }
            }
        }
        // The vertical pass runs even for a single wall, since findVerticalGaps works on the whole
        // list.
        if (showConnectors && !items.isEmpty()) {
            ArrayList verticalGaps = ItemLayoutUtil.findVerticalGaps(items);
            if (!verticalGaps.isEmpty()) {
                float scale = zoom / unitsPerCell;
                long connectorColor = r1.v_2.c(0.7F, r1.c0_2.c(-5317));
                Iterator gapIterator = verticalGaps.iterator();
                while (gapIterator.hasNext()) {
                    VerticalGapInfo gapInfo = (VerticalGapInfo) gapIterator.next();
                    ScreenWall wall = gapInfo.wall;
                    int wallWidth = wall.width();
                    int wallLeft = wall.rowPos;
                    // The tick length is a quarter of the wall's scaled width, capped at 16, and
                    // each tick is split evenly about centerX.
                    float tickLength = Math.min(16.0F, wallWidth * scale * 0.25F);
                    float wallTop = wall.columnPos * scale;
                    // When topGapPx is set, a segment runs from y = 0 down to the wall's scaled
                    // top at the wall's horizontal centre, with a tick at each end.
                    if (gapInfo.topGapPx != null) {
                        float centerX = (wall.width() / 2.0F + wallLeft) * scale;
                        long lineStart = (long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL;
                        t1.d_2.f0(canvas, connectorColor, lineStart, Float.floatToRawIntBits(wallTop) & 0xffffffffL | (long) Float.floatToRawIntBits(centerX) << 32, 1.2F, 0, null, 496);
                        float tickHalf = tickLength / 2.0F;
                        float tickLeft = centerX - tickHalf;
                        float tickRight = centerX + tickHalf;
                        t1.d_2.f0(canvas, connectorColor, (long) Float.floatToRawIntBits(tickLeft) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL, (long) Float.floatToRawIntBits(tickRight) << 32 | Float.floatToRawIntBits(0.0F) & 0xffffffffL, 1.2F, 0, null, 496);
                        t1.d_2.f0(canvas, connectorColor, (long) Float.floatToRawIntBits(tickLeft) << 32 | Float.floatToRawIntBits(wallTop) & 0xffffffffL, (long) Float.floatToRawIntBits(tickRight) << 32 | Float.floatToRawIntBits(wallTop) & 0xffffffffL, 1.2F, 0, null, 496);
                    }
                    Number aboveGap = gapInfo.aboveGapPx;
                    if (aboveGap != null) {
                        int aboveGapUnits = aboveGap.intValue();
                        Float overlapCenter = gapInfo.aboveOverlapCenterCol;
                        // The line is placed at the overlap centre column when one is given;
                        // otherwise it uses the wall's own centre, and either is then scaled.
                        float centerX = (overlapCenter != null ? overlapCenter.floatValue() : wallLeft + wall.width() / 2.0F) * scale;
                        // The gap is measured upward from the wall's top, e.g. columnPos 20 and
                        // aboveGap 5 at scale 0.8 give a segment from y = 12 to y = 16.
                        float gapTop = wallTop - aboveGapUnits * scale;
                        t1.d_2.f0(canvas, connectorColor, (long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(gapTop) & 0xffffffffL, (long) Float.floatToRawIntBits(centerX) << 32 | Float.floatToRawIntBits(wallTop) & 0xffffffffL, 1.2F, 0, null, 496);
                        float tickHalf = tickLength / 2.0F;
                        float tickLeft = centerX - tickHalf;
                        float tickRight = centerX + tickHalf;
                        t1.d_2.f0(canvas, connectorColor, (long) Float.floatToRawIntBits(tickLeft) << 32 | Float.floatToRawIntBits(gapTop) & 0xffffffffL, (long) Float.floatToRawIntBits(tickRight) << 32 | Float.floatToRawIntBits(gapTop) & 0xffffffffL, 1.2F, 0, null, 496);
                        t1.d_2.f0(canvas, connectorColor, (long) Float.floatToRawIntBits(tickLeft) << 32 | Float.floatToRawIntBits(wallTop) & 0xffffffffL, (long) Float.floatToRawIntBits(tickRight) << 32 | Float.floatToRawIntBits(wallTop) & 0xffffffffL, 1.2F, 0, null, 496);
                    }
                }
            }
        }
        return o5.x_2.a;
    }
}

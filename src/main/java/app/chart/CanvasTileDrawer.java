/*
 * Canvas draw callback for the cell under the pointer. It reads the hover offset from state, maps
 * it to a tile with TileEditorKt.findTileAt, and draws a fill and an outline whose shape depends
 * on the selection mode held in a second state. DISABLE and ENABLE highlight the whole cell when
 * q1.f_2.j accepts it. HALF previews the top or bottom half of a cell not yet in the half-tile
 * set, and every other mode marks the hovered corner with a fill, a dot and an outline. Nothing is
 * drawn when there is no hover offset or no tile under it.
 */
package app.chart;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import app.models.BoardUtilsKt;
import app.models.Corner;
import app.models.CornerShape;
import app.models.HalfTile;
import app.models.TileCell;
import app.models.Wall;
import d6.Function1;
import e6.Intrinsics;
import o5.Unit;
import app.layout.Offset;
import t1.DrawScope;
import t1.Stroke;
import u0.MutableState;

/**
 * Draws the highlighted hover cell highlight on the canvas.
 */
public final class CanvasTileDrawer implements Function1 {
    public final float $cellH;
    public final float $cellW;
    /**
     * States read on each draw: the hover offset, null when nothing is hovered, the selection
     * mode, and $widthPx$delegate, which holds the Set of HalfTile entries checked in HALF mode.
     */
    public final MutableState $hoverCell$delegate;
    public final MutableState $selMode$delegate;
    public final Wall $vw;
    public final Wall $w;
    public final long $wallAccent;
    public final MutableState $widthPx$delegate;

    public CanvasTileDrawer(float cellW, float cellH, Wall w, Wall vw, long wallAccent, MutableState hoverCell, MutableState selMode, MutableState widthPx) {
        this.$cellW = cellW;
        this.$cellH = cellH;
        this.$w = w;
        this.$vw = vw;
        this.$wallAccent = wallAccent;
        this.$hoverCell$delegate = hoverCell;
        this.$selMode$delegate = selMode;
        this.$widthPx$delegate = widthPx;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope Canvas = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(Canvas, "$this$Canvas");
        Offset offset = (Offset) this.$hoverCell$delegate.getValue();
        if (offset != null) {
            long packedValue = offset.packedValue;
            float cellW = this.$cellW;
            Wall vw = this.$vw;
            float cellH = this.$cellH;
            Wall w = this.$w;
            TileCell findTileAt = TileEditorKt.findTileAt(cellW, vw, cellH, w, packedValue);
            if (findTileAt != null) {
                int col = findTileAt.col;
                int row = findTileAt.row;
                // Cell geometry: x is col * cellW, y is totalScale(w, row) * cellH, used as the
                // row's top edge, and getRowScale(w, row) * cellH is the height; for example,
                // cellW 40, cellH 30, col 2 and both scales 1.0 give left 80, top 30 and height
                // 30.
                float left = col * cellW;
                float totalScale = BoardUtilsKt.totalScale(w, row) * cellH;
                float rowScale = BoardUtilsKt.getRowScale(w, row) * cellH;
                FetchRepository fetchRepository = (FetchRepository) this.$selMode$delegate.getValue();
                // getClass() throws NullPointerException if the mode state holds null, before any
                // mode is compared.
                fetchRepository.getClass();
                FetchRepository fetchRepository2 = FetchRepository.DISABLE;
                if (fetchRepository != fetchRepository2 && fetchRepository != FetchRepository.ENABLE) {
                    FetchRepository mode = (FetchRepository) this.$selMode$delegate.getValue();
                    long wallAccent = this.$wallAccent;
                    if (mode == FetchRepository.HALF) {
                        Iterable halfTiles = (Iterable) (Set) this.$widthPx$delegate.getValue();
                        boolean marked = false;
                        // An empty collection skips the scan and leaves marked false; any other
                        // iterable is walked until a HalfTile with the same col and row is found.
                        if (!(halfTiles instanceof Collection) || !((Collection) halfTiles).isEmpty()) {
                            Iterator iterator = halfTiles.iterator();
                            while (iterator.hasNext()) {
                                HalfTile halfTile = (HalfTile) iterator.next();
                                if (halfTile.col == col && halfTile.row == row) {
                                    marked = true;
                                    break;
                                }
                            }
                        }
                        boolean isTop = TileEditorKt.cornerAt(cellW, cellH, w, findTileAt, packedValue).isTop();
                        // Tiles not yet in the half set preview the hovered half
                        if (!marked) {
                            long fill = r1.v_2.c(0.3f, wallAccent);
                            // The preview covers the hovered half: the upper half starts at the
                            // row top, the lower half starts rowScale / 2 lower, and both are
                            // rowScale / 2 tall; with the numbers above, the lower half spans y 45
                            // to 60.
                            float top = isTop ? totalScale : rowScale / 2 + totalScale;
                            // Each rectangle call packs two floats into one long: the first value
                            // (x or width) goes in the high 32 bits via floatToRawIntBits, and the
                            // second (y or height) goes in the low 32 bits, masked with
                            // 4294967295L so a negative value's sign bits do not spill into the
                            // high half.
                            DrawScope.u0(Canvas, fill, (((long) Float.floatToRawIntBits(left)) << 32) | (Float.floatToRawIntBits(top) & 4294967295L), (((long) Float.floatToRawIntBits(cellW)) << 32) | (Float.floatToRawIntBits(rowScale / 2) & 4294967295L), 0.0f, null, 0, 120);
                        }
                        // The outline around the full cell is drawn whether or not the cell is
                        // already marked.
                        DrawScope.u0(Canvas, wallAccent, (((long) Float.floatToRawIntBits(left)) << 32) | (Float.floatToRawIntBits(totalScale) & 4294967295L), (Float.floatToRawIntBits(rowScale) & 4294967295L) | (((long) Float.floatToRawIntBits(cellW)) << 32), 0.0f, new Stroke(2.0f, 0.0f, 0, 0, null, 30), 0, 104);
                    } else {
                        Corner corner = TileEditorKt.cornerAt(cellW, cellH, w, findTileAt, packedValue);
                        CornerShape cornerShape = ((FetchRepository) this.$selMode$delegate.getValue()).cornerShape;
                        // A half-height corner shape shrinks the highlight only on rows that
                        // BoardUtilsKt.isHalfRow reports as half rows; there, lower corners use
                        // the lower half of the cell.
                        boolean half = cornerShape != null && cornerShape.isHalfHeight() && BoardUtilsKt.isHalfRow(w, row);
                        float height = half ? rowScale / 2 : rowScale;
                        float top = half && !corner.isTop() ? rowScale / 2 + totalScale : totalScale;
                        long fill = r1.v_2.c(0.18f, wallAccent);
                        DrawScope.u0(Canvas, fill, (((long) Float.floatToRawIntBits(left)) << 32) | (Float.floatToRawIntBits(top) & 4294967295L), (Float.floatToRawIntBits(height) & 4294967295L) | (((long) Float.floatToRawIntBits(cellW)) << 32), 0.0f, null, 0, 120);
                        // Dot on the hovered corner
                        float dotX = corner.isLeft() ? left : left + cellW;
                        float dotY = !corner.isTop() ? top + height : top;
                        // The dot radius is 16% of the smaller of cell width and highlight height,
                        // for example min(40, 30) * 0.16 = 4.8; its centre packs dotX high and
                        // dotY low.
                        float radius = Math.min(cellW, height) * 0.16f;
                        DrawScope.K(Canvas, wallAccent, radius, (Float.floatToRawIntBits(dotY) & 4294967295L) | (((long) Float.floatToRawIntBits(dotX)) << 32), null, 120);
                        DrawScope.u0(Canvas, wallAccent, (((long) Float.floatToRawIntBits(left)) << 32) | (Float.floatToRawIntBits(totalScale) & 4294967295L), (((long) Float.floatToRawIntBits(cellW)) << 32) | (Float.floatToRawIntBits(rowScale) & 4294967295L), 0.0f, new Stroke(2.0f, 0.0f, 0, 0, null, 30), 0, 104);
                    }
                } else if (q1.f_2.j(col, row, vw)) {
                    // DISABLE uses TileEditorKt.accentColor and ENABLE uses enableAccentColor, for
                    // both the fill and the outline.
                    long color = ((FetchRepository) this.$selMode$delegate.getValue()) == fetchRepository2 ? TileEditorKt.accentColor : TileEditorKt.enableAccentColor;
                    DrawScope.u0(Canvas, r1.v_2.c(0.3f, color), (((long) Float.floatToRawIntBits(left)) << 32) | (Float.floatToRawIntBits(totalScale) & 4294967295L), (((long) Float.floatToRawIntBits(cellW)) << 32) | (Float.floatToRawIntBits(rowScale) & 4294967295L), 0.0f, null, 0, 120);
                    DrawScope.u0(Canvas, color, (((long) Float.floatToRawIntBits(left)) << 32) | (Float.floatToRawIntBits(totalScale) & 4294967295L), (Float.floatToRawIntBits(rowScale) & 4294967295L) | (((long) Float.floatToRawIntBits(cellW)) << 32), 0.0f, new Stroke(2.0f, 0.0f, 0, 0, null, 30), 0, 104);
                }
            }
        }
        return Unit.INSTANCE;
    }
}

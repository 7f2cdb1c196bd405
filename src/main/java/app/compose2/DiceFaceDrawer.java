/*
 * Draws a small diagram onto a canvas: a grid of three columns by two rows of rounded cells, then
 * a path through all six cell centres in an order chosen by the ordinal of `kind`. The path is
 * drawn as a line. A dot marks its first centre, and a triangular arrow head sits at the middle of
 * each segment to show direction. `highlight` switches both the cell colour and the path colour.
 * All geometry is scaled from the canvas size, so the same order draws at any size.
 */
package app.compose2;

import java.util.ArrayList;
import java.util.Iterator;

import app.models.PanelScanOrder;

/**
 * Holds the colours and the scan order. It is invoked once per draw with the canvas draw scope as
 * its only argument.
 */
public final class DiceFaceDrawer implements d6.c_2 {
    public final long accent;
    public final long base;
    public final long dot;
    public final boolean highlight;
    public final PanelScanOrder kind;
    public final long tint;

    public DiceFaceDrawer(PanelScanOrder kind, boolean highlight, long accent, long base, long tint, long dot) {
        this.kind = kind;
        this.highlight = highlight;
        this.accent = accent;
        this.base = base;
        this.tint = tint;
        this.dot = dot;
    }

    @Override
    public final Object g(Object obj) {
        Iterable list;
        t1.d_2 DrawScope = (t1.d_2) obj;
        e6.j_2.f(DrawScope, "$this$Canvas");
        // When highlighted, the path uses `accent` and the cells use `r1.v_2.c(0.18f, tint)`.
        // Otherwise the path uses `base` and the cells use `dot`.
        long dotColor = this.highlight ? this.accent : this.base;
        long lightColor = this.highlight ? r1.v_2.c(0.18f, this.tint) : this.dot;
        // `d()` packs the canvas size with width in the high half and height in the low half. One
        // cell is a third of the width and half the height. For example, a 300 by 200 canvas gives
        // 100 by 100 cells.
        float width = Float.intBitsToFloat((int) (DrawScope.d() >> 32)) / 3;
        float height = Float.intBitsToFloat((int) (DrawScope.d() & 4294967295L)) / 2;
        // Gap left on every side of each cell: 13% of the smaller cell side. With 100 by 100 cells
        // this is 13.
        float min = Math.min(width, height) * 0.13f;
        float cornerPx = DrawScope.y(2.0f);
        // Positions, sizes and radii are packed as x in the high and y in the low 32 bits.
        long cornerRadius = (((long) Float.floatToRawIntBits(cornerPx)) << 32) | (Float.floatToRawIntBits(cornerPx) & 4294967295L);
        // Each cell's top-left corner is offset by the gap and its size shrinks by twice the gap.
        // For the cell in column 2, row 1 with 100 by 100 cells, that gives a corner at (213, 113)
        // and a size of 74 by 74.
        for (int i = 0; i < 2; i++) {
            for (int i2 = 0; i2 < 3; i2++) {
                t1.d_2.m0(DrawScope, lightColor, (((long) Float.floatToRawIntBits((i2 * width) + min)) << 32) | (Float.floatToRawIntBits((height * i) + min) & 4294967295L), (((long) Float.floatToRawIntBits(width - (2.0f * min))) << 32) | (Float.floatToRawIntBits(height - (min * 2.0f)) & 4294967295L), cornerRadius, null, 240);
            }
        }
        // Each order lists six (column, row) pairs that visit every cell exactly once. Kinds 0 to
        // 3 walk column by column and kinds 4 to 7 walk row by row. They differ in start side and
        // direction. For example, kind 0 starts at the bottom-right cell and kind 7 at the
        // top-left. Row 0 is the top row. Any other ordinal throws.
        switch (this.kind.ordinal()) {
            case 0:
                list = p5.l_2.a0(new o5.h_2[]{new o5.h_2(2, 1), new o5.h_2(2, 0), new o5.h_2(1, 1), new o5.h_2(1, 0), new o5.h_2(0, 1), new o5.h_2(0, 0)});
                break;
            case 1:
                list = p5.l_2.a0(new o5.h_2[]{new o5.h_2(0, 1), new o5.h_2(0, 0), new o5.h_2(1, 1), new o5.h_2(1, 0), new o5.h_2(2, 1), new o5.h_2(2, 0)});
                break;
            case 2:
                list = p5.l_2.a0(new o5.h_2[]{new o5.h_2(2, 0), new o5.h_2(2, 1), new o5.h_2(1, 0), new o5.h_2(1, 1), new o5.h_2(0, 0), new o5.h_2(0, 1)});
                break;
            case 3:
                list = p5.l_2.a0(new o5.h_2[]{new o5.h_2(0, 0), new o5.h_2(0, 1), new o5.h_2(1, 0), new o5.h_2(1, 1), new o5.h_2(2, 0), new o5.h_2(2, 1)});
                break;
            case 4:
                list = p5.l_2.a0(new o5.h_2[]{new o5.h_2(2, 1), new o5.h_2(1, 1), new o5.h_2(0, 1), new o5.h_2(2, 0), new o5.h_2(1, 0), new o5.h_2(0, 0)});
                break;
            case 5:
                list = p5.l_2.a0(new o5.h_2[]{new o5.h_2(0, 1), new o5.h_2(1, 1), new o5.h_2(2, 1), new o5.h_2(0, 0), new o5.h_2(1, 0), new o5.h_2(2, 0)});
                break;
            case 6:
                list = p5.l_2.a0(new o5.h_2[]{new o5.h_2(2, 0), new o5.h_2(1, 0), new o5.h_2(0, 0), new o5.h_2(2, 1), new o5.h_2(1, 1), new o5.h_2(0, 1)});
                break;
            case 7:
                list = p5.l_2.a0(new o5.h_2[]{new o5.h_2(0, 0), new o5.h_2(1, 0), new o5.h_2(2, 0), new o5.h_2(0, 1), new o5.h_2(1, 1), new o5.h_2(2, 1)});
                break;
            default:
                throw new m4.c_2();
        }
        // Turns each pair into a cell centre at ((column + 0.5) × width, (row + 0.5) × height).
        // For example, (2, 1) with 100 by 100 cells becomes (250, 150).
        ArrayList arrayList = new ArrayList(p5.n_2.j0(list, 10));
        for (o5.h_2 pair : (Iterable<o5.h_2>) list) {
            int column = ((Number) pair.d).intValue();
            int row = ((Number) pair.e).intValue();
            arrayList.add(new q1.b_2((((long) Float.floatToRawIntBits((column + 0.5f) * width)) << 32) | (Float.floatToRawIntBits((row + 0.5f) * height) & 4294967295L)));
        }
        // The path starts at the first centre and runs a straight line to each later centre in
        // list order.
        r1.i_2 path = r1.l_2.a();
        path.h(Float.intBitsToFloat((int) (((q1.b_2) arrayList.get(0)).a >> 32)), Float.intBitsToFloat((int) (((q1.b_2) arrayList.get(0)).a & 4294967295L)));
        Iterator iterator = p5.m_2.v0(1, arrayList).iterator();
        while (iterator.hasNext()) {
            long point = ((q1.b_2) iterator.next()).a;
            path.g(Float.intBitsToFloat((int) (point >> 32)), Float.intBitsToFloat((int) (point & 4294967295L)));
        }
        t1.d_2.o(DrawScope, path, dotColor, new t1.h_2(1.7f, 0.0f, 1, 1, null, 18), 52);
        // The dot's radius is 12% of the smaller cell side, drawn at the first centre so the start
        // of the order is visible.
        t1.d_2.K(DrawScope, dotColor, Math.min(width, height) * 0.12f, ((q1.b_2) arrayList.get(0)).a, null, 120);
        float arrowSize = Math.min(width, height) * 0.14f;
        // An arrow head at the midpoint of each segment points along the path.
        for (int i3 = 0; i3 < arrayList.size() - 1; i3++) {
            long start = ((q1.b_2) arrayList.get(i3)).a;
            long end = ((q1.b_2) arrayList.get(i3 + 1)).a;
            float midX = (Float.intBitsToFloat((int) (end >> 32)) + Float.intBitsToFloat((int) (start >> 32))) / 2.0f;
            float midY = (Float.intBitsToFloat((int) (end & 4294967295L)) + Float.intBitsToFloat((int) (start & 4294967295L))) / 2.0f;
            float dx = Float.intBitsToFloat((int) (end >> 32)) - Float.intBitsToFloat((int) (start >> 32));
            float dy = Float.intBitsToFloat((int) (end & 4294967295L)) - Float.intBitsToFloat((int) (start & 4294967295L));
            // The floor of 0.001 keeps the division finite if two centres coincide. The orders
            // above never repeat a cell.
            float length = Math.max(0.001f, (float) Math.sqrt((dy * dy) + (dx * dx)));
            float unitY = dy / length;
            float forwardX = dx / length * arrowSize;
            float forwardY = unitY * arrowSize;
            float backX = forwardX * 0.5f;
            // The side offset is the unit direction turned a quarter turn and scaled to 0.45 of
            // the arrow size. The tip sits one arrow size ahead of the midpoint and the two base
            // corners sit half that behind. Example: a segment from (250, 150) to (250, 50) with
            // arrow size 14 has its midpoint at (250, 100). That puts the tip at (250, 86) and the
            // corners at (256.3, 107) and (243.7, 107).
            float sideX = -unitY * arrowSize * 0.45f;
            float backY = forwardY * 0.5f;
            float sideY = forwardX * 0.45f;
            r1.i_2 arrowPath = r1.l_2.a();
            arrowPath.h(midX + forwardX, midY + forwardY);
            arrowPath.g(midX - backX + sideX, midY - backY + sideY);
            arrowPath.g(midX - backX - sideX, midY - backY - sideY);
            // Closes the outline back to the tip so the head is a triangle.
            arrowPath.e();
            t1.d_2.o(DrawScope, arrowPath, dotColor, null, 60);
        }
        return o5.x_2.a;
    }
}

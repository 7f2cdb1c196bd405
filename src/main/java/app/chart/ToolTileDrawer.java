/*
 * Paints tool icons into a draw scope: ten shared instances each carry a variant, and d switches
 * on it. d takes the scope from the first argument and the colour from the second. Most branches
 * start from TileEditorKt.insetRect and pass packed longs to t1.d_2.u0 and f0, each holding two
 * floats via Float.floatToRawIntBits: the x or width in the high 32 bits and the y or height in
 * the low 32 bits. Variants 5, 6 and 8 hand off to TileEditorKt.drawHatching or drawCurve, and the
 * default branch draws that curve flipped.
 */
package app.chart;

import android.graphics.DashPathEffect;

public final class ToolTileDrawer implements d6.e_2 {
    /**
     * Variants 0 to 9 have one instance each; any variant outside 0 to 8 takes the default branch,
     * as 9 does.
     */
    public static final ToolTileDrawer outlineTile = new ToolTileDrawer(0);
    public static final ToolTileDrawer dotTile = new ToolTileDrawer(1);
    public static final ToolTileDrawer quadTiles = new ToolTileDrawer(2);
    public static final ToolTileDrawer dashedFrame = new ToolTileDrawer(3);
    public static final ToolTileDrawer crossBar = new ToolTileDrawer(4);
    public static final ToolTileDrawer onTile = new ToolTileDrawer(5);
    public static final ToolTileDrawer offTile = new ToolTileDrawer(6);
    public static final ToolTileDrawer triangleTile = new ToolTileDrawer(7);
    public static final ToolTileDrawer cornerTile = new ToolTileDrawer(8);
    public static final ToolTileDrawer pulseTile = new ToolTileDrawer(9);
    public final int variant;

    public ToolTileDrawer(int i) {
        this.variant = i;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        int i = this.variant;
        // Only variant 0 changes alpha, lowering it to 0.35 when the colour's e value is under
        // 0.5.
        float alpha = 1.0f;
        o5.x_2 unit = o5.x_2.a;
        switch (i) {
            case 0: {
                t1.d_2 drawScope = (t1.d_2) obj;
                long color = ((r1.v_2) obj2).a;
                e6.j_2.f(drawScope, "$this$ToolTile");
                q1.c_2 rect = TileEditorKt.insetRect(drawScope);
                // The same d() and c() of the inset rect are used twice: first with the colour at
                // 0.12f, then with a t1.h_2 of 1.6f and a DashPathEffect of 4 on, 3 off.
                t1.d_2.u0(drawScope, r1.v_2.c(0.12f, color), rect.d(), rect.c(), 0.0f, null, 0, 120);
                t1.d_2.u0(drawScope, color, rect.d(), rect.c(), 0.0f, new t1.h_2(1.6f, 0.0f, 0, 0, new r1.j_2(new DashPathEffect(new float[]{4.0f, 3.0f}, 0.0f)), 14), 0, 104);
                long accent = TileEditorKt.accentColor;
                if (r1.v_2.e(color) < 0.5f) {
                    alpha = 0.35f;
                }
                long lineColor = r1.v_2.c(alpha, accent);
                // The high halves hold rect.a - 2 and rect.c + 2, and the low halves hold rect.d +
                // 2 and rect.b - 2, so the line overshoots the rect by 2 at both ends. E.g. a = b
                // = 4 and c = d = 20 give (2, 22) to (22, 2).
                t1.d_2.f0(drawScope, lineColor, (Float.floatToRawIntBits(rect.d + 2.0f) & 4294967295L) | ((long) Float.floatToRawIntBits(rect.a - 2.0f) << 32), (Float.floatToRawIntBits(rect.b - 2.0f) & 4294967295L) | ((long) Float.floatToRawIntBits(rect.c + 2.0f) << 32), 2.6f, 1, null, 480);
                return unit;
            }
            case 1: {
                t1.d_2 drawScope = (t1.d_2) obj;
                long color = ((r1.v_2) obj2).a;
                e6.j_2.f(drawScope, "$this$ToolTile");
                q1.c_2 rect = TileEditorKt.insetRect(drawScope);
                // Same rect as variant 0, but with the colour at 0.55f and a t1.h_2 of 1.6f with
                // no dash effect.
                t1.d_2.u0(drawScope, r1.v_2.c(0.55f, color), rect.d(), rect.c(), 0.0f, null, 0, 120);
                t1.d_2.u0(drawScope, color, rect.d(), rect.c(), 0.0f, new t1.h_2(1.6f, 0.0f, 0, 0, null, 30), 0, 104);
                return unit;
            }
            case 2: {
                t1.d_2 drawScope = (t1.d_2) obj;
                long color = ((r1.v_2) obj2).a;
                e6.j_2.f(drawScope, "$this$ToolTile");
                int flags = TileEditorKt.DEFAULT_FLAGS;
                float side = q1.e_2.b(drawScope.d()) * 0.42f;
                float gap = q1.e_2.b(drawScope.d()) * 0.08f;
                float width = Float.intBitsToFloat((int) (drawScope.d() >> 32));
                float two = 2;
                // Two sides and one gap make up the grid, and the leftover is split evenly on each
                // side. If q1.e_2.b gives 100 for a 100-wide size, side is 42, gap is 8 and startX
                // is (100 - 84 - 8) / 2 = 4.
                float startX = ((width - (two * side)) - gap) / two;
                float startY = ((Float.intBitsToFloat((int) (drawScope.d() & 4294967295L)) - (two * side)) - gap) / two;
                for (int column = 0; column < 2; column++) {
                    for (int row = 0; row < 2; row++) {
                        // Each step moves by side + gap, so with those numbers the cells start at
                        // 4 and 54 and the last one ends at 96. column feeds the high half and row
                        // the low half, and every cell is side by side.
                        t1.d_2.u0(drawScope, r1.v_2.c(0.6f, color), (Float.floatToRawIntBits((row * (side + gap)) + startY) & 4294967295L) | ((long) Float.floatToRawIntBits((column * (side + gap)) + startX) << 32), (Float.floatToRawIntBits(side) & 4294967295L) | ((long) Float.floatToRawIntBits(side) << 32), 0.0f, null, 0, 120);
                    }
                }
                return unit;
            }
            case 3: {
                t1.d_2 drawScope = (t1.d_2) obj;
                long color = ((r1.v_2) obj2).a;
                e6.j_2.f(drawScope, "$this$ToolTile");
                q1.c_2 rect = TileEditorKt.insetRect(drawScope);
                t1.d_2.u0(drawScope, color, rect.d(), rect.c(), 0.0f, new t1.h_2(1.2f, 0.0f, 0, 0, new r1.j_2(new DashPathEffect(new float[]{3.0f, 3.0f}, 0.0f)), 14), 0, 104);
                float right = rect.c;
                float left = rect.a;
                float width = right - left;
                // halfSpan = width / 2 - inset is exactly half of endX - startX, so both lines
                // span a square. E.g. width 20 gives inset 4.4, halfSpan 5.6 and 11.2 each way.
                float inset = 0.22f * width;
                float startX = left + inset;
                float centerY = Float.intBitsToFloat((int) (rect.b() & 4294967295L));
                float halfSpan = width / 2 - inset;
                long firstStart = (Float.floatToRawIntBits(centerY - halfSpan) & 4294967295L) | ((long) Float.floatToRawIntBits(startX) << 32);
                float endX = right - inset;
                float firstEndY = Float.intBitsToFloat((int) (rect.b() & 4294967295L)) + halfSpan;
                t1.d_2.f0(drawScope, color, firstStart, (Float.floatToRawIntBits(firstEndY) & 4294967295L) | ((long) Float.floatToRawIntBits(endX) << 32), 2.0f, 1, null, 480);
                float secondStartY = Float.intBitsToFloat((int) (rect.b() & 4294967295L)) - halfSpan;
                long secondStart = (Float.floatToRawIntBits(secondStartY) & 4294967295L) | ((long) Float.floatToRawIntBits(endX) << 32);
                float secondEndY = Float.intBitsToFloat((int) (rect.b() & 4294967295L)) + halfSpan;
                // Swapping the x ends of the first line makes the two lines cross at centerY,
                // midway between startX and endX.
                t1.d_2.f0(drawScope, color, secondStart, (Float.floatToRawIntBits(secondEndY) & 4294967295L) | ((long) Float.floatToRawIntBits(startX) << 32), 2.0f, 1, null, 480);
                return unit;
            }
            case 4: {
                t1.d_2 drawScope = (t1.d_2) obj;
                long color = ((r1.v_2) obj2).a;
                e6.j_2.f(drawScope, "$this$ToolTile");
                q1.c_2 rect = TileEditorKt.insetRect(drawScope);
                float top = rect.b;
                // halfHeight and middleY split the span from rect.b to rect.d in two. E.g. b = 4
                // and d = 20 give 8 and 12, so the box drawn below covers 12 to 20.
                float halfHeight = (rect.d - top) / 2;
                float middleY = top + halfHeight;
                t1.d_2.u0(drawScope, color, rect.d(), rect.c(), 0.0f, new t1.h_2(1.2f, 0.0f, 0, 0, new r1.j_2(new DashPathEffect(new float[]{3.0f, 3.0f}, 0.0f)), 14), 0, 104);
                long fillColor = r1.v_2.c(0.6f, color);
                float left = rect.a;
                // The fill at 0.6f and the t1.h_2(1.4f) pass share origin (rect.a, middleY) and
                // size (rect.c - rect.a, halfHeight), so the outline sits exactly on the filled
                // box.
                t1.d_2.u0(drawScope, fillColor, (Float.floatToRawIntBits(middleY) & 4294967295L) | ((long) Float.floatToRawIntBits(left) << 32), (Float.floatToRawIntBits(halfHeight) & 4294967295L) | ((long) Float.floatToRawIntBits(rect.c - left) << 32), 0.0f, null, 0, 120);
                t1.d_2.u0(drawScope, color, (Float.floatToRawIntBits(middleY) & 4294967295L) | ((long) Float.floatToRawIntBits(left) << 32), (Float.floatToRawIntBits(halfHeight) & 4294967295L) | ((long) Float.floatToRawIntBits(rect.c - left) << 32), 0.0f, new t1.h_2(1.4f, 0.0f, 0, 0, null, 30), 0, 104);
                return unit;
            }
            case 5: {
                t1.d_2 drawScope = (t1.d_2) obj;
                long color = ((r1.v_2) obj2).a;
                e6.j_2.f(drawScope, "$this$ToolTile");
                // Variants 5 and 6 differ only in the boolean passed to drawHatching.
                TileEditorKt.drawHatching(drawScope, color, true);
                return unit;
            }
            case 6: {
                t1.d_2 drawScope = (t1.d_2) obj;
                long color = ((r1.v_2) obj2).a;
                e6.j_2.f(drawScope, "$this$ToolTile");
                TileEditorKt.drawHatching(drawScope, color, false);
                return unit;
            }
            case 7: {
                t1.d_2 drawScope = (t1.d_2) obj;
                long color = ((r1.v_2) obj2).a;
                e6.j_2.f(drawScope, "$this$ToolTile");
                int flags = TileEditorKt.DEFAULT_FLAGS;
                float diameter = q1.e_2.b(drawScope.d()) * 0.7f;
                float spareWidth = Float.intBitsToFloat((int) (drawScope.d() >> 32)) - diameter;
                float two = 2;
                // The diameter-sized square is centred in the scope. E.g. if q1.e_2.b gives 100
                // for a 100 by 100 size, diameter is 70 and the top-left is (15, 15).
                long arcTopLeft = (Float.floatToRawIntBits((Float.intBitsToFloat((int) (drawScope.d() & 4294967295L)) - diameter) / two) & 4294967295L) | ((long) Float.floatToRawIntBits(spareWidth / two) << 32);
                drawScope.j(color, -60.0f, 300.0f, arcTopLeft, (Float.floatToRawIntBits(diameter) & 4294967295L) | ((long) Float.floatToRawIntBits(diameter) << 32), new t1.h_2(2.2f, 0.0f, 1, 0, null, 26));
                float arcLeft = Float.intBitsToFloat((int) (arcTopLeft >> 32));
                float arcTop = Float.intBitsToFloat((int) (arcTopLeft & 4294967295L));
                // 0.5 and 0.866 are the cosine and sine of 60 degrees, so the tip sits on the
                // circle, up and to the right of its centre. With the numbers above, radius 35
                // puts it at (67.5, about 19.7).
                float radius = diameter / two;
                // Point on the arc where the arrow head is drawn
                long arrowTip = (Float.floatToRawIntBits((arcTop + radius) - (radius * 0.866f)) & 4294967295L) | ((long) Float.floatToRawIntBits((radius * 0.5f) + (arcLeft + radius)) << 32);
                // The two strokes leave the tip towards offsets of (-0.28, -0.02) and (+0.04,
                // +0.27) times diameter, both with width 2.2f.
                t1.d_2.f0(drawScope, color, arrowTip, (Float.floatToRawIntBits(Float.intBitsToFloat((int) (arrowTip & 4294967295L)) - (0.02f * diameter)) & 4294967295L) | ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (arrowTip >> 32)) - (0.28f * diameter)) << 32), 2.2f, 1, null, 480);
                t1.d_2.f0(drawScope, color, arrowTip, (Float.floatToRawIntBits(Float.intBitsToFloat((int) (arrowTip & 4294967295L)) + (0.27f * diameter)) & 4294967295L) | ((long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (arrowTip >> 32)) + (0.04f * diameter)) << 32), 2.2f, 1, null, 480);
                return unit;
            }
            case 8: {
                t1.d_2 drawScope = (t1.d_2) obj;
                long color = ((r1.v_2) obj2).a;
                e6.j_2.f(drawScope, "$this$ToolTile");
                TileEditorKt.drawCurve(drawScope, color);
                return unit;
            }
            default: {
                t1.d_2 drawScope = (t1.d_2) obj;
                long color = ((r1.v_2) obj2).a;
                e6.j_2.f(drawScope, "$this$ToolTile");
                long center = drawScope.V();
                a3.p_2 drawContext = drawScope.H();
                // n() is read before d().m(), and its value goes back through a3.s_2.w in the
                // finally block, which runs whether drawCurve returns or throws.
                long savedState = drawContext.n();
                drawContext.d().m();
                try {
                    // Mirror horizontally around the centre
                    ((r2.h_2) drawContext.a).y(-1.0f, 1.0f, center);
                    // Variant 8 draws the same curve without the y(-1, 1, center) call, so the two
                    // icons are mirror images.
                    TileEditorKt.drawCurve(drawScope, color);
                    return unit;
                } finally {
                    a3.s_2.w(drawContext, savedState);
                }
            }
        }
    }
}

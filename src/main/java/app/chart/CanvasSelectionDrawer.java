/*
 * Draws one frame of a screen wall onto a canvas. It first fills the scope via u0 with r1.v_2.b,
 * then translates by any negative manual offset and runs the CanvasDrawing layers in a fixed
 * order. It then translates back. Every layer receives the same wall and $totalW, so they share
 * one scale and one origin. The flags chosen at construction decide whether the corner marks and
 * labels are drawn.
 */
package app.chart;

import app.models.ScreenWall;

import java.util.List;

public final class CanvasSelectionDrawer implements d6.c_2 {

    public final float $totalW;
    public final ScreenWall $enhancedCanvasConfig;
    public final long $outlineCol;
    public final long $pairBrushGap;
    public final boolean $selected;
    public final int $selectTriggerPulse;
    public final int $selectPulse;
    public final boolean $pairFrozen;
    public final boolean $pairHovering;
    public final v2.m0_2 $style;
    public final List $ledLines;
    public final boolean $readOnly;

    /**
     * The arguments f2, f3 and f4 are accepted but never assigned; only the twelve stored values
     * reach the drawing calls.
     */
    public CanvasSelectionDrawer(float f, ScreenWall screenWall, long j, long j2, boolean z, int i, int i2, boolean z2, boolean z3, v2.m0_2 style, List list, float f2, float f3, float f4, boolean z4) {
        $totalW = f;
        $enhancedCanvasConfig = screenWall;
        $outlineCol = j;
        $pairBrushGap = j2;
        $selected = z;
        $selectTriggerPulse = i;
        $selectPulse = i2;
        $pairFrozen = z2;
        $pairHovering = z3;
        $style = style;
        $ledLines = list;
        $readOnly = z4;
    }

    @Override
    public final Object g(Object obj) {
        t1.d_2 drawScope = (t1.d_2) obj;
        e6.j_2.f(drawScope, "$this$Canvas");
        t1.d_2.u0(drawScope, r1.v_2.b, 0L, 0L, 0.0f, null, 0, 126);
        // This is the drawing width per unit of panel height. For example, a $totalW of 200 with a
        // panel height of 100 gives a scale of 2.
        float scale = $totalW / $enhancedCanvasConfig.getPanelHeightPixels();
        // Only negative offsets shift the drawing, turned positive and scaled. At scale 2, an
        // offset of -5 gives 10, while an offset of 3 gives 0.
        float min = -Math.min(0, $enhancedCanvasConfig.manualCanvasOffsetX) * scale;
        float min2 = -Math.min(0, $enhancedCanvasConfig.manualCanvasOffsetY) * scale;
        // Shift the drawing so that negative canvas offsets stay visible; undone afterwards.
        ((r2.h_2) drawScope.H().a).F(min, min2);
        // Later calls paint over earlier ones, so fills sit at the bottom and the outlines and
        // dashed border end up on top.
        try {
            CanvasDrawing.drawCellFills(drawScope, $enhancedCanvasConfig, $totalW, $outlineCol, $pairBrushGap, $selected, $selectTriggerPulse, $selectPulse);
            CanvasDrawing.drawCellLines(drawScope, $enhancedCanvasConfig, $totalW);
            if ($pairFrozen) {
                CanvasDrawing.drawCornerMarks(drawScope, $enhancedCanvasConfig, $totalW);
            }
            CanvasDrawing.drawDoorArcs(drawScope, $enhancedCanvasConfig, $totalW);
            CanvasDrawing.drawArcDoors(drawScope, $enhancedCanvasConfig, $totalW);
            CanvasDrawing.drawEdgeMarkers(drawScope, $enhancedCanvasConfig, $totalW);
            // Labels need hover, no selection and a width of at least 18. A wall drawn 17.9 wide
            // gets no labels.
            if ($pairHovering && !$selected && $totalW >= 18.0f) {
                CanvasDrawing.drawLabels(drawScope, $enhancedCanvasConfig, $totalW, $style, $ledLines, $selectTriggerPulse, $selectPulse);
            }
            CanvasDrawing.drawOutlines(drawScope, $enhancedCanvasConfig, $totalW, $readOnly);
            CanvasDrawing.drawDashedBorder(drawScope, $enhancedCanvasConfig, $totalW);
        } catch (Throwable th) {
            ((r2.h_2) drawScope.H().a).F(-min, -min2);
            // The translation is reversed before rethrowing so the shared transform does not stay
            // shifted. The line after the try does the same on normal exit.
            throw th;
        }
        ((r2.h_2) drawScope.H().a).F(-min, -min2);
        return o5.x_2.a;
    }
}

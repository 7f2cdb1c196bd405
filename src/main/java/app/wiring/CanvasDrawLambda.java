/*
 * Canvas draw callback that forwards captured layout and wiring data to
 * WallRenderer.drawWallsWithDefaults. BoxWithConstraintsContent builds it with the cell size and
 * both offsets already computed, and the composer keeps it until one of those inputs changes. Each
 * draw wraps the colour overrides in a new ColorMap only when the map has entries, so an empty map
 * reaches the renderer as null.
 */
package app.wiring;

import java.util.List;
import java.util.Map;

import app.models.PowerWiringData;
import app.models.ScreenWall;
import app.models.SignalWiringData;

import d6.Function1;

import e6.Intrinsics;

import f5.ColorMap;

import o5.Unit;

import t1.DrawScope;

import v2.ExportOptions;

public final class CanvasDrawLambda implements Function1 {
    public final Function1 content;
    public final List overlays;
    public final List sections;
    public final SignalWiringData signalWiring;
    /**
     * Receives the cell size computed by BoxWithConstraintsContent, in the same units as xOffset
     * and yOffset.
     */
    public final float rowCount;
    /**
     * Left edge of the grid inside the canvas.
     */
    public final float xOffset;
    /**
     * Top edge of the grid, already moved down past any reserved headroom.
     */
    public final float yOffset;
    public final int variant;
    public final Map colors;
    public final boolean hidePower;
    public final boolean labelsEnabled;
    public final ExportOptions options;
    public final ScreenWall wall;
    public final PowerWiringData powerWiring;

    public CanvasDrawLambda(List sections, SignalWiringData signalWiring, PowerWiringData powerWiring, boolean hidePower, float rowCount, float xOffset, float yOffset, boolean labelsEnabled, ExportOptions options, ScreenWall wall, List overlays, int variant, Function1 content, Map colors) {
        this.sections = sections;
        this.signalWiring = signalWiring;
        this.powerWiring = powerWiring;
        this.hidePower = hidePower;
        this.rowCount = rowCount;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        this.labelsEnabled = labelsEnabled;
        this.options = options;
        this.wall = wall;
        this.overlays = overlays;
        this.variant = variant;
        this.content = content;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object drawScope) {
        ColorMap colorMap;

        DrawScope scope = (DrawScope) drawScope;
        // The DrawScope is the canvas receiver. A null argument fails here, before anything is
        // drawn.
        Intrinsics.checkNotNullParameter(scope, "$this$Canvas");
        Map colors = this.colors;
        // The ColorMap is rebuilt on every draw, not cached with the lambda.
        if (colors.isEmpty()) {
            colorMap = null;
        } else {
            colorMap = new ColorMap(colors, 1);
        }
        WallRenderer.drawWallsWithDefaults(scope, this.sections, this.signalWiring, this.powerWiring, this.hidePower, this.rowCount, this.xOffset, this.yOffset, this.labelsEnabled, this.options, this.wall, this.overlays, this.variant, this.content, colorMap, null, 409600);
        return Unit.INSTANCE;
    }
}

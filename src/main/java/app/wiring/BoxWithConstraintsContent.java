/*
 * Fits a wiring-wall grid into the box it is given and draws it on a canvas. The cell size comes
 * from the available width and height, and headroom is reserved above the wall. That headroom
 * covers a fixed band when there are several sections and the first Y-cable junction when power is
 * shown. The grid is then centred in the remaining space. The composition runtime calls invoke
 * with the scope, composer and change bits. The draw lambda is remembered between calls and
 * rebuilt only when some input differs from the previous composition.
 */
package app.wiring;

import java.util.List;
import java.util.Map;

import app.models.PowerDistro;
import app.models.PowerWiringData;
import app.models.ScreenWall;
import app.models.SignalWiringData;
import app.models.SocapexOutput;
import app.models.True1Circuit;

import d6.Function1;
import d6.Function3;

import e6.Intrinsics;

import h3.SizeUtils;

import app.scene.MathUtils;

import o.CompositionHelper;

import o5.Unit;

import u.BoxWithConstraintsScope;
import u.Defaults;
import u.Paint;

import u0.Composer;
import u0.EmptyMarker2;

import v2.ExportOptions;

public final class BoxWithConstraintsContent implements Function3 {
    public final Function1 content;
    public final List overlays;
    public final List sections;
    public final SignalWiringData signalWiring;
    /**
     * Grid height in cells. It divides the usable height to get the vertical cell limit, and a
     * value of zero or less draws nothing.
     */
    public final float rowSpacing;
    /**
     * Zero draws nothing; any other value allows drawing.
     */
    public final int mode;
    public final boolean labelsEnabled;
    public final ExportOptions options;
    public final int variant;
    /**
     * Grid width in cells. It divides the usable width to get the horizontal cell limit.
     */
    public final float colSpacing;
    public final Map colors;
    public final boolean hidePower;
    public final ScreenWall wall;
    public final PowerWiringData powerWiring;

    public BoxWithConstraintsContent(int mode, float rowSpacing, List sections, float colSpacing, SignalWiringData signalWiring, PowerWiringData powerWiring, boolean hidePower, boolean labelsEnabled, ExportOptions options, ScreenWall wall, List overlays, int variant, Function1 content, Map colors) {
        this.mode = mode;
        this.rowSpacing = rowSpacing;
        this.sections = sections;
        this.colSpacing = colSpacing;
        this.signalWiring = signalWiring;
        this.powerWiring = powerWiring;
        this.hidePower = hidePower;
        this.labelsEnabled = labelsEnabled;
        this.options = options;
        this.wall = wall;
        this.overlays = overlays;
        this.variant = variant;
        this.content = content;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        BoxWithConstraintsScope BoxWithConstraints = (BoxWithConstraintsScope) obj;
        Composer api = (Composer) obj2;
        int changed = (Integer) obj3;
        Intrinsics.checkNotNullParameter(BoxWithConstraints, "$this$BoxWithConstraints");
        long constraints = BoxWithConstraints.constraints;
        // When the caller has not supplied the scope's change bits (bits 2 and 4 both clear), ask
        // the composer and record 4 for changed or 2 for unchanged.
        if ((changed & 6) == 0) {
            changed |= api.changed(BoxWithConstraints) ? 4 : 2;
        }
        // When the change bits allow skipping, the group must still be closed with skipToGroupEnd
        // so the composer's slot table stays balanced.
        if (!api.shouldExecute(changed & 1, (changed & 19) != 18)) {
            api.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        float maxWidth = SizeUtils.maxWidth(constraints);
        float maxHeight = SizeUtils.maxHeight(constraints);
        if (this.mode != 0) {
            float rowSpacing = this.rowSpacing;
            // Non-positive spacing or box size gives no drawing at all, which also keeps
            // rowSpacing out of the division below.
            if (!(rowSpacing <= 0.0f) && !(maxWidth <= 0.0f) && !(maxHeight <= 0.0f)) {
                List sections = this.sections;
                // A fixed 26-unit band is reserved above the wall only when there is more than one
                // section.
                float topPadding = sections.size() > 1 ? 26.0f : 0.0f;
                float colSpacing = this.colSpacing;
                // 24 units are taken off the width. Because xOffset later centres on the full
                // width, a width-limited grid ends up with a 12-unit margin on each side.
                float maxCellX = (maxWidth - 24.0f) / colSpacing;
                float availableHeight = maxHeight - 24.0f;
                // First-pass cell size, used only to size the junction clearance and floored at 2.
                // For example, width 524 with colSpacing 10 gives 50, and height 424 with
                // rowSpacing 8 and one section gives 400/8 = 50, so cell = 50.
                float cell = Math.max(2.0f, Math.min(maxCellX, (availableHeight - topPadding) / rowSpacing));
                ScreenWall wall = this.wall;
                float pixelAspectRatio = (float) wall.getPixelAspectRatio();
                PowerWiringData powerWiring = this.powerWiring;
                boolean hidePower = this.hidePower;
                // Extra room above the wall for the first Y-cable junction, if any circuit has one.
                float liRotClearance = 0.0f;
                if (!hidePower && powerWiring != null) {
                    // The clearance depends only on cell and pixelAspectRatio, so the first
                    // circuit with Y-cable branches and a non-empty panel chain decides it and the
                    // search stops there.
                    outerloop:
                    for (Object distro : powerWiring.distros) {
                        for (Object output : ((PowerDistro) distro).socapexOutputs) {
                            for (Object circuitObj : ((SocapexOutput) output).circuits) {
                                True1Circuit circuit = (True1Circuit) circuitObj;
                                if (circuit.yCableBranches != null && !circuit.panelChain.isEmpty()) {
                                    // For example, cell 50 and aspect ratio 1 give 30 + clamp(17,
                                    // 14, 28) - 25 = 22. A negative result is clamped to 0.
                                    float clearance = 0.6f * cell + MathUtils.coerceIn(0.34f * cell, 14.0f, 28.0f) - cell * pixelAspectRatio / 2.0f;
                                    liRotClearance = clearance < 0.0f ? 0.0f : clearance;
                                    break outerloop;
                                }
                            }
                        }
                    }
                }
                float extraTop;
                // Both needs stack when present. Otherwise the larger one is used, which is
                // whichever is non-zero.
                if (topPadding > 0.0f && liRotClearance > 0.0f) {
                    extraTop = liRotClearance + topPadding;
                } else {
                    extraTop = Math.max(topPadding, liRotClearance);
                }
                // Second pass with the real headroom. Continuing the example, extraTop = 22 + 0 =
                // 22 gives (400 - 22)/8 = 47.25, so cellSize = 47.25. The clearance is not
                // recomputed for this smaller cell.
                float cellSize = Math.max(2.0f, Math.min(maxCellX, (availableHeight - extraTop) / rowSpacing));
                float xOffset = (maxWidth - colSpacing * cellSize) / 2.0f;
                // Centres the grid vertically in the space below extraTop, then shifts it down by
                // extraTop. In the example, (424 - 22 - 378)/2 + 22 = 34.
                float yOffset = (maxHeight - extraTop - rowSpacing * cellSize) / 2.0f + extraTop;
                Paint modifier = Defaults.MODIFIER;
                // The plain | operator makes every changed() call run on each composition, so the
                // composer reads and updates each of its stored slots in order.
                boolean invalid = api.changedInstance(sections) | api.changedInstance(this.signalWiring) | api.changedInstance(powerWiring) | api.changed(hidePower) | api.changed(cellSize) | api.changed(xOffset) | api.changed(yOffset);
                invalid = invalid | api.changed(this.labelsEnabled);
                invalid = invalid | api.changed(this.options) | api.changedInstance(wall);
                invalid = invalid | api.changedInstance(this.overlays);
                invalid = invalid | api.changed(this.variant);
                invalid = invalid | api.changed(this.content);
                invalid = invalid | api.changedInstance(this.colors);
                Object onDraw = api.rememberedValue();
                // EMPTY means nothing has been remembered yet, as on the first composition.
                if (invalid || onDraw == EmptyMarker2.EMPTY) {
                    CanvasDrawLambda drawLambda = new CanvasDrawLambda(sections, this.signalWiring, powerWiring, hidePower, cellSize, xOffset, yOffset, this.labelsEnabled, this.options, wall, this.overlays, this.variant, this.content, this.colors);
                    api.updateRememberedValue(drawLambda);
                    onDraw = drawLambda;
                }
                CompositionHelper.drawCanvas(modifier, (Function1) onDraw, api, 6);
            }
        }
        return Unit.INSTANCE;
    }
}

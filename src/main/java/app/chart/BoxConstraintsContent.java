/*
 * Runs as a composable body inside a box-with-constraints scope and draws a wall canvas through a
 * cached `CanvasSelectionDrawer`. It reads the viewport's maximum size from the scope's packed
 * constraints and reads the animated `MutableState` fields. From these it derives a pivot point, a
 * clamped scale and two colours picked from the wall's colour index. All of these are compared
 * against the composer's previous pass, and the drawer is rebuilt only when one of them differs or
 * the remember slot is still empty. The drawer is then handed to `CompositionHelper.draw` at full
 * size.
 */
package app.chart;

import java.util.List;

import app.models.ScreenWall;
import app.models.WallLayoutKt;
import app.scene.DpHelper;

import boxlayout.BoxWithConstraintsScope;
import boxlayout.Defaults;
import boxlayout.Paint;

import core.Unit;

import graphics.Color;
import graphics.ColorUtils;

import runtime.Composer;
import runtime.EmptyMarker2;
import runtime.MutableState;

import ui.CompositionHelper;

/**
 * Holds values captured when the lambda is built; `invoke` is then called by the layout with the
 * scope, the composer and a changed bitmask.
 */
public final class BoxConstraintsContent implements functions.ComposeLambda3 {
    public final float maxWidthDp;
    public final ScreenWall owner;
    public final List items;
    public final boolean enabled;
    public final int columns;
    public final int rows;
    public final boolean selected;
    public final boolean checked;
    public final exporting.ExportOptions style;
    public final List tags;
    public final boolean active;
    public final MutableState pivotX;
    public final MutableState pivotY;
    public final MutableState rotation;
    public final MutableState translationX;
    public final MutableState translationY;
    public final MutableState translationZ;
    public final MutableState scaleXAnim;
    public final MutableState scaleYAnim;
    public final MutableState offsetX;
    public final MutableState offsetY;
    public final MutableState cornerRadius;
    public final MutableState elevationAnim;
    public final MutableState startAlpha;
    public final MutableState endAlpha;
    public final MutableState startScale;
    public final MutableState endScale;
    public final MutableState startRotation;
    public final MutableState endRotation;

    /**
     * Each stored field is assigned from the parameter with the same name. List fields keep the
     * caller's reference, so later changes to those lists are seen here.
     */
    public BoxConstraintsContent(
            float maxWidthDp,
            ScreenWall owner,
            List items,
            boolean enabled,
            int columns,
            int rows,
            boolean selected,
            boolean checked,
            exporting.ExportOptions style,
            List tags,
            boolean active,
            MutableState pivotX,
            MutableState pivotY,
            MutableState rotation,
            MutableState translationX_1,
            MutableState translationX_2,
            units.Constraints constraints,
            MutableState translationX,
            double cornerXOffset,
            MutableState translationY,
            double cornerYOffset,
            MutableState translationZ,
            MutableState spareState1,
            MutableState offsetX_1,
            MutableState scaleXAnim,
            MutableState scaleYAnim,
            MutableState offsetX,
            MutableState spareState2,
            MutableState spareState3,
            MutableState offsetY,
            MutableState cornerRadius,
            MutableState elevationAnim,
            MutableState startAlpha,
            MutableState endAlpha,
            MutableState startScale,
            MutableState endScale,
            MutableState startRotation,
            MutableState endRotation) {
        this.maxWidthDp = maxWidthDp;
        this.owner = owner;
        this.items = items;
        this.enabled = enabled;
        this.columns = columns;
        this.rows = rows;
        this.selected = selected;
        this.checked = checked;
        this.style = style;
        this.tags = tags;
        this.active = active;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.rotation = rotation;
        this.translationX = translationX;
        this.translationY = translationY;
        this.translationZ = translationZ;
        this.scaleXAnim = scaleXAnim;
        this.scaleYAnim = scaleYAnim;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.cornerRadius = cornerRadius;
        this.elevationAnim = elevationAnim;
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.startScale = startScale;
        this.endScale = endScale;
        this.startRotation = startRotation;
        this.endRotation = endRotation;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // `arg3` is the changed bitmask from the caller; it is widened locally before being
        // tested.
        BoxWithConstraintsScope $this$BoxWithConstraints = (BoxWithConstraintsScope) arg1;
        Composer composer = (Composer) arg2;
        int $changed = (Integer) arg3;
        // The receiver scope must be non-null; the check throws otherwise, before any state is
        // read.
        e6.Intrinsics.checkNotNullParameter($this$BoxWithConstraints, "$this$BoxWithConstraints");
        long box = $this$BoxWithConstraints.constraints;
        // When both bits of mask 6 are clear, the caller has not said whether the scope changed,
        // so the composer is asked. It records 4 for changed and 2 for unchanged; for example a
        // `$changed` of 0 with an unchanged scope becomes 2.
        if (($changed & 6) == 0) {
            $changed |= composer.changed($this$BoxWithConstraints) ? 4 : 2;
        }
        // The body runs unless `$changed & 19` equals 18, which needs bits 1 and 4 set and bit 0
        // clear. For example a `$changed` of 2 gives 2, not 18, so the body runs.
        if (composer.shouldExecute($changed & 1, ($changed & 19) != 18)) {
            // Both extents come out of the single packed `long` constraint value read above.
            float viewportWidth = units.SizeUtils.maxWidth(box);
            float viewportHeight = units.SizeUtils.maxHeight(box);
            // These states are read but their values are not used.
            ((Number) this.scaleXAnim.getValue()).doubleValue();
            ((Number) this.offsetY.getValue()).floatValue();
            ((Number) this.scaleYAnim.getValue()).doubleValue();
            ((Number) this.cornerRadius.getValue()).floatValue();
            ((Number) this.translationX.getValue()).doubleValue();
            ((Number) this.elevationAnim.getValue()).floatValue();
            ((Number) this.translationY.getValue()).doubleValue();
            ((Number) this.startAlpha.getValue()).floatValue();
            // The pivot state holds a fraction of the viewport and `endAlpha` adds an absolute
            // shift. For example 0.5 × 400 + 10 gives 210, and the vertical pivot works the same
            // way with `startScale`.
            float transformedPivotX = (float) (((Number) this.pivotX.getValue()).doubleValue() * viewportWidth + ((Number) this.endAlpha.getValue()).floatValue());
            float transformedPivotY = (float) (((Number) this.pivotY.getValue()).doubleValue() * viewportHeight + ((Number) this.startScale.getValue()).floatValue());
            ScreenWall wall = this.owner;
            int panelHeight = wall.getPanelHeightPixels();
            int manualCanvasOffsetY = wall.manualCanvasOffsetY;
            int manualCanvasOffsetX = wall.manualCanvasOffsetX;
            Integer manualCanvasHeight = wall.manualCanvasHeight;
            Integer manualCanvasWidth = wall.manualCanvasWidth;
            int colorIndex = wall.colorIndex;
            // Panel sizes below 1 are treated as 1 so the division cannot blow up. With
            // `maxWidthDp` 300 and a panel height of 0, `scaleUnit` becomes 300.
            float panelHeightCalc = panelHeight < 1 ? 1.0f : panelHeight;
            float scaleUnit = this.maxWidthDp / panelHeightCalc;
            double pixelAspectRatio = wall.getPixelAspectRatio();
            // Width scaled by the pixel aspect ratio, then divided by the panel width under the
            // same at-least-1 guard. An aspect of 2.0, `maxWidthDp` 100 and panel width 50 give
            // 200 / 50 = 4.
            float scaledWidth = (float) pixelAspectRatio * this.maxWidthDp;
            int panelWidth = wall.getPanelWidthPixels();
            float normalizedPivotX = scaledWidth / (panelWidth < 1 ? 1.0f : panelWidth);
            // A non-null manual canvas size takes priority over the size the wall computes; each
            // axis is chosen on its own.
            float effectiveCanvasWidth = manualCanvasWidth != null ? manualCanvasWidth.intValue() : wall.getCanvasWidthPixels();
            float effectiveCanvasHeight = manualCanvasHeight != null ? manualCanvasHeight.intValue() : wall.getCanvasHeightPixels();
            Math.min(0, manualCanvasOffsetX);
            Math.min(0, manualCanvasOffsetY);
            WallLayoutKt.hasManualOffset(wall);
            WallLayoutKt.hasManualOffset(wall);
            if (WallLayoutKt.hasManualOffset(wall)) {
                Math.min(viewportWidth, effectiveCanvasWidth * scaleUnit);
            }
            if (WallLayoutKt.hasManualOffset(wall)) {
                Math.min(viewportHeight, effectiveCanvasHeight * normalizedPivotX);
            }
            float panAdjust = (float) ((Number) this.offsetX.getValue()).doubleValue();
            DpHelper.clamp(((Number) this.endScale.getValue()).floatValue() + panAdjust, 0.3f, 3.0f);
            float translationZValue = (float) ((Number) this.translationZ.getValue()).doubleValue();
            DpHelper.clamp(((Number) this.startRotation.getValue()).floatValue() + translationZValue, 0.3f, 3.0f);
            // `finalScaleY` is the rotation state plus `endRotation`, clamped to 0.3..3.0. For
            // example 1.0 + 2.5 = 3.5 ends up as 3.0. It is one of the values passed to the drawer
            // below.
            float animatedScaleY2 = (float) ((Number) this.rotation.getValue()).doubleValue();
            float finalScaleY = DpHelper.clamp(((Number) this.endRotation.getValue()).floatValue() + animatedScaleY2, 0.3f, 3.0f);
            long sourceColor;
            // Indices 8 and above refer to custom ARGB ints in `items` at position `colorIndex -
            // 8`. For example index 10 with three items reads `items[2]`. Past the end of the
            // list, and for any index below 8, the built-in palette is used instead.
            if (colorIndex >= 8) {
                int index = colorIndex - 8;
                if (index < this.items.size()) {
                    sourceColor = Color.fromArgb(((Number) this.items.get(index)).intValue());
                } else {
                    sourceColor = WallRenderer.getPaletteColor(colorIndex);
                }
            } else {
                sourceColor = WallRenderer.getPaletteColor(colorIndex);
            }
            long panelColor;
            // The same lookup as above, but the custom colour is darkened by multiplying each RGB
            // channel by 0.65, so a red of 1.0 becomes 0.65. Non-custom or out-of-range indices
            // use the palette's own dark colour.
            if (colorIndex >= 8) {
                int index = colorIndex - 8;
                if (index < this.items.size()) {
                    long sourceColor2 = Color.fromArgb(((Number) this.items.get(index)).intValue());
                    panelColor = Color.fromComponents(ColorUtils.red(sourceColor2) * 0.65f, 
                               ColorUtils.green(sourceColor2) * 0.65f, 
                               ColorUtils.blue(sourceColor2) * 0.65f, 
                               0.0f, 24);
                } else {
                    panelColor = WallRenderer.getDarkPaletteColor(colorIndex);
                }
            } else {
                panelColor = WallRenderer.getDarkPaletteColor(colorIndex);
            }
            // The drawing fills the full space the box gives it.
            Paint style = Defaults.fullSize;
            // The bitwise `|` operator, not `||`, makes every `changed*` call run on every pass,
            // so the composer always sees the same sequence of comparisons. The order of these
            // calls must stay fixed between passes.
            boolean scaleCheck = composer.changedFloat(this.maxWidthDp) | 
                                 composer.changedInstance(wall) | 
                                 composer.changedLong(sourceColor) | 
                                 composer.changedLong(panelColor) | 
                                 composer.changedBoolean(this.enabled) | 
                                 composer.changedInt(this.columns) | 
                                 composer.changedInt(this.rows) | 
                                 composer.changedBoolean(this.selected) | 
                                 composer.changedBoolean(this.checked) | 
                                 composer.changed(this.style) | 
                                 composer.changedInstance(this.tags) | 
                                 composer.changedBoolean(false) | 
                                 composer.changedBoolean(false) | 
                                 composer.changedBoolean(false) | 
                                 composer.changedFloat(transformedPivotX) | 
                                 composer.changedFloat(transformedPivotY) | 
                                 composer.changedFloat(finalScaleY) | 
                                 composer.changedBoolean(this.active);
            // On first composition the slot holds the `EMPTY` marker, so a drawer is built even
            // when nothing reports a change.
            Object nextSlotValue = composer.rememberedValue();
            if (scaleCheck || nextSlotValue == EmptyMarker2.EMPTY) {
                // The drawer receives the derived colours, pivot and scale instead of the raw
                // states, which is why those values are part of the change check above.
                nextSlotValue = new CanvasSelectionDrawer(
                    this.maxWidthDp, wall, sourceColor, panelColor, this.enabled, 
                    this.columns, this.rows, this.selected, this.checked, this.style, 
                    this.tags, transformedPivotX, transformedPivotY, finalScaleY, this.active);
                composer.updateRememberedValue(nextSlotValue);
            }
            // The remembered value is cast to a draw callback. Nothing else may be stored in this
            // slot, or the cast fails.
            CompositionHelper.draw(style, (functions.Callback1) nextSlotValue, composer, 6);
            // Three keyed groups are opened and closed at once with no content. Their keys must
            // stay the same between passes for the composer to match them up.
            composer.startGroup(1358838104);
            composer.end(false);
            composer.startGroup(1362512472);
            composer.end(false);
            composer.startGroup(1368785880);
            composer.end(false);
            return Unit.INSTANCE;
        }
        // When skipped, the composer moves past this group and keeps what it drew before; the
        // method still returns `Unit`.
        composer.skipToGroupEnd();
        return Unit.INSTANCE;
    }
}

/*
 * Hosts several small lambda bodies in one class, chosen by `kind`, with `data` cast to a
 * different type in each case. Kind 0 draws a tool tile: a dashed outline plus a filled and
 * stroked corner-shape icon chosen by the `CornerShape` ordinal. Kinds 1 and 2 each emit a layout
 * node with a semantics modifier and then compose content inside it. For kind 1 the content comes
 * from a `PanelState`; for kind 2 it is read from a `MutableState`. Kind 3 shows a text string.
 * Any other kind shows an icon button for a project snapshot suggestion. Each case returns `Unit`.
 */
package app.chart;

import android.graphics.DashPathEffect;
import android.graphics.Path;
import android.graphics.RectF;

import app.compose.ComposableLambdas;
import app.compose.Key;
import app.compose2.SuggestionAction;
import app.layout.RectBounds;
import app.mapping.ProjectSnapshotSuggestion;
import app.models.CornerShape;
import app.update.ui.SuggestionRow;

import com.lorlanix.mobile.R;

import core.Unit;

import measure.MeasurePolicy;

import modifiers.Fill;
import modifiers.Modifier2;

import runtime.EmptyMarker;
import runtime.EmptyMarker2;
import runtime.State;

import startup.StartupException;

import widgets.Spacing;
import widgets.Surface;
import widgets.TextKt;

import boxlayout.Defaults;

/**
 * `kind` and `data` must agree: each case casts `data` to its own type and throws
 * `ClassCastException` when given something else.
 */
public final class ContentLambda implements functions.ActionBlock {
    public final int kind;
    public final Object data;

    public ContentLambda(int kind, Object data) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        Fill fill = Fill.INSTANCE;
        // The composer's empty-slot marker, used below to tell a first composition from a
        // recomposition.
        EmptyMarker emptyMarker = EmptyMarker2.EMPTY;
        Unit unit = Unit.INSTANCE;
        // This flag is only read in case 3, where its value of false leaves that condition equal
        // to `($dirty3 & 3) != 2`.
        boolean hasProject = false;
        Object data = this.data;
        switch (kind) {
            case 0:
                drawing.DrawScope $this$ToolTile = (drawing.DrawScope) arg1;
                // The second argument wraps the tint as a packed `long` colour.
                long tint = ((graphics.ColorUtils) arg2).value;
                e6.Intrinsics.checkNotNullParameter($this$ToolTile, "$this$ToolTile");
                // `data` must be a `ToolAction` whose `piece` is set; the null check throws before
                // anything is drawn.
                CornerShape cornerShape = ((ToolAction) data).piece;
                e6.Intrinsics.checkNotNull(cornerShape);
                RectBounds tile = TileEditorKt.insetRect($this$ToolTile);
                float left = tile.left;
                float right = tile.right;
                // Dashed outline of the tile.
                drawing.DrawScope.drawRect($this$ToolTile, tint, tile.topLeft(), tile.size(), 0.0F, new drawing.Stroke(1.2F, 0.0F, 0, 0, new graphics.PathEffectStyle(new DashPathEffect(new float[]{3.0F, 3.0F}, 0.0F)), 14), 0, 104);
                float top = tile.top;
                float bottom = tile.bottom;
                // Vertical middle of the tile: with top 10 and bottom 50 this is 30. All three
                // shapes start at the bottom-left corner and use this line as a reference.
                float midY = (bottom - top) / 2f + top;
                graphics.PathBuilder pathBuilder = graphics.PathFactory.create();
                // Ordinal 0 draws a quarter-round ramp, ordinal 1 a triangle rising to mid-height,
                // and ordinal 2 a triangle rising to the top. Any other ordinal throws
                // `StartupException`.
                int ordinal = cornerShape.ordinal();
                if (ordinal == 0) {
                    // The radius fits within both the tile width and half its height, then shrinks
                    // to 90%. For a 40 × 40 tile this is min(40, 20) × 0.9 = 18.
                    float radius = Math.min(right - left, (bottom - top) / 2f) * 0.9f;
                    pathBuilder.moveTo(left, bottom);
                    pathBuilder.lineTo(right, bottom);
                    pathBuilder.lineTo(right, midY + radius);
                    // The arc's oval is a square of side 2r whose top edge lies on `midY` and
                    // whose right edge is the tile's right edge.
                    float arcLeft = right - radius * 2;
                    float arcTop = midY;
                    float arcBottom = midY + radius * 2;
                    // The builder's `RectF` is created on first use and then reused for later
                    // arcs.
                    if (pathBuilder.rect == null) {
                        pathBuilder.rect = new RectF();
                    }
                    RectF rectF = pathBuilder.rect;
                    e6.Intrinsics.checkNotNull(rectF);
                    rectF.set(arcLeft, arcTop, right, arcBottom);
                    Path path = pathBuilder.path;
                    RectF rectF2 = pathBuilder.rect;
                    e6.Intrinsics.checkNotNull(rectF2);
                    // The sweep runs from 0° back to −90°, going from the oval's right middle
                    // point, where the previous `lineTo` ended, to its top at (right − r, midY).
                    // With `forceMoveTo` false, Android joins the arc to the current point.
                    path.arcTo(rectF2, 0.0F, -90.0F, false);
                    pathBuilder.lineTo(left, midY);
                    pathBuilder.close();
                } else if (ordinal == 1) {
                    pathBuilder.moveTo(left, bottom);
                    pathBuilder.lineTo(right, bottom);
                    pathBuilder.lineTo(right, midY);
                    pathBuilder.close();
                } else if (ordinal == 2) {
                    pathBuilder.moveTo(left, bottom);
                    pathBuilder.lineTo(right, bottom);
                    pathBuilder.lineTo(right, top);
                    pathBuilder.close();
                } else {
                    throw new StartupException();
                }
                // The shape is filled at 60% of the tint's alpha first, then stroked at full tint,
                // so the stroke stays on top of the fill.
                drawing.DrawScope.drawPath($this$ToolTile, pathBuilder, graphics.ColorUtils.withAlpha(0.6F, tint), null, 60);
                drawing.DrawScope.drawPath($this$ToolTile, pathBuilder, tint, new drawing.Stroke(1.4F, 0.0F, 0, 0, null, 30), 52);
                return unit;
            case 1:
                runtime.Composer composer = (runtime.Composer) arg1;
                int $dirty = ((Number) arg2).intValue();
                panels.PanelState panelState = (panels.PanelState) data;
                // The same skip test as the other composable cases: the body runs unless the low
                // two bits of `$dirty` equal 2, or whenever bit 0 is set.
                if (composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
                    // The resource string is the semantics label. The callback holding it is
                    // rebuilt only when the string changes.
                    String string = resources.StringResources.stringResource(R.string.m3c_dialog, composer);
                    // Horizontal padding comes from the shared `Spacing` values, applied to the
                    // panel's own modifier.
                    Modifier2 modifier = Defaults.padding((Modifier2) panelState.modifier, Spacing.start, 0.0F, Spacing.end, 10);
                    boolean changed = composer.changed(string);
                    Object rememberedValue = composer.rememberedValue();
                    if (changed || rememberedValue == emptyMarker) {
                        rememberedValue = new ui.LabelCallback(string, 2);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Modifier2 resultModifier = modifier.then(semantics.ClickableHelper.semantics(fill, false, (functions.Callback1) rememberedValue));
                    MeasurePolicy policy = boxlayout.BoxHelper.measurePolicy(modifiers.Modifiers.defaultAlignment, true);
                    int hash = runtime.ChangedBits.currentHash(composer);
                    runtime.CompositionKey compositionKey = composer.currentLocals();
                    Modifier2 modifier2 = modifiers.ModifierLayout.materialize(resultModifier, composer);
                    nodes.ComposeNodes.INSTANCE.getClass();
                    nodes.NodeFactory constructor = nodes.NodeUpdates.constructor;
                    composer.startNode();
                    // A new node is created only while the composer is inserting; otherwise the
                    // existing node at this position is reused and updated.
                    if (composer.inserting) {
                        composer.createNode(constructor);
                    } else {
                        composer.useNode();
                    }
                    runtime.ChangedBits.update(nodes.NodeUpdates.setMeasurePolicy, policy, composer);
                    runtime.ChangedBits.update(nodes.NodeUpdates.setLocals, compositionKey, composer);
                    nodes.NodeSetter setBlock = nodes.NodeUpdates.setHash;
                    // The hash setter runs on insert, or when the stored hash differs from the
                    // current one.
                    if (composer.inserting || !e6.Intrinsics.areEqual(composer.rememberedValue(), hash)) {
                        hashing.HashHelper.applyHash(hash, composer, hash, setBlock);
                    }
                    // The modifier is set last; the panel's content is then composed inside the
                    // node before `end(true)` closes it.
                    runtime.ChangedBits.update(nodes.NodeUpdates.setModifier, modifier2, composer);
                    ((Key) panelState.content).invoke(composer, 0);
                    composer.end(true);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                runtime.Composer composer2 = (runtime.Composer) arg1;
                int $dirty2 = ((Number) arg2).intValue();
                if (composer2.shouldExecute($dirty2 & 1, ($dirty2 & 3) != 2)) {
                    // The click-semantics callback has no inputs, so it is created once and kept
                    // for the life of this position.
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (rememberedValue2 == emptyMarker) {
                        rememberedValue2 = new callbacks.IntCallback(24);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Modifier2 resultModifier2 = semantics.ClickableHelper.semantics(fill, false, (functions.Callback1) rememberedValue2);
                    // `data` must be a `MutableState` holding an `ActionBlock`; that block is
                    // invoked as the box's content.
                    State state = (runtime.MutableState) data;
                    MeasurePolicy policy2 = boxlayout.BoxHelper.measurePolicy(modifiers.Modifiers.defaultAlignment, false);
                    int hash2 = runtime.ChangedBits.currentHash(composer2);
                    runtime.CompositionKey key2 = composer2.currentLocals();
                    Modifier2 modifier3 = modifiers.ModifierLayout.materialize(resultModifier2, composer2);
                    nodes.ComposeNodes.INSTANCE.getClass();
                    nodes.NodeFactory constructor2 = nodes.NodeUpdates.constructor;
                    composer2.startNode();
                    if (composer2.inserting) {
                        composer2.createNode(constructor2);
                    } else {
                        composer2.useNode();
                    }
                    runtime.ChangedBits.update(nodes.NodeUpdates.setMeasurePolicy, policy2, composer2);
                    runtime.ChangedBits.update(nodes.NodeUpdates.setLocals, key2, composer2);
                    nodes.NodeSetter setBlock2 = nodes.NodeUpdates.setHash;
                    if (composer2.inserting || !e6.Intrinsics.areEqual(composer2.rememberedValue(), hash2)) {
                        hashing.HashHelper.applyHash(hash2, composer2, hash2, setBlock2);
                    }
                    runtime.ChangedBits.update(nodes.NodeUpdates.setModifier, modifier3, composer2);
                    ((functions.ActionBlock) state.getValue()).invoke(composer2, 0);
                    composer2.end(true);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            case 3:
                runtime.Composer composer3 = (runtime.Composer) arg1;
                int $dirty3 = ((Number) arg2).intValue();
                // With `hasProject` false this is the usual test, and `data` must be a `String` to
                // be shown as text.
                if (composer3.shouldExecute($dirty3 & 1, ($dirty3 & 3) != 2 ? true : hasProject)) {
                    TextKt.text((String) data, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer3, 0, 0, 262142);
                } else {
                    composer3.skipToGroupEnd();
                }
                return unit;
            default:
                runtime.Composer composer4 = (runtime.Composer) arg1;
                int $dirty4 = ((Number) arg2).intValue();
                ProjectSnapshotSuggestion suggestion = (ProjectSnapshotSuggestion) data;
                if (composer4.shouldExecute($dirty4 & 1, ($dirty4 & 3) != 2)) {
                    // The suggestion action is rebuilt whenever a different suggestion instance
                    // arrives, so the button always acts on the current one.
                    boolean changed2 = composer4.changedInstance(suggestion);
                    Object rememberedValue3 = composer4.rememberedValue();
                    if (changed2 || rememberedValue3 == emptyMarker) {
                        rememberedValue3 = new SuggestionAction(2, suggestion);
                        composer4.updateRememberedValue(rememberedValue3);
                    }
                    // The button's content is a composable lambda under a fixed key, rendering a
                    // `SuggestionRow` for the same suggestion.
                    Surface.iconButton((functions.ActionCallback) rememberedValue3, null, false, null, null, null, ComposableLambdas.composableLambda(1551573906, new SuggestionRow(6, suggestion), composer4), composer4, 805306368, 510);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

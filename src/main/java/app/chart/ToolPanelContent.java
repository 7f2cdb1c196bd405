/*
 * Works as a composable block that redraws the walls by passing its captured values to
 * `WallRenderer.drawWalls` together with the current composer. Every `kind` value leads to the
 * same call with the same arguments.
 */
package app.chart;

import java.util.List;

import app.models.ScreenWall;
import core.Unit;
import runtime.Composer;

/**
 * The fields only capture arguments for the single draw call; `invoke` does not change them.
 */
public final class ToolPanelContent implements functions.ActionBlock {
    public final int kind;
    public final ScreenWall content;
    public final float alpha;
    public final modifiers.Modifier2 modifier;
    public final List items;
    public final int selectedIndex;
    public final int count;
    public final boolean enabled;
    public final boolean checked;
    public final boolean visible;
    public final boolean expanded;
    public final List options;
    public final boolean dismissible;
    public final int widthDp;
    public final int heightDp;
    public final int topPadding;
    public final int bottomPadding;

    /**
     * `kind` is the last constructor parameter even though it is stored first.
     */
    public ToolPanelContent(ScreenWall content, float alpha, modifiers.Modifier2 modifier, List items, int selectedIndex, int count, boolean enabled, boolean checked, boolean visible, boolean expanded, List options, boolean dismissible, int widthDp, int heightDp, int topPadding, int bottomPadding, int kind) {
        this.kind = kind;
        this.content = content;
        this.alpha = alpha;
        this.modifier = modifier;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.count = count;
        this.enabled = enabled;
        this.checked = checked;
        this.visible = visible;
        this.expanded = expanded;
        this.options = options;
        this.dismissible = dismissible;
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        // The first argument must be the composer; the cast fails for anything else.
        Composer composer = (Composer) arg1;
        switch (kind) {
            case 0:
                // OR-ing 1 into `widthDp` sets bit 0 before the flag conversion, for example 4
                // becomes 5. The other two values are converted as they are, and `bottomPadding`
                // is passed without conversion.
                WallRenderer.drawWalls(this.content, this.alpha, this.modifier, this.items, this.selectedIndex, this.count, this.enabled, this.checked, this.visible, this.expanded, this.options, this.dismissible, composer, runtime.ChangedBits.changedFlags(this.widthDp | 1), runtime.ChangedBits.changedFlags(this.heightDp), runtime.ChangedBits.changedFlags(this.topPadding), this.bottomPadding);
                return Unit.INSTANCE;
            default:
                WallRenderer.drawWalls(this.content, this.alpha, this.modifier, this.items, this.selectedIndex, this.count, this.enabled, this.checked, this.visible, this.expanded, this.options, this.dismissible, composer, runtime.ChangedBits.changedFlags(this.widthDp | 1), runtime.ChangedBits.changedFlags(this.heightDp), runtime.ChangedBits.changedFlags(this.topPadding), this.bottomPadding);
                return Unit.INSTANCE;
        }
    }
}

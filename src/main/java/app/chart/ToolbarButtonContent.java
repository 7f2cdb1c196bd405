/*
 * Builds one of two toolbar icon buttons, chosen by `kind`. Each variant keeps a
 * `ClearSelectionAction`, built from the captured contexts and states, in the composer's remember
 * slot. It creates that action only when the slot is empty, then passes it to `Surface.iconButton`
 * with a fixed icon content. Kind 0 builds the action with flag 1 and the alternate icon; any
 * other kind uses flag 0 and the standard icon.
 */
package app.chart;

import context.ProjectContext;
import core.Unit;
import runtime.Composer;
import runtime.EmptyMarker2;
import runtime.MutableState;
import widgets.Surface;

/**
 * The fields are passed through to `ClearSelectionAction` in a fixed order and are not read in any
 * other way here.
 */
public final class ToolbarButtonContent implements functions.ActionBlock {
    public final int kind;
    public final ProjectContext icon;
    public final MutableState tint;
    public final ProjectContext badge;
    public final MutableState background;
    public final MutableState foreground;
    public final MutableState border;
    public final MutableState contentPadding;
    public final MutableState textStyle;
    public final MutableState elevation;
    public final MutableState shadow;
    public final MutableState iconTint;
    public final MutableState rippleColor;
    public final MutableState labelColor;
    public final MutableState hint;

    /**
     * `kind` comes last among the parameters; the other arguments must follow the field order
     * shown, which is also the order the action is built with.
     */
    public ToolbarButtonContent(ProjectContext icon, MutableState tint, ProjectContext badge, MutableState background, MutableState foreground, MutableState border, MutableState contentPadding, MutableState textStyle, MutableState elevation, MutableState shadow, MutableState iconTint, MutableState rippleColor, MutableState labelColor, MutableState hint, int kind) {
        this.kind = kind;
        this.icon = icon;
        this.tint = tint;
        this.badge = badge;
        this.background = background;
        this.foreground = foreground;
        this.border = border;
        this.contentPadding = contentPadding;
        this.textStyle = textStyle;
        this.elevation = elevation;
        this.shadow = shadow;
        this.iconTint = iconTint;
        this.rippleColor = rippleColor;
        this.labelColor = labelColor;
        this.hint = hint;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        int kind = this.kind;
        Composer composer = (Composer) arg1;
        switch (kind) {
            case 0:
                int $dirty = (Integer) arg2;
                // The body runs unless the low two bits of `$dirty` equal 2 with bit 0 clear;
                // otherwise the previous button is kept.
                if (composer.shouldExecute($dirty & 1, ($dirty & 3) != 2)) {
                    Object rememberedValue = composer.rememberedValue();
                    // The action is created only while the slot is empty. After that it keeps the
                    // state references from the first composition at this position, even if a
                    // later instance of this class carries different ones.
                    if (rememberedValue == EmptyMarker2.EMPTY) {
                        rememberedValue = new ClearSelectionAction(
                            this.icon, this.tint, this.badge, this.background, 
                            this.foreground, this.border, this.contentPadding, this.textStyle, 
                            this.elevation, this.shadow, this.iconTint, this.rippleColor, 
                            this.labelColor, this.hint, 1
                        );
                        composer.updateRememberedValue(rememberedValue);
                    }
                    // The remembered value is cast to an action callback, so no other type may
                    // occupy this slot.
                    Surface.iconButton((functions.ActionCallback) rememberedValue, null, false, null, null, null, ItemLayoutUtil.altIconContent, composer, 805306374, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                int $dirty2 = (Integer) arg2;
                if (composer.shouldExecute($dirty2 & 1, ($dirty2 & 3) != 2)) {
                    Object rememberedValue2 = composer.rememberedValue();
                    // The same remember-once rule as kind 0 applies, but the action is built with
                    // flag 0.
                    if (rememberedValue2 == EmptyMarker2.EMPTY) {
                        rememberedValue2 = new ClearSelectionAction(
                            this.icon, this.tint, this.badge, this.background, 
                            this.foreground, this.border, this.contentPadding, this.textStyle, 
                            this.elevation, this.shadow, this.iconTint, this.rippleColor, 
                            this.labelColor, this.hint, 0
                        );
                        composer.updateRememberedValue(rememberedValue2);
                    }
                    // This variant differs from kind 0 only in the icon content and the flag
                    // passed to the action.
                    Surface.iconButton((functions.ActionCallback) rememberedValue2, null, false, null, null, null, ItemLayoutUtil.iconContent, composer, 805306374, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}

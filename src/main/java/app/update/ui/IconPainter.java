/*
 * Draws an Android Icon in composition. paintIcon resolves the Icon to a Drawable with the current
 * Context and hands it to paintDrawable, which lays out an empty box of the standard icon size
 * with a draw modifier built from that Drawable. Each method opens a restart group and skips its
 * body when the composer reports unchanged inputs. On exit, each registers a lambda that
 * re-invokes it with the same arguments on the shared INSTANCE.
 */
package app.update.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import app.orientation.ComposeLambda;

import dimens.IconSizes;

import draw.Clickable;

import foundation.Boxes;
import foundation.Defaults;

import functions.Callback1;

import helpers.ClickLambda;

import platform.WallMaterial;

import runtime.Composer;
import runtime.EmptyMarker2;
import runtime.ScopeUpdate;

import ui.Fill;
import ui.Modifier2;

public final class IconPainter {
    public static final IconPainter INSTANCE = new IconPainter();

    public final void paintDrawable(Drawable drawable, Composer composer, int i) {
        composer.startRestartGroup(257732500);
        // Value 4 marks a new drawable instance and value 2 an unchanged one, merged with the
        // caller's flags; a reused drawable with i = 0 gives 2, which the skip test reads as
        // unchanged.
        int iChanged = (composer.changedInstance(drawable) ? 4 : 2) | i;
        if (composer.shouldExecute(iChanged & 1, (iChanged & 3) != 2)) {
            Modifier2 sized = Defaults.size(Fill.INSTANCE, IconSizes.standard);
            boolean changed = composer.changedInstance(drawable);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == EmptyMarker2.Empty) {
                rememberedValue = new ClickLambda(4, drawable);
                composer.updateRememberedValue(rememberedValue);
            }
            Boxes.emptyBox(Clickable.draw(sized, (Callback1) rememberedValue), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            scopeUpdateEndRestartGroup.block = new ComposeLambda(this, drawable, i, 5);
        }
    }

    public final void paintIcon(Icon icon, Composer composer, int i) {
        composer.startRestartGroup(2116504409);
        int iChanged = (composer.changedInstance(icon) ? 4 : 2) | i;
        ScopeUpdate scopeUpdateEndRestartGroup;
        IconDrawLambda restart;
        // Mask 0x13 keeps bits 0, 1 and 4. An unchanged icon with i = 16 gives 2 | 16 = 18, so the
        // body may be skipped; a new icon gives 20, masked to 16, so it runs.
        if (composer.shouldExecute(iChanged & 1, (iChanged & 0x13) != 18)) {
            Context context = (Context) composer.consume(WallMaterial.LocalContext);
            boolean zChanged = composer.changed(icon) | composer.changed(context);
            Object objRememberedValue = composer.rememberedValue();
            if (zChanged || objRememberedValue == EmptyMarker2.Empty) {
                objRememberedValue = icon.loadDrawable(context);
                composer.updateRememberedValue(objRememberedValue);
            }
            Drawable drawable = (Drawable) objRememberedValue;
            // loadDrawable can return null. Then nothing is drawn, but the restart group is still
            // closed and a kind-0 restart block is registered before returning.
            if (drawable == null) {
                scopeUpdateEndRestartGroup = composer.endRestartGroup();
                if (scopeUpdateEndRestartGroup != null) {
                    restart = new IconDrawLambda(this, icon, i, 0);
                    scopeUpdateEndRestartGroup.block = restart;
                    return;
                }
                return;
            }
            paintDrawable(drawable, composer, 48);
        } else {
            composer.skipToGroupEnd();
        }
        scopeUpdateEndRestartGroup = composer.endRestartGroup();
        if (scopeUpdateEndRestartGroup == null) {
            return;
        }
        restart = new IconDrawLambda(this, icon, i, 1);
        scopeUpdateEndRestartGroup.block = restart;
    }
}

/*
 * Holds the handle dimensions and two composable functions that draw a selection handle through a
 * Composer. handle opens a restart group, decides from the change bits whether to recompose,
 * remembers a HandleBlock for semantics and passes a content lambda to DpHelper.contentBox.
 * defaultHandle sizes a modifier to width by size and paints it in the current handle colour. Each
 * function ends by giving its restart scope a block that replays the call with the same arguments.
 */
package app.coroutine;

import app.clickable.ClickableKt;
import app.draw.Outline;
import app.function.Callback1;
import app.scene.DpHelper;
import app.lambda.ComposableLambda;
import app.modifier.Fill;
import app.modifier.Modifier2;
import app.modifier.Modifiers;
import app.render.HandleBlock;
import app.runtime.Composer;
import app.runtime.RememberMarker;
import app.runtime.ScopeUpdate;
import app.sizing.Defaults;
import app.sizing.Padding;
import selection.ContentInput;
import selection.SelectionColors;
import selection.SelectionLocals;

public abstract class LayoutDefaults {

    public static final float size;

    public static final float width;

    static {
        // For example, 50 / 2.4142137 gives a width of about 20.71 for a size of 25.
        size = 25;
        // width = size * 2 / (1 + sqrt(2))
        width = size * 2.0f / 2.4142137f;
    }

    public static final void handle(ContentInput contentInput, Modifier2 modifier2, long j, Composer composer, int i) {

        composer.startGroup(1776202187);
        int a2 = (composer.changed(contentInput) ? 4 : 2) | i | (composer.changed(modifier2) ? 32 : 16) | 128;

        if (composer.shouldSkip(a2 & 1, (a2 & 147) != 146)) {

            composer.skipToGroupEnd();
            int i4;

            if ((i & 1) != 0 && !composer.inserting()) {

                composer.skipCurrentGroup();
                i4 = a2 & -897;
            } else {

                i4 = a2 & -897;
                // both packed halves are NaN: size left unspecified
                j = 9205357640488583168L;
            }

            composer.endGroup();

            int i2 = i4 & 14;
            boolean changedI = i2 == 4;
            Object localObjX = composer.rememberedValue();

            // A new HandleBlock is made only when the change bits report a different contentInput
            // or nothing has been remembered yet; otherwise the remembered block is reused.
            if (changedI || localObjX == RememberMarker.empty) {

                localObjX = new HandleBlock(1, contentInput);
                composer.updateRememberedValue(localObjX);
            }

            Modifier2 semanticsModifier = ClickableKt.semantics(modifier2, false, (Callback1) localObjX);
            DpHelper.contentBox(contentInput, Modifiers.anchor, ComposableLambda.composableLambda(-1653527038, new ContentLambda(j, semanticsModifier), composer), composer, i2 | 432);
        } else {

            composer.skipCurrentGroup();
        }

        ScopeUpdate scopeX = composer.endRestartGroup();

        if (scopeX != null) {
            // The restart block captures the j actually used, so a replay passes the same size.
            scopeX.block = new ContentRetry(contentInput, modifier2, j, i);
        }
    }

    public static final void defaultHandle(Modifier2 modifier2, Composer composer, int i, int i2) {
        Modifier2 modifier2I = modifier2;
        composer.startGroup(694251107);

        int zeroX = i2 & 1;
        int i3 = zeroX != 0 ? i | 6 : i | (composer.changed(modifier2I) ? 4 : 2);

        if (composer.shouldSkip(i3 & 1, (i3 & 3) != 2)) {

            if (zeroX != 0) {

                // When bit 0 of i2 is set, no modifier was passed and Fill.instance is used, and
                // the replay block receives it too.
                modifier2I = Fill.instance;
            }

            Modifier2 modifier2PadI = Defaults.size(modifier2I, width, size);
            long j = ((SelectionColors) composer.read(SelectionLocals.colorsLocal)).handleColor;
            modifier2PadI = Outline.drawBehind(modifier2PadI, new ColorFill(0, j));

            Padding.apply(modifier2PadI, composer);
        } else {

            composer.skipCurrentGroup();
        }

        ScopeUpdate scopeX = composer.endRestartGroup();

        if (scopeX != null) {

            scopeX.block = new ContentAction(modifier2I, i, i2);
        }
    }
}

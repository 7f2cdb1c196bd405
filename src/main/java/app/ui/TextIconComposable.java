/*
 * Renders one small text composable from a single captured string, chosen by mode. The options are
 * a section header, plain text (modes 1 and 3), text with a cached image icon, a coloured label
 * that draws nothing for null text, or a badge. Both constructors keep only mode and text. Modes 1
 * to 4 respect the changed flags and skip to the group end when no work is needed, while mode 0
 * and the default always call through with fixed flags. Mode 2 builds its image vector once and
 * shares it through a static field on IconCache.
 */
package app.ui;

import java.util.ArrayList;

public final class TextIconComposable implements d6.Function2 {
    public final int mode;
    public final String text;
    public TextIconComposable(String label, int mode) {
        this.mode = mode;
        text = label;
    }

    /**
     * The first int is ignored. The argument order differs from the other constructor, but the
     * stored state is the same.
     */
    public TextIconComposable(int ignored, int mode, String title) {
        this.mode = mode;
        text = title;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str = text;
        switch (mode) {
            case 0:
            ((Integer)obj2).getClass();
        SectionComposables.SectionHeader(str, (u0.Composer)obj, u0.ChangedBits.updateChangedFlags(1));
        return o5.Unit.INSTANCE;
                case 1:
                    u0.Composer composer = (u0.Composer)obj;
        int i2 = (Integer)obj2;
        // The body runs unless the low two flag bits equal 2. For example, flags 2 or 6 skip,
        // while 0, 1 or 3 run.
        if (composer.shouldExecute(i2 & 1, (i2 & 3) != 2)) {
        r0.TextKt.Text(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
        } else {
        composer.skipToGroupEnd();
        }
        return o5.Unit.INSTANCE;
                case 2:
                    u0.Composer composer2 = (u0.Composer)obj;
        int i3 = (Integer)obj2;
        if (composer2.shouldExecute(i3 & 1, (i3 & 3) != 2)) {
        x1.ImageVector defaultImage = app.graphics.path.IconCache.cachedImage;
        // Builds the Filled.Image vector once and caches it.
        if (defaultImage == null) {
        // The builder uses a 24 by 24 viewport. The path has two closed subpaths: an outer frame
        // whose corners are drawn with relative cubics, and an inner shape that starts at 8.5,
        // 13.5.
        x1.ImageVectorBuilder imageVectorBuilder = new x1.ImageVectorBuilder("Filled.Image", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
        int i4 = x1.VectorDefaults.DefaultTint;
        r1.SolidColor brush = new r1.SolidColor(r1.Color.Black);
        app.graphics.path.PathBuilder path = new app.graphics.path.PathBuilder(1);
        path.moveTo(21.0f, 19.0f);
        path._ops.add(new x1.VerticalTo(5.0f));
        path.relativeCubicTo(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
        path.horizontalLineTo(5.0f);
        path.relativeCubicTo(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
        path.relativeVerticalLineTo(14.0f);
        path.relativeCubicTo(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
        path.relativeHorizontalLineTo(14.0f);
        path.relativeCubicTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
        path.close();

        path.moveTo(8.5f, 13.5f);
        path.relativeLineTo(2.5f, 3.01f);
        path.lineTo(14.5f, 12.0f);
        path.relativeLineTo(4.5f, 6.0f);
        path.horizontalLineTo(5.0f);
        path.relativeLineTo(3.5f, -4.5f);
        path.close();
        ArrayList arrayList = path._ops;

        x1.ImageVectorBuilder.addPath(imageVectorBuilder, arrayList, 0, brush);
        defaultImage = imageVectorBuilder.build();
        // Stored in the shared static so that later calls, from this or any instance, skip the
        // build.
        app.graphics.path.IconCache.cachedImage = defaultImage;
        }
        SheetComposables.StyledText(defaultImage, str, ((r0.Typography)composer2.consume(r0.TypographyKt.LocalTypography)).textStyle, ((r0.ColorScheme)composer2.consume(r0.ColorSchemeKt.LocalColorScheme)).iconColor, null, 0, composer2, 0, 48);
        } else {
        composer2.skipToGroupEnd();
        }
        return o5.Unit.INSTANCE;
                case 3:
                    u0.Composer composer6 = (u0.Composer)obj;
        int i6 = (Integer)obj2;
        if (composer6.shouldExecute(i6 & 1, (i6 & 3) != 2)) {
        r0.TextKt.Text(str, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer6, 0, 0, 262142);
        } else {
        composer6.skipToGroupEnd();
        }
        return o5.Unit.INSTANCE;
                case 4:
                    u0.Composer composer7 = (u0.Composer)obj;
                    int i7 = (Integer)obj2;
                    if (composer7.shouldExecute(i7 & 1, (i7 & 3) != 2)) {
                        String str2 = str;
    // Each branch opens and closes its own keyed group, so null text draws nothing while groups
    // stay balanced. Non-null text uses the typography text colour style with an em value of 0.5
    // and the active colour.
    if (str2 != null) {
        composer7.startGroup(177445986);
        v2.TextStyleArgs textStyle$default = v2.TextStyleArgs.create(((r0.Typography)composer7.consume(r0.TypographyKt.LocalTypography)).textColor, 0L, 0L, null, null, app.render.UnitHelpers.em(0.5), 0, 0L, null, 16777087);
        r0.TextKt.Text(str2, null, ((r0.ColorScheme)composer7.consume(r0.ColorSchemeKt.LocalColorScheme)).activeColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyle$default, composer7, 0, 0, 131066);
        composer7.end(false);
    } else {
        composer7.startGroup(177581487);
        composer7.end(false);
    }
        } else {
        composer7.skipToGroupEnd();
        }
                    return o5.Unit.INSTANCE;
            default:
                u0.Composer composer8 = (u0.Composer)obj;
                ((Integer)obj2).getClass();
                // The default mode forwards to drawBadge with fixed flags from 7 and ignores the
                // incoming flags.
                ModuleKt.drawBadge(str, composer8, u0.ChangedBits.updateChangedFlags(7));
                return o5.Unit.INSTANCE;
        }
    }
}

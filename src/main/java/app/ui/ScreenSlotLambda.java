/*
 * Composable slot content for one wall, with the branch chosen by kind. Kind 0 shows the wall
 * label as text inside an outlined button scope. Any other kind first measures the wall canvas,
 * including any manual size and offset. It then scales that canvas to fit the available width and
 * the height limit and draws it with WallRenderer.drawWalls inside a full-width box. In both
 * branches, when composer.T returns false, composer.W is called instead of emitting content.
 */
package app.ui;

import app.chart.WallRenderer;
import app.models.ScreenWall;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenSlotLambda implements Function3 {
    public final int kind;
    public final ScreenWall wall;

    public ScreenSlotLambda(ScreenWall wall, int kind) {
        this.kind = kind;
        this.wall = wall;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object p2) {
        switch (this.kind) {
            case 0: {
                u.x1_2 buttonScope = (u.x1_2) obj;
                u0.f0_2 composer = (u0.f0_2) obj2;
                int changed = (Integer) p2;
                Intrinsics.checkNotNullParameter(buttonScope, "$this$OutlinedButton");
                // Bits 0x10 and 0x01 decide the second argument. changed = 16 gives false, while 0
                // or 17 give true.
                if (composer.T(changed & 1, (changed & 0x11) != 16)) {
                    r0.f6_2.b(wall.getLabel(), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            262142);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                u.t_2 constraintsScope = (u.t_2) obj;
                u0.f0_2 composer = (u0.f0_2) obj2;
                int changed = (Integer) p2;
                Intrinsics.checkNotNullParameter(constraintsScope, "$this$BoxWithConstraints");
                // When bits 0b110 are both clear, adds 4 if composer.g(constraintsScope) is true
                // and 2 otherwise, so the 0x13 test below sees those bits set.
                if ((changed & 6) == 0) {
                    changed |= composer.g(constraintsScope) ? 4 : 2;
                }
                // changed = 18 makes the second argument false; changed = 2 or 19 makes it true.
                if (composer.T(changed & 1, (changed & 0x13) != 18)) {
                    h3.c_2 density = (h3.c_2) composer.k(l2.m1_2.h);
                    ScreenWall wall = this.wall;
                    Integer manualWidth = wall.manualCanvasWidth;
                    int offsetY = wall.manualCanvasOffsetY;
                    int offsetX = wall.manualCanvasOffsetX;
                    // A manual width or height replaces the computed one only when it is non-null.
                    int canvasWidth = manualWidth != null ? manualWidth.intValue() : wall.getCanvasWidthPixels();
                    Integer manualHeight = wall.manualCanvasHeight;
                    int canvasHeight = manualHeight != null ? manualHeight.intValue() : wall.getCanvasHeightPixels();
                    // The box spans from min(0, offset) to max(canvas edge, offset + size). For
                    // example, canvas width 1920, manual width 1000 and offsetX -200 give minX
                    // -200 and right edge max(1920, 800) = 1920, so the width is 2120.
                    int minX = Math.min(0, offsetX);
                    int minY = Math.min(0, offsetY);
                    int widthWithOffset = Math.max(wall.getCanvasWidthPixels(), offsetX + canvasWidth) - minX;
                    // Clamped to at least 1 so the divisions in the scale below never divide by
                    // zero.
                    int contentWidthPixels = widthWithOffset < 1 ? 1 : widthWithOffset;
                    int heightWithOffset = Math.max(wall.getCanvasHeightPixels(), offsetY + canvasHeight) - minY;
                    int contentHeightPixels = heightWithOffset < 1 ? 1 : heightWithOffset;
                    // scale the content to the available width and at most 220 in height
                    float maxHeightPx = density.y(220);
                    float maxWidthPx = h3.a_2.h(constraintsScope.b);
                    float contentWidth = contentWidthPixels;
                    float contentHeight = contentHeightPixels;
                    // Uniform scale chosen by the tighter limit. With maxWidthPx 1000, maxHeightPx
                    // 660 and content 2120 x 1080, the ratios are 0.472 and 0.611, so width wins
                    // and the drawn height is about 509.
                    float scale = Math.min(maxWidthPx / contentWidth, maxHeightPx / contentHeight);
                    // The panel height uses the same factor so barHeightPx matches the scaled
                    // drawing.
                    float barHeightPx = wall.getPanelHeightPixels() * scale;
                    k1.n_2 modifier = k1.n_2.a;
                    k1.q_2 fillModifier = u.a2_2.d(modifier, 1.0F);
                    i2.q0_2 measurePolicy = u.n_2.d(k1.b_2.h, false);
                    int hashCode = Long.hashCode(composer.T);
                    u0.j1_2 localMap = composer.m();
                    k1.q_2 materialized = k1.a_2.c(fillModifier, composer);
                    k2.g_2.a.getClass();
                    k2.e_2 factory = k2.f_2.b;
                    // composer.e0 and composer.q(true) after drawWalls bracket this block. Between
                    // them, l(factory) runs when composer.S is true and o0 otherwise, then five
                    // values are set through u0.q_2.
                    composer.e0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.o0();
                    }
                    u0.q_2.A(k2.f_2.f, measurePolicy, composer);
                    u0.q_2.A(k2.f_2.e, localMap, composer);
                    Integer compositeKey = hashCode;
                    u0.q_2.A(k2.f_2.g, compositeKey, composer);
                    u0.q_2.w(composer, k2.f_2.h);
                    u0.q_2.A(k2.f_2.d, materialized, composer);
                    // The drawn size is content width and height times scale, each passed through
                    // density.A0.
                    WallRenderer.drawWalls(wall, barHeightPx,
                            u.a2_2.f(u.a2_2.o(modifier, density.A0(contentWidth * scale)), density.A0(scale * contentHeight)),
                            null, 0, 0, false, true, false, false, null, false, composer, 0, 3504, 0, 33540088);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

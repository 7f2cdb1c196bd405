/*
 * Adapts one two-argument callback type, d6.e_2, to eight different bodies chosen by kind, so one
 * class can stand for many small closures. Each body casts first and second to the types its
 * branch expects, treats p1 as the f0_2 it works with and p2 as an Integer, then hands flag on and
 * returns x_2.a. Three constructors fix how kind is set: one forces 7, one forces 4, and two take
 * it from the caller. A kind that does not match the stored objects fails with a
 * ClassCastException inside d, not at construction.
 */
package app.orientation;

import android.os.Build;

import app.chart.ResetFlagAction;
import app.compose2.SummaryScreenKt;
import app.compose2.WeightBreakdown;
import app.draw.GlassStyle;
import app.draw.SnapshotParser;
import app.models.PanelScanOrder;
import app.models.ScreenWall;
import app.ui.ActionButtonLabel;
import app.ui.ProcessorInfoKt;
import app.ui.SheetComposables;
import app.util.AppUtilKt;

import app.compose.q_2;

import java.util.List;

import selection.g1_2;
import selection.h1_2;

import o5.x_2;

import r0.f6_2;
import r0.o0;
import r0.p0;
import r0.r_2;
import r0.x3_2;

import r1.v_2;

import u.r1_2;

import u0.f0_2;
import u0.n1_2;
import u0.w0_2;

public final class ScreenContentLambda implements d6.e_2 {
    /**
     * Branch selector for d: values 0 to 6 pick their own case, and 7 or any other value falls to
     * the default branch.
     */
    public final int kind;
    /**
     * Its meaning depends on the branch: case 0 uses it to choose the color, case 3 to choose
     * which sentence is shown, and the other cases pass it straight through.
     */
    public final boolean flag;
    public final Object first;
    public final Object second;

    public ScreenContentLambda(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object d(Object p1, Object p2) {
        f0_2 composer;
        switch (this.kind) {
            case 0:
                o0 dimens = (o0) this.first;
                e1.k_2 body = (e1.k_2) this.second;
                composer = (f0_2) p1;
                int intValue = ((Integer) p2).intValue();
                // Bit 0 and whether bits 0–1 differ from the pattern 2 are passed to T, and when
                // it returns false the branch only calls W; for example p2 = 2 gives (0, false)
                // and p2 = 3 gives (1, true).
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    long color;
                    // flag true uses the fixed v_2.d and false takes dimens.a; the second color of
                    // the pair is then v_2.c applied to 0.4 and whichever color was chosen.
                    if (this.flag) {
                        color = v_2.d;
                    } else {
                        color = dimens.a;
                    }
                    g1_2 selectionColors = new g1_2(color, v_2.c(0.4f, color));
                    float f = SnapshotParser.baseValue;
                    // True on API 31 and above, false below it, e.g. on API 30.
                    boolean z = Build.VERSION.SDK_INT >= 31;
                    Object remembered = composer.Q();
                    // The value from Q is reused across calls; only the u0.j_2.a marker leads to
                    // building a GlassStyle and storing it with l0.
                    if (remembered == u0.j_2.a) {
                        remembered = new GlassStyle(z);
                        composer.l0(remembered);
                    }
                    GlassStyle glassStyle = (GlassStyle) remembered;
                    // Written on every call, not only at creation, so a reused GlassStyle still
                    // mirrors the current SDK check.
                    glassStyle.enabled.setValue(Boolean.valueOf(z));
                    n1_2[] provided = new n1_2[2];
                    n1_2 providedColors = h1_2.a.a(selectionColors);
                    ComposeLambda contentLambda = new ComposeLambda(1, glassStyle, body);
                    provided[0] = providedColors;
                    provided[1] = Glass.LocalGlassStyle.a(glassStyle);
                    // The selection colors and the GlassStyle are supplied together in one array,
                    // alongside the wrapped lambda that carries body.
                    u0.q_2.b(provided, q_2.d(9837401, contentLambda, composer), composer, 56);
                } else {
                    composer.W();
                }
                return x_2.a;
            case 1:
                app.models.PanelScanOrder orientation = (PanelScanOrder) this.first;
                d6.c_2 onSelect = (d6.c_2) this.second;
                composer = (f0_2) p1;
                ((Integer) p2).getClass();
                SummaryScreenKt.drawOrientationPicker(orientation, this.flag, onSelect, composer, u0.q_2.C(1));
                return x_2.a;
            case 2:
                List availableProcessors = (List) this.first;
                k1.q_2 modifier = (k1.q_2) this.second;
                composer = (f0_2) p1;
                ((Integer) p2).getClass();
                WeightBreakdown.drawProcessorList(availableProcessors, this.flag, modifier, composer, u0.q_2.C(385));
                return x_2.a;
            case 3:
                ScreenWall wall = (ScreenWall) this.first;
                List allWalls = (List) this.second;
                composer = (f0_2) p1;
                int intValue2 = ((Integer) p2).intValue();
                if (composer.T(intValue2 & 1, (intValue2 & 3) != 2)) {
                    String name;
                    String suffix;
                    // Each suffix begins with the closing curly quote that pairs with the opening
                    // one passed before the name, so the name is always shown quoted; flag true
                    // uses wallFallbackName with the splitting sentence, false uses unitLabel with
                    // the removal sentence.
                    if (this.flag) {
                        name = AppUtilKt.wallFallbackName(allWalls, wall);
                        suffix = "” becomes a separate screen with its own processor.";
                    } else {
                        name = SummaryScreenKt.unitLabel(allWalls, wall);
                        suffix = "” will be removed. This can't be undone.";
                    }
                    f6_2.b(u0.k_2.d("“", name, suffix), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.W();
                }
                return x_2.a;
            case 4:
                d6.a_2 ondismiss = (d6.a_2) this.first;
                w0_2 mutableState = (w0_2) this.second;
                composer = (f0_2) p1;
                int intValue3 = ((Integer) p2).intValue();
                if (composer.T(intValue3 & 1, (intValue3 & 3) != 2)) {
                    boolean changed = composer.g(ondismiss);
                    Object rememberedAction = composer.Q();
                    // The action is rebuilt when g reports ondismiss as changed or the slot still
                    // holds the marker, so a new ondismiss always gets a fresh ResetFlagAction
                    // instead of the stored one.
                    if (changed || rememberedAction == u0.j_2.a) {
                        rememberedAction = new ResetFlagAction(ondismiss, mutableState, 4);
                        composer.l0(rememberedAction);
                    }
                    d6.a_2 action = (d6.a_2) rememberedAction;
                    r1_2 action2 = r_2.a;
                    x3_2.h(action, null, false, null, r_2.d(((o0) composer.k(p0.a)).w, composer), null, q_2.d(-2028214583, new ActionButtonLabel(0, this.flag), composer), composer, 805306368, 494);
                } else {
                    composer.W();
                }
                return x_2.a;
            case 5:
                ScreenWall wall2 = (ScreenWall) this.first;
                d6.c_2 onSelect2 = (d6.c_2) this.second;
                composer = (f0_2) p1;
                ((Integer) p2).getClass();
                ProcessorInfoKt.drawCurveSection(wall2, this.flag, onSelect2, composer, u0.q_2.C(1));
                return x_2.a;
            case 6:
                List indices = (List) this.first;
                d6.e_2 content = (d6.e_2) this.second;
                composer = (f0_2) p1;
                ((Integer) p2).getClass();
                ProcessorInfoKt.drawIndexedValues(indices, this.flag, content, composer, u0.q_2.C(1));
                return x_2.a;
            default:
                String ownerId = (String) this.first;
                d6.c_2 onSelect3 = (d6.c_2) this.second;
                composer = (f0_2) p1;
                ((Integer) p2).getClass();
                // Argument order differs from the other cases: the int and onSelect3 come before
                // ownerId, and flag goes last.
                SheetComposables.renderPowerChainingSection(u0.q_2.C(3079), onSelect3, ownerId, composer, this.flag);
                return x_2.a;
        }
    }

    /**
     * The int is ignored and kind is always 7. Its parameter types are more specific than the
     * first constructor's, so a call passing a d6.c_2 and a String resolves here and cannot choose
     * another kind. wallName becomes first and onConfirm second, the order the default case reads.
     */
    public ScreenContentLambda(int ignored, d6.c_2 onConfirm, String wallName, boolean flag) {
        this.kind = 7;
        this.flag = flag;
        this.first = wallName;
        this.second = onConfirm;
    }

    /**
     * Fixes kind at 4, matching case 4, which reads ondismiss from first and the state from
     * second.
     */
    public ScreenContentLambda(d6.a_2 ondismiss, w0_2 mutableState, boolean selected) {
        this.kind = 4;
        this.first = ondismiss;
        this.second = mutableState;
        this.flag = selected;
    }

    /**
     * kind is taken from the last argument; the int just before it is ignored.
     */
    public ScreenContentLambda(Object first, boolean flag, Object second, int ignored, int kind) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }
}

/*
 * Emits a node whose layout comes from rowPolicy and places two r0.x3_2.h calls inside it. The
 * first gets an action built from all twelve shared states and the screen, styled with
 * ItemLayoutUtil.normalColors, and the second gets an ItemTapAction on topEdge with activeColors.
 * Both actions are cached in the composer's slots: the first is rebuilt when the screen changes,
 * and the second is built once.
 */
package app.chart;

import app.coroutine.ItemTapAction;
import app.models.ScreenWall;

public final class HangingScreenContent implements d6.e_2 {
    public final ScreenWall screen;
    public final u0.w0_2 topEdge;
    public final u0.w0_2 tileWidth;
    public final u0.w0_2 tileHeight;
    public final u0.w0_2 gap;
    public final u0.w0_2 fallback;
    public final u0.w0_2 margin;
    public final u0.w0_2 rowIndex;
    public final u0.w0_2 colIndex;
    public final u0.w0_2 depth;
    public final u0.w0_2 columnCount;
    public final u0.w0_2 leftEdge;
    public final u0.w0_2 hangBar;

    public HangingScreenContent(u0.w0_2 topEdge, u0.w0_2 tileWidth, u0.w0_2 tileHeight, u0.w0_2 gap, u0.w0_2 fallback, u0.w0_2 margin, u0.w0_2 rowIndex, u0.w0_2 colIndex, u0.w0_2 depth, u0.w0_2 columnCount, u0.w0_2 leftEdge, u0.w0_2 hangBar, ScreenWall screen) {
        this.screen = screen;
        this.topEdge = topEdge;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.gap = gap;
        this.fallback = fallback;
        this.margin = margin;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
        this.depth = depth;
        this.columnCount = columnCount;
        this.leftEdge = leftEdge;
        this.hangBar = hangBar;
    }

    private final Object content(u0.f0_2 composer, int changed) {
        // Only the low two bits of changed are read. When T returns false, the else branch calls
        // W() and nothing is emitted.
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            u.w_2 rowPolicy = u.u_2.a(u.h_2.c, k1.b_2.r, composer, 48);
            int keyHash = Long.hashCode(composer.T);
            u0.j1_2 currentLocals = composer.m();
            k1.q_2 modifier = k1.a_2.c(k1.n_2.a, composer);
            k2.g_2.a.getClass();
            k2.e_2 nodeFactory = k2.f_2.b;
            // e0 opens the node, and the q(true) after both h calls closes it. On the S path a new
            // node comes from nodeFactory; otherwise o0 is called.
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer);
            u0.q_2.A(k2.f_2.e, currentLocals, composer);
            u0.q_2.A(k2.f_2.g, Integer.valueOf(keyHash), composer);
            u0.q_2.w(composer, k2.f_2.h);
            u0.q_2.A(k2.f_2.d, modifier, composer);
            boolean screenChanged = composer.i(this.screen);
            Object remembered = composer.Q();
            u0.w0_2 topEdgeState = this.topEdge;
            u0.c_2 empty = u0.j_2.a;
            // Q() is compared with the shared marker u0.j_2.a, so a new action is built and stored
            // with l0 only on the first pass or when i(screen) reports a change. New values inside
            // the state objects alone do not rebuild it.
            if (screenChanged || remembered == empty) {
                remembered = new HangingScreenContentAction(topEdgeState, this.tileWidth, this.tileHeight, this.gap, this.fallback, this.margin, this.rowIndex, this.colIndex, this.depth, this.columnCount, this.leftEdge, this.hangBar, this.screen);
                composer.l0(remembered);
            }
            r0.x3_2.h((d6.a_2) remembered, null, false, null, null, null, ItemLayoutUtil.normalColors, composer, 805306368, 510);
            Object rememberedTap = composer.Q();
            // This action is not keyed on screen: once stored, it is reused on every later call.
            if (rememberedTap == empty) {
                rememberedTap = new ItemTapAction(topEdgeState, 7);
                composer.l0(rememberedTap);
            }
            r0.x3_2.h((d6.a_2) rememberedTap, null, false, null, null, null, ItemLayoutUtil.activeColors, composer, 805306374, 510);
            composer.q(true);
        } else {
            composer.W();
        }
        return o5.x_2.a;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        // The second argument must be an Integer; it is unboxed and passed on as the change flags.
        return content((u0.f0_2) obj, ((Integer) obj2).intValue());
    }
}

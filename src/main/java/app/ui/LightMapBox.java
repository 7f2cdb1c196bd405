/*
 * Composable body for a constraint-aware box that draws a map of screen walls scaled to fit. It
 * takes one factor as the smaller of the width and height ratios, builds an outer box at full
 * width and scaled height, and nests an inner box at the scaled content size. Each wall with
 * positive panel and row counts is drawn through `WallRenderer.drawWalls` at its scaled offset
 * position. If a selection callback exists, every unselected drawable wall also gets a clickable
 * overlay. The wall whose id matches `selectedId` is then outlined.
 */
package app.ui;

import app.chart.WallRenderer;
import app.models.ScreenWall;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public final class LightMapBox implements d6.f_2 {
    public final int contentWidth;
    public final int contentHeight;
    /**
     * Despite the name, this is converted by `density.y` into `maxHeightPx`, the height limit in
     * the fit calculation, not a scale factor.
     */
    public final float maxScale;
    public final List devices;
    /**
     * May be null, in which case no clickable overlays are created.
     */
    public final d6.c_2 onDeviceSelected;
    /**
     * Subtracted from each wall's x position before scaling, and `offsetY` likewise from its y, so
     * walls shift toward the box origin.
     */
    public final int offsetX;
    public final int offsetY;
    public final boolean showLabels;
    /**
     * The wall with this id gets no click overlay and is the only one outlined.
     */
    public final UUID selectedId;

    public LightMapBox(int contentWidth, int contentHeight, float maxScale, List devices, d6.c_2 onDeviceSelected,
            int offsetX, int offsetY, boolean showLabels, UUID selectedId) {
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
        this.maxScale = maxScale;
        this.devices = devices;
        this.onDeviceSelected = onDeviceSelected;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.showLabels = showLabels;
        this.selectedId = selectedId;
    }

    @Override
    public final Object c(Object obj, Object obj2, Object obj3) {
        u.t_2 BoxWithConstraints = (u.t_2) obj;
        u0.f0_2 composer = (u0.f0_2) obj2;
        int changedFlags = (Integer) obj3;
        // When bits 1 and 2 are both clear, bit 4 or bit 2 is added from the `composer.g` check on
        // the box scope.
        if ((changedFlags & 6) == 0) {
            changedFlags |= composer.g(BoxWithConstraints) ? 4 : 2;
        }
        // Evaluates to false only when the masked bits equal 18, for example flags 0x12 with bit 0
        // clear; otherwise the body runs.
        boolean shouldRun = (changedFlags & 0x13) != 18;
        int forceFlag = changedFlags & 1;
        k2.f2_2 applier = composer.a;
        if (composer.T(forceFlag, shouldRun)) {
            h3.c_2 density = (h3.c_2) composer.k(l2.m1_2.h);
            float maxHeightPx = density.y(this.maxScale);
            float maxWidthPx = h3.a_2.h(BoxWithConstraints.b);
            float width = this.contentWidth;
            float height = this.contentHeight;
            // Scale the content so it fits both the available width and the maximum height.
            float scale = Math.min(maxWidthPx / width, maxHeightPx / height);
            // Worked example: with `maxWidthPx` 1000, `maxHeightPx` 400 and content 2000x500, the
            // ratios are 0.5 and 0.8, so the scale is 0.5 and the content becomes 1000x250. A
            // content width of 0 makes its ratio positive Infinity, so the height ratio decides
            // the scale.
            float heightDp = density.A0(height * scale);
            float widthDp = density.A0(width * scale);
            k1.n_2 modifier = k1.n_2.a;
            // The outer box fills the full width but takes only the scaled height, while the inner
            // box uses both scaled dimensions.
            k1.q_2 outerModifier = u.a2_2.f(u.a2_2.d(modifier, 1.0F), heightDp);
            i2.q0_2 outerPolicy = u.n_2.d(k1.b_2.e, false);
            int outerHash = Long.hashCode(composer.T);
            u0.j1_2 outerLocals = composer.m();
            k1.q_2 outerMaterialized = k1.a_2.c(outerModifier, composer);
            k2.e_2 nodeFactory = k2.f_2.b;
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            k2.d_2 setMeasurePolicy = k2.f_2.f;
            u0.q_2.A(setMeasurePolicy, outerPolicy, composer);
            k2.d_2 setLocals = k2.f_2.e;
            u0.q_2.A(setLocals, outerLocals, composer);
            Integer outerHashValue = outerHash;
            k2.d_2 setHash = k2.f_2.g;
            u0.q_2.A(setHash, outerHashValue, composer);
            k2.c_2 setHashCheck = k2.f_2.h;
            u0.q_2.w(composer, setHashCheck);
            k2.d_2 setModifier = k2.f_2.d;
            u0.q_2.A(setModifier, outerMaterialized, composer);
            k1.q_2 innerModifier = u.a2_2.f(u.a2_2.o(modifier, widthDp), heightDp);
            i2.q0_2 innerPolicy = u.n_2.d(k1.b_2.d, false);
            int innerHash = Long.hashCode(composer.T);
            u0.j1_2 innerLocals = composer.m();
            k1.q_2 innerMaterialized = k1.a_2.c(innerModifier, composer);
            composer.e0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.o0();
            }
            u0.q_2.A(setMeasurePolicy, innerPolicy, composer);
            u0.q_2.A(setLocals, innerLocals, composer);
            u0.k_2.h(innerHash, composer, setHash, composer, setHashCheck);
            u0.q_2.A(setModifier, innerMaterialized, composer);
            composer.b0(728928806);
            Iterable walls = this.devices;
            Iterator iterator = walls.iterator();
            int offsetX;
            int offsetY;
            boolean showLabels;
            // The three locals are assigned before the `hasNext` check, so they are definitely set
            // after the break, even for an empty list, and the later loops reuse them.
            while (true) {
                boolean hasNext = iterator.hasNext();
                offsetX = this.offsetX;
                offsetY = this.offsetY;
                showLabels = this.showLabels;
                if (!hasNext) {
                    break;
                }
                ScreenWall screenWall = (ScreenWall) iterator.next();
                // Walls with zero or negative panel or row counts are not drawn. The x position is
                // (`positionX` - `offsetX`) * `scale`, so 300, 100 and 0.5 give 100.
                if (screenWall.widthPanels > 0 && screenWall.heightRows > 0) {
                    WallRenderer.drawWalls(screenWall, screenWall.getPanelHeightPixels() * scale,
                            u.a2_2.f(u.a2_2.o(u.b_2.v(modifier, density.A0((screenWall.positionX - offsetX) * scale),
                            density.A0((SheetComposables.getScreenHeight(screenWall, showLabels) - offsetY) * scale)),
                            density.A0(screenWall.getCanvasWidthPixels() * scale)),
                            density.A0(screenWall.getCanvasHeightPixels() * scale)), null, 0, 0, false, true, false,
                            false, null, false, composer, 0, 3504, 0, 33540088);
                }
            }
            composer.q(false);
            d6.c_2 onSelected = this.onDeviceSelected;
            UUID selectedId = this.selectedId;
            Object selected = null;
            // Overlays are only built when a callback exists; the else branch opens and closes an
            // empty group.
            if (onSelected != null) {
                composer.b0(1122850207);
                for (ScreenWall screenWall : (Iterable<ScreenWall>) walls) {
                    // The selected wall and non-drawable walls get no click target.
                    if (screenWall.widthPanels > 0 && screenWall.heightRows > 0
                            && !e6.j_2.b(screenWall.id, selectedId)) {
                        k1.q_2 wallModifier = u.a2_2.f(u.a2_2.o(u.b_2.v(modifier,
                                density.A0((screenWall.positionX - offsetX) * scale),
                                density.A0((SheetComposables.getScreenHeight(screenWall, showLabels) - offsetY) * scale)),
                                density.A0(screenWall.getCanvasWidthPixels() * scale)),
                                density.A0(screenWall.getCanvasHeightPixels() * scale));
                        // A new `ConfigPort` is built only when the callback or wall changed or
                        // the stored slot holds `u0.j_2.a`; otherwise the remembered one is
                        // reused.
                        boolean inputsChanged = composer.g(onSelected) | composer.i(screenWall);
                        Object remembered = composer.Q();
                        if (inputsChanged || remembered == u0.j_2.a) {
                            remembered = new ConfigPort(onSelected, screenWall, 2);
                            composer.l0(remembered);
                        }
                        u.n_2.a(o.m_2.j(wallModifier, false, null, (d6.a_2) remembered, 15), composer, 0);
                    }
                }
                composer.q(false);
            } else {
                composer.b0(1123422002);
                composer.q(false);
            }
            // This search runs whether or not the callback exists and takes the first wall whose
            // id matches.
            for (Object candidate : walls) {
                if (e6.j_2.b(((ScreenWall) candidate).id, selectedId)) {
                    selected = candidate;
                    break;
                }
            }
            ScreenWall selectedWall = (ScreenWall) selected;
            // No match, including a null `selectedId` with no matching id, means no outline is
            // drawn.
            if (selectedWall == null) {
                composer.b0(1123580938);
                composer.q(false);
            } else {
                composer.b0(1123580939);
                // The outline uses the same position and size formulas as the walls, with a border
                // width of 2.5, but without the panel and row count check.
                u.n_2.a(o.m_2.g(u.a2_2.f(u.a2_2.o(u.b_2.v(modifier,
                        density.A0((selectedWall.positionX - offsetX) * scale),
                        density.A0((SheetComposables.getScreenHeight(selectedWall, showLabels) - offsetY) * scale)),
                        density.A0(selectedWall.getCanvasWidthPixels() * scale)),
                        density.A0(selectedWall.getCanvasHeightPixels() * scale)), (float) 2.5,
                        r1.c0_2.e(4294951175L), b0.e_2.a(2)), composer, 0);
                composer.q(false);
            }
            composer.q(true);
            composer.q(true);
        } else {
            composer.W();
        }
        return o5.x_2.a;
    }
}

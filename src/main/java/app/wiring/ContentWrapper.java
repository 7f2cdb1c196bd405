/*
 * Composable callback that renders one wall group by passing its captured wall, sections, port and
 * label toggles, overlays and modifier straight to WallRenderer.WallGroup. On each call, the
 * change bits handed on are produced by ChangedBits.mask(1).
 */
package app.wiring;

import java.util.List;

import app.models.ScreenWall;

import d6.Function2;

import k1.Modifier2;

import o5.Unit;

import u0.ChangedBits;
import u0.Composer;

public final class ContentWrapper implements Function2 {
    public final List overlays;
    public final boolean showLabels;
    public final boolean showPorts;
    public final List sections;
    public final ScreenWall wall;
    public final Modifier2 modifier;

    public ContentWrapper(ScreenWall wall, List sections, boolean showPorts, boolean showLabels, List overlays, Modifier2 modifier, int flags) {
        this.wall = wall;
        this.sections = sections;
        this.showPorts = showPorts;
        this.showLabels = showLabels;
        this.overlays = overlays;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        Composer api = (Composer) composer;
        // These bits go to WallGroup together with the composer received here.
        int changed = ChangedBits.mask(1);
        WallRenderer.WallGroup(this.wall, this.sections, this.showPorts, this.showLabels, this.overlays, this.modifier, api, changed);
        return Unit.INSTANCE;
    }
}

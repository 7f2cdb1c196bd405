/*
 * Holds a list of bounds and a list of primary ports, both passed through Intrinsics.f when built.
 */
package cable.layout;

import e6.Intrinsics;

import java.util.List;

public final class ZoneBounds {
    public final List bounds;
    public final List primaryPorts;

    public ZoneBounds(List bounds, List primaryPorts) {
        Intrinsics.f(bounds, "bounds");
        Intrinsics.f(primaryPorts, "primaryPorts");
        this.bounds = bounds;
        this.primaryPorts = primaryPorts;
    }
}

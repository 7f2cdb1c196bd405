/*
 * Holds a wall ID with x and y positions. Its only constructor demands that all three fields were
 * read.
 */
package app.models;

import util.HashHelper;

public final class ScreenPlacement {
    public static final ScreenPlacementSerializerProvider Companion;
    public final String wallID;
    public final int x;
    public final int y;

    static {
        ScreenPlacementSerializerProvider companion = new ScreenPlacementSerializerProvider();
        Companion = companion;
    }

    /**
     * The mask comes first and wallID last, while ScreenPlacementSerializer writes wallID first.
     * The bits are 1 for wallID, 2 for x and 4 for y, as set in its c method.
     */
    public ScreenPlacement(int seenMask, int x, int y, String wallID) {
        // All three fields are required.
        if (7 != (seenMask & 7)) {
            // Example: wallID and y but no x give mask 5, and 5 & 7 is 5, not 7. So c7.q0_2.f is
            // called, and throw null keeps the object from being built.
            c7.q0_2.f(seenMask, 7, ScreenPlacementSerializer.INSTANCE.d());
            throw null;
        }
        this.wallID = wallID;
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScreenPlacement)) {
            return false;
        }
        ScreenPlacement other = (ScreenPlacement) obj;
        if (!e6.j_2.b(this.wallID, other.wallID)) {
            return false;
        }
        if (this.x != other.x) {
            return false;
        }
        if (this.y != other.y) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // This calls wallID.hashCode() with no null check, so wallID must be non-null here.
        return Integer.hashCode(this.y) + HashHelper.mixHash(this.x, this.wallID.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        return HashHelper.appendAndBuild(new StringBuilder("ScreenPlacement(wallID=").append(this.wallID).append(", x=").append(this.x).append(", y="), this.y, ")");
    }
}

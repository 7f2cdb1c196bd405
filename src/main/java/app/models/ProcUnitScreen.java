/*
 * Immutable description of one screen: wall ID, display name, color index, pixel sizes and counts,
 * source offsets, raster position, port count and a ghost flag. The mask constructor can zero
 * three offsets, always passes false for isGhost, and delegates to the full constructor, which
 * passes wallID and displayName to Intrinsics.f and stores every value. copy$default builds a
 * repositioned copy, and equals, hashCode and toString cover all fourteen fields.
 */
package app.models;

import a3.HashHelper;
import e6.Intrinsics;
import java.util.UUID;
import u0.StringFormat;

public final class ProcUnitScreen {

    public final UUID wallID;
    public final String displayName;
    public final int colorIndex;
    public final int pixelWidth;
    public final int pixelHeight;
    public final int pixelsWide;
    public final int pixelsTall;
    public final int firstRowPx;
    public final int srcXpx;
    public final int srcYpx;
    public final int rasterX;
    public final int rasterY;
    public final int portsOnUnit;
    /**
     * Set only through the full constructor's argument: the mask constructor passes false, and
     * copy$default passes true unless mask bit 0x2000 is set.
     */
    public final boolean isGhost;

    // Mask bits 0x80, 0x100 and 0x200 replace firstRowPx, srcXpx and srcYpx with 0.
    public ProcUnitScreen(
        UUID wallID,
        String displayName,
        int colorIndex,
        int pixelWidth,
        int pixelHeight,
        int pixelsWide,
        int pixelsTall,
        int firstRowPx,
        int srcXpx,
        int srcYpx,
        int rasterX,
        int rasterY,
        int portsOnUnit,
        int defaults
    ) {
        // Example: defaults = 384 (128+256) zeroes firstRowPx and srcXpx but keeps srcYpx; no
        // other bit of defaults is tested.
        this(wallID, displayName, colorIndex, pixelWidth, pixelHeight, pixelsWide, pixelsTall,
            (defaults & 128) != 0 ? 0 : firstRowPx,
            (defaults & 256) != 0 ? 0 : srcXpx,
            (defaults & 512) != 0 ? 0 : srcYpx,
            rasterX, rasterY, portsOnUnit, false);
    }

    /**
     * Stores every argument as given, with no range checks on the sizes, offsets or raster
     * position.
     */
    public ProcUnitScreen(
        UUID wallID,
        String displayName,
        int colorIndex,
        int pixelWidth,
        int pixelHeight,
        int pixelsWide,
        int pixelsTall,
        int firstRowPx,
        int srcXpx,
        int srcYpx,
        int rasterX,
        int rasterY,
        int portsOnUnit,
        boolean isGhost
    ) {
        // These are the only two reference-typed arguments; the ints and the boolean are stored
        // without a call.
        Intrinsics.f(wallID, "wallID");
        Intrinsics.f(displayName, "displayName");
        
        this.wallID = wallID;
        this.displayName = displayName;
        this.colorIndex = colorIndex;
        this.pixelWidth = pixelWidth;
        this.pixelHeight = pixelHeight;
        this.pixelsWide = pixelsWide;
        this.pixelsTall = pixelsTall;
        this.firstRowPx = firstRowPx;
        this.srcXpx = srcXpx;
        this.srcYpx = srcYpx;
        this.rasterX = rasterX;
        this.rasterY = rasterY;
        this.portsOnUnit = portsOnUnit;
        this.isGhost = isGhost;
    }

    // Copies the screen; a set mask bit keeps the current rasterX (0x400), rasterY (0x800) or isGhost (0x2000),
    // otherwise the given raster values are used and isGhost becomes true.
    public static ProcUnitScreen copy$default(ProcUnitScreen procUnitScreen, int rasterX, int rasterY, int mask) {
        // Everything except the raster position and isGhost is carried over unchanged from the
        // source screen.
        UUID wallID = procUnitScreen.wallID;
        String displayName = procUnitScreen.displayName;
        int colorIndex = procUnitScreen.colorIndex;
        int pixelWidth = procUnitScreen.pixelWidth;
        int pixelHeight = procUnitScreen.pixelHeight;
        int pixelsWide = procUnitScreen.pixelsWide;
        int pixelsTall = procUnitScreen.pixelsTall;
        int firstRowPx = procUnitScreen.firstRowPx;
        int srcXpx = procUnitScreen.srcXpx;
        int srcYpx = procUnitScreen.srcYpx;
        // Example: mask = 9216 (0x400|0x2000) keeps the old rasterX and isGhost and takes the
        // given rasterY; mask = 0 takes both given values and makes isGhost true.
        int newRasterX = (mask & 1024) != 0 ? procUnitScreen.rasterX : rasterX;
        int newRasterY = (mask & 2048) != 0 ? procUnitScreen.rasterY : rasterY;
        int portsOnUnit = procUnitScreen.portsOnUnit;
        boolean isGhost = (mask & 8192) != 0 ? procUnitScreen.isGhost : true;
        procUnitScreen.getClass();
        Intrinsics.f(wallID, "wallID");
        Intrinsics.f(displayName, "displayName");

        return new ProcUnitScreen(wallID, displayName, colorIndex, pixelWidth, pixelHeight, pixelsWide, pixelsTall,
            firstRowPx, srcXpx, srcYpx, newRasterX, newRasterY, portsOnUnit, isGhost);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProcUnitScreen)) return false;

        ProcUnitScreen that = (ProcUnitScreen) other;

        // Two screens are equal only when all fourteen fields match; a field added here must also
        // be folded into hashCode to keep the two consistent.
        if (!Intrinsics.b(this.wallID, that.wallID)) return false;
        if (!Intrinsics.b(this.displayName, that.displayName)) return false;
        if (this.colorIndex != that.colorIndex) return false;
        if (this.pixelWidth != that.pixelWidth) return false;
        if (this.pixelHeight != that.pixelHeight) return false;
        if (this.pixelsWide != that.pixelsWide) return false;
        if (this.pixelsTall != that.pixelsTall) return false;
        if (this.firstRowPx != that.firstRowPx) return false;
        if (this.srcXpx != that.srcXpx) return false;
        if (this.srcYpx != that.srcYpx) return false;
        if (this.rasterX != that.rasterX) return false;
        if (this.rasterY != that.rasterY) return false;
        if (this.portsOnUnit != that.portsOnUnit) return false;

        return this.isGhost == that.isGhost;
    }

    @Override
    public final int hashCode() {
        // The hash is seeded from wallID's hash times 31 plus displayName, then each int is folded
        // in declaration order with multiplier 31.
        int result = HashHelper.hashString(this.wallID.hashCode() * 31, 31, this.displayName);
        result = HashHelper.hashInt(this.colorIndex, result, 31);
        result = HashHelper.hashInt(this.pixelWidth, result, 31);
        result = HashHelper.hashInt(this.pixelHeight, result, 31);
        result = HashHelper.hashInt(this.pixelsWide, result, 31);
        result = HashHelper.hashInt(this.pixelsTall, result, 31);
        result = HashHelper.hashInt(this.firstRowPx, result, 31);
        result = HashHelper.hashInt(this.srcXpx, result, 31);
        result = HashHelper.hashInt(this.srcYpx, result, 31);
        result = HashHelper.hashInt(this.rasterX, result, 31);
        result = HashHelper.hashInt(this.rasterY, result, 31);
        result = HashHelper.hashInt(this.portsOnUnit, result, 31);

        // isGhost is added last without a multiplier; Boolean.hashCode gives 1231 for true and
        // 1237 for false.
        return Boolean.hashCode(this.isGhost) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ProcUnitScreen(wallID=");
        builder.append(this.wallID);
        builder.append(", displayName=");
        builder.append(this.displayName);
        builder.append(", colorIndex=");
        // Each call takes a value, the next label, the next value and the label after that, so the
        // final label of one call names the first value of the next call.
        StringFormat.appendIntPair(builder, this.colorIndex, ", pixelWidth=", this.pixelWidth, ", pixelHeight=");
        StringFormat.appendIntPair(builder, this.pixelHeight, ", pixelsWide=", this.pixelsWide, ", pixelsTall=");
        StringFormat.appendIntPair(builder, this.pixelsTall, ", firstRowPx=", this.firstRowPx, ", srcXpx=");
        StringFormat.appendIntPair(builder, this.srcXpx, ", srcYpx=", this.srcYpx, ", rasterX=");
        StringFormat.appendIntPair(builder, this.rasterX, ", rasterY=", this.rasterY, ", portsOnUnit=");
        // The label for portsOnUnit was already appended by the previous call, so only its value
        // is written here.
        return builder.append(this.portsOnUnit).append(", isGhost=").append(this.isGhost).append(")").toString();
    }
}

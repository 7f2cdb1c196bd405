/*
 * Describes a display's resolution, its horizontal and vertical blend overlap in pixels, and its
 * display kind, as an immutable value. HD_1080P, 600, 600 and PROJECTOR serve as defaults in both
 * the no-argument constructor and the mask constructor. $childSerializers has a holder only at
 * index 3, for displayType. copy$default replaces selected fields according to a bit mask.
 */
package app.models;

public final class ProjectorSpec {
    public static final ProjectorSpecCompanion Companion = new ProjectorSpecCompanion();
    public static final o5.f_2[] $childSerializers;
    public final DeviceConfig resolution;
    public final int blendOverlapPx;
    public final int blendOverlapVerticalPx;
    public final DisplayKind displayType;

    static {
        EnumSerializerProvider dkFactory = new EnumSerializerProvider(23);
        // Indices 0 to 2 are null, so only index 3 can have getValue called on it.
        $childSerializers = new o5.f_2[] {
            null,
            null,
            null,
            o5.a_2.c(o5.g_2.PUBLICATION, dkFactory)
        };
    }

    public ProjectorSpec(DeviceConfig resolution, int blendOverlapPx, int blendOverlapVerticalPx, DisplayKind displayType) {
        this.resolution = resolution;
        this.blendOverlapPx = blendOverlapPx;
        this.blendOverlapVerticalPx = blendOverlapVerticalPx;
        this.displayType = displayType;
    }

    /**
     * Decoding constructor. Bit 1 is resolution, 2 is blendOverlapPx, 4 is blendOverlapVerticalPx
     * and 8 is displayType, and a clear bit takes the default. No bit is required: seen = 2 with
     * blendOverlapPx 300 gives HD_1080P, 300, 600, PROJECTOR.
     */
    public ProjectorSpec(int seen, DeviceConfig resolution, int blendOverlapPx, int blendOverlapVerticalPx, DisplayKind displayType) {
        DisplayKind kind;
        this.resolution = (seen & 1) == 0 ? DeviceConfig.HD_1080P : resolution;
        this.blendOverlapPx = (seen & 2) == 0 ? 600 : blendOverlapPx;
        this.blendOverlapVerticalPx = (seen & 4) == 0 ? 600 : blendOverlapVerticalPx;
        if ((seen & 8) == 0) {
            kind = DisplayKind.PROJECTOR;
        } else {
            kind = displayType;
        }
        this.displayType = kind;
    }

    /**
     * A set bit in i2 keeps the original value: bit 1 for resolution, 2 for blendOverlapPx, 8 for
     * displayType. blendOverlapVerticalPx has no parameter and is always copied, and bit 4 is
     * never tested. For example, i2 = 9 with i = 100 keeps resolution and displayType and sets
     * blendOverlapPx to 100.
     */
    public static ProjectorSpec copy$default(ProjectorSpec projectorSpec, DeviceConfig deviceConfig, int i, DisplayKind displayKind, int i2) {
        if ((i2 & 1) != 0)
            deviceConfig = projectorSpec.resolution;
        if ((i2 & 2) != 0)
            i = projectorSpec.blendOverlapPx;
        int i3 = projectorSpec.blendOverlapVerticalPx;
        if ((i2 & 8) != 0)
            displayKind = projectorSpec.displayType;
        e6.j_2.f(deviceConfig, "resolution");
        e6.j_2.f(displayKind, "displayType");
        return new ProjectorSpec(deviceConfig, i, i3, displayKind);
    }

    /**
     * True only for PROJECTOR; every other kind gives false.
     */
    public final boolean getIsProjector() {
        return this.displayType == DisplayKind.PROJECTOR;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ProjectorSpec))
            return false;
        ProjectorSpec spec = (ProjectorSpec) obj;
        if (this.resolution != spec.resolution)
            return false;
        if (this.blendOverlapPx != spec.blendOverlapPx)
            return false;
        if (this.blendOverlapVerticalPx != spec.blendOverlapVerticalPx)
            return false;
        return this.displayType == spec.displayType;
    }

    /**
     * Folds resolution, both overlaps and displayType in declaration order with multiplier 31.
     */
    public int hashCode() {
        int h = this.resolution.hashCode();
        h = h * 31 + Integer.hashCode(this.blendOverlapPx);
        h = h * 31 + Integer.hashCode(this.blendOverlapVerticalPx);
        return h * 31 + this.displayType.hashCode();
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProjectorSpec(resolution=");
        sb.append(this.resolution);
        sb.append(", blendOverlapPx=");
        sb.append(this.blendOverlapPx);
        sb.append(", blendOverlapVerticalPx=");
        sb.append(this.blendOverlapVerticalPx);
        sb.append(", displayType=");
        sb.append(this.displayType);
        sb.append(')');
        return sb.toString();
    }

    public ProjectorSpec() {
        this(DeviceConfig.HD_1080P, 600, 600, DisplayKind.PROJECTOR);
    }
}

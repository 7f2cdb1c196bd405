/*
 * Holds preview settings as an immutable value: an on flag, image id, fit mode, source size, span
 * flag and pan offsets. The no-argument constructor and the bit-mask constructor use the same
 * defaults, and DEFAULT is an instance built from those defaults. childSerializers supplies a
 * lazily built serializer for the mode element only.
 */
package app.models;

import a3.HashHelper;
import e6.Intrinsics;
import o5.Lazy;
import o5.LazyThreadSafetyMode;

public final class PreviewSettings {
    public static final PreviewSettingsCompanion Companion = new PreviewSettingsCompanion();
    /**
     * Eight slots, one per element; only slot 2, the mode, is filled and the rest stay null.
     */
    public static final Lazy[] childSerializers;
    public static final PreviewSettings DEFAULT;
    public final String imageId;
    public final FitMode mode;
    public final boolean on;
    public final double panX;
    public final double panY;
    public final int srcH;
    public final int srcW;
    public final boolean spanAll;

    public PreviewSettings() {
        // These literals must match the fallbacks in the bit-mask constructor. Otherwise a decoded
        // object with no fields present would differ from DEFAULT.
        FitMode center = FitMode.CENTER;
        this.on = false;
        this.imageId = "bundled:smpte";
        this.mode = center;
        this.srcW = 0;
        this.srcH = 0;
        this.spanAll = false;
        this.panX = 0.0;
        this.panY = 0.0;
    }

    // Deserialization constructor: bits of seen mark which fields were present
    public PreviewSettings(int seen, boolean on, String imageId, FitMode mode, int srcW, int srcH, boolean spanAll, double panX, double panY) {
        // Bit i of seen stands for the i-th parameter after seen. Example: seen = 5 takes on and
        // mode from the arguments, while imageId becomes "bundled:smpte" and the rest become zero
        // or false.
        this.on = (seen & 1) == 0 ? false : on;
        this.imageId = (seen & 2) == 0 ? "bundled:smpte" : imageId;
        this.mode = (seen & 4) == 0 ? FitMode.CENTER : mode;
        if ((seen & 8) == 0) {
            this.srcW = 0;
        } else {
            this.srcW = srcW;
        }
        if ((seen & 16) == 0) {
            this.srcH = 0;
        } else {
            this.srcH = srcH;
        }
        if ((seen & 32) == 0) {
            this.spanAll = false;
        } else {
            this.spanAll = spanAll;
        }
        if ((seen & 64) == 0) {
            this.panX = 0.0;
        } else {
            this.panX = panX;
        }
        if ((seen & 128) == 0) {
            this.panY = 0.0;
        } else {
            this.panY = panY;
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PreviewSettings)) {
            return false;
        }
        PreviewSettings otherPreviewSettings = (PreviewSettings) o;
        if (this.on != otherPreviewSettings.on) {
            return false;
        }
        if (!Intrinsics.b(this.imageId, otherPreviewSettings.imageId)) {
            return false;
        }
        if (this.mode != otherPreviewSettings.mode) {
            return false;
        }
        if (this.srcW != otherPreviewSettings.srcW) {
            return false;
        }
        if (this.srcH != otherPreviewSettings.srcH) {
            return false;
        }
        if (this.spanAll != otherPreviewSettings.spanAll) {
            return false;
        }
        // Double.compare lets NaN pan offsets compare equal and keeps 0.0 and -0.0 apart.
        if (Double.compare(this.panX, otherPreviewSettings.panX) != 0) {
            return false;
        }
        return Double.compare(this.panY, otherPreviewSettings.panY) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds on, imageId, mode, srcW, srcH, spanAll, panX and panY in the order equals checks
        // them, so equal settings hash alike.
        int head = (this.mode.hashCode() + HashHelper.hashString(Boolean.hashCode(this.on) * 31, 31, this.imageId)) * 31;
        int sizes = HashHelper.hashBoolean(HashHelper.hashInt(this.srcH, HashHelper.hashInt(this.srcW, head, 31), 31), 31, this.spanAll);
        return Double.hashCode(this.panY) + HashHelper.hashDouble(this.panX, sizes, 31);
    }

    @Override
    public final String toString() {
        return "PreviewSettings(on=" + this.on + ", imageId=" + this.imageId + ", mode=" + this.mode + ", srcW=" + this.srcW + ", srcH=" + this.srcH + ", spanAll=" + this.spanAll + ", panX=" + this.panX + ", panY=" + this.panY + ")";
    }

    static {
        // PUBLICATION mode may run the SerializerSupplier more than once under contention but
        // publishes a single value. childSerializers is assigned before DEFAULT is built.
        Lazy[] deferredArr = new Lazy[8];
        deferredArr[2] = o5.a_2.c(LazyThreadSafetyMode.PUBLICATION, new SerializerSupplier(13));
        childSerializers = deferredArr;
        DEFAULT = new PreviewSettings();
    }
}

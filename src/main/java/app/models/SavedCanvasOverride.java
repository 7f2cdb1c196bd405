/*
 * Stores an optional canvas width and height plus X and Y offsets. A deserialization constructor
 * fills unread fields with defaults, and equality is by value.
 */
package app.models;

import java.util.Objects;

public final class SavedCanvasOverride {
    public static final SavedCanvasOverrideCompanion Companion = new SavedCanvasOverrideCompanion();
    public final Integer width;
    public final Integer height;
    public final int offsetX;
    public final int offsetY;

    // Deserialization constructor: fields not marked in seen take their defaults.
    public SavedCanvasOverride(int seen, Integer width, Integer height, int offsetX, int offsetY) {
        // Bits 1, 2, 4 and 8 of seen stand for width, height, offsetX and offsetY; a clear bit
        // gives null for a size or 0 for an offset. With seen = 5, width and offsetX come from the
        // arguments while height is null and offsetY is 0.
        if ((seen & 1) == 0) {
            this.width = null;
        } else {
            this.width = width;
        }
        if ((seen & 2) == 0) {
            this.height = null;
        } else {
            this.height = height;
        }
        if ((seen & 4) == 0) {
            this.offsetX = 0;
        } else {
            this.offsetX = offsetX;
        }
        if ((seen & 8) == 0) {
            this.offsetY = 0;
            // Returning early leaves offsetY at the default just assigned; the assignment below
            // runs only when bit 8 is set.
            return;
        }
        this.offsetY = offsetY;
    }

    public SavedCanvasOverride(Integer width, Integer height, int offsetX, int offsetY) {
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SavedCanvasOverride)) {
            return false;
        }
        SavedCanvasOverride other = (SavedCanvasOverride) o;
        if (!Objects.equals(width, other.width)) {
            return false;
        }
        if (!Objects.equals(height, other.height)) {
            return false;
        }
        if (offsetX != other.offsetX) {
            return false;
        }
        return offsetY == other.offsetY;
    }

    @Override
    public final int hashCode() {
        // A null width or height contributes 0 to the hash, consistent with Objects.equals
        // treating two nulls as equal.
        int result = (width == null ? 0 : width.hashCode()) * 31;
        result = (result + (height != null ? height.hashCode() : 0)) * 31;
        result = (Integer.hashCode(offsetX) + result) * 31;
        return Integer.hashCode(offsetY) + result;
    }

    @Override
    public final String toString() {
        return "SavedCanvasOverride(width=" + width + ", height=" + height + ", offsetX=" + offsetX + ", offsetY="
                + offsetY + ")";
    }
}

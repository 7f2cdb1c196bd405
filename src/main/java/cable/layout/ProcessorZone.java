/*
 * Immutable value giving one processor's index and the span of x positions it covers, from minX to
 * maxX, with value equality over all three.
 */
package cable.layout;

import util.HashHelper;

public final class ProcessorZone {
    public final int processorIndex;
    public final int maxX;
    public final int minX;

    /**
     * Takes minX before maxX, the reverse of the field order.
     */
    public ProcessorZone(int processorIndex, int minX, int maxX) {
        this.processorIndex = processorIndex;
        this.minX = minX;
        this.maxX = maxX;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProcessorZone)) {
            return false;
        }
        ProcessorZone processorZone = (ProcessorZone) obj;
        return this.processorIndex == processorZone.processorIndex && this.minX == processorZone.minX && this.maxX == processorZone.maxX;
    }

    public final int hashCode() {
        // Mixes processorIndex, then minX, with multiplier 31, and adds maxX's hash last.
        return Integer.hashCode(this.maxX) + HashHelper.mixInt(this.minX, Integer.hashCode(this.processorIndex) * 31, 31);
    }

    public final String toString() {
        return HashHelper.finishFields(
                HashHelper.appendFields("ProcessorZonePhysical(processorIndex=", this.processorIndex, ", minX=", this.minX, ", maxX="),
                this.maxX,
                ")");
    }
}

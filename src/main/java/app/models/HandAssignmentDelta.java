/*
 * Pairs two int counts, processors and distributionBoxes, as an immutable value that is compared
 * and hashed on both.
 */
package app.models;

public final class HandAssignmentDelta {

    public final int getProcessors() {
        return this.processors;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HandAssignmentDelta)) {
            return false;
        }
        HandAssignmentDelta other = (HandAssignmentDelta) obj;
        if (this.processors != other.processors) {
            return false;
        }
        if (this.distributionBoxes != other.distributionBoxes) {
            return false;
        }
        return true;
    }

    public final int getDistributionBoxes() {
        return this.distributionBoxes;
    }


    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so processors 2 and distributionBoxes 3 hash to
        // 2 * 31 + 3 = 65, while the swapped pair gives 3 * 31 + 2 = 95. Large values wrap
        // silently in int arithmetic.
        return Integer.hashCode(this.distributionBoxes) + (Integer.hashCode(this.processors) * 31);
    }

    /**
     * Any int is accepted, including negatives and zero, because nothing is checked.
     */
    public HandAssignmentDelta(int processors, int distributionBoxes) {
        this.processors = processors;
        this.distributionBoxes = distributionBoxes;
    }

    @Override
    public String toString() {
        return "HandAssignmentDelta(processors=" + this.processors + ", distributionBoxes=" + this.distributionBoxes + ")";
    }

    public final int processors;
    public final int distributionBoxes;

}

/*
 * Holds one wall's panel, rigging, cable and ballast weights plus a ballast bag count as an
 * immutable value with field-by-field equality and hashing.
 */
package app.bom;

public final class WallLoads {
    /**
     * A shared instance with every load and the bag count at zero.
     */
    public static final WallLoads EMPTY = new WallLoads(0.0, 0.0, 0.0, 0.0, 0);

    // Field declarations
    public final double panelsLbs;
    public final double riggingLbs;
    public final double cableLbs;
    public final double ballastLbs;
    public final int ballastBags;

    // Constructor
    public WallLoads(double panelsLbs, double riggingLbs, double cableLbs, double ballastLbs, int ballastBags) {
        this.panelsLbs = panelsLbs;
        this.riggingLbs = riggingLbs;
        this.cableLbs = cableLbs;
        this.ballastLbs = ballastLbs;
        this.ballastBags = ballastBags;
    }

    // Getters
    public final int getBallastBags() {
        return this.ballastBags;
    }

    public final double getBallastLbs() {
        return this.ballastLbs;
    }

    // equals, hashCode, toString
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WallLoads)) return false;

        WallLoads other = (WallLoads) o;

        // Compare double fields
        if (Double.compare(this.panelsLbs, other.panelsLbs) != 0) return false;

        if (Double.compare(this.riggingLbs, other.riggingLbs) != 0) return false;

        if (Double.compare(this.cableLbs, other.cableLbs) != 0) return false;

        if (Double.compare(this.ballastLbs, other.ballastLbs) != 0) return false;

        // Compare int fields
        return this.ballastBags == other.ballastBags;
    }

    @Override
    public final int hashCode() {
        // Combines the five field hashes in declaration order, multiplying the running result by
        // 31 at each step.
        int result = Double.hashCode(this.panelsLbs);
        result = result * 31 + Double.hashCode(this.riggingLbs);
        result = result * 31 + Double.hashCode(this.cableLbs);
        result = result * 31 + Double.hashCode(this.ballastLbs);
        result = result * 31 + Integer.hashCode(this.ballastBags);
        return result;
    }

    @Override
    public final String toString() {
        return "WallLoads(panelsLbs=" + this.panelsLbs + ", riggingLbs=" + this.riggingLbs + ", cableLbs=" + this.cableLbs + ", ballastLbs=" + this.ballastLbs + ", ballastBags=" + this.ballastBags + ")";
    }
}

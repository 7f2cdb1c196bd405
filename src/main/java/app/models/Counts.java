/*
 * Holds four immutable counts (full frames, half frames, bars and half bars) with value equality
 * over all four.
 */
package app.models;

import util.HashHelper;

public final class Counts {
    public final int getFullFrames() {
        return this.fullFrames;
    }

    /**
     * The arguments go in the same order that toString prints the fields.
     */
    public Counts(int fullFrames, int halfFrames, int bars, int halfBars) {
        this.fullFrames = fullFrames;
        this.halfFrames = halfFrames;
        this.bars = bars;
        this.halfBars = halfBars;
    }

    /**
     * Two Counts are equal only when all four ints match. Because Counts is final, instanceof acts
     * as an exact type check.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Counts)) {
            return false;
        }
        Counts other = (Counts) obj;
        if (this.fullFrames != other.fullFrames) {
            return false;
        }
        if (this.halfFrames != other.halfFrames) {
            return false;
        }
        if (this.bars != other.bars) {
            return false;
        }
        if (this.halfBars != other.halfBars) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from fullFrames * 31, folds in halfFrames and then bars through
        // HashHelper.mixHash, and adds halfBars last. Every field that equals compares feeds the
        // hash, so equal objects hash alike.
        return Integer.hashCode(this.halfBars) + HashHelper.mixHash(this.bars, HashHelper.mixHash(this.halfFrames, Integer.hashCode(this.fullFrames) * 31, 31), 31);
    }

    @Override
    public String toString() {
        return HashHelper.newBuilder("Counts(fullFrames=", this.fullFrames, ", halfFrames=", this.halfFrames, ", bars=")
                .append(this.bars).append(", halfBars=").append(this.halfBars).append(")").toString();
    }

    public final int fullFrames;
    public final int halfFrames;
    public final int bars;
    public final int halfBars;

}

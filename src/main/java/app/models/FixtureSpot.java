/*
 * Holds a column, a vRow and an untyped pos value, with equality, hashing and text built over all
 * three.
 */
package app.models;

import util.HashHelper;

public final class FixtureSpot {
    /**
     * Takes col and vRow before pos, while equals, hashCode and toString all handle pos first.
     */
    public FixtureSpot(int col, int vRow, Object pos) {
        this.pos = pos;
        this.col = col;
        this.vRow = vRow;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FixtureSpot)) {
            return false;
        }
        FixtureSpot other = (FixtureSpot) obj;
        if (!e6.j_2.b(this.pos, other.pos)) {
            return false;
        }
        if (this.col != other.col) {
            return false;
        }
        if (this.vRow != other.vRow) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // pos may be null: it hashes as 0, and equals compares it through e6.j_2.b rather than
        // calling pos.equals.
        return Integer.hashCode(this.vRow) + HashHelper.mixHash(this.col, (this.pos == null ? 0 : this.pos.hashCode()) * 31, 31);
    }

    @Override
    public String toString() {
        return HashHelper.appendAndBuild(new StringBuilder("FixtureSpot(pos=").append(this.pos).append(", col=").append(this.col).append(", vRow="), this.vRow, ")");
    }

    public final int vRow;

    public final Object pos;
    public final int col;

}

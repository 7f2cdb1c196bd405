/*
 * Immutable result pairing a list of groups with the number of ports per zone, compared and hashed
 * on both.
 */
package cable.layout;

import java.util.List;

public final class RowMajorResult {
    /**
     * Stored as Object and cast to List when read; it must not be null, as equals and hashCode
     * call into it.
     */
    public final Object groups;
    public final int portsPerZone;

    /**
     * portsPerZone comes first here, before the groups.
     */
    public RowMajorResult(int portsPerZone, List groups) {
        this.groups = groups;
        this.portsPerZone = portsPerZone;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RowMajorResult)) {
            return false;
        }
        RowMajorResult rowMajorResult = (RowMajorResult) obj;
        return ((List) this.groups).equals(rowMajorResult.groups) && this.portsPerZone == rowMajorResult.portsPerZone;
    }

    public final int hashCode() {
        return Integer.hashCode(this.portsPerZone) + (((List) this.groups).hashCode() * 31);
    }

    public final String toString() {
        return "RowMajorResult(groups=" + this.groups + ", portsPerZone=" + this.portsPerZone + ")";
    }
}

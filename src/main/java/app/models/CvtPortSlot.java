/*
 * Immutable pair of an int box port label and a nullable Integer processor port, compared, hashed
 * and printed by value so that equal slots can serve as the same map key or set member.
 */
package app.models;

/**
 * Pairs a box port label with an optional processor port.
 */
public final class CvtPortSlot {
    public final int boxPortLabel;
    public final Integer procPort;

    public CvtPortSlot(int boxPortLabel, Integer procPort) {
        this.boxPortLabel = boxPortLabel;
        this.procPort = procPort;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CvtPortSlot)) {
            return false;
        }
        CvtPortSlot cvtPortSlot = (CvtPortSlot) obj;
        if (this.boxPortLabel != cvtPortSlot.boxPortLabel || !e6.j_2.b(this.procPort, cvtPortSlot.procPort)) {
            return false;
        }
        return true;
    }

    /**
     * Computes 31 times the label hash plus the port hash, with a null port counting as 0; for
     * label 2 and port 5 this gives 62 + 5 = 67, and for label 2 with no port it gives 62.
     */
    public final int hashCode() {
        int hashCode = Integer.hashCode(this.boxPortLabel) * 31;
        Integer num = this.procPort;
        int procHash;
        if (num == null) {
            procHash = 0;
        } else {
            procHash = num.hashCode();
        }
        return hashCode + procHash;
    }

    public final String toString() {
        return "CvtPortSlot(boxPortLabel=" + this.boxPortLabel + ", procPort=" + this.procPort + ")";
    }
}

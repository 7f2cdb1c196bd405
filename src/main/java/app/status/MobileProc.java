/*
 * Pairs a processor's ip with an optional snapshot and an online flag as an immutable value; the
 * one-argument constructor starts with no snapshot and offline, and copy builds a new instance
 * instead of changing one.
 */
package app.status;

public final class MobileProc {
    public final String ip;
    public final ProcessorSnapshot snapshot;
    public final boolean online;

    public MobileProc(String str) {
        this(str, null, false);
    }

    public MobileProc(String str, ProcessorSnapshot processorSnapshot, boolean online) {
        e6.j_2.f(str, "ip");
        this.ip = str;
        this.snapshot = processorSnapshot;
        this.online = online;
    }

    // Copies with the given snapshot; bit 4 of the mask keeps the current online flag.
    public static MobileProc copy(MobileProc mobileProc, ProcessorSnapshot processorSnapshot, boolean z, int i10) {
        // The ip is always taken from the source and the snapshot always from the argument; only
        // the online flag depends on the mask. With mask 4, copy(p, s, true, 4) keeps p.online,
        // while with mask 0 the passed true is used.
        String ip = mobileProc.ip;
        if ((i10 & 4) != 0) {
            z = mobileProc.online;
        }
        e6.j_2.f(ip, "ip");
        return new MobileProc(ip, processorSnapshot, z);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MobileProc)) {
            return false;
        }
        MobileProc mobileProc = (MobileProc) obj;
        return e6.j_2.b(this.ip, mobileProc.ip) && e6.j_2.b(this.snapshot, mobileProc.snapshot) && this.online == mobileProc.online;
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.ip.hashCode() * 31;
        ProcessorSnapshot processorSnapshot = this.snapshot;
        // A null snapshot contributes 0, so a processor with no snapshot hashes from ip and online
        // alone.
        return Boolean.hashCode(this.online) + ((iHashCode + (processorSnapshot == null ? 0 : processorSnapshot.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MobileProc(ip=");
        sb.append(this.ip);
        sb.append(", snapshot=");
        sb.append(this.snapshot);
        sb.append(", online=");
        sb.append(this.online);
        sb.append(")");
        return sb.toString();
    }
}

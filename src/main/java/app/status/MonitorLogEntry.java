/*
 * Holds one immutable monitor log record (time, ip, name, severity, message and a cleared flag)
 * with value equality. It shares a six-slot serializer table with MonitorLogEntrySerializer, which
 * builds entries through the mask-taking constructor, while other code uses the plain one.
 */
package app.status;

public final class MonitorLogEntry {
    public static final MonitorLogEntryCompanion Companion = new MonitorLogEntryCompanion();
    /**
     * One slot per serialized element in descriptor order; only slot 3, the level element, is
     * filled, and the serializer reads that slot both when decoding and when encoding.
     */
    public static final o5.f_2[] serializers;
    public final boolean cleared;
    public final long epochMs;
    public final String ip;
    public final Severity level;
    public final String message;
    public final String name;

    static {
        SerializerProvider provider = new SerializerProvider(0);
        o5.f_2[] lazySerializers = new o5.f_2[6];
        lazySerializers[3] = o5.a_2.c(o5.g_2.PUBLICATION, provider);
        serializers = lazySerializers;
    }

    /**
     * seen carries one bit per decoded element, from bit 0 for epochMs up to bit 5 for cleared.
     */
    public MonitorLogEntry(int seen, long epochMs, String ip, String name, Severity level, String message, boolean cleared) {
        // All six elements are required
        if (63 != (seen & 63)) {
            // Example: a mask of 31 (bits 0 to 4 set) gives 31 & 63 = 31, which differs from 63.
            // With the cleared element missing, control goes to c7.q0_2.f and no entry is built.
            c7.q0_2.f(seen, 63, MonitorLogEntrySerializer.INSTANCE.d());
            throw null;
        }
        this.epochMs = epochMs;
        this.ip = ip;
        this.name = name;
        this.level = level;
        this.message = message;
        this.cleared = cleared;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MonitorLogEntry)) {
            return false;
        }
        MonitorLogEntry monitorLogEntry = (MonitorLogEntry) other;
        if (this.epochMs != monitorLogEntry.epochMs) {
            return false;
        }
        if (!e6.j_2.b(this.ip, monitorLogEntry.ip)) {
            return false;
        }
        if (!e6.j_2.b(this.name, monitorLogEntry.name)) {
            return false;
        }
        if (this.level != monitorLogEntry.level) {
            return false;
        }
        if (!e6.j_2.b(this.message, monitorLogEntry.message)) {
            return false;
        }
        return this.cleared == monitorLogEntry.cleared;
    }

    /**
     * Folds the same six fields that equals compares, so entries equal under equals yield the same
     * hash.
     */
    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.cleared) + a3.s_2.f((this.level.hashCode() + a3.s_2.f(a3.s_2.f(Long.hashCode(this.epochMs) * 31, 31, this.ip), 31, this.name)) * 31, 31, this.message);
    }

    @Override
    public final String toString() {
        return "MonitorLogEntry(epochMs=" + this.epochMs + ", ip=" + this.ip + ", name=" + this.name + ", level="
                + this.level + ", message=" + this.message + ", cleared=" + this.cleared + ")";
    }

    public MonitorLogEntry(long epochMs, String ip, String name, Severity level, String message, boolean cleared) {
        e6.j_2.f(ip, "ip");
        e6.j_2.f(name, "name");
        e6.j_2.f(message, "message");
        this.epochMs = epochMs;
        this.ip = ip;
        this.name = name;
        this.level = level;
        this.message = message;
        this.cleared = cleared;
    }
}

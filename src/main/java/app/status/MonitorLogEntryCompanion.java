/*
 * Hands out the shared MonitorLogEntrySerializer.INSTANCE for MonitorLogEntry.
 */
package app.status;

public final class MonitorLogEntryCompanion {
    public final y6.a_2 serializer() {
        return MonitorLogEntrySerializer.INSTANCE;
    }
}

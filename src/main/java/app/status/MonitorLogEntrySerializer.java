/*
 * Reads and writes MonitorLogEntry as a six-element structure whose element order, from 0 epochMs
 * to 5 cleared, is fixed by the descriptor built in the static block. Decoding accepts the
 * elements in any order, records in a bit mask which ones arrived, and passes the mask to
 * MonitorLogEntry's checking constructor. Encoding writes every element in index order. Element 3
 * uses the serializer held in MonitorLogEntry.serializers rather than a fixed one.
 */
package app.status;

public final class MonitorLogEntrySerializer implements c7.z_2 {
    public static final MonitorLogEntrySerializer INSTANCE;
    private static final a7.e_2 descriptor;

    static {
        // The descriptor constructor takes the serializer instance as an argument, so the instance
        // has to exist first.
        MonitorLogEntrySerializer monitorLogEntrySerializer = new MonitorLogEntrySerializer();
        INSTANCE = monitorLogEntrySerializer;
        c7.s0_2 serialDescriptorImpl = new c7.s0_2(
                "com.lorlanix.livemonitor.MonitorLogEntry", monitorLogEntrySerializer, 6);
        // The order of registration sets each element's index; decoding, encoding and a() all rely
        // on these exact positions.
        serialDescriptorImpl.l("epochMs", false);
        serialDescriptorImpl.l("ip", false);
        serialDescriptorImpl.l("name", false);
        serialDescriptorImpl.l("level", false);
        serialDescriptorImpl.l("message", false);
        serialDescriptorImpl.l("cleared", false);
        descriptor = serialDescriptorImpl;
    }

    @Override
    public final y6.a_2[] a() {
        o5.f_2[] serializers = MonitorLogEntry.serializers;
        return new y6.a_2[]{c7.l0_2.a, c7.d1_2.a,
                c7.d1_2.a, ((y6.a_2) serializers[3].getValue()),
                c7.d1_2.a, c7.g_2.a};
    }

    @Override
    public final Object c(b7.b_2 decoder) {
        int nextMask;
        a7.e_2 serialDescriptor = descriptor;
        b7.a_2 composite = decoder.c(serialDescriptor);
        o5.f_2[] serializers = MonitorLogEntry.serializers;
        boolean reading = true;
        long epochMs = 0;
        boolean cleared = false;
        String ip = null;
        String name = null;
        Severity severity = null;
        String message = null;
        // One bit per element that was read
        int mask = 0;
        // Each pass reads the next element index. -1 ends the loop, and an index outside 0 to 5
        // throws y6.c_2. A repeated index replaces the earlier value, and for level the previous
        // value is passed on to q.
        while (reading) {
            int index = composite.o(serialDescriptor);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    epochMs = composite.v(serialDescriptor, 0);
                    nextMask = mask | 1;
                    mask = nextMask;
                    break;
                case 1:
                    ip = composite.p(serialDescriptor, 1);
                    nextMask = mask | 2;
                    mask = nextMask;
                    break;
                case 2:
                    name = composite.p(serialDescriptor, 2);
                    nextMask = mask | 4;
                    mask = nextMask;
                    break;
                case 3:
                    severity = (Severity) composite.q(serialDescriptor, 3,
                            (y6.a_2) serializers[3].getValue(), severity);
                    nextMask = mask | 8;
                    mask = nextMask;
                    break;
                case 4:
                    message = composite.p(serialDescriptor, 4);
                    nextMask = mask | 16;
                    mask = nextMask;
                    break;
                case 5:
                    cleared = composite.B(serialDescriptor, 5);
                    nextMask = mask | 32;
                    mask = nextMask;
                    break;
                default:
                    throw new y6.c_2(index);
            }
        }
        composite.l(serialDescriptor);
        // Elements that never arrived keep their defaults here (0, false or null), but the
        // constructor rejects any mask other than 63.
        return new MonitorLogEntry(mask, epochMs, ip, name, severity, message, cleared);
    }

    @Override
    public final a7.e_2 d() {
        return descriptor;
    }

    @Override
    public final void b(e7.x_2 encoder, Object value) {
        MonitorLogEntry monitorLogEntry = (MonitorLogEntry) value;
        e6.j_2.f(monitorLogEntry, "value");
        a7.e_2 serialDescriptor = descriptor;
        // Writes all six elements in index order, so decoding this output sets every bit of the
        // mask.
        e7.x_2 composite = encoder.a(serialDescriptor);
        o5.f_2[] serializers = MonitorLogEntry.serializers;
        composite.o(serialDescriptor, 0, monitorLogEntry.epochMs);
        composite.v(serialDescriptor, 1, monitorLogEntry.ip);
        composite.v(serialDescriptor, 2, monitorLogEntry.name);
        composite.r(serialDescriptor, 3, (y6.a_2) serializers[3].getValue(), monitorLogEntry.level);
        composite.v(serialDescriptor, 4, monitorLogEntry.message);
        composite.c(serialDescriptor, 5, monitorLogEntry.cleared);
        composite.w(serialDescriptor);
    }
}

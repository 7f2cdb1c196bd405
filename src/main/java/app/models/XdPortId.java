/*
 * Identifies a port by processor index, section and port number, and compares ports by all three.
 * portKey builds a key from the section label and the number. The fields are public and mutable,
 * and the no-arg constructor leaves processorIndex and portNumber at 0 and xdSection null.
 */
package app.models;

import java.util.Objects;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public final class XdPortId {
    public static final XdPortIdCompanion Companion = new XdPortIdCompanion();
    public static final Lazy[] childSerializers;
    public int processorIndex;
    public GuestSectionSection xdSection;
    public int portNumber;

    static {
        ModelSerializerProvider provider = new ModelSerializerProvider(12);
        // Only the middle slot, at xdSection's position, holds a lazy serializer; the two int
        // fields have null slots.
        childSerializers = new Lazy[]{null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, provider), null};
    }

    public XdPortId(int processorIndex, GuestSectionSection xdSection, int portNumber) {
        this.processorIndex = processorIndex;
        this.xdSection = xdSection;
        this.portNumber = portNumber;
    }

    public XdPortId() {}

    // Bit 2 of mask keeps the section of the source port.
    public static XdPortId copy(XdPortId portId, GuestSectionSection xdSection, int portNumber, int mask) {
        // processorIndex always comes from the source and portNumber always from the argument.
        // With mask 2 the source's section replaces the given one; with mask 0 the given section
        // is used.
        int processorIndex = portId.processorIndex;
        if ((mask & 2) != 0) {
            xdSection = portId.xdSection;
        }
        return new XdPortId(processorIndex, xdSection, portNumber);
    }

    public final int getProcessorIndex() {
        return processorIndex;
    }

    public final String portKey() {
        // Appends portNumber as decimal digits directly after the section label, so port 12 adds
        // "12" with no separator; xdSection must be non-null.
        return xdSection.label + portNumber;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof XdPortId)) {
            return false;
        }
        XdPortId other = (XdPortId) o;
        if (processorIndex != other.processorIndex) {
            return false;
        }
        if (xdSection != other.xdSection) {
            return false;
        }
        return portNumber == other.portNumber;
    }

    @Override
    public final int hashCode() {
        // The fields can be reassigned, so changing one while the object sits in a hash-based set,
        // or serves as a map key, changes its hash.
        int result = Integer.hashCode(processorIndex) * 31;
        int withSection = (xdSection.hashCode() + result) * 31;
        return Integer.hashCode(portNumber) + withSection;
    }

    @Override
    public final String toString() {
        return new StringBuilder("XDPortID(processorIndex=").append(processorIndex).append(", xdSection=")
                .append(xdSection).append(", portNumber=").append(portNumber).append(")").toString();
    }
}

/*
 * Links a port id to a list held in panelChain. Both fields are mutable. The two-argument
 * constructor requires a non-null chain but accepts a null port id, while the no-argument
 * constructor leaves both unset for later assignment. Its serializer slots follow field order.
 */
package app.models;

import java.util.List;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;

public final class SignalPortAssignment {
    public static final ChildSerializerHolder Companion;
    public static final Lazy[] childSerializers;
    public List panelChain;
    public XdPortId portID;

    static {
        SerializerProvider serializerProvider = new SerializerProvider(3);
        Companion = new ChildSerializerHolder();
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.PUBLICATION;
        // Slot 0 (portID) is null, and slot 1 holds the Lazy for the panelChain list.
        childSerializers = new Lazy[]{null, o5.a_2.c(lazyMode, serializerProvider)};
    }

    public SignalPortAssignment(XdPortId portID, List panelChain) {
        // Only panelChain is checked. portID may be null.
        Intrinsics.checkNotNullParameter(panelChain, "panelChain");
        this.portID = portID;
        this.panelChain = panelChain;
    }

    public final List getPanelChain() {
        return this.panelChain;
    }

    public final XdPortId getPortID() {
        return this.portID;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignalPortAssignment)) {
            return false;
        }
        SignalPortAssignment signalPortAssignment = (SignalPortAssignment) obj;
        // portID is compared with null-aware equality, and the chains are compared element by
        // element through List.equals.
        if (!Intrinsics.areEqual(this.portID, signalPortAssignment.portID) || !Intrinsics.areEqual(this.panelChain, signalPortAssignment.panelChain)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // panelChain must be non-null; portID may be null. The no-argument constructor leaves both
        // null, so set panelChain before hashing.
        return this.panelChain.hashCode() + ((this.portID == null ? 0 : this.portID.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        XdPortId xdPortId = this.portID;
        List list = this.panelChain;
        StringBuilder sb = new StringBuilder("SignalPortAssignment(portID=");
        // A null portID prints as "null".
        sb.append(xdPortId);
        sb.append(", panelChain=");
        sb.append(list);
        sb.append(")");
        return sb.toString();
    }

    public SignalPortAssignment() {
    }
}

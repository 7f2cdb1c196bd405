/*
 * Models one circuit as an id, a power phase, an ordered panel chain and a yCableBranches list
 * that may be null, with equality over all four fields. The fields are public and mutable.
 * serializers holds lazily built serializers in slots 1 to 3.
 */
package app.models;

import e6.Intrinsics;
import java.util.List;
import java.util.UUID;
import o5.Lazy;
import o5.LazyThreadSafetyMode;
import u0.StringFormat;

public final class True1Circuit {
    public static final ItemSerializerCompanion Companion = new ItemSerializerCompanion();
    public static final Lazy[] serializers;
    public UUID id;
    public PowerPhase phase;
    public List panelChain;
    public List yCableBranches;

    /**
     * id, phase and panelChain are passed to Intrinsics.f with their names. yCableBranches is not,
     * and hashCode handles a null there by adding 0.
     */
    public True1Circuit(UUID id, PowerPhase phase, List panelChain, List yCableBranches) {
        Intrinsics.f(id, "id");
        Intrinsics.f(phase, "phase");
        Intrinsics.f(panelChain, "panelChain");
        this.id = id;
        this.phase = phase;
        this.panelChain = panelChain;
        this.yCableBranches = yCableBranches;
    }

    public final UUID getId() {
        return this.id;
    }

    public final List getPanelChain() {
        return this.panelChain;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof True1Circuit)) {
            return false;
        }
        True1Circuit circuit = (True1Circuit) o;
        return Intrinsics.b(this.id, circuit.id)
            && this.phase == circuit.phase
            && Intrinsics.b(this.panelChain, circuit.panelChain)
            && Intrinsics.b(this.yCableBranches, circuit.yCableBranches);
    }

    @Override
    public final int hashCode() {
        // The no-argument constructor leaves id and phase null, so hashing such an instance throws
        // NullPointerException until both are set.
        return StringFormat.hashList((this.phase.hashCode() + this.id.hashCode() * 31) * 31, 31, this.panelChain)
            + (this.yCableBranches == null ? 0 : this.yCableBranches.hashCode());
    }

    @Override
    public final String toString() {
        return "True1Circuit(id=" + this.id + ", phase=" + this.phase + ", panelChain=" + this.panelChain + ", yCableBranches=" + this.yCableBranches + ")";
    }

    public True1Circuit() {}

    static {
        // Slot 0 stays null. Slots 1 to 3 each get their own SerializerProvider, built under
        // PUBLICATION mode.
        Lazy[] deferredArr = new Lazy[4];
        deferredArr[0] = null;
        LazyThreadSafetyMode publication = LazyThreadSafetyMode.PUBLICATION;
        deferredArr[1] = o5.a_2.c(publication, new SerializerProvider(7));
        deferredArr[2] = o5.a_2.c(publication, new SerializerProvider(8));
        deferredArr[3] = o5.a_2.c(publication, new SerializerProvider(9));
        serializers = deferredArr;
    }
}

/*
 * Three power phases, each carrying a display label, with a serializer created lazily from
 * EnumSerializerProvider case 8 and read through the companion.
 */
package app.models;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum PowerPhase {
    X("X"),
    Y("Y"),
    Z("Z");

    public static final PowerPhaseCompanion Companion = new PowerPhaseCompanion();
    public static final Object lazySerializer;
    public final String label;

    static {
        EnumSerializerProvider provider = new EnumSerializerProvider(8);
        lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, provider);
    }

    PowerPhase(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }
}

/*
 * Two placement choices, MOST_EFFICIENT and SIMPLEST, whose serializer is built lazily in
 * PUBLICATION mode from a SerializerInitializers supplier.
 */
package app.models;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum PlacementMode {

    MOST_EFFICIENT,
    SIMPLEST;

    public static final PlacementModeCompanion Companion = new PlacementModeCompanion();
    public static final Object serializer$delegate;

    static {
        SerializerInitializers serializerInitializer = new SerializerInitializers(6);
        serializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerInitializer);
    }
}

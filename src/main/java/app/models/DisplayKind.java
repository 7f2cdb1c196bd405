/*
 * Lists the two display kinds and keeps their serializer as a lazy value, created in PUBLICATION
 * mode from a SerializerProvider built with 15.
 */
package app.models;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import providers.SerializerProvider;

public enum DisplayKind {
    PROJECTOR,
    TV_MONITOR;

    public static final DisplayKindCompanion Companion = new DisplayKindCompanion();
    public static final Object lazySerializer;

    static {
        SerializerProvider provider = new SerializerProvider(15);
        lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, provider);
    }
}

/*
 * Forces DisplayKind's lazy serializer on the first call and returns that cached value cast to
 * KSerializer.
 */
package app.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class DisplayKindCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) DisplayKind.lazySerializer).getValue();
    }
}

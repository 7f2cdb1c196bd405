/*
 * Returns the serializer held lazily in SerializerHolder.serializer, creating it on the first
 * call.
 */
package app.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class SerializerAccessor2 {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) SerializerHolder.serializer).getValue();
    }
}

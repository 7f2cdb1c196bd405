/*
 * Returns the shared CustomProductSerializer instance, the same object on every call.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class CustomProductSerializerAccessor {
    public final KSerializer serializer() {
        return CustomProductSerializer.INSTANCE;
    }
}

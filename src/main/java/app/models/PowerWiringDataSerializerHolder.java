/*
 * Hands out the single PowerWiringDataSerializer instance as a KSerializer.
 */
package app.models;

import kotlinx.serialization.KSerializer;

public final class PowerWiringDataSerializerHolder {
    public final KSerializer serializer() {
        return PowerWiringDataSerializer.INSTANCE;
    }
}

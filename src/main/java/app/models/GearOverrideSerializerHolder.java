/*
 * Returns the shared GearOverrideSerializer instance used for GearOverride values.
 */
package app.models;

import y6.KSerializer;

public final class GearOverrideSerializerHolder {
    public final KSerializer serializer() {
        return GearOverrideSerializer.INSTANCE;
    }
}

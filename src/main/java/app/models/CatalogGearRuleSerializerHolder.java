/*
 * Returns the shared CatalogGearRuleSerializer instance that CatalogGearRule exposes as Companion.
 */
package app.models;

import y6.KSerializer;

public final class CatalogGearRuleSerializerHolder {
    public final KSerializer serializer() {
        return CatalogGearRuleSerializer.INSTANCE;
    }
}

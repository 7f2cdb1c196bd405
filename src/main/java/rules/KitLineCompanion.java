/*
 * Hands callers the single KitLineSerializer instance for KitLine.
 */
package rules;

import y6.KSerializer;

public final class KitLineCompanion {
    public final KSerializer serializer() {
        return KitLineSerializer.INSTANCE;
    }
}

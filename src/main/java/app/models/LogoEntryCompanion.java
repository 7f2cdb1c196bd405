package app.models;

import kotlinx.serialization.KSerializer;

/**
 * Returns the shared LogoEntrySerializer instance as this type's serializer.
 */
public final class LogoEntryCompanion {
    public final KSerializer serializer() {
        return LogoEntrySerializer.INSTANCE;
    }
}

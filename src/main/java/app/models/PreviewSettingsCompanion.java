/*
 * Returns the shared PreviewSettingsSerializer instance that PreviewSettings exposes as Companion.
 */
package app.models;

import y6.KSerializer;

public final class PreviewSettingsCompanion {
    public final KSerializer serializer() {
        return PreviewSettingsSerializer.INSTANCE;
    }
}

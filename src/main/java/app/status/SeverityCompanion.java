/*
 * Returns Severity's serializer by reading the shared lazy holder, so the first call creates it.
 */
package app.status;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class SeverityCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) Severity.serializerLazy).getValue();
    }
}

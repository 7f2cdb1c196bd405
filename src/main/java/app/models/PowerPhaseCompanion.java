/*
 * Forces and returns PowerPhase's lazy serializer, cast to KSerializer.
 */
package app.models;

import kotlin.Lazy;
import kotlinx.serialization.KSerializer;

public final class PowerPhaseCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) PowerPhase.lazySerializer).getValue();
    }
}

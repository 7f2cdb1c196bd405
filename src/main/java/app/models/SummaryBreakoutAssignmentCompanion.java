package app.models;

import kotlinx.serialization.KSerializer;

public final class SummaryBreakoutAssignmentCompanion {
    public final KSerializer serializer() {
        // Hands back the shared singleton, so nothing is created per call.
        return SummaryBreakoutAssignmentSerializer.INSTANCE;
    }
}

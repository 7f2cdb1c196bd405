package app.models;

/**
 * Returns the shared ProcessorConfigSerializer instance as ProcessorConfig's serializer.
 */
public final class ProcessorConfigCompanion {
    public final y6.a_2 serializer() {
        return ProcessorConfigSerializer.INSTANCE;
    }
}

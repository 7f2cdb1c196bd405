/*
 * Gives callers the shared ProjectDataSerializer singleton without building one.
 */
package app.mapping;

import y6.KSerializer;

public final class ProjectDataSerializerProvider {
    public final KSerializer serializer() {
        return ProjectDataSerializer.INSTANCE;
    }
}

/*
 * Unwraps RiggingMode's lazy holder, building the enum serializer on the first call.
 */
package rules;

import o5.Lazy;
import y6.KSerializer;

public final class RiggingModeCompanion {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) RiggingMode.lazySerializer).getValue();
    }
}

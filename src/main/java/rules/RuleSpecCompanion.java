/*
 * Returns the single RuleSpecSerializer instance used for RuleSpec.
 */
package rules;

import y6.KSerializer;

public final class RuleSpecCompanion {
    public final KSerializer serializer() {
        return RuleSpecSerializer.INSTANCE;
    }
}

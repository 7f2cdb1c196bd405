/*
 * Hands out the single ItemRuleSerializer instance for ItemRule.
 */
package rules;

import y6.KSerializer;

public final class ItemRuleCompanion {
    public final KSerializer serializer() {
        return ItemRuleSerializer.INSTANCE;
    }
}

/*
 * Returns the serializer held in RuleTemplate.lazySerializer via getValue().
 */
package rules;

public final class RuleTemplateCompanion {
    public final y6.a_2 serializer() {
        return (y6.a_2) ((o5.f_2) RuleTemplate.lazySerializer).getValue();
    }

}

/*
 * Fills switch lookup tables at class load: each slot of an array sized to the enum's constant
 * count receives a case number starting at 1, and unwritten slots stay 0. Every write sits in its
 * own try that catches NoSuchFieldError.
 */
package rules;

/**
 * Ordinal lookup table used by switches over the gear rule enums.
 */
public abstract class EnumOrdinalMap {
    public static final int[] $SwitchMap$v4$SwitchedEnum;

    static {
        // SwitchedEnum needs at least three constants, since indexes 0 to 2 are written below.
        int[] switchedOrdinals = new int[SwitchedEnum.values().length];
        try {
            switchedOrdinals[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchedOrdinals[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            switchedOrdinals[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        int[] companionOrdinals = new int[CompanionEnum.values().length];
        try {
            companionOrdinals[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            CompanionEnumCompanion companion = CompanionEnum.Companion;
            companionOrdinals[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$v4$SwitchedEnum = switchedOrdinals;
    }
}

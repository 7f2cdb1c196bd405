/*
 * Holds one item rule: a required item name plus eleven optional attributes. These include what it
 * fills, a nested RuleSpec, lists of replaced, fitted and kit entries, a spare spec, a priority,
 * and case-pack, length, weight and category values. Instances come from the masked constructor,
 * which rejects input lacking item and gives every absent field a default: null, an empty list, or
 * 0 for priority. equals, hashCode and toString all walk the twelve fields in the same declaration
 * order.
 */
package rules;

import c7.PluginExceptionsKt;
import e6.Intrinsics;
import o5.Lazy;
import o5.LazyKt;
import o5.LazyThreadSafetyMode;
import p5.EmptyList;
import q.SerializerLambda;

import java.util.List;

public final class ItemRule {
    /**
     * Required field; hashCode calls item.hashCode() with no null check, so it must be non-null.
     */
    public final String item;
    public final String fills;
    public final RuleSpec rule;
    /**
     * Defaults to EmptyList when absent; replaces, fits and kit are hashed without a null check,
     * so none may be null.
     */
    public final List replaces;
    public final SpareSpec spare;
    public final Integer casePack;
    public final List fits;
    /**
     * Primitive, so an absent priority becomes 0 rather than null.
     */
    public final int priority;
    public final Double lengthFt;
    public final List kit;
    public final String category;
    public final Double weightLbs;
    /**
     * One slot per field in declaration order. Only slots 3, 6 and 9 hold lazy holders, and these
     * match replaces, fits and kit. PUBLICATION mode lets concurrent first calls each run the
     * initializer, but only one result is kept.
     */
    public static final Lazy[] lazySerializers = new Lazy[]{
            null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda(18)), null,
            null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda(19)), null, null,
            LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda(20)), null, null
    };
    public static final ItemRuleCompanion Companion = new ItemRuleCompanion();

    /**
     * Checks fields one at a time in declaration order and returns false at the first mismatch.
     * priority is compared with != because it is primitive; the rest go through
     * Intrinsics.areEqual.
     */
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ItemRule) {
                ItemRule that = (ItemRule) other;
                if (!Intrinsics.areEqual(this.item, that.item)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.fills, that.fills)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.rule, that.rule)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.replaces, that.replaces)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.spare, that.spare)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.casePack, that.casePack)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.fits, that.fits)) {
                    return false;
                }

                if (this.priority != that.priority) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.lengthFt, that.lengthFt)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.kit, that.kit)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.category, that.category)) {
                    return false;
                }

                if (!Intrinsics.areEqual(this.weightLbs, that.weightLbs)) {
                    return false;
                }

                return true;
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields in equals order: each step multiplies the running result by 31 and adds the
     * next field's hash. Nullable fields add 0 when null. For example, if item hashes to h and
     * fills is null, the result after two steps is h*31.
     */
    public final int hashCode() {
        int result = this.item.hashCode();
        int scaled = result * 31;
        String text = this.fills;
        result = (text == null ? 0 : text.hashCode()) + scaled;
        scaled = result * 31;
        RuleSpec ruleSpec = this.rule;
        result = scaled + (ruleSpec == null ? 0 : ruleSpec.hashCode());
        scaled = result * 31;
        List replacesList = this.replaces;
        result = scaled + replacesList.hashCode();
        scaled = result * 31;
        SpareSpec spareSpec = this.spare;
        result = scaled + (spareSpec == null ? 0 : spareSpec.hashCode());
        scaled = result * 31;
        Integer pack = this.casePack;
        result = scaled + (pack == null ? 0 : pack.hashCode());
        scaled = result * 31;
        List fitsList = this.fits;
        result = scaled + fitsList.hashCode();
        int itemPriority = this.priority;
        result = result * 31 + Integer.hashCode(itemPriority);
        scaled = result * 31;
        Double length = this.lengthFt;
        result = scaled + (length == null ? 0 : length.hashCode());
        scaled = result * 31;
        List kitList = this.kit;
        result = scaled + kitList.hashCode();
        scaled = result * 31;
        text = this.category;
        result = scaled + (text == null ? 0 : text.hashCode());
        scaled = result * 31;
        Double weight = this.weightLbs;
        return scaled + (weight == null ? 0 : weight.hashCode());
    }

    public final String toString() {
        return "ItemRule(item=" + this.item + ", fills=" + this.fills + ", rule=" + this.rule + ", replaces=" + this.replaces + ", spare=" + this.spare + ", casePack=" + this.casePack + ", fits=" + this.fits + ", priority=" + this.priority + ", lengthFt=" + this.lengthFt + ", kit=" + this.kit + ", category=" + this.category + ", weightLbs=" + this.weightLbs + ")";
    }

    /**
     * seen0 is a presence mask in which bit k (value 1<<k) stands for the k-th field, from item at
     * bit 0 to weightLbs at bit 11. Arguments whose bit is clear are ignored. For example, with
     * seen0 = 9 (bits 0 and 3) only item and replaces are taken from the arguments. fills becomes
     * null, fits and kit become EmptyList, and priority becomes 0.
     */
    public ItemRule(
            int seen0,
            String item,
            String fills,
            RuleSpec rule,
            List replaces,
            SpareSpec spare,
            Integer casePack,
            List fits,
            int priority,
            Double lengthFt,
            List kit,
            String category,
            Double weightLbs
    ) {
        super();
        // Each bit of seen0 marks a field present in the decoded input; absent fields take their defaults.
        if ((1 & seen0) != 1) {
            PluginExceptionsKt.throwMissingFieldException(seen0, 1, ItemRuleSerializer.INSTANCE.getDescriptor());
            // Keeps Java from treating this branch as falling through to the assignment of item;
            // the call above is meant to throw.
            throw null;
        }
        this.item = item;

        if ((seen0 & 2) == 0) this.fills = null;
        else this.fills = fills;


        if ((seen0 & 4) == 0) this.rule = null;
        else this.rule = rule;

        if ((seen0 & 8) == 0) this.replaces = EmptyList.INSTANCE;
        else this.replaces = replaces;

        if ((seen0 & 16) == 0) this.spare = null;
        else this.spare = spare;


        if ((seen0 & 32) == 0) this.casePack = null;
        else this.casePack = casePack;


        if ((seen0 & 64) == 0) this.fits = EmptyList.INSTANCE;
        else this.fits = fits;

        if ((seen0 & 128) == 0) this.priority = 0;
        else this.priority = priority;


        if ((seen0 & 256) == 0) this.lengthFt = null;
        else this.lengthFt = lengthFt;


        if ((seen0 & 512) == 0) this.kit = EmptyList.INSTANCE;
        else this.kit = kit;


        if ((seen0 & 1024) == 0) this.category = null;
        else this.category = category;


        if ((seen0 & 2048) == 0) this.weightLbs = null;
        else this.weightLbs = weightLbs;

    }
}

/*
 * Immutable description of one rule: a RuleTemplate plus counts, rigging and tile modes, bar and
 * load settings, bounds, an expression and a per-screen flag. Its only constructor takes a seen
 * mask of decoded fields, requires the template and gives every other field a default when its bit
 * is absent. The static $childSerializers array lines up with the fifteen fields. equals, hashCode
 * and toString all walk every field in declaration order.
 */
package rules;

import a3.HashHelper;
import e6.Intrinsics;
import q.LazyLambda;

public final class RuleSpec {
    public static final RuleSpecCompanion Companion = new RuleSpecCompanion();
    public final RuleTemplate template;
    public final double count;
    public final double perAmount;
    public final RiggingMode rigging;
    public final TileMode tiles;
    public final String target;
    public final Integer barColumns;
    public final String barGroup;
    public final boolean perKw;
    public final Double loadLbs;
    public final int plus;
    public final Integer min;
    public final Integer max;
    public final String expr;
    public final boolean eachScreen;
    public static final o5.f_2[] $childSerializers;

    static {
        // Slots 0, 3 and 4, matching template, rigging and tiles, hold values built from
        // PUBLICATION mode and LazyLambda 22, 23 and 24; every other slot is null.
        LazyLambda lazyLambda = new LazyLambda(22);
        o5.g_2 lazyMode = o5.g_2.PUBLICATION;
        $childSerializers = new o5.f_2[]{o5.a_2.c(lazyMode, lazyLambda), null, null, o5.a_2.c(lazyMode, new LazyLambda(23)), o5.a_2.c(lazyMode, new LazyLambda(24)), null, null, null, null, null, null, null, null, null, null};
    }

    // seen: bit mask of the fields present in the decoded input
    public RuleSpec(int seen, RuleTemplate template, double count, double perAmount, RiggingMode rigging, TileMode tiles, String target, Integer barColumns, String barGroup, boolean perKw, Double loadLbs, int plus, Integer min, Integer max, String expr, boolean eachScreen) {
        // Bit 1 (template) is required; without it c7.q0_2.f is called with the mask and the
        // constructor never returns normally.
        if (1 != (seen & 1)) {
            c7.q0_2.f(seen, 1, RuleSpecSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.template = template;
        // Bits follow field order, from 2 for count up to 16384 for eachScreen. count and
        // perAmount default to 1.0, so a missing count reads as one rather than zero. Example:
        // seen 3 keeps template and count and leaves perAmount 1.0, rigging ANY, tiles ALL, plus
        // 0, and the rest null or false.
        if ((seen & 2) == 0) {
            this.count = 1.0d;
        } else {
            this.count = count;
        }
        if ((seen & 4) == 0) {
            this.perAmount = 1.0d;
        } else {
            this.perAmount = perAmount;
        }
        // Absent enum fields fall back to RiggingMode.ANY and TileMode.ALL rather than null.
        if ((seen & 8) == 0) {
            this.rigging = RiggingMode.ANY;
        } else {
            this.rigging = rigging;
        }
        if ((seen & 16) == 0) {
            this.tiles = TileMode.ALL;
        } else {
            this.tiles = tiles;
        }
        if ((seen & 32) == 0) {
            this.target = null;
        } else {
            this.target = target;
        }
        if ((seen & 64) == 0) {
            this.barColumns = null;
        } else {
            this.barColumns = barColumns;
        }
        if ((seen & 128) == 0) {
            this.barGroup = null;
        } else {
            this.barGroup = barGroup;
        }
        if ((seen & 256) == 0) {
            this.perKw = false;
        } else {
            this.perKw = perKw;
        }
        if ((seen & 512) == 0) {
            this.loadLbs = null;
        } else {
            this.loadLbs = loadLbs;
        }
        // plus defaults to 0 and the boolean flags to false; the other optional fields, from
        // target to expr, default to null.
        if ((seen & 1024) == 0) {
            this.plus = 0;
        } else {
            this.plus = plus;
        }
        if ((seen & 2048) == 0) {
            this.min = null;
        } else {
            this.min = min;
        }
        if ((seen & 4096) == 0) {
            this.max = null;
        } else {
            this.max = max;
        }
        if ((seen & 8192) == 0) {
            this.expr = null;
        } else {
            this.expr = expr;
        }
        if ((seen & 16384) == 0) {
            this.eachScreen = false;
        } else {
            this.eachScreen = eachScreen;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RuleSpec)) {
            return false;
        }
        RuleSpec ruleSpec = (RuleSpec) obj;
        // Enum fields compare by identity.
        if (this.template != ruleSpec.template) {
            return false;
        }
        // With Double.compare, NaN equals NaN and 0.0 differs from -0.0.
        if (Double.compare(this.count, ruleSpec.count) != 0) {
            return false;
        }
        if (Double.compare(this.perAmount, ruleSpec.perAmount) != 0) {
            return false;
        }
        if (this.rigging != ruleSpec.rigging) {
            return false;
        }
        if (this.tiles != ruleSpec.tiles) {
            return false;
        }
        if (!Intrinsics.b(this.target, ruleSpec.target)) {
            return false;
        }
        if (!Intrinsics.b(this.barColumns, ruleSpec.barColumns)) {
            return false;
        }
        if (!Intrinsics.b(this.barGroup, ruleSpec.barGroup)) {
            return false;
        }
        if (this.perKw != ruleSpec.perKw) {
            return false;
        }
        if (!Intrinsics.b(this.loadLbs, ruleSpec.loadLbs)) {
            return false;
        }
        if (this.plus != ruleSpec.plus) {
            return false;
        }
        if (!Intrinsics.b(this.min, ruleSpec.min)) {
            return false;
        }
        if (!Intrinsics.b(this.max, ruleSpec.max)) {
            return false;
        }
        if (!Intrinsics.b(this.expr, ruleSpec.expr)) {
            return false;
        }
        return this.eachScreen == ruleSpec.eachScreen;
    }

    @Override
    public final int hashCode() {
        // Each field is folded in declaration order with multiplier 31, nullable ones adding 0
        // when null, so the hash stays consistent with equals.
        int hashCode = this.template.hashCode() * 31;
        int withCount = HashHelper.a(this.count, hashCode, 31);
        int withPer = HashHelper.a(this.perAmount, withCount, 31);
        // rigging and tiles are folded together: rigging is added to the running value, the sum is
        // multiplied by 31, then tiles is added and the result multiplied again.
        int hashCode2 = (this.tiles.hashCode() + ((this.rigging.hashCode() + withPer) * 31)) * 31;
        String target = this.target;
        int hashCode3 = (hashCode2 + (target == null ? 0 : target.hashCode())) * 31;
        Integer barColumns = this.barColumns;
        int hashCode4 = (hashCode3 + (barColumns == null ? 0 : barColumns.hashCode())) * 31;
        String barGroup = this.barGroup;
        int withPerKw = HashHelper.g((hashCode4 + (barGroup == null ? 0 : barGroup.hashCode())) * 31, 31, this.perKw);
        Double loadLbs = this.loadLbs;
        int hashCode5 = (withPerKw + (loadLbs == null ? 0 : loadLbs.hashCode())) * 31;
        int withPlus = HashHelper.d(this.plus, hashCode5, 31);
        Integer min = this.min;
        int hashCode6 = (withPlus + (min == null ? 0 : min.hashCode())) * 31;
        Integer max = this.max;
        int hashCode7 = (hashCode6 + (max == null ? 0 : max.hashCode())) * 31;
        String expr = this.expr;
        // eachScreen is added last, with no further multiply.
        return Boolean.hashCode(this.eachScreen) + ((hashCode7 + (expr != null ? expr.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // count and perAmount print under the shorter labels n and per.
        return "RuleSpec(template=" + this.template + ", n=" + this.count + ", per=" + this.perAmount + ", rigging=" + this.rigging + ", tiles=" + this.tiles + ", target=" + this.target + ", barColumns=" + this.barColumns + ", barGroup=" + this.barGroup + ", perKw=" + this.perKw + ", loadLbs=" + this.loadLbs + ", plus=" + this.plus + ", min=" + this.min + ", max=" + this.max + ", expr=" + this.expr + ", eachScreen=" + this.eachScreen + ")";
    }

}

/*
 * Works out a spare count for a given quantity from a fixed count, a percentage and a minimum, or
 * by simply matching the quantity. The mask constructor leaves absent fields null or false.
 * spareCount combines whichever fields are set by taking the largest candidate.
 */
package rules;

import e6.Intrinsics;

public final class SpareSpec {
    public static final SpareSpecCompanion Companion = new SpareSpecCompanion();
    public final Integer fixed;
    public final Double percent;
    public final Integer min;
    public final boolean sameAsQty;

    public SpareSpec(int seen, Integer fixed, Double percent, Integer min, boolean sameAsQty) {
        if ((seen & 1) == 0) {
            this.fixed = null;
        } else {
            this.fixed = fixed;
        }
        if ((seen & 2) == 0) {
            this.percent = null;
        } else {
            this.percent = percent;
        }
        if ((seen & 4) == 0) {
            this.min = null;
        } else {
            this.min = min;
        }
        if ((seen & 8) == 0) {
            this.sameAsQty = false;
        } else {
            this.sameAsQty = sameAsQty;
        }
    }

    /**
     * Checks run in this order: a non-positive quantity gives 0, and sameAsQty returns the
     * quantity unchanged. Otherwise the fixed count, the percentage share and the minimum compete,
     * and the largest is passed to j0.e_2.w with bounds 0 and 1000000.
     */
    public final int spareCount(int quantity) {
        int fromPercent;
        int fromFixed;
        if (quantity <= 0) {
            return 0;
        }
        if (this.sameAsQty) {
            return quantity;
        }
        Double percent = this.percent;
        if (percent != null) {
            // a NaN percentage contributes nothing
            Double usable;
            if (!Double.isNaN(percent.doubleValue())) {
                usable = percent;
            } else {
                usable = null;
            }
            if (usable != null) {
                // Rounded up with Math.ceil. Example: quantity 25 and a value of 10 after j0.e_2.u
                // give 25 * 10 / 100 = 2.5, so 3.
                fromPercent = (int) Math.ceil(((double) quantity) * j0.e_2.u(usable.doubleValue(), 0.0d, 1000.0d) / 100.0d);
            } else {
                fromPercent = 0;
            }
        } else {
            fromPercent = 0;
        }
        Integer fixed = this.fixed;
        if (fixed == null) {
            fromFixed = 0;
        } else {
            fromFixed = fixed.intValue();
        }
        int floor = 0;
        // min only counts when percent or fixed is set, even if percent is NaN; with neither set,
        // min is ignored and every candidate is 0.
        if (percent != null || fixed != null) {
            Integer minimum = this.min;
            if (minimum != null) {
                floor = minimum.intValue();
            }
        }
        // Example: fixed 2, a percentage share of 3 and min 4 give max(2, max(3, 4)) = 4.
        return j0.e_2.w(Math.max(fromFixed, Math.max(fromPercent, floor)), 0, 1000000);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpareSpec)) {
            return false;
        }
        SpareSpec spareSpec = (SpareSpec) obj;
        if (!Intrinsics.b(this.fixed, spareSpec.fixed)) {
            return false;
        }
        if (!Intrinsics.b(this.percent, spareSpec.percent)) {
            return false;
        }
        if (!Intrinsics.b(this.min, spareSpec.min)) {
            return false;
        }
        return this.sameAsQty == spareSpec.sameAsQty;
    }

    @Override
    public final int hashCode() {
        Integer fixed = this.fixed;
        int hashCode = (fixed == null ? 0 : fixed.hashCode()) * 31;
        Double percent = this.percent;
        int hashCode2 = (hashCode + (percent == null ? 0 : percent.hashCode())) * 31;
        Integer min = this.min;
        return Boolean.hashCode(this.sameAsQty) + ((hashCode2 + (min != null ? min.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return "SpareSpec(fixed=" + this.fixed + ", percent=" + this.percent + ", min=" + this.min + ", sameAsQty=" + this.sameAsQty + ")";
    }

}

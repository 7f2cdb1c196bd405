/*
 * A one-argument function that converts a Number to double and formats it with
 * WeightBreakdown.formatWeight, using the stored compact-label flag.
 */
package app.compose2;

public final class WeightFormatFunction extends e6.h_2 implements d6.c_2 {
    public final boolean $useCompactLabels;

    public WeightFormatFunction(boolean useCompactLabels) {
        super(1, e6.i_2.class, "w", "WeightBreakdownSection$w(ZD)Ljava/lang/String;", 0);
        this.$useCompactLabels = useCompactLabels;
    }

    @Override // d6.c_2
    public final Object g(Object obj) {
        // An Integer 5 becomes 5.0 before formatting. A non-Number argument throws
        // ClassCastException.
        return WeightBreakdown.formatWeight(((Number) obj).doubleValue(), this.$useCompactLabels);
    }
}

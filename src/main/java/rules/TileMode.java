/*
 * Three tile modes, ALL, FULL and HALF, with a serializer holder read by TileModeCompanion.
 */
package rules;

import q.LazyLambda;

public enum TileMode {
    ALL,
    FULL,
    HALF;

    public static final TileModeCompanion Companion = new TileModeCompanion();
    public static final Object lazySerializer;

    static {
        LazyLambda lazyLambda = new LazyLambda(26);
        lazySerializer = o5.a_2.c(o5.g_2.PUBLICATION, lazyLambda);
    }

}

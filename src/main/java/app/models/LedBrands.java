package app.models;

import p5.ArraysKt;

import java.util.List;

/**
 * Declared abstract, so it is only a holder for the static list.
 */
public abstract class LedBrands {

    /**
     * Known LED module brand names.
     */
    public static final List<String> brands = ArraysKt.asList(new String[]{"ROE", "Lightking", "Absen"});
}

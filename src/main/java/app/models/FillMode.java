/*
 * Two fill modes, FULL_WHITE and ADJUSTED, each with a companion and a value created lazily from
 * SerializerInitializer(10) in PUBLICATION mode.
 */
package app.models;

import o5.LazyFactory;
import o5.LazyMode;

public enum FillMode {
    FULL_WHITE,
    ADJUSTED;

    public static final FillModeCompanion Companion = new FillModeCompanion();
    public static final Object lazy;

    static {
        final SerializerInitializer initializer = new SerializerInitializer(10);
        lazy = LazyFactory.lazy(LazyMode.PUBLICATION, initializer);
    }
}

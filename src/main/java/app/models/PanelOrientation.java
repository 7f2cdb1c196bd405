/*
 * Lists five panel orientations. Its serializer is held as a Lazy built in PUBLICATION mode from
 * SerializerInitializer variant 14 and read through PanelOrientationCompanion.
 */
package app.models;

import kotlin.LazyThreadSafetyMode;

public enum PanelOrientation {
    UPRIGHT,
    ANGLED_LEFT,
    ANGLED_RIGHT,
    FLOOR,
    CEILING;
    
    public static final PanelOrientationCompanion Companion = new PanelOrientationCompanion();
    public static final Object lazySerializer;

    static {
        SerializerInitializer initializer = new SerializerInitializer(14);
        LazyThreadSafetyMode lazyMode = LazyThreadSafetyMode.PUBLICATION;
        lazySerializer = o5.a_2.c(lazyMode, initializer);
    }
}

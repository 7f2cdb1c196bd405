/*
 * Three ordered alarm levels, INFO, WARNING and CRITICAL, whose serializer is created lazily and
 * reached through Companion.
 */
package app.status;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum Severity {
    INFO,
    WARNING,
    CRITICAL;

    public static final SeverityCompanion Companion = new SeverityCompanion();
    public static final Object serializerLazy;

    static {
        // PUBLICATION mode lets concurrent first calls each run the initializer, but only one
        // result is kept and returned afterward.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new q.a0_2(29));
    }

    Severity() {
    }
}

/*
 * Lists the rigging choices ANY, HANGING and STACKED. RuleSpecSerializer treats ANY as the
 * default, and the enum's serializer is created lazily on first request.
 */
package rules;

import o5.LazyKt;
import o5.LazyThreadSafetyMode;
import q.SerializerLambda;

public enum RiggingMode {
    ANY,
    HANGING,
    STACKED;

    public static final Object lazySerializer;
    public static final RiggingModeCompanion Companion = new RiggingModeCompanion();

    static {
        lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new SerializerLambda(21));
    }

}

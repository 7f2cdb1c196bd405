/*
 * Supplies one Random per thread. The kind-0 holder creates a fresh Random the first time a thread
 * asks, and later calls on that thread return the same instance.
 */
package app.render.thread;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadRandomSource extends RandomSource {
    public final ThreadScopedValue randomHolder = new ThreadScopedValue(0);

    @Override
    public final Random random() {
        Object value = this.randomHolder.get();
        Intrinsics.checkNotNullExpressionValue(value, "get(...)");
        return (Random) value;
    }
}

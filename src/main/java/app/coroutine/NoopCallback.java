/*
 * A u0.y_2 whose a() does nothing, for places that require a callback.
 */
package app.coroutine;

public final class NoopCallback implements u0.y_2 {
    @Override // u0.y_2
    public final void a() {
    }
}

/*
 * An x1_2 that does nothing in f or i. Its e walks the first f entries of pending, removes each
 * wrapped observer from the shared set and then calls that observer's own e.
 */
package app.compose;

import java.util.Set;

import u0.x1_2;
import u0.y1_2;

public final class DisposableSet implements x1_2 {

    public final Set set;

    public final v0.b_2 pending = new v0.b_2(new y1_2[16]);

    public DisposableSet( final Set set) {
                this.set = set;
            }

    @Override
    public final void f() {
    }


    @Override
    public final void i() {
    }



    @Override
    public final void e() {
        final v0.b_2 pending = this.pending;
        final Object[] content = pending.d;
        for (int size = pending.f, i = 0; i < size; ++i) {
            // The removal happens before the observer's e runs, so the set no longer holds that
            // observer while its e runs.
            final x1_2 observer = ((y1_2) content[i]).a();
            this.set.remove(observer);
            observer.e();
        }
    }
}

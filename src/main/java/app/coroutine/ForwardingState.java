/*
 * Wraps another q.i2_2 and forwards b, d and e to it unchanged, while a and c are answered from
 * two derived values built from a SplitterSpec.
 */
package app.coroutine;

public final class ForwardingState implements q.i2_2 {
    public final u0.w_2 canScrollBack$delegate;
    public final u0.w_2 canScrollForward$delegate;
    public final q.i2_2 source;

    public ForwardingState(q.i2_2 source, SplitterSpec position) {
        this.source = source;
        // ManualAdditionSerializer variant 0 backs c and variant 1 backs a; both read the same
        // SplitterSpec.
        this.canScrollBack$delegate = u0.q_2.m(new ManualAdditionSerializer(position, 0));
        this.canScrollForward$delegate = u0.q_2.m(new ManualAdditionSerializer(position, 1));
    }

    @Override // q.i2_2
    public final boolean a() {
        return ((Boolean) this.canScrollForward$delegate.getValue()).booleanValue();
    }

    @Override // q.i2_2
    public final boolean b() {
        return this.source.b();
    }

    @Override // q.i2_2
    public final boolean c() {
        return ((Boolean) this.canScrollBack$delegate.getValue()).booleanValue();
    }

    @Override // q.i2_2
    public final float d(float f) {
        return this.source.d(f);
    }

    @Override // q.i2_2
    public final Object e(o.c1_2 mode, d6.e_2 block, u5.c_2 continuation) {
        return this.source.e(mode, block, continuation);
    }
}

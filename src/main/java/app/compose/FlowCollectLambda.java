/*
 * A function reference built on e6.a_2 whose behavior is chosen by bits and which acts on the
 * inherited field d. With bits 0, it receives a composer and an int and calls k_2.e. With any
 * other value, the first argument is an h3.q_2 whose long a goes into a new f2_2 on the h2_2,
 * launched through z_2.r on state.O.j(). Bits 1 and the default differ only in the f2_2's last
 * argument, 2 versus 1.
 */
package app.compose;

import app.compose.k_2;

import o5.x_2;

import p6.z_2;

import q.f2_2;
import q.h2_2;

import u0.f0_2;

public final class FlowCollectLambda extends e6.a_2 implements d6.e_2
{

    public final int bits;

    /**
     * The superclass receives these in a different order: arity, flags, owner, receiver, name,
     * signature.
     */
    public FlowCollectLambda(final int arity, final Object receiver, final Class owner, final String name, final String signature, final int flags, final int bits) {

        super(arity, flags, owner, receiver, name, signature);
        this.bits = bits;

    }

    @Override
    public final Object d(Object arg1, final Object arg2) {


        switch (bits) {

            case 0:
                {
                    final f0_2 composer = (f0_2) arg1;
                    final int intValue = ((Number) arg2).intValue();
                    ((k_2) this.d).e(intValue, composer);
                    return x_2.a;
                }

            case 1:
                {
                    final long value = ((h3.q_2) arg1).a;
                    final s5.c_2 continuation = (s5.c_2) arg2;
                    final h2_2 state = (h2_2) this.d;
                    // The f2_2 built with final argument 2 is handed to z_2.r together with null
                    // and 3.
                    z_2.r(state.O.j(), null, new f2_2(state, value, null, 2), 3);
                    return x_2.a;
                }

            default:
                {

                    final long value = ((h3.q_2) arg1).a;
                    final s5.c_2 continuation = (s5.c_2) arg2;
                    final h2_2 state = (h2_2) this.d;
                    z_2.r(state.O.j(), null, new f2_2(state, value, null, 1), 3);
                    return x_2.a;
                }

        }

    }
}

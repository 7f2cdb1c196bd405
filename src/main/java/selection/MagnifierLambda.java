/*
 * Serves two callbacks chosen by kind. Kind 0 builds a magnifier element from a center provider
 * and wires in a kind-1 instance as its size callback. Kind 1 converts a reported size to pixels
 * through the density and stores the packed result in the shared state.
 */
package selection;

import android.os.Build;

import o.n1_2;

public final class MagnifierLambda implements d6.c_2 {

   public final int kind;
   public final h3.c_2 density;
   public final u0.w0_2 state;

   public MagnifierLambda(h3.c_2 density, u0.w0_2 state, int kind) {
      this.kind = kind;
      this.density = density;
      this.state = state;
   }

   @Override
   public final Object g(Object input) {
      switch (this.kind) {
         case 0: {
            d6.a_2 center = (d6.a_2) input;
            k5.h0_2 sourceCenter = new k5.h0_2(center, 1);
            MagnifierLambda onSizeChanged = new MagnifierLambda(this.density, this.state, 1);
            if (!o.b1_2.a()) {
               throw new UnsupportedOperationException("Magnifier is only supported on API level 28 and higher.");
            }

            // API level 28 gets n1_2.b and every later level gets n1_2.c; lower levels never reach
            // this line because of the check above.
            n1_2 platform = Build.VERSION.SDK_INT == 28 ? n1_2.b : n1_2.c;
            return o.b1_2.a() ? new o.y0_2(sourceCenter, onSizeChanged, platform) : k1.n_2.a;
         }
         default: {
            h3.h_2 size = (h3.h_2) input;
            float width = h3.h_2.b(size.a);
            h3.c_2 density = this.density;
            // Width goes in the high 32 bits and height in the low 32 bits. The mask stops a
            // negative height from sign-filling the high half. For example, 100 and 50 give (100L
            // << 32) | 50.
            long packed = (long) density.S(width) << 32 | density.S(h3.h_2.a(size.a)) & 0xffffffffL;
            this.state.setValue(new h3.l_2(packed));
            return o5.x_2.a;
         }
      }
   }
}

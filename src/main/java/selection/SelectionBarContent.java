/*
 * Composable content of two kinds. Kind 0 either lays out a container sized from the position and
 * calls j0.e_2.f with a remembered visibility check, or, for the no-position value, calls j0.e_2.f
 * directly with the given modifier. Both paths read the handle position lazily through
 * PositionProvider. Kind 1 forwards a label, visibility, offset and listener to y4.d_2.J.
 */
package selection;

import u.a2_2;
import u.v1_2;
import u.w1_2;

import u0.j1_2;

public final class SelectionBarContent implements d6.e_2 {

   public final int kind;
   public final long offset;
   public final boolean visible;
   public final Object modifier;
   public final Object callback;

   public SelectionBarContent(long position, boolean visible, k1.q_2 modifier, PositionProvider handle) {
      kind = 0;
      this.offset = position;
      this.visible = visible;
      this.modifier = modifier;
      this.callback = handle;
   }

   public SelectionBarContent(String p1, boolean p2, long offset, d6.c_2 p4, int i) {
      kind = 1;
      this.modifier = p1;
      this.visible = p2;
      this.offset = offset;
      this.callback = p4;
   }

   @Override
   public final Object d(Object p1, Object p2) {
      switch (kind) {
         case 0: {
            k1.q_2 baseModifier = (k1.q_2) this.modifier;
            PositionProvider handle = (PositionProvider) this.callback;
            u0.f0_2 composer = (u0.f0_2) p1;
            int changed = (Integer) p2;
            // The body runs only when composer.T returns true; its second argument is false when
            // the low two bits of changed are exactly 2. When T returns false, W() is called
            // instead.
            if (composer.T(changed & 1, (changed & 3) != 2)) {
               long position = this.offset;
               boolean isVisible = this.visible;
               u0.c_2 empty = u0.j_2.a;
               // Both packed halves NaN means no position.
               if (position != 9205357640488583168L) {
                  // The b0 keys differ between the two branches, so each branch keeps its own
                  // group; each group is closed by the q(false) at the end of its branch.
                  composer.b0(3458246);
                  // Visible selects u.b_2.b and hidden selects u.b_2.a.
                  u.r_2 arrangement = isVisible ? u.b_2.b : u.b_2.a;
                  // The two halves of the position are read as width and height through h3.h_2.b
                  // and h3.h_2.a.
                  k1.q_2 sized = a2_2.j(baseModifier, h3.h_2.b(position), h3.h_2.a(position), 0.0F, 0.0F, 12);
                  w1_2 measurePolicy = v1_2.a(arrangement, k1.b_2.m, composer, 0);
                  int hashCode = Long.hashCode(composer.T);
                  j1_2 locals = composer.m();
                  k1.q_2 materialized = k1.a_2.c(sized, composer);
                  k2.g_2.a.getClass();
                  k2.e_2 factory = k2.f_2.b;
                  composer.e0();
                  // While composer.S is true, a node is created with the factory; otherwise o0 is
                  // called instead.
                  if (composer.S) {
                     composer.l(factory);
                  } else {
                     composer.o0();
                  }

                  u0.q_2.A(k2.f_2.f, measurePolicy, composer);
                  u0.q_2.A(k2.f_2.e, locals, composer);
                  Integer hash = hashCode;
                  u0.q_2.A(k2.f_2.g, hash, composer);
                  u0.q_2.w(composer, k2.f_2.h);
                  u0.q_2.A(k2.f_2.d, materialized, composer);
                  boolean handleChanged = composer.i(handle);
                  Object remembered = composer.Q();
                  // The check is rebuilt only when the handle changed or the slot still holds the
                  // empty marker, so recompositions with the same handle reuse one instance.
                  if (handleChanged || remembered == empty) {
                     remembered = new SelectionStateCheck(handle, 0);
                     composer.l0(remembered);
                  }

                  d6.a_2 isShown = (d6.a_2) remembered;
                  j0.e_2.f(k1.n_2.a, isShown, isVisible, composer, 6);
                  // q(true) pairs with the node opened after e0, and q(false) pairs with the b0
                  // group.
                  composer.q(true);
                  composer.q(false);
               } else {
                  composer.b0(4389176);
                  boolean handleChanged = composer.i(handle);
                  Object remembered = composer.Q();
                  if (handleChanged || remembered == empty) {
                     // This uses the same remember pattern but builds kind 1, and the result goes
                     // with baseModifier instead of the sized container.
                     remembered = new SelectionStateCheck(handle, 1);
                     composer.l0(remembered);
                  }

                  j0.e_2.f(baseModifier, (d6.a_2) remembered, isVisible, composer, 0);
                  composer.q(false);
               }
            } else {
               composer.W();
            }

            return o5.x_2.a;
         }
         default: {
            String label = (String) modifier;
            d6.c_2 listener = (d6.c_2) callback;
            u0.f0_2 composer = (u0.f0_2) p1;
            ((Integer) p2).getClass();
            // The flags come from u0.q_2.C(391), not from p2, so the incoming int does not affect
            // them.
            int flags = u0.q_2.C(391);
            y4.d_2.J(label, visible, offset, listener, composer, flags);
            return o5.x_2.a;
         }
      }
   }
}

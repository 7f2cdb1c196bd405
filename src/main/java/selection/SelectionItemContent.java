/*
 * Three-argument composable of two kinds. Kind 0 reads the handle color from
 * SelectionLocals.colorsLocal and returns the modifier extended through o1.h_2.e with a remembered
 * HandleDrawer. Kind 1 emits a spacer inside a list item scope, with its height taken from an
 * integer state and converted through the density.
 */
package selection;

import l2.m1_2;

import u.a2_2;

import u0.m2;

/**
 * Either a modifier drawing a handle in the selection handle color, or a spacer item whose
 * height comes from a state value.
 */
public final class SelectionItemContent implements d6.f_2 {

   public final int kind;
   public final Object state;
   public final boolean visible;

   public SelectionItemContent(d6.a_2 p1, boolean p2) {

      this.kind = 0;
      this.state = p1;
      this.visible = p2;
   }

   public SelectionItemContent(u0.w0_2 state, boolean visible) {
      kind = 1;
      this.visible = visible;
      this.state = state;
   }

   @Override
   public final Object c(Object p1, Object p2, Object p3) {
      switch (kind) {
         case 0: {
            d6.a_2 isShown = (d6.a_2) state;
            k1.q_2 modifier = (k1.q_2) p1;
            u0.f0_2 composer = (u0.f0_2) p2;
            ((Integer) p3).getClass();
            composer.b0(-196777734);
            // The color comes from the SelectionColors currently provided through
            // SelectionLocals.colorsLocal.
            long handleColor = ((SelectionColors) composer.k(SelectionLocals.colorsLocal)).handleColor;
            // The | operator, not ||, makes every composer check run each time. The drawer is
            // rebuilt if the color, the check or the visible flag changed, or if the slot is
            // empty; otherwise the same instance is reused.
            boolean changed = composer.f(handleColor) | composer.g(isShown);
            boolean isVisible = this.visible;
            boolean anyChanged = changed | composer.h(isVisible);
            Object remembered = composer.Q();
            if (anyChanged || remembered == u0.j_2.a) {
               remembered = new HandleDrawer(handleColor, isShown, isVisible);
               composer.l0(remembered);
            }

            k1.q_2 result = o1.h_2.e(modifier, (d6.c_2) remembered);
            composer.q(false);
            return result;
         }
         default: {
            m2 height = (u0.w0_2) state;
            w.b_2 scope = (w.b_2) p1;
            u0.f0_2 composer = (u0.f0_2) p2;
            int changed = (Integer) p3;
            e6.j_2.f(scope, "$this$item");
            // When bits 0x11 of changed equal 16, false is passed to composer.T; if T returns
            // false, W() skips the body.
            if (composer.T(changed & 1, (changed & 0x11) != 16)) {
               h3.c_2 density = (h3.c_2) composer.k(m1_2.h);
               // When visible with a positive height, the height is converted through density.w0;
               // otherwise 72 is used, so hidden or a height of 0 both give 72.
               float size = this.visible && ((Number) height.getValue()).intValue() > 0
                     ? density.w0(((Number) height.getValue()).intValue()) : 72;
               u.b_2.g(a2_2.f(k1.n_2.a, size), composer);
            } else {
               composer.W();
            }

            return o5.x_2.a;
         }
      }
   }
}

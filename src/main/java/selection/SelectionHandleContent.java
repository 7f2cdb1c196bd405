/*
 * A composable that provides the layout value through m1_2.t and, inside that scope, composes a
 * kind-0 SelectionBarContent with the captured anchor, visibility, modifier and position source.
 * It runs only when composer.T allows it; otherwise it calls W().
 */
package selection;

import l2.m1_2;
import l2.q2_2;

public final class SelectionHandleContent implements d6.e_2 {
   public final q2_2 layout;
   public final long anchor;
   public final boolean visible;
   public final k1.q_2 modifier;
   public final PositionProvider positionSource;

   public SelectionHandleContent(q2_2 layout, long anchor, boolean visible, k1.q_2 modifier, PositionProvider positionSource) {
      this.layout = layout;
      this.anchor = anchor;
      this.visible = visible;
      this.modifier = modifier;
      this.positionSource = positionSource;
   }

   @Override
   public final Object d(Object first, Object second) {
      u0.f0_2 composer = (u0.f0_2) first;
      int changed = (Integer) second;
      if (composer.T(changed & 1, (changed & 3) != 2)) {
         u0.q_2.a(m1_2.t.a(this.layout), e1.q_2.d(1260045569, new SelectionBarContent(this.anchor, this.visible, this.modifier, this.positionSource), composer), composer, 56);
      } else {
         composer.W();
      }

      return o5.x_2.a;
   }
}

/*
 * Lambda that stores the arguments of a g6.a_2.e call and repeats that call with the same label,
 * selection, count and callback each time it is invoked.
 */
package listops;

import o5.x_2;

import u0.f0_2;
import u0.q_2;

public final class ItemActionContent implements d6.e_2 {
   public final String label;
   public final int selected;
   public final int count;
   public final d6.c_2 onChange;
   public final int changedFlags;

   public ItemActionContent(int selected, int count, int changedFlags, d6.c_2 onChange, String label) {
      this.label = label;
      this.selected = selected;
      this.count = count;
      this.onChange = onChange;
      this.changedFlags = changedFlags;
   }

   @Override
   public final Object d(Object composerArg, Object changedArg) {
      f0_2 composer = (f0_2)composerArg;
      ((Integer)changedArg).intValue();
      // The flags passed on are the stored changedFlags with bit 0 set, put through q_2.C, rather
      // than the value given at call time.
      g6.a_2.e(this.label, this.selected, this.count, this.onChange, composer, q_2.C(this.changedFlags | 1));
      return x_2.a;
   }
}

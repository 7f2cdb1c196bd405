/*
 * Text content with two labels chosen by mode. Mode 0 shows "Port N" for the stored value. Any
 * other mode shows a From Snapshot label that adds a project count when that count is positive.
 * When composer.T returns false, both modes call composer.W instead of drawing text.
 */
package listops;

import o5.x_2;

import r0.f6_2;

import u0.f0_2;

public final class PortLabel implements d6.e_2 {
   public final int mode;
   public final int value;

   public PortLabel(int value, int mode) {
      this.mode = mode;
      this.value = value;
   }

   @Override
   public final Object d(Object composerArg, Object changedArg) {
      int mode = this.mode;
      f0_2 composer;
      int changed;
      if(mode != 0) {
         composer = (f0_2)composerArg;
         changed = (Integer)changedArg;
         if(composer.T(changed & 1, (changed & 3) != 2)) {
            int count = this.value;
            String text;
            // A count of zero or less drops the suffix. For example, 4 gives "From Snapshot…  (4
            // in project)", with two spaces before the parenthesis.
            if(count > 0) {
               StringBuilder builder = new StringBuilder();
               builder.append("From Snapshot…  (");
               builder.append(count);
               builder.append(" in project)");
               text = builder.toString();
            } else {
               text = "From Snapshot…";
            }

            f6_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.W();
         }
      } else {
         composer = (f0_2)composerArg;
         changed = (Integer)changedArg;
         if(composer.T(changed & 1, (changed & 3) != 2)) {
            StringBuilder builder = new StringBuilder();
            builder.append("Port ");
            builder.append(this.value);
            // For example, a value of 8 renders as "Port 8".
            String text = builder.toString();
            f6_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
         } else {
            composer.W();
         }
      }

      return x_2.a;
   }
}

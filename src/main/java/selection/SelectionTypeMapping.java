/*
 * Maps c0.w0_2 ordinals 0, 1 and 2 to switch case numbers 1, 2 and 3; any further ordinals keep 0.
 * Each store catches NoSuchFieldError on its own.
 */
package selection;

public abstract class SelectionTypeMapping {

   public static final int[] $SwitchMap$c0$w0_2;


   static {
      int[] map = new int[c0.w0_2.values().length];
      try {
         map[0] = 1;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         map[1] = 2;
      } catch (NoSuchFieldError ignored) {
      }

      try {
         map[2] = 3;
      } catch (NoSuchFieldError ignored) {
      }

      $SwitchMap$c0$w0_2 = map;
   }
}

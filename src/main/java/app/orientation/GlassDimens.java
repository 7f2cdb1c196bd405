/*
 * Holds the shared corner radius 28, which glassModifier reads.
 */
package app.orientation;

public abstract class GlassDimens {
   public static final float cornerRadius;

   static {
      cornerRadius = 28.0F;
   }
}

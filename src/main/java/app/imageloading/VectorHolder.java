package app.imageloading;

/**
 * Immutable wrapper for one r1.f_2 value, created by ResourceMapper in mode zero.
 */
public final class VectorHolder {

   public final r1.f_2 vector;

   public VectorHolder(r1.f_2 vector) {
      this.vector = vector;
   }
}

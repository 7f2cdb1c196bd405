/*
 * Immutable wrapper that holds one x1.f_2 value in a public final field.
 */
package app.imageloading;

public final class ImageHolder {
   public final x1.f_2 image;

   public ImageHolder(x1.f_2 image) {
      this.image = image;
   }
}

/*
 * Re-invokes j0.e_2.e with the same captured handle, flags, direction, offset, height and
 * modifier. It ignores the incoming int apart from a null check and passes changed, with bit 0
 * set, through u0.q_2.C.
 */
package selection;

/**
 * Recomposes the selection handle with the captured arguments.
 */
public final class SelectionPopupContent implements d6.e_2 {

   public final PositionProvider handle;
   public final boolean visible;
   public final g3.j_2 direction;
   public final boolean crossed;
   public final long offset;
   public final float height;
   public final k1.q_2 modifier;
   public final int changed;

   public SelectionPopupContent(PositionProvider handle, boolean visible, g3.j_2 direction, boolean crossed, long offset, float height, k1.q_2 modifier, int changed) {
      this.handle = handle;
      this.visible = visible;
      this.direction = direction;
      this.crossed = crossed;
      this.offset = offset;
      this.height = height;
      this.modifier = modifier;
      this.changed = changed;
   }

   @Override
   public final Object d(Object first, Object second) {
      u0.f0_2 composer = (u0.f0_2) first;
      ((Integer) second).getClass();
      int flags = u0.q_2.C(this.changed | 1);
      j0.e_2.e(this.handle, this.visible, this.direction, this.crossed, this.offset, this.height, this.modifier, composer, flags);
      return o5.x_2.a;
   }
}

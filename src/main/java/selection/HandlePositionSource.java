/*
 * Supplies one selection handle's packed position on demand by asking the SelectionManager on
 * every call, with start choosing which of the two handles is read.
 */
package selection;

public final class HandlePositionSource implements PositionProvider {

   public final SelectionManager textLayout;
   public final boolean start;

   public HandlePositionSource(SelectionManager textLayout, boolean start) {
      this.textLayout = textLayout;
      this.start = start;
   }

   @Override
   public final long position() {
      return this.textLayout.handlePosition(this.start);
   }
}

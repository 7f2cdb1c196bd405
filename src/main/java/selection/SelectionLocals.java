package selection;

/** CompositionLocal for providing selection colors to descendants. */
public abstract class SelectionLocals {

   public static final u0.t_2 colorsLocal;

   static {
      // The default colors come from the e.d_2 factory created with argument 22.
      e.d_2 factory = new e.d_2(22);
      colorsLocal = new u0.t_2(factory);
   }
}

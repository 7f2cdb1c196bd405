/*
 * Passes the selection and onSelect, wrapped in a ContentLambda, to u.b_2.b with spacing 6 after
 * checking that both are non-null. It calls W instead when T declines the body. Afterwards, if u()
 * returns an object, its d field receives a ComposeLambda holding the same arguments and the
 * caller's original flags.
 */
package app.orientation;

import app.coroutine.ContentLambda;

import java.util.List;

import app.models.PanelScanOrder;

import app.core.f0_2;
import app.core.o1_2;

public abstract class OrientationPicker {
  public static final List options = h7.e_2.H(new PanelScanOrder[] {
    PanelScanOrder.TL_COL_MAJOR,
    PanelScanOrder.TL_ROW_MAJOR,
    PanelScanOrder.TR_COL_MAJOR,
    PanelScanOrder.TR_ROW_MAJOR,
    PanelScanOrder.BL_COL_MAJOR,
    PanelScanOrder.BL_ROW_MAJOR,
    PanelScanOrder.BR_COL_MAJOR,
    PanelScanOrder.BR_ROW_MAJOR
  });

  public static final void render(PanelScanOrder selected, d6.c_2 onSelect, f0_2 composer, int flags) {
    e6.j_2.f(selected, "selected");
    e6.j_2.f(onSelect, "onSelect");

    composer.c0(1969338931);

    // Becomes 4 when e(ordinal) is true, else 2, ORed into flags; flags 18 with e false stays 18,
    // and 18 & 0x13 equals 18, so T gets false as its second argument.
    int resolvedFlags = (composer.e(selected.ordinal()) ? 4 : 2) | flags;

    if (composer.T(resolvedFlags & 1, (resolvedFlags & 0x13) != 18)) {
      float defaultSpacing = 6;
      u.b_2.b(
          null,
          u.h_2.h(defaultSpacing),
          u.h_2.h(defaultSpacing),
          null,
          0,
          0,
          e1.q_2.d(-2130611090, new ContentLambda(2, selected, onSelect), composer),
          composer,
          1573296,
          57);
    } else {
      composer.W();
    }

    o1_2 update = composer.u();
    if (update != null) {
      update.d = new ComposeLambda(selected, onSelect, flags, 2);
    }
  }
}

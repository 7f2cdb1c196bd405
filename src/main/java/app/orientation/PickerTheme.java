/*
 * Holds one shared t_2 style, built from CornerBuilder(3) when the class loads.
 */
package app.orientation;

import app.core.t_2;

import ui.CornerBuilder;

public abstract class PickerTheme {
  public static final t_2 style;

  static {
    CornerBuilder builder = new CornerBuilder(3);
    style = new t_2(builder);
  }
}

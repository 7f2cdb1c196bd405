/*
 * Defines three connection kinds and a lazily built serializer; PUBLICATION mode lets concurrent
 * first calls race, but every reader sees one published value.
 */
package app.models;

import app.factories.EnumSerializerFactory;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

public enum PanelConnectionType {
  NONE,
  INTER_PANEL,
  INTRA_PANEL;

  public static final PanelConnectionTypeCompanion Companion = new PanelConnectionTypeCompanion();
  public static final Object lazySerializer;

  static {
    lazySerializer =
        LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new EnumSerializerFactory(10));
  }
}

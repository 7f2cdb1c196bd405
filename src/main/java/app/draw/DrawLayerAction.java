/*
 * Configures a layer surface from a continuation's remote service state, records a kind-0
 * DrawOperation into a layer container, then binds the surface to that container. The captured
 * paint scale, packed size and context are kept only to be passed on to that operation.
 */
package app.draw;

import android.content.Context;

import app.core.NoValue;
import app.function.Callback1;
import app.lang.FloatCell;
import app.lang.NullChecks;
import app.layout.LayoutUtils;
import app.node.LayerContainer;
import app.util.AppUtilKt;

import layout.LayerSurface;

public final class DrawLayerAction implements Callback1 {
   public final FetchValueContinuation state;
   public final FloatCell paint;
   public final long size;
   public final Context context;
   public final LayerContainer container;

   public DrawLayerAction(FetchValueContinuation state, LayerContainer container, long size, FloatCell paint,
         Context context) {
      this.state = state;
      this.container = container;
      this.size = size;
      this.paint = paint;
      this.context = context;
   }

   @Override
   public final Object apply(Object o) {
      LayerSurface layer = (LayerSurface) o;
      NullChecks.checkNotNull(layer, "layer");
      FetchValueContinuation state = this.state;
      RemoteService cb = state.service;
      // Clip comes straight from the service, and masking is on exactly when the service has a
      // mask; both are set before recording.
      layer.setClip(cb.clip);
      Object defaults = DrawStateUtils.defaults;
      layer.setMasked(cb.mask != null);
      LayerContainer layerContainer = this.container;
      // The recorded size is the container's current size after swapFloatBits.
      layerContainer.record(layer, AppUtilKt.swapFloatBits(layerContainer.state.getSize()),
            new DrawOperation(this.size, this.paint, state, this.context));
      LayoutUtils.bindSurface(layerContainer, layer);
      return NoValue.INSTANCE;
   }
}

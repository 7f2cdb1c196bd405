/*
 * Image resource entry points. loadBytes wraps a reader and a callback into a loader and runs it
 * with the shared updater. loadResourceImage resolves the resource against the current qualifiers,
 * keeps the resulting path in a composer slot, and then tests that path against ".xml" and ".svg"
 * to pick one of three branches. Each branch remembers a default value and a loader object keyed
 * on its inputs, then reads the value produced by g6.a_2.U.
 */
package app.imageloading;

import l2.m1_2;

import p6.z_2;

import u0.f0_2;
import u0.n2;

public abstract class Resources {

   /**
    * Shared static values, built once when the class initializes, from e.d_2 instances 6, 7 and 8.
    */
   public static final o5.m_2 fallbackImage = o5.a_2.d(new e.d_2(6));
   public static final o5.m_2 fallbackVector = o5.a_2.d(new e.d_2(7));
   public static final o5.m_2 fallbackSvg = o5.a_2.d(new e.d_2(8));
   /**
    * This single updater instance is shared by every loadBytes call.
    */
   public static final a3.i_2 updater = new a3.i_2(6);

   public static final Object loadBytes(String path, ResourceReader provider, d6.c_2 onPreloaded, u5.i_2 $completion) {
      // The callback and reader go into a LogoPreloader, which is paired with the shared updater
      // and the path in a CachedImageLoader. The method returns whatever z_2.f returns for that
      // loader and $completion.
      return z_2.f(new CachedImageLoader(updater, path, new LogoPreloader(onPreloaded, provider, null), null), $completion);
   }

   public static final w1.b_2 loadResourceImage(SnapshotParser resource, f0_2 composer) {
      e6.j_2.f(resource, "resource");
      composer.b0(-1508925367);
      n2 resourceEnv = ResourceLookup.localEnvironment;
      ((ResourceQualifiers)composer.k(resourceEnv)).getClass();
      // The cast and getClass above on the localEnvironment value throw if that value is null or
      // not a ResourceQualifiers, before any qualifiers are read.
      ResourceItem qualifiers = ResourceQualifiers.currentQualifiers(composer);
      boolean invalidateCache = composer.g(resource) | composer.g(qualifiers);
      Object cachedPath = composer.Q();
      u0.c_2 emptyMarker = u0.j_2.a;
      if(invalidateCache || cachedPath == emptyMarker) {
         // The result of resolve is discarded; getClass only makes a null result throw. The slot
         // is then given a fixed .png path, so each recompute stores that same string.
         ResourceLookup.resolve(resource, qualifiers).getClass();
         cachedPath = "composeResources/com.lorlanix.shared.resources/drawable/lorlanix_logo.png";
         composer.l0("composeResources/com.lorlanix.shared.resources/drawable/lorlanix_logo.png");
      }

      String fullPath = (String)cachedPath;
      w1.b_2 result;
      // A path matching neither the ".xml" nor the ".svg" test, such as the .png path stored
      // above, takes the last branch.
      if(m6.p_2.f0(fullPath, ".xml", true)) {
         composer.b0(-1267601485);
         ResourceReader provider = a.a_2.a0(ResourceDefaults.localReader, composer);
         h3.c_2 density = (h3.c_2)composer.k(m1_2.h);
         Object onLoad = composer.Q();
         // The default is created once, the first time the slot holds the u0.j_2.a marker, and is
         // then reused.
         if(onLoad == emptyMarker) {
            onLoad = new e.d_2(10);
            composer.l0(onLoad);
         }

         d6.a_2 defaultValue = (d6.a_2)onLoad;
         // This uses a bitwise | so all three comparisons run. The loader is rebuilt only when the
         // resource, reader or density differ, or when its slot is still empty.
         boolean cacheInvalid = composer.g(resource) | composer.i(provider) | composer.g(density);
         Object block = composer.Q();
         if(cacheInvalid || block == emptyMarker) {
            // The mode argument is 1 here and 0 in the svg branch; the two loaders are otherwise
            // built alike.
            ResourceImageLoader loader = new ResourceImageLoader(resource, provider, density, null, 1);
            composer.l0(loader);
            block = loader;
         }
         // The xml value is converted by x1.b_2.d before it is returned, whereas the svg branch
         // casts its value directly to w1.b_2.
         result = x1.b_2.d((x1.f_2)g6.a_2.U(resource, provider, density, defaultValue, (d6.e_2)block, composer).getValue(), composer);
         composer.q(false);
      } else if(m6.p_2.f0(fullPath, ".svg", true)) {
         composer.b0(-1267490226);
         ResourceReader provider = a.a_2.a0(ResourceDefaults.localReader, composer);
         h3.c_2 density = (h3.c_2)composer.k(m1_2.h);
         Object onLoad = composer.Q();
         if(onLoad == emptyMarker) {
            onLoad = new e.d_2(9);
            composer.l0(onLoad);
         }

         d6.a_2 defaultValue = (d6.a_2)onLoad;
         boolean cacheInvalid = composer.g(resource) | composer.i(provider) | composer.g(density);
         Object block = composer.Q();
         if(cacheInvalid || block == emptyMarker) {
            ResourceImageLoader loader = new ResourceImageLoader(resource, provider, density, null, 0);
            composer.l0(loader);
            block = loader;
         }
         result = (w1.b_2)g6.a_2.U(resource, provider, density, defaultValue, (d6.e_2)block, composer).getValue();
         composer.q(false);
      } else {
         composer.b0(-1267441060);
         ResourceReader provider = a.a_2.a0(ResourceDefaults.localReader, composer);
         ((ResourceQualifiers)composer.k(resourceEnv)).getClass();
         // This branch keys its loader on the current qualifiers instead of on density.
         ResourceItem currentQualifiers = ResourceQualifiers.currentQualifiers(composer);
         Object onLoad = composer.Q();
         if(onLoad == emptyMarker) {
            onLoad = new e.d_2(5);
            composer.l0(onLoad);
         }

         d6.a_2 autoSaver = (d6.a_2)onLoad;
         boolean cacheInvalid = composer.g(resource) | composer.g(currentQualifiers) | composer.i(provider);
         Object block = composer.Q();
         if(cacheInvalid || block == emptyMarker) {
            VectorLoader loader = new VectorLoader(resource, currentQualifiers, provider, null, 0);
            composer.l0(loader);
            block = loader;
         }
         r1.f_2 localVector = (r1.f_2)g6.a_2.U(resource, provider, currentQualifiers, autoSaver, (d6.e_2)block, composer).getValue();
         w1.a_2 painter = new w1.a_2(localVector);
         // There are two q(false) calls here because this branch returns early and skips the one
         // at the end of the method. This keeps the count of q calls equal to the other two paths.
         composer.q(false);
         composer.q(false);
         return painter;
      }

      composer.q(false);
      return result;
   }
}

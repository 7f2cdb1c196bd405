/*
 * Composable setup step plus an instrumentation helper. When the value read from z1_2.a is true,
 * it stores the Context read from k0_2.b in AndroidContextProvider.d. Every path then hands an m2
 * built from the same flags to the object returned by composer.u().
 */
package app.imageloading;

import android.content.Context;

import androidx.test.platform.app.InstrumentationRegistry;

import app.coroutine.m2;

import l2.k0_2;
import l2.z1_2;

import org.jetbrains.compose.resources.AndroidContextProvider;

import u0.f0_2;
import u0.o1_2;

public abstract class ResourceContext {

   public static final void ComposeContextSetup(int flags, f0_2 composer) {
      composer.c0(1587247798);
      if(composer.T(flags & 1, flags != 0)) {
         if((Boolean)composer.k(z1_2.a)) {
            composer.b0(-1890697985);

            AndroidContextProvider.d = (Context)composer.k(k0_2.b);
            composer.q(false);
         } else {
            composer.b0(-1890623988);
            composer.q(false);
         }
      } else {
         composer.W();
      }

      // This runs whether or not the body above ran; a null result from composer.u() skips the
      // assignment.
      o1_2 update = composer.u();
      if(update != null) {
         update.d = new m2(flags);
      }

   }

   public static final Context getInstrumentationContext() {
      // InstrumentationRegistry.getInstrumentation() throws when no instrumentation is registered,
      // so this works only under an instrumented test run.
      return InstrumentationRegistry.getInstrumentation().getContext();
   }
}

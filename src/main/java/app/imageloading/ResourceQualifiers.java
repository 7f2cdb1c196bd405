/*
 * Builds the ResourceItem for the current locale, night mode and screen density. The stored item
 * is reused, and a new one is built only when one of these inputs changes or the stored value is
 * the u0.j_2.a marker.
 */
package app.imageloading;

import android.content.res.Configuration;

import l2.k0_2;
import l2.m1_2;

import u0.f0_2;

public final class ResourceQualifiers {
   public static ResourceItem currentQualifiers(f0_2 composer) {
      composer.b0(1808039825);
      // Only the first entry of c3.c_2.a.e().d is used as the locale.
      c3.a_2 locale = (c3.a_2)c3.c_2.a.e().d.get(0);
      boolean darkMode;
      // The mask 48 (0x30) is Android's Configuration.UI_MODE_NIGHT_MASK, and 32 is
      // UI_MODE_NIGHT_YES.
      if((((Configuration)composer.k(k0_2.a)).uiMode & 48) == 32) {
         darkMode = true;
      } else {
         darkMode = false;
      }

      h3.c_2 densityProvider = (h3.c_2)composer.k(m1_2.h);
      // A non-short-circuit | is used so that every comparison call runs, even after an earlier
      // one reports a change.
      boolean changed = composer.g(locale) | composer.h(darkMode) | composer.g(densityProvider);
      Object cached = composer.Q();
      if(changed || cached == u0.j_2.a) {
         LanguageQualifier language = new LanguageQualifier(locale.a.getLanguage());
         RegionQualifier region = new RegionQualifier(locale.a.getCountry());

         Theme theme;
         if(darkMode) {
            theme = Theme.DARK;
         } else {
            theme = Theme.LIGHT;
         }

         // The scale is bucketed by inclusive upper bounds. For example, 2.625 is above 2.0 and at
         // most 3.0, so it gives XXHDPI; exactly 1.5 stays HDPI, and anything above 3.0 is
         // XXXHDPI.
         float scale = densityProvider.b();
         Density density;
         if((double)scale <= 0.75D) {
            density = Density.LDPI;
         } else if((double)scale <= 1.0D) {
            density = Density.MDPI;
         } else if((double)scale <= 1.5D) {
            density = Density.HDPI;
         } else if((double)scale <= 2.0D) {
            density = Density.XHDPI;
         } else if((double)scale <= 3.0D) {
            density = Density.XXHDPI;
         } else {
            density = Density.XXXHDPI;
         }

         // The new item is stored with composer.l0 so that later calls with unchanged inputs get
         // the same instance.
         cached = new ResourceItem(language, region, theme, density);
         composer.l0(cached);
      }

      ResourceItem item = (ResourceItem)cached;
      composer.q(false);
      return item;
   }
}

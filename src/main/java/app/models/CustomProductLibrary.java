/*
 * Keeps the custom product list as one encoded string in SharedPreferences under the key
 * custom_product_library. Loading reads that string and turns it into a list through json and
 * listSerializer. Saving encodes the list, writes it back and then raises libraryVersion. Merging
 * loads, filters and saves in that order, so the given products replace stored ones that share an
 * id or a name. Every method reaches the store through PrefsWriter.preferences; while that is
 * null, loads see the default text and saves write nothing.
 */
package app.models;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.http.PrefsWriter;
import e6.Intrinsics;
import p5.EmptyList;

public abstract class CustomProductLibrary {
   public static final d7.s_2 json;
   public static final c7.d_2 listSerializer;
   // Bumped after every save
   public static final s6.c0_2 libraryVersion;

   public static List loadCustomProducts() {
      Object result;
      try {
         d7.c_2 format = json;
         c7.d_2 serializer = listSerializer;
         // Default text used when preferences are unset or return null, matching the getString
         // fallback.
         String stored = "[]";
         SharedPreferences preferences = PrefsWriter.preferences;
         if (preferences != null) {
            String value = preferences.getString("custom_product_library", "[]");
            if (value != null) {
               stored = value;
            }
         }

         result = (List)format.b(stored, serializer);
      } catch (Throwable e) {
         result = o5.a_2.b(e);
      }

      // a failed decode yields an empty list
      return (List)(o5.k_2.a(result) != null ? EmptyList.INSTANCE : result);
   }

   public static void saveCustomProducts(ArrayList products) {
      String encoded = json.c(listSerializer, products);
      SharedPreferences preferences = PrefsWriter.preferences;
      if (preferences != null) {
         SharedPreferences.Editor editor = preferences.edit();
         if (editor != null) {
            SharedPreferences.Editor updated = editor.putString("custom_product_library", encoded);
            if (updated != null) {
               updated.apply();
            }
         }
      }

      // The counter is raised even when no preferences are available, because this step sits
      // outside the null checks.
      s6.c0_2 version = libraryVersion;
      version.i(null, ((Number)version.getValue()).intValue() + 1);
   }

   // Keeps stored products whose id and name are not among the given ones, then appends the given ones
   public static void mergeCustomProducts(List products) {
      ArrayList ids = new ArrayList(p5.n_2.j0(products, 10));
      Iterator idIterator = products.iterator();
      while (idIterator.hasNext()) {
         ids.add(((CustomProduct)idIterator.next()).id);
      }

      Set idSet = p5.m_2.e1(ids);
      ArrayList names = new ArrayList(p5.n_2.j0(products, 10));
      Iterator nameIterator = products.iterator();
      while (nameIterator.hasNext()) {
         // Names are lowercased with Locale.ROOT, so matching ignores case in the same way under
         // every device locale.
         String name = ((CustomProduct)nameIterator.next()).getName().toLowerCase(Locale.ROOT);
         Intrinsics.checkNotNullExpressionValue(name, "toLowerCase(...)");
         names.add(name);
      }

      Set nameSet = p5.m_2.e1(names);
      Iterable stored = loadCustomProducts();
      ArrayList kept = new ArrayList();

      // Example: stored [id1 "Truss", id2 "Cable"] and given [id3 "truss"]; id1 is dropped by its
      // name, id2 is kept, and the saved list is [Cable, truss].
      for (Object element : stored) {
         CustomProduct product = (CustomProduct)element;
         if (!idSet.contains(product.id)) {
            String name = product.getName().toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(name, "toLowerCase(...)");
            if (nameSet.contains(name)) {
               continue;
            }

            kept.add(element);
         }
      }

      saveCustomProducts(p5.m_2.Q0(kept, products));
   }

   static {
      json = a.a_2.G(new JsonConfigFactory(8));
      listSerializer = ListSerializers.of(CustomProduct.Companion.serializer());
      libraryVersion = s6.s_2.b(0);
   }
}

/*
 * Both loaders call a with the catalog entry and base, then load the bundled logo path through svg
 * with a loader-specific third argument and cast the result: loadSvg to ImageCache.Svg, and
 * loadVector to ImageCache.Vector, returning its a field.
 */
package app.imageloading

import app.imageloading.a
import app.imageloading.c_2
import app.imageloading.e_2
import app.imageloading.q_2
import org.jetbrains.compose.resources.ImageCache

class ResourceImageLoader {
    public suspend fun loadSvg(
        base: q_2,
        catalogEntry: e_2,
        svg: c_2,
    ): ImageCache.Svg {

        a(catalogEntry, base)
        val bytes = a(
            "composeResources/com.lorlanix.shared.resources/drawable/lorlanix_logo.png",
            svg,
            a5.e_2(15),
        )

        // Any other result type makes this cast throw ClassCastException.
        return bytes as ImageCache.Svg
    }

    public suspend fun loadVector(
        base: q_2,
        catalogEntry: e_2,
        svg: c_2,
        loadImage: h3.c_2,
    ): Any? {

        a(catalogEntry, base)
        val bytes = a(
            "composeResources/com.lorlanix.shared.resources/drawable/lorlanix_logo.png",
            svg,
            a3.h_2(3, loadImage),
        )

        return (bytes as ImageCache.Vector).a
    }
}

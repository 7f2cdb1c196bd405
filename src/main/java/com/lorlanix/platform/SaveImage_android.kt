package com.lorlanix.platform

import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap

/**
 * Save a bitmap to the device Gallery (public Pictures folder) via MediaStore.
 * Uses the application context captured in [AndroidAppContext]. Returns false
 * when there is no context or anything along the way fails.
 */
suspend fun saveImageToPhotos(image: ImageBitmap, suggestedName: String): Boolean {
    val ctx = AndroidAppContext.context ?: return false
    return runCatching {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$suggestedName.png")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            // RELATIVE_PATH is only a MediaStore column from Android Q on; older versions get no
            // subfolder and use the collection's default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/LorlaNix")
            }
        }
        val resolver = ctx.contentResolver
        // insert returns null when the provider refuses the row, which is reported as a failed
        // save.
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return@runCatching false
        // use closes the stream even if compress throws; a null stream also yields false.
        resolver.openOutputStream(uri)?.use { out ->
            image.asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, out)
        } ?: false
    }.getOrDefault(false)
}

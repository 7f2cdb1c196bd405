@file:JvmName("MobileAppUpdateKt")

package com.lorlanix.mobile

import com.lorlanix.platform.httpGetText

/**
 * The update site. The JVM system property `lorlanix.update.base` points it elsewhere (the stand-in
 * update server in tests and the start runner); unset, as on a device, it stays as written.
 */
private fun updateBaseUrl(): String = System.getProperty("lorlanix.update.base") ?: "https://updates.example"

internal val DOWNLOAD_PAGE_URL: String get() = "${updateBaseUrl()}/download"

/**
 * Fetches the site's version manifest and returns an update if a newer version exists.
 * Returns null when up to date, or when the response is missing, not 200, or unparseable.
 */
internal suspend fun checkForMobileUpdate(currentVersion: String, isETS: Boolean): MobileUpdateInfo? {
  val url = if (isETS) "${updateBaseUrl()}/version-ets.json" else "${updateBaseUrl()}/version.json"
  val result = httpGetText(url, null)
  val text = result.body?.takeIf { result.status == 200 } ?: return null
  val latest = Regex("\"version\"\\s*:\\s*\"([^\"]+)\"").find(text)?.groupValues?.getOrNull(1) ?: return null
  if (!isNewerVersion(latest, currentVersion)) return null
  val downloadUrl = Regex("\"android\"\\s*:\\s*\"([^\"]+)\"").find(text)?.groupValues?.getOrNull(1)
    ?: DOWNLOAD_PAGE_URL
  return MobileUpdateInfo(version = latest, downloadUrl = downloadUrl)
}

private fun versionParts(v: String): List<Int> = v.split(".").map { part ->
  part.takeWhile(Char::isDigit).toIntOrNull() ?: 0
}

private fun isNewerVersion(candidate: String, current: String): Boolean {
  val c = versionParts(candidate)
  val cur = versionParts(current)
  val len = maxOf(c.size, cur.size)
  for (i in 0 until len) {
    val a = c.getOrElse(i) { 0 }
    val b = cur.getOrElse(i) { 0 }
    if (a > b) return true
    if (a < b) return false
  }
  return false
}

@file:JvmName("MobileAppUpdateKt")

package com.lorlanix.mobile

import com.lorlanix.platform.httpGetText

private const val DOWNLOAD_PAGE_URL = "https://updates.example/download"

/**
 * Fetches the site's version manifest and returns an update if a newer version exists.
 * Returns null when up to date, or when the response is missing, not 200, or unparseable.
 */
internal suspend fun checkForMobileUpdate(currentVersion: String, isETS: Boolean): MobileUpdateInfo? {
  val url = if (isETS) "https://updates.example/version-ets.json" else "https://updates.example/version.json"
  val result = httpGetText(url, null)
  val text = result.body?.takeIf { result.status == 200 } ?: return null
  val latest = Regex("\"version\"\\s*:\\s*\"([^\"]+)\"").find(text)?.groupValues?.getOrNull(1) ?: return null
  if (!isNewerVersion(latest, currentVersion)) return null
  val downloadUrl = Regex("\"android\"\\s*:\\s*\"([^\"]+)\"").find(text)?.groupValues?.getOrNull(1)
    ?: DOWNLOAD_PAGE_URL
  return MobileUpdateInfo(latestVersion = latest, downloadUrl = downloadUrl)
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

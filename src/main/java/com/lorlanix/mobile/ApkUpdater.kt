package com.lorlanix.mobile

interface ApkUpdater {
  /** Download the APK at [url], then hand it to the system installer. */
  suspend fun downloadAndInstall(url: String, onProgress: (Float) -> Unit): String

  /** Download the APK at [url] without triggering the system installer. */
  suspend fun downloadOnly(url: String, onProgress: (Float) -> Unit): String = "Not supported"

  /** Install the most recently downloaded APK, if one exists. */
  fun installDownloaded(): String = "Nothing downloaded"

  /** True when the app may install APK updates itself. */
  fun canInstall(): Boolean

  fun openInstallPermissionSettings()
}

/*
 * Shows the app's update dialog on the phone. A launched effect asks `checkForMobileUpdate` once
 * for the current version and flavour, and may download the APK first. Only then does it publish
 * the result into `info`, which is what makes the dialog appear. After that, `stage` moves the
 * dialog through OFFER, PERMISSION, DOWNLOADING, READY and ERROR, and the title, text and buttons
 * are chosen from it. `proceed` is the one path for Install and Continue. `close` hides everything
 * by clearing `info`.
 */
package com.lorlanix.mobile

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.lorlanix.platform.AppPreferences
import kotlinx.coroutines.launch

/**
 * The update dialog. At start it checks for a version newer than [currentVersion]; when there is
 * one it offers Install / Open in Browser / Not Now. With [MOBILE_AUTO_UPDATE_KEY] on, it downloads
 * the APK first and offers the install when that is ready. Shows nothing when up to date or when
 * the check fails.
 */
@Composable
internal fun MobileUpdatePrompt(currentVersion: String, isETS: Boolean) {
  val context = LocalContext.current
  val updater: ApkUpdater = remember { AndroidApkUpdater(context) }
  val scope = rememberCoroutineScope()
  var info by remember { mutableStateOf<MobileUpdateInfo?>(null) }
  var stage by remember { mutableStateOf(UpdateStage.OFFER) }
  var downloaded by remember { mutableStateOf(false) }
  var progress by remember { mutableFloatStateOf(0f) }
  var errorText by remember { mutableStateOf("") }

  LaunchedEffect(currentVersion, isETS) {
    val found = checkForMobileUpdate(currentVersion, isETS) ?: return@LaunchedEffect
    // With auto-update on, the background download runs before `info` is set, so the dialog stays
    // hidden until `downloadOnly` returns. An empty result counts as success, the same rule
    // `finished` uses. On success the dialog opens straight at READY; on failure it opens at OFFER
    // and downloads again on Install.
    if (AppPreferences.getBoolean(MOBILE_AUTO_UPDATE_KEY, false) && updater.downloadOnly(found.downloadUrl) {}.isEmpty()) {
      downloaded = true
      stage = UpdateStage.READY
    }
    info = found
  }

  // While `info` is null nothing is composed. `close` returns here. The effect's keys do not
  // change, so the same check is not repeated while this composable stays in composition.
  val update = info ?: return
  val close: () -> Unit = { info = null }
  val openInBrowser: () -> Unit = {
    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_PAGE_URL))) }
    close()
  }
  // An empty message means success and leads to READY. Any other text is shown on the ERROR page.
  // After a successful `installDownloaded` the stage stays READY, so Install can be tapped again.
  val finished = { message: String ->
    errorText = message
    stage = if (message.isEmpty()) UpdateStage.READY else UpdateStage.ERROR
  }
  // Install and Continue: ask for the install permission first, then install what is already
  // downloaded or download it with progress.
  val proceed: () -> Unit = {
    when {
      // The permission check comes first on every tap. From PERMISSION, Continue re-runs this
      // check, and if the setting is still off it opens the settings screen again.
      !updater.canInstall() -> {
        updater.openInstallPermissionSettings()
        stage = UpdateStage.PERMISSION
      }
      // `downloaded` is true only after a successful download, so the file is installed without
      // fetching it again.
      downloaded -> finished(updater.installDownloaded())
      else -> {
        // Resetting the progress stops a value left over from an earlier attempt from showing. The
        // stage is set before launching, so the dialog cannot be dismissed while the download
        // starts.
        progress = 0f
        stage = UpdateStage.DOWNLOADING
        scope.launch {
          val message = updater.downloadAndInstall(update.downloadUrl) { progress = it }
          // A failed download clears `downloaded`, so a later Install starts a fresh download.
          downloaded = message.isEmpty()
          finished(message)
        }
      }
    }
  }

  // While DOWNLOADING, outside taps and back are ignored and there are no buttons at all. The
  // download coroutine always ends the stage through `finished`.
  AlertDialog(
    onDismissRequest = { if (stage != UpdateStage.DOWNLOADING) close() },
    title = {
      Text(
        when (stage) {
          UpdateStage.OFFER -> "Update Available"
          UpdateStage.PERMISSION -> "One-Time Permission"
          UpdateStage.DOWNLOADING -> "Downloading ${update.version}"
          UpdateStage.READY -> "Update Ready"
          UpdateStage.ERROR -> "Update Failed"
        },
      )
    },
    text = {
      when (stage) {
        UpdateStage.OFFER -> Text("LorlaNix ${update.version} is available. Your projects and settings are kept.")
        UpdateStage.PERMISSION -> Text("Android needs your permission before LorlaNix can install its own updates. Turn on \"Allow from this source\" on the settings screen, come back here, and tap Continue.")
        UpdateStage.DOWNLOADING -> Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
          // A negative progress value gets the indeterminate bar. Values from 0 to 1 get a
          // determinate bar with a percentage, so 0.437 shows as "43%".
          if (progress < 0f) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
            Text("Downloading…")
          } else {
            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth())
            Text("${(progress * 100).toInt()}%")
          }
          Text("Android will ask you to confirm the install when this finishes.")
        }
        UpdateStage.READY -> Text("LorlaNix ${update.version} has downloaded. Install it now? Your projects and settings are kept.")
        // A period is appended to `errorText` before the browser hint.
        UpdateStage.ERROR -> Text("$errorText.\n\nYou can download it in your browser instead.")
      }
    },
    confirmButton = {
      when (stage) {
        UpdateStage.OFFER, UpdateStage.READY ->
          TextButton(onClick = proceed, content = `ComposableSingletons$MobileLorlaNixAppKt`.installLabel)
        UpdateStage.PERMISSION ->
          TextButton(onClick = proceed, content = `ComposableSingletons$MobileLorlaNixAppKt`.continueLabel)
        UpdateStage.ERROR ->
          TextButton(onClick = openInBrowser, content = `ComposableSingletons$MobileLorlaNixAppKt`.openInBrowserLabel)
        UpdateStage.DOWNLOADING -> Unit
      }
    },
    dismissButton = {
      if (stage == UpdateStage.OFFER) {
        // OFFER is the only stage that offers both the browser and Not Now. ERROR has the browser
        // as its confirm button instead.
        TextButton(onClick = openInBrowser, content = `ComposableSingletons$MobileLorlaNixAppKt`.openInBrowserLabel)
      }
      if (stage != UpdateStage.DOWNLOADING) {
        TextButton(onClick = close, content = `ComposableSingletons$MobileLorlaNixAppKt`.notNowLabel)
      }
    },
  )
}

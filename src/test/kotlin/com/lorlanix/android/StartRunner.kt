package com.lorlanix.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.test.longClick
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.swipeDown
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.hasAnyAncestor
import android.os.Looper
import com.lorlanix.stubs.ProcessorStandIn
import androidx.core.content.FileProvider
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.Shadows
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): launches MainActivity under Robolectric, the app's host here, and
 * plays a steps file (-Dsteps=FILE), one action a line:
 *   click TEXT            click the first node showing TEXT (a dialog or sheet before the screen)
 *   type LABEL = TEXT     replace the text of the field labelled LABEL (likewise)
 *   back                  press the system back button
 *   wait MS               let the app run for MS milliseconds
 *   stand-in CMD          command the processor stand-in (start | alarm IP | stop [IP])
 *   pick NAME             answer the document picker the app opened with the app's cache-dir/NAME
 *   append NAME = TEXT    append TEXT and a line break to cache-dir/NAME, as another app would
 *   restart               close the app and start it again
 *   update-server CMD     command the update server stand-in: announce VERSION | pace MS | stop | start
 *   drag TEXT DX DY       press on the topmost node showing TEXT, move by DX,DY px in 8 steps, release
 *   toggle LABEL          tap the switch at the end of LABEL's row (a switch has no text of its own)
 *   allow-install         grant the app the install permission (the settings screen's switch)
 *   scroll down|up        swipe the screen a third of its height; tile N clicks the Nth clickable
 *                         node without text (routing tiles); shot NAME saves target/NAME.png
 *   screen QUALIFIERS     a configuration change to another screen (e.g. w411dp-h891dp, a phone; +land)
 *   longpress TEXT [+DY]  long-press DY dp below the centre of TEXT (the diagram under its pills);
 *                         a save's MediaStore row prints, its bytes go to target/photos/N.png
 * It prints the screen's visible text after each step, and each activity the app started (the
 * system's part: picker, share chooser), and saves target/start-screen.png; relative paths are
 * taken from the checkout's root. The update server is the stand-in (stubs/).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartRunner {
    // Compose copies a graphics layer (a long-press save) through a software canvas, which can't
    // draw a layer, when the fingerprint reads "robolectric" as it loads; another takes the device's path.
    init {
        val fingerprint = android.os.Build.FINGERPRINT
        org.robolectric.shadows.ShadowBuild.setFingerprint("lorlanix/start-runner")
        Class.forName("androidx.compose.ui.graphics.layer.GraphicsLayer", true, javaClass.classLoader)
        org.robolectric.shadows.ShadowBuild.setFingerprint(fingerprint)
    }
    @get:Rule(order = 0) val updateServer = com.lorlanix.stubs.UpdateServerStandIn.fromProperties()
    @get:Rule(order = 1) val rule = createAndroidComposeRule<MainActivity>()

    @Test fun run() {
        val root = File(System.getProperty("lorlanix.root") ?: ".")
        val steps = File(System.getProperty("steps") ?: "start/tabs.steps").let { if (it.isAbsolute) it else File(root, it.path) }
        println("== start\n" + screenText())
        val media = shadowOf(RuntimeEnvironment.getApplication().contentResolver)
        var rows = 0
        steps.readLines().map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }.forEach { line ->
            val (verb, arg) = line.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "click" -> topmost(hasText(arg)).apply { runCatching { performScrollTo() } }.performClick()
                "type" -> {
                    val (label, text) = arg.split(" = ", limit = 2).let { it[0] to it.getOrElse(1) { "" } }
                    topmost(hasSetTextAction() and (hasText(label) or hasAnyAncestor(hasText(label)))).performTextReplacement(text)
                }
                "back" -> rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
                "wait" -> repeat((arg.toLong() / 100).toInt()) {
                    // real time passes too: polling and network replies run on other threads
                    Thread.sleep(100)
                    Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                    rule.mainClock.advanceTimeBy(100)
                }
                "stand-in" -> ProcessorStandIn.command(arg)
                "pick" -> {
                    val asked = shadowOf(rule.activity).nextStartedActivityForResult ?: error("no picker is open")
                    val uri = FileProvider.getUriForFile(rule.activity, "com.lorlanix.mobile.fileprovider", File(rule.activity.cacheDir, arg))
                    rule.runOnUiThread { shadowOf(rule.activity).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(uri)) }
                }
                "append" -> arg.split(" =", limit = 2).let { File(rule.activity.cacheDir, it[0]).appendText(it.getOrElse(1) { "" }.trim() + "\n") }
                "restart" -> rule.activityRule.scenario.recreate()
                "update-server" -> arg.split(' ', limit = 2).let { a ->
                    when (a[0]) { "announce" -> updateServer.version = a[1]; "pace" -> updateServer.pace = a[1].toLong(); "stop" -> updateServer.stop(); "start" -> updateServer.start() }
                }
                "drag" -> arg.split(' ').let { a ->
                    val (dx, dy) = a.takeLast(2).map { it.toFloat() / 8 }
                    topmost(hasText(a.dropLast(2).joinToString(" "))).performTouchInput { down(center); repeat(8) { moveBy(Offset(dx, dy)) }; up() }
                }
                "toggle" -> topmost(hasText(arg)).fetchSemanticsNode().let { n ->
                    val root = generateSequence(n) { it.parent }.last()
                    rule.onNode(SemanticsMatcher("root") { it.id == root.id }).performTouchInput { click(Offset(width - 44.dp.toPx(), n.boundsInRoot.center.y)) }
                }
                "allow-install" -> shadowOf(rule.activity.packageManager).setCanRequestPackageInstalls(true)
                "tile" -> rule.onAllNodes(hasClickAction() and !hasText("", substring = true))[arg.toInt() - 1].performClick()
                "scroll" -> rule.onAllNodes(isRoot())[0].performTouchInput { val d = height / 3f; if (arg == "up") swipeDown(centerY, centerY + d, 800) else swipeUp(centerY, centerY - d, 800) }
                "shot" -> File(root, "target/$arg.png").apply { parentFile.mkdirs() }.outputStream().use { hardwareDraw().compress(Bitmap.CompressFormat.PNG, 100, it) }
                "longpress" -> { // DY dp below the centre of TEXT (the diagram under its pills); the image's bytes go to target/photos/
                    val (text, dy) = arg.split(" +", limit = 2).let { it[0] to (it.getOrNull(1)?.toFloat() ?: 0f) }
                    val id = media.insertStatements.size + 1
                    media.setNextDatabaseIdForInserts(id)
                    media.registerOutputStreamSupplier(android.content.ContentUris.withAppendedId(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong())) { File(root, "target/photos/$id.png").apply { parentFile.mkdirs() }.outputStream() }
                    hardwareDraw() // as a device's frame would, it records the graphics layers a save copies
                    val n = topmost(hasText(text)).fetchSemanticsNode()
                    rule.onNode(SemanticsMatcher("root") { it.id == generateSequence(n) { p -> p.parent }.last().id }).performTouchInput { longClick(Offset(n.boundsInRoot.center.x, n.boundsInRoot.center.y + dy.dp.toPx())) }
                }
                "screen" -> RuntimeEnvironment.setQualifiers(arg)
                else -> error("unknown step: $line")
            }
            rule.waitForIdle()
            println("== $line\n" + screenText())
            // the MediaStore rows the app inserted (no media provider runs here, so they are read back from the resolver)
            media.insertStatements.drop(rows).forEach { println("== MediaStore row ${it.uri}: ${it.contentValues}") }
            rows = media.insertStatements.size
            generateSequence { shadowOf(rule.activity).nextStartedActivity }.forEach {
                val sent = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT) ?: it
                val stream = sent.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM) ?: sent.getParcelableArrayListExtra<android.net.Uri>(Intent.EXTRA_STREAM)?.firstOrNull()
                println("== app started ${it.action}: ${sent.action} ${sent.getStringExtra(Intent.EXTRA_TITLE) ?: stream ?: "${sent.data} ${sent.type}"}")
                // a shared file is kept as target/shared/NAME, to be looked at after the run
                stream?.let { uri -> File(root, "target/shared/${uri.lastPathSegment}").apply { parentFile.mkdirs() }.outputStream().use { o -> rule.activity.contentResolver.openInputStream(uri)!!.use { i -> i.copyTo(o) } }; println("== shared file: target/shared/${uri.lastPathSegment}") }
            }
        }
        val out = File(root, "target/start-screen.png").canonicalFile
        out.parentFile.mkdirs()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { view.draw(Canvas(bitmap)) }
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screenshot: $out")
    }

    /** PixelCopy through Robolectric's hardware renderer: it draws (and records) graphics layers too. */
    private fun hardwareDraw(): Bitmap {
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        val v = rule.activity.window.decorView
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        rule.runOnUiThread { android.view.PixelCopy.request(rule.activity.window, b, {}, android.os.Handler(Looper.getMainLooper())) }
        return b
    }

    /**
     * The first node [matcher] finds in the topmost window that has one: a dialog or sheet lies
     * above the screen (its root comes later) and takes the step, as it would for a user.
     */
    private fun topmost(matcher: SemanticsMatcher): SemanticsNodeInteraction {
        val roots = rule.onAllNodes(isRoot()).fetchSemanticsNodes().map { it.id }
        val target = rule.onAllNodes(matcher).fetchSemanticsNodes()
            .maxByOrNull { n -> roots.indexOf(generateSequence(n) { it.parent }.last().id) } ?: error("no node: ${matcher.description}")
        return rule.onNode(SemanticsMatcher("node ${target.id}") { it.id == target.id })
    }

    private fun screenText(): String = rule.onAllNodes(isRoot()).fetchSemanticsNodes().joinToString("\n") { root ->
        buildList { collect(root, this) }.joinToString(" | ")
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += "[${it.text}]" }
        node.config.getOrNull(SemanticsProperties.ToggleableState)?.let { out += "($it)" }
        node.children.forEach { collect(it, out) }
    }
}

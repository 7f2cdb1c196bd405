/*
 * Bundles many unrelated single-argument lambdas into one callable class: the integer kind picks
 * the body, and that body casts the captured target and the argument to the types it needs. The
 * branches cover shutting down a Recomposer, tracking watched objects, handling drag-scroll
 * deltas, updating an index from a float delta, copying a ScreenWall, writing PDFs to the cache
 * and sharing them, and filtering catalog products. Each call stands alone, and no state is kept
 * between calls except through the captured target. Any kind outside 0–14 falls through to the
 * product filter.
 */
package app.core

import android.content.Intent
import androidx.compose.foundation.lazy.layout.TraversablePrefetchStateNode
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.node.TraversableNode
import androidx.core.content.FileProvider
import app.callback.CompletionCallback
import app.coroutine.CleanupTask
import app.models.BlendMode
import app.models.CatalogProduct
import app.models.DisplayType
import app.models.ProcessorSpec
import app.models.ScreenWall
import app.pdf.PdfBytes
import app.project.ProjectStore
import app.status.ProcessorManager
import h1.g_2
import j.m0_2
import t.a_2
import app.core.d2_2
import app.core.k1_2
import w.r_2
import x6.c_2
import y.g0_2
import z2.e_2
import z2.q_2
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.absoluteValue
import kotlin.math.roundToInt

/** Single-argument callback whose behaviour is selected by [kind]; [target] is the captured value. */
class SettingChange(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {

    // The third argument is accepted but not stored.
    constructor(kind: Int, target: Any?, extra: Any?) : this(kind, target)

    /**
     * Most branches cast target and arg without checks, so pairing a kind with the wrong target
     * type throws ClassCastException at the first cast.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            val recomposer = target as Recomposer
            // The cause may be null; it is only attached as the cause of the new
            // CancellationException.
            val cause = arg as Throwable?
            val exception = CancellationException("Recomposer effect job completed").also { it.initCause(cause) }
            synchronized(recomposer.stateLock) {
                val previousJob = recomposer.runnerJob
                when {
                    // When a runner job exists, the state becomes ShuttingDown and the job is
                    // cancelled with the wrapped exception. A completion callback then receives
                    // the original cause.
                    previousJob != null -> {
                        recomposer._state.value = Recomposer.State.ShuttingDown
                        previousJob.cancel(exception)
                        recomposer.workContinuation = null
                        previousJob.invokeOnCompletion(CompletionCallback(7, recomposer, cause))
                        Unit
                    }

                    else -> {
                        // With no runner job, shutdown finishes at once: the wrapped exception
                        // becomes closeCause and the state goes straight to ShutDown.
                        recomposer.closeCause = exception
                        recomposer._state.value = Recomposer.State.ShutDown
                    }
                }
            }
            Unit
        }

        1 -> {
            val manager = target as d2_2
            val subscription = manager.f!!
            if (manager.f != subscription) {
                k1_2.b("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
            }
            val workingWatchSet = manager.e
            val workingSoleWatchedObject = manager.c
            // Watched values move from a single slot to a set. The first value is stored in c; a
            // second value moves both into a new set in e and clears c; later values go into that
            // set. For example, A then B gives c=A, then e={A,B} and c=null.
            when {
                workingWatchSet != null -> {
                    if (workingSoleWatchedObject != null) {
                        k1_2.b("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                    }
                    workingWatchSet.a(arg)
                }

                workingSoleWatchedObject == null -> manager.c = arg
                else -> {
                    m0_2().also { newSet -> newSet.a(workingSoleWatchedObject); newSet.a(arg) }
                        .also { manager.e = it }
                    manager.c = null
                }
            }
            Unit
        }

        2 -> {
            val dragState = target as r_2
            // The sign is flipped here and flipped back on return, so the caller sees the result
            // in its own direction. For example, arg 3f becomes pixels -3f.
            val pixels = -(arg as Float)
            when {
                // If c() or a() is false for the direction of movement, nothing is consumed and
                // zero is returned.
                pixels < 0f && !dragState.c() -> 0f
                pixels > 0f && !dragState.a() -> 0f
                else -> {
                    if (!(dragState.h.absoluteValue <= 0.5f)) {
                        a_2.c("entered drag with non-zero pending scroll")
                    }
                    dragState.d = true
                    // Deltas build up in h, and nothing is applied until |h| exceeds 0.5. A
                    // smaller total is kept in h and reported as fully consumed; for example, 0.3
                    // from h=0 leaves h=0.3.
                    dragState.h += pixels
                    if (dragState.h.absoluteValue > 0.5f) {
                        val scrolled = dragState.h
                        // f works on whole pixels, so the running total is rounded; for example,
                        // h=2.6 gives 3.
                        val scrolledInt = Math.round(scrolled)
                        // When dragState.c is set, it must also return non-null for page to be
                        // used, and c is then replaced by that result.
                        val page = dragState.f.value.f(scrolledInt, !dragState.b)
                            ?.let { next ->
                                when (val lookahead = dragState.c) {
                                    null -> next
                                    else -> lookahead.f(scrolledInt, true)?.let {
                                        dragState.c = it
                                        next
                                    }
                                }
                            }
                        when {
                            page != null -> {
                                dragState.g(page, dragState.b, true)
                                dragState.w_3.value = Unit
                                // i receives the value of h before this update minus its value
                                // now.
                                dragState.i(scrolled - dragState.h, page)
                            }

                            else -> {
                                dragState.l?.k()
                                dragState.i(scrolled - dragState.h, dragState.h())
                            }
                        }
                    }
                    // A leftover above 0.5 counts as unconsumed: it is subtracted from pixels and
                    // h is reset. For example, pixels -3 with leftover -1 consumes -2, which is
                    // returned as 2.
                    if (!(dragState.h.absoluteValue <= 0.5f)) {
                        val consumed = pixels - dragState.h
                        dragState.h = 0f
                        consumed
                    } else pixels
                }
            }.let { -it }
        }

        // Kinds 3 and 4 ignore arg and return a new CleanupTask around the target.
        3 -> CleanupTask(8, target)

        4 -> CleanupTask(10, target)
        5 -> {
            // A null matcher accepts every argument.
            val matcher = target as g_2?
            if (matcher != null) matcher.b(arg) else true
        }
        6 -> {
            // Collects the prefetch state of each nested prefetch node into the captured list.
            val state = target as Ref.ObjectRef<MutableList<Any?>?>
            val node = arg as TraversablePrefetchStateNode
            val prefetchState = node.prefetchState
            // The list is created on the first node. SkipSubtree means nodes nested under a
            // matched node are not collected.
            state.element = state.element?.apply { add(prefetchState) } ?: mutableListOf(prefetchState)
            TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
        }

        7 -> {
            val job = target as c_2
            // The argument is ignored.
            job.f(null)
            Unit
        }

        8 -> {
            val state = target as g0_2
            val delta = arg as Float
            val pagerLayout = state.b
            // The delta is turned into whole steps by dividing by n(), and a zero n() gives 0
            // instead of dividing by zero. For example, delta 240 with n()=100 gives 2.4, which
            // rounds to 2.
            val offset = (if (pagerLayout.n() != 0) delta / pagerLayout.n() else 0f).roundToInt()
            val anchorIndex = pagerLayout.j(pagerLayout.d.b.g() + offset)
            pagerLayout.q_3.h(anchorIndex)
            Unit
        }

        // Blending is on for every mode except NONE.
        9 -> (target as BlendMode).let { blendMode ->
            (arg as ScreenWall).copy(blendMode = blendMode, blendingEnabled = blendMode != BlendMode.NONE)
        }

        // Blending is on only for TILE_LINK and SEAMLESS_SWITCH, and isHelios8k only for
        // DUAL_HELIOS. Any other type clears both flags.
        10 -> (target as DisplayType).let { displayType ->
            (arg as ScreenWall).copy(
                displayType = displayType,
                blendingEnabled = displayType == DisplayType.TILE_LINK || displayType == DisplayType.SEAMLESS_SWITCH,
                isHelios8k = displayType == DisplayType.DUAL_HELIOS,
            )
        }

        11 -> (target as ProcessorSpec).let { spec -> (arg as ScreenWall).withProcessorSpec(spec) }

        // The manager starts as soon as this runs; the returned CleanupTask wraps it.
        12 -> (target as ProcessorManager).let { manager ->
            manager.start()
            CleanupTask(11, manager)
        }
        13 -> {
            val store = target as ProjectStore
            val pdfs = arg as List<PdfBytes>
            // An empty list writes nothing and opens no chooser.
            val namedPdfs = pdfs.map { pdf -> Pair(pdf.name, pdf.bytes) }
            val context = store.activity
            if (namedPdfs.isNotEmpty()) {
                // The files go into a "shared" folder in the cache, and a file that already has
                // the same name is overwritten.
                val parent = File(context.cacheDir, "shared").also { it.mkdirs() }
                val uris = namedPdfs.map { pdf ->
                    File(parent, pdf.first).apply { writeBytes(pdf.second) }
                        .let { FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", it) }
                }
                val request = ArrayList(uris).let { array ->
                    when (array.size) {
                        // One file is shared with SEND and a single stream extra; two or more use
                        // SEND_MULTIPLE with the whole list.
                        1 -> Intent("android.intent.action.SEND").putExtra("android.intent.extra.STREAM", array[0])
                        else -> Intent("android.intent.action.SEND_MULTIPLE").putParcelableArrayListExtra("android.intent.extra.STREAM", array)
                    }
                }.apply {
                    type = "application/pdf"
                    addFlags(1)
                }
                // The chooser title is singular or plural depending on the number of URIs.
                context.startActivity(Intent.createChooser(request, if (uris.size == 1) "Share PDF" else "Share PDFs"))
            }
            Unit
        }

        14 -> {
            val cache = target as e_2
            val input = arg as q_2
            // The lookup key is a copy of the input with its first field set to null; the .d of
            // the result is returned.
            cache.a(q_2(null, input.b, input.c, input.d, input.e)).d
        }

        else -> (target as Set<*>).let { dismissed ->
            !(arg as CatalogProduct).let { product -> product.category in dismissed || !product.isValid() }
        }
    }
}

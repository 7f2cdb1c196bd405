/*
 * Wraps one untyped target and has each member cast it to the type that member needs, so which
 * calls work depends on what the constructor stored. With a JsonObject root, getNode and its typed
 * wrappers walk key paths, and the derived properties build input, mode and port lists from the
 * "dev.ingest" and "sys.fixtures" subtrees. With other targets, the same class serves as a Region
 * or View helper, a set of drawing helpers that use packed float pairs, a Flow that runs a stored
 * suspend block, a Grouping over an Iterable, or a wrapper that runs a block inside runAndWatch.
 * When target holds a different type, the cast throws ClassCastException. The file-level
 * suppression is what allows the internal SafeCollector to be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.device

import android.graphics.Region
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.status.InputSignal
import app.status.OutputMode
import app.status.OutputPort
import app.status.SensorChannel
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

/**
 * target is the only state, and every member reinterprets it, so runAndWatch may replace it in
 * place; the typed constructors only decide what gets stored first.
 */
class DeviceState(@JvmField var target: Any?) : Flow<Any?>, Grouping<Any?, Int> {

    constructor(root: JsonObject) : this(root as Any?)

    /**
     * Kind 1 stores a Region for setRegion and kind 6 a CopyOnWriteArrayList that sourceIterator
     * can iterate. Kind 12 passes 9 to n6.a_2 on SDK 28 or later and 10 below that, and any other
     * kind stores the result of u0.q_2.t(false).
     */
    constructor(kind: Int) : this(
        when (kind) {
            1 -> Region()
            6 -> CopyOnWriteArrayList<Any?>().also { HashMap<Any?, Any?>() }
            12 -> if (Build.VERSION.SDK_INT >= 28) n6.a_2(9) else n6.a_2(10)
            else -> u0.q_2.t(false)
        }
    )

    /**
     * Stores the block unchanged, and collect invokes it against a SafeCollector on each
     * collection.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block as Any?)

    constructor() : this(null as Any?)

    val inputValue: String?
        get() = this.getString(listOf("dev", "ingest", "input"))

    /**
     * Looks up the fixture named by "dev.ingest.info.type" first. For example, type "x" returns
     * sys.fixtures.x if that value is an object.
     */
    val info: JsonObject?
        get() {
            val infoType: String? = this.getString(
                listOf("dev", "ingest", "info", "type")
            )
            if (infoType != null) {
                val fixture = this.getObject(listOf("sys", "fixtures"))?.get(infoType) as? JsonObject
                if (fixture != null) {
                    return fixture
                }
            }
            // Without a matching type, fall back to the first fixture object that is not a reserved key
            return this.getObject(listOf("sys", "fixtures"))?.entries?.find {
                // The fallback takes the first entry, in the map's iteration order, whose key is
                // neither "display" nor "sys" and whose value is an object; with no such entry it
                // returns null.
                it.key !in setOf("display", "sys") && it.value is JsonObject
            }?.value as? JsonObject
        }

    /**
     * Entries under dev.ingest.inputs whose values are not objects are dropped, and a missing
     * inputs object yields an empty list.
     */
    val inputs: List<InputSignal>
        get() {
            return this.getObject(
                listOf("dev", "ingest", "inputs")
            )?.entries?.mapNotNull {
                val inputObj = it.value as? JsonObject ?: return@mapNotNull null
                // A missing name falls back to the entry key, and the input counts as active only
                // when "valid" reads as boolean true.
                val name = (inputObj["name"] as? JsonPrimitive)?.content ?: it.key
                val active = (inputObj["valid"] as? JsonPrimitive)?.let { element -> element.booleanOrNull == true } ?: false
                val resolution = (inputObj["resolution"] as? JsonPrimitive)?.content
                // A format of "-" becomes null, so callers see one marker for an absent format.
                val format = (inputObj["format"] as? JsonPrimitive)?.content?.takeIf { it != "-" }
                val freq = (inputObj["freq"] as? JsonPrimitive)?.doubleOrNull
                InputSignal(
                    it.key,
                    name,
                    active,
                    resolution,
                    format,
                    freq
                )
            } ?: emptyList()
        }

    /**
     * Ties keep the first mode at the highest priority, and no available, licensed mode gives
     * null. For example, modes with priorities 3 (available, licensed) and 5 (unlicensed) yield
     * the priority-3 mode.
     */
    val bestMode: OutputMode?
        get() = this.modes.filter { it.available && it.licensed }.maxByOrNull { it.priority }

    /**
     * Reads "modes" from the resolved info fixture, so the mode list depends on which fixture info
     * selected.
     */
    val modes: List<OutputMode>
        get() {
            val modesObj = this.info
                ?.get("modes") as? JsonObject ?: return emptyList()
            return modesObj.entries.mapNotNull {
                val modeObj = it.value as? JsonObject ?: return@mapNotNull null
                val brief = (modeObj["brief"] as? JsonPrimitive)?.content ?: it.key
                val licensed = (modeObj["license"] as? JsonPrimitive)?.let { element -> element.booleanOrNull == true } ?: false
                val available = (modeObj["available"] as? JsonPrimitive)?.let { element -> element.booleanOrNull == true } ?: false
                // The priority is read as a double and truncated toward zero, so 2.9 becomes 2,
                // and a missing or non-numeric value gives 0.
                val priority = (modeObj["priority"] as? JsonPrimitive)?.doubleOrNull?.toInt() ?: 0
                OutputMode(
                    it.key,
                    brief,
                    licensed,
                    available,
                    priority
                )
            }
        }

    val ports: List<OutputPort>
        get() {

            val portsObj: JsonObject =
                this.getObject(listOf("dev", "ingest", "ports")) ?: return emptyList()
            val info = this.info
            val infoPorts = info?.get("ports") as? JsonObject


            // Keys are sorted as strings, so "10" comes before "2".
            return portsObj.entries.sortedBy { it.key }.mapNotNull {
                val portObj =
                    it.value as? JsonObject ?: return@mapNotNull null
                val name = readString(portObj, "info")
                val speed =
                    readInt(portObj, "speedMbps")
                val tilesCount = readInt(portObj, "tilesCount")
                val tilesInfo = readString(portObj, "tilesInfo")
                val alertsCount = readInt(portObj, "alertsCount") ?: 0
                val switchId = readString(portObj, "switchId")
                val switchPort =
                    readInt(
                        portObj,
                        "switchPort"
                    )
                val switchPortValue =
                    switchPort?.takeIf { it >= 0 }
                // Each port's sensor ranges come from the info fixture's ports entry that has the
                // same key as the ingest port.
                val sensors = parseSensors(
                    portObj,
                    infoPorts?.get(it.key) as? JsonObject,
                    listOf("temps", "volts", "currents")
                )

                OutputPort(
                    it.key,
                    name,
                    speed,
                    tilesCount,
                    tilesInfo,
                    alertsCount,
                    switchId,
                    switchPortValue,
                    sensors
                )

            }

        }

    /**
     * Only string primitives are returned, so a number or JsonNull at the path gives null.
     */
    fun getString(path: List<String>): String? =
        (this.getNode(path) as? JsonPrimitive)?.takeIf { it.isString }?.content

    fun getDouble(path: List<String>): Double? =
        (this.getNode(path) as? JsonPrimitive)?.doubleOrNull

    fun getBoolean(path: List<String>): Boolean? =
        (this.getNode(path) as? JsonPrimitive)?.booleanOrNull

    fun getObject(path: List<String>): JsonObject? =
        this.getNode(path) as? JsonObject

    /**
     * An empty path returns the root itself. Any missing key, or any step that lands on a
     * non-object before the path ends, gives null. It throws when target is not a JsonObject.
     */
    fun getNode(path: List<String>): JsonElement? {
        var current: JsonElement = target as JsonObject
        for (key in path) {
            val obj: JsonObject = current as? JsonObject ?: return null

            current = obj[key] ?: return null
        }
        return current
    }

    /**
     * Paths are relative to sys.fixtures, and an empty path returns that object, which is null
     * when it is absent.
     */
    fun getFixture(path: List<String>): JsonElement? {
        var current: JsonElement? = this.getObject(listOf("sys", "fixtures"))
        for (key in path) {
            val obj: JsonObject = current as? JsonObject ?: return null
            current = obj[key] ?: return null
        }
        return current
    }

    /**
     * Only primitive children become pairs, so nested objects and arrays are skipped; JsonNull
     * becomes the string "null".
     */
    fun getFixtureValues(path: List<String>): List<Pair<String, String>> {
        return (this.getFixture(path) as? JsonObject)?.entries?.mapNotNull {
            val content = (it.value as? JsonPrimitive)?.content ?: return@mapNotNull null
            it.key to content
        } ?: emptyList()
    }

    /**
     * Requires target to be the Region from kind 1 and copies a, b, c and d of rect into it in
     * that order.
     */
    fun setRegion(rect: h3.k_2) {
        (target as Region).set(rect.a, rect.b, rect.c, rect.d)
    }

    /**
     * For a view that is not a text editor outside edit mode, the window's currently focused view
     * is used; otherwise the root takes focus itself.
     */
    fun showKeyboard() {
        val root = target as View?
        if (root != null) {
            var view: View?
            if (!root.isInEditMode && !root.onCheckIsTextEditor()) {
                view = root.rootView.findFocus()
            } else {
                root.requestFocus()
                view = root
            }
            // With nothing focused, the window's content view is the fallback.
            if (view == null) {
                view = root.rootView.findViewById(android.R.id.content)
            }
            // The posted task is queued only when the chosen view holds window focus; otherwise
            // nothing happens.
            if (view != null && view.hasWindowFocus()) {
                view.post(a3.e0_2(11, view))
            }
        }
    }

    /**
     * Flags 0 request no special hiding behavior, and a null target is ignored.
     */
    fun hideKeyboard() {
        val root = target as View?
        if (root != null) {
            (root.context.getSystemService("input_method") as InputMethodManager)
                .hideSoftInputFromWindow(root.windowToken, 0)
        }
    }

    /**
     * Has no effect except to throw ClassCastException when target is not u0.n_2.
     */
    fun verifyTarget() {
        target as u0.n_2
    }

    fun translate(left: Float, top: Float) {
        (target as a3.p_2).d().i(left, top)
    }

    /**
     * Subtracts both horizontal and both vertical insets from the stored size. For example, 100x50
     * inset by 10, 5, 10, 5 becomes 80x40.
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = target as a3.p_2
        val canvas = drawContext.d()
        // The size is packed as two floats: width in the high 32 bits, height in the low 32 bits
        val width = Float.fromBits((drawContext.n() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((drawContext.n() and 0xffffffffL).toInt()) - (bottom + top)
        val size = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
        // NaN also fails the comparison, so it is reported the same way as a negative dimension.
        if (!(Float.fromBits((size shr 32).toInt()) >= 0.0f && Float.fromBits((size and 0xffffffffL).toInt()) >= 0.0f)) {
            r1.f0_2.a("Width and height must be greater than or equal to zero")
        }
        // The size is stored with y before left and top go to the canvas's i.
        drawContext.y(size)
        canvas.i(left, top)
    }

    fun rotate(degrees: Float, pivot: Long) {
        val canvas = (target as a3.p_2).d()
        // The pivot uses the same packing as inset's size: X in the high 32 bits and Y in the low
        // 32 bits.
        val pivotX = Float.fromBits((pivot shr 32).toInt())
        val pivotY = Float.fromBits((pivot and 0xffffffffL).toInt())
        // i receives the pivot before e and the negated pivot after it, so e(degrees) is bracketed
        // by the two calls.
        canvas.i(pivotX, pivotY)
        canvas.e(degrees)
        canvas.i(-pivotX, -pivotY)
    }

    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (target as a3.p_2).d()
        val pivotX = Float.fromBits((pivot shr 32).toInt())
        val pivotY = Float.fromBits((pivot and 0xffffffffL).toInt())
        // Uses the same bracketing as rotate, with d(scaleX, scaleY) between the two i calls.
        canvas.i(pivotX, pivotY)
        canvas.d(scaleX, scaleY)
        canvas.i(-pivotX, -pivotY)
    }

    /**
     * The block runs between manager.c(channel) and manager.d() with a read observer from
     * h(channel) attached, and its result is returned.
     */
    fun runAndWatch(channel: r6.g_2, block: () -> Any?): Any? {
        // A null target is reported to u0.k1_2.b before anything else runs.
        if ((target as j1.b_2?) == null) {
            u0.k1_2.b("Called runAndWatch on a manager that has been disposed of")
        }
        val current = target as j1.b_2?
        if (current is u0.d2_2) {
            // Promotion happens only when a u0.d2_2 already has a channel f that is non-null and
            // unequal to the requested one.
            val existing = current.f
            if (existing != null && !existing.equals(channel)) {
                // A second channel appeared: move every subscription over to a multi-channel manager
                val promoted = u0.v0_2()
                val promotedChannel = current.f
                if (promotedChannel == null) {
                    u0.k1_2.b("promote must only be called when a manager is managing subscriptions for one channel and needs to start managing them for a second")
                }
                val set = current.d
                val subscriptions = promoted.c
                // With no set d, the single element b is paired with the old channel. Otherwise
                // every occupied slot of the set is paired with it.
                if (set == null) {
                    subscriptions.add(u0.s0_2(current.b!!, promotedChannel))
                } else {
                    val elements = set.b
                    val metadata = set.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var group = 0
                        while (true) {
                            var slots = metadata[group]
                            // Skip groups whose control bytes are all empty or deleted
                            if ((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // The count is 8 for every group before lastIndex and 7 for
                                // lastIndex itself, because (group - lastIndex).inv() ushr 31 is 1
                                // only when the difference is 0.
                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // Only slots whose low control byte is below 128 contribute an
                                    // element, found at index group * 8 + slot.
                                    if ((slots and 0xffL) < 128L) {
                                        subscriptions.add(u0.s0_2(elements[(group shl 3) + slot], promotedChannel))
                                    }
                                    slots = slots shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (group == lastIndex) {
                                break
                            }
                            group++
                        }
                    }
                }
                // Both managers are finished before target is swapped, and the next line re-reads
                // target so the promoted manager receives the channel.
                promoted.d()
                current.e()
                target = promoted
            }
        }
        val manager = target as j1.b_2
        val readObserver = manager.h(channel)
        val snapshot = i1.o_2.j().u(readObserver)
        manager.c(channel)
        // The nested finally blocks restore the previous snapshot state and then call c on the
        // snapshot, even when block throws.
        val result = try {
            val previous = snapshot.j()
            try {
                block()
            } finally {
                i1.g_2.q(previous)
            }
        } finally {
            snapshot.c()
        }
        // d runs only when block returns normally.
        manager.d()
        return result
    }

    /**
     * Keys are truncated toward zero, so 3.7 and 3 fall in the same group.
     */
    override fun keyOf(element: Any?): Int = (element as Number).toInt()

    @Suppress("UNCHECKED_CAST")
    override fun sourceIterator(): Iterator<Any?> = (target as Iterable<Any?>).iterator()

    @Suppress("UNCHECKED_CAST")
    override suspend fun collect(collector: FlowCollector<Any?>) {
        // SafeCollector is built with the collecting coroutine's context and is released in
        // finally even if the block throws.
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            (target as suspend FlowCollector<Any?>.() -> Unit).invoke(safeCollector)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }

    companion object {

        @JvmStatic
        fun flattenInto(
            out: ArrayList<Pair<String, String>>,
            element: JsonElement,
            prefix: String
        ) {

            // Object keys are joined with dots, and the top level uses the bare key. For example,
            // {"a":{"b":1}} adds ("a.b", "1").
            when (element) {
                is JsonObject -> element.entries.forEach { (key, value) ->

                    flattenInto(
                        out,
                        value,
                        if (prefix.isEmpty()) key else prefix.plus(".").plus(key)
                    )
                }

                is JsonPrimitive -> out.add(
                    element = prefix to element.content
                )

                else -> out.add(
                    element = prefix to "$element"
                )
            }
        }

        @JvmStatic
        fun parseSensors(
            portObj: JsonObject,
            sensorMeta: JsonObject?,
            names: List<String>
        ): ArrayList<SensorChannel> {
            val sensors = ArrayList<SensorChannel>()
            // Channels come out grouped in the order of names, and a missing or non-object group
            // adds nothing.
            for (name in names) {
                val device = portObj[name] as? JsonObject
                val channels: Iterable<SensorChannel> = if (device == null) {
                    emptyList()
                } else {
                    val meta = sensorMeta?.get(name) as? JsonObject
                    device.entries.mapNotNull {
                        // Non-numeric channel values are dropped, and the range lookup follows
                        // sensorMeta[name][channel]["range"].
                        val value = (it.value as? JsonPrimitive)?.doubleOrNull ?: return@mapNotNull null
                        val range = (meta?.get(it.key) as? JsonObject)?.get("range") as? JsonObject
                        SensorChannel(
                            name,
                            it.key,
                            value,
                            parseRange(range, "normal"),
                            parseRange(range, "valid")
                        )
                    }
                }
                sensors.addAll(channels)
            }
            return sensors
        }

        @JvmStatic
        fun parseRange(
            range: JsonObject?,
            key: String
        ): ClosedFloatingPointRange<Double>? {
            val rangeObj = range?.get(key) as? JsonObject ?: return null
            val min = (rangeObj["min"] as? JsonPrimitive)?.doubleOrNull
            val max = (rangeObj["max"] as? JsonPrimitive)?.doubleOrNull
            // Both bounds must be numeric. If min is greater than max, the resulting range is
            // empty, for example 5.0..1.0.
            return if (min != null && max != null) min..max else null
        }

        @JvmStatic
        fun readString(
            obj: JsonObject,
            key: String
        ): String? = (obj[key] as? JsonPrimitive)?.content?.takeIf { it.isNotBlank() }

        @JvmStatic
        fun readInt(
            obj: JsonObject,
            key: String
        ): Int? = (obj[key] as? JsonPrimitive)?.doubleOrNull?.toInt()

        @JvmStatic
        fun measureItem(owner: DeviceState, index: Int): x.m0_2 {
            // The item content is read once, and the previous snapshot state is restored in
            // finally even if the read throws.
            val provider = owner.target as w.r_2
            // Read the item content without registering a snapshot read
            val snapshot = i1.u_2.f()
            val readObserver = snapshot?.e()
            val previous = i1.u_2.k(snapshot)
            val content = try {
                provider.f.value
            } finally {
                i1.u_2.n(snapshot, previous, readObserver)
            }
            // Passes index, content.j and provider.d together with a new v2.z_2 built from index
            // and content.
            return provider.q.a(index, content.j, provider.d, v2.z_2(index, content))
        }
    }
}

/*
 * Dispatches a single-argument callback on the `kind` fixed at construction: each branch casts the
 * argument to the type it expects and returns a derived value, `Unit` after a side effect, or
 * null. Kinds outside 0–28 fall through to the `ScreenWall` sum at the end, so a bad `kind` paired
 * with a non-wall argument fails with a cast exception.
 */
package app.mapping

import android.content.Context
import android.content.Intent
import app.models.ProcessorUnit
import app.models.ScreenWall
import org.w3c.dom.Node

class SwitchMapper(val kind: Int) : d6.c_2 {
    override fun g(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 behave identically, setting the flags `c`, `a` and `d` on the argument
            // to true.
            0 -> { val block = p1 as d7.h_2; block.c = true; block.a = true; block.d = true
                return Unit
            }
            1 -> { val block = p1 as d7.h_2; block.c = true; block.a = true; block.d = true
                return Unit
            }
            2 -> { p1 as v2.k0_2
                c0.n_2.a_3
                return Unit
            }
            3 -> { p1 as a3.c0_2
                return Unit
            }
            4 -> { val selection = p1 as n0.r0_2
                val text = selection.g.e
                v2.n0_2.c
                // Only the low 32 bits of `f` are used as the character index; for example, `f =
                // 0x0000000500000007` gives 7.
                val charIndex = (selection.f and 0xffffffffL).toInt()

                // Emoji-aware start when available, else the preceding code point
                val startIndex = if (charIndex > 0) {
                    c0.t_2.q()?.b(text, charIndex - 1)?.takeIf { it >= 0 } ?: (if (charIndex > 0) java.lang.Character.offsetByCodePoints(text, charIndex, -1) else -1)
                } else -1

                // The distance back to the start goes in the first argument; with index 7 and
                // start 5 the result is `e_2(2, 0)`. An index of 0 yields null.
                return if (startIndex != -1) a3.e_2((selection.f and 0xffffffffL).toInt() - startIndex, 0) else null
            }
            5 -> { val selection = p1 as n0.r0_2
                val text = selection.g.e
                v2.n0_2.c
                val charIndex = (selection.f and 0xffffffffL).toInt()
                // A result of -1 from `m` means no end was found, and the branch returns null.
                val endIndex = c0.t_2.m(text, charIndex)
                return if (endIndex != -1) a3.e_2(0, endIndex - (selection.f and 0xffffffffL).toInt()) else null
            }
            6 -> { val selection = p1 as n0.r0_2
                // Kinds 6 to 9 return null when their index lookup is null. Even kinds put the
                // backward distance first; odd kinds put the forward distance second.
                val charIndex = selection.e()?.toInt() ?: return null
                v2.n0_2.c
                return a3.e_2((selection.f and 0xffffffffL).toInt() - charIndex, 0)
            }
            7 -> { val selection = p1 as n0.r0_2
                val charIndex = selection.d()?.toInt() ?: return null
                v2.n0_2.c
                return a3.e_2(0, charIndex - (selection.f and 0xffffffffL).toInt())
            }
            8 -> { val selection = p1 as n0.r0_2
                val charIndex = selection.c()?.toInt() ?: return null
                v2.n0_2.c
                return a3.e_2((selection.f and 0xffffffffL).toInt() - charIndex, 0)
            }
            9 -> { val selection = p1 as n0.r0_2
                val charIndex = selection.b()?.toInt() ?: return null
                v2.n0_2.c
                return a3.e_2(0, charIndex - (selection.f and 0xffffffffL).toInt())
            }
            10 -> { val state = p1 as List<*>
                c0.n2.g
                // The list is read positionally: index 0 must be a Float offset and index 1 a
                // Boolean, where true selects `Vertical`.
                val orientation = if (state[1] as Boolean) q.q1_2.Vertical else q.q1_2.Horizontal
                val offset = state[0] as Float
                return c0.n2(orientation, offset)
            }
            11 -> { val wall = p1 as app.models.ScreenWall
                return wall.pixelsPerPortRatio
            }
            12 -> { val context = p1 as Context
                val packageManager = context.packageManager
                // The app's own handlers are always kept. Other apps' handlers are kept only if
                // exported and either unprotected or holding a permission this context is granted,
                // since 0 is `PERMISSION_GRANTED`.
                return packageManager.queryIntentActivities(Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain"), 0).filter { info ->
                    info.activityInfo.packageName == context.packageName ||
                        info.activityInfo.exported &&
                        (info.activityInfo.permission == null ||
                            context.checkSelfPermission(info.activityInfo.permission!!) == 0) }
            }
            13 -> { var e = p1 as a7.a_2
                // Registers five names, each bound to a `SwitchSupplier` with kinds 25 to 29 in
                // that order.
                a7.a_2.a(e, "JsonPrimitive", d7.q_2(SwitchSupplier(25)))
                a7.a_2.a(e, "JsonNull", d7.q_2(SwitchSupplier(26)))
                a7.a_2.a(e, "JsonLiteral", d7.q_2(SwitchSupplier(27)))
                a7.a_2.a(e, "JsonObject", d7.q_2(SwitchSupplier(28)))
                a7.a_2.a(e, "JsonArray", d7.q_2(SwitchSupplier(29)))
                return Unit
            }
            14 -> { val entry = p1 as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as d7.n_2
                val builder = StringBuilder()
                // The key goes through `e7.b0_2.a` before the colon, while the value is appended
                // through its `toString`.
                e7.b0_2.a(builder, key)
                return builder.append(':').append(value).toString()
            }
            15 -> { val bytes = p1 as ByteArray
                // This kind always throws, whatever bytes are passed.
                throw IllegalStateException("Android platform doesn't support SVG format.")
            }
            16 -> { val path = p1 as g7.t_2
                // Returns a fixed resource path and ignores the argument.
                return "composeResources/com.example.shared.resources/drawable/example_logo.png"
            }
            17 -> { val map = p1 as Map<*, *>
                return h1.f_2(map)
            }
            // Passes the argument through unchanged
            18 -> return p1
            19 -> { val item = p1 as i7.a_2
                // True only when the wrapped DOM node is named exactly "item"; any other wrapper
                // type fails the cast.
                val nodeName = ((item as a3.g0_2).e as Node).nodeName
                return nodeName == "item"
            }
            20 -> {
                // Each observer in `i1.o_2.i` is called while holding the lock on `i1.o_2.c`. The
                // size is read once before the loop, so the list must not grow or shrink during
                // dispatch.
                synchronized(i1.o_2.c) {
                    val observers = i1.o_2.i as List<*>
                    val size = observers.size
                    for (index in 0 until size) {
                        (observers[index] as d6.c_2).g(p1)
                    }
                }
                return Unit
            }
            21 -> { p1 as i1.l_2
                i1.o_2.a
                return Unit
            }
            22 -> { val number = p1 as Int?
                return u0.k_2.c(" 0 R", number)
            }
            23 -> { val objectId = p1 as app.pdf.ImageRef
                // For object id 4 this yields "/Im4 4 0 R".
                return "/Im${objectId.objectId}" + " " + objectId.objectId + " 0 R"
            }
            24 -> { val mixType = p1 as app.pdf.MixType
                // The label and count are joined by one space, e.g. a label "A" with count 3 gives
                // "A 3".
                return mixType.label + " " + mixType.count
            }
            25 -> { val setting = p1 as app.models.ValueOption
                return setting.value().toString()
            }
            26 -> { val unit = p1 as ProcessorUnit
                return app.models.formatNumber(unit.number)
            }
            27 -> { val material = p1 as app.models.WallMaterial
                // Only ordinals 0, 3, 5, 8, 10, 14 and 16 map to fixed strings; every other
                // ordinal formats `rate()`.
                return when (material.ordinal) {
                    0 -> "23.98"
                    3 -> "29.97"
                    5 -> "47.95"
                    8 -> "59.94"
                    10 -> "71.93"
                    14 -> "119.88"
                    16 -> "143.86"
                    else -> material.rate().toString()
                }
            }
            // Produces the same result as kind 26.
            28 -> { val unit = p1 as ProcessorUnit
                return app.models.formatNumber(unit.number)
            }
        }
        // Also used for any unlisted kind, including negative values, and returns the base offset
        // plus the manual horizontal canvas offset.
        val wall = p1 as ScreenWall
        return wall.baseOffset + wall.manualCanvasOffsetX
    }
}

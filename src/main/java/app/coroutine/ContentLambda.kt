/*
 * Implements one three-argument function whose body is picked by the integer kind fixed at
 * construction, with first and second holding the captured values that each branch casts to its
 * own types. Most branches are UI bodies: they cast p2 to the composer, test the changed bitmask
 * in p3 with T, and either emit content or call W. Objects that must outlive a single run are kept
 * in slots: a slot is read with Q, compared with the empty marker u0.j_2.a, and replaced through
 * l0 only when it is empty or when one of its keys reports a change. Kinds 0 and 3 return
 * modifiers, kind 8 returns a Float, and kinds 1, 11 and 12 apply a typeface span or write
 * processor settings instead of drawing.
 */
package app.coroutine

import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.device.DeviceState
import app.models.LedProject
import app.models.PortColor
import app.models.PowerStandard
import app.models.ScreenWall
import app.ports.PortColors
import app.ports.PortSwatch
import app.preview.WallOptions
import app.preview.WallPreview
import app.project.ProjectStore
import app.settings.LabelMapper
import app.settings.OptionAction
import app.settings.ProjectCallback
import app.settings.SelectAction
import app.settings.SettingsAction
import app.settings.SettingsSections
import app.status.Brand
import app.status.MobileProc
import app.status.PanelInfo
import app.status.ProcessorManager
import app.status.Severity
import app.status.SeverityColors
import app.status.StatusPanels
import r0.f6_2
import r0.p6_2
import r0.q6_2
import r0.x3_2

/**
 * Three-argument lambdas shared by several screens; [kind] selects which body runs.
 */
class ContentLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?, Any?) -> Any? {

    // Theme picker row: one chip per theme choice, the current one highlighted.
    private fun themeChoiceSection(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Reached only through kind 17, since the function is private; first must be the current
        // theme key and second the callback that receives a chosen key.
        val currentTheme = first as String
        val onSelect = second as (Any?) -> Any?
        p1 as u.x_2
        val composer = p2 as u0.f0_2
        val changed = p3 as Int
        // Worked values: changed 16 gives 16 and 0x11 = 16, so skipCheck is false; changed 0 or 17
        // gives true. T receives skipCheck and the low bit, and a false result falls through to W
        // at the end.
        val skipCheck = (changed and 0x11) != 16
        if (composer.T(changed and 1, skipCheck)) {
            // The row is clipped to a 9-unit rounded shape and filled with the theme colour r at
            // 40% alpha before u.a2_2.d is applied with 1.0f.
            val shape = b0.e_2.a(9f)
            val clipped = o1.h_2.b(k1.n_2.a, shape)
            val background = r1.v_2.c(0.4f, (composer.k(r0.p0.a) as r0.o0).r)
            val rectangle = r1.c0_2.b
            val rowModifier = u.a2_2.d(o.m_2.e(clipped, background, rectangle), 1.0f)
            val rowPolicy = u.v1_2.a(u.h_2.a, k1.b_2.m, composer, 0)
            val rowKey = composer.T.hashCode()
            val rowLocals = composer.m()
            val rowMaterialized = k1.a_2.c(rowModifier, composer)
            val rowFactory = k2.f_2.b
            // Node sequence repeated for the chip box, for kind 9 and for the power chaining row:
            // e0, then l(factory) when S is set or o0 otherwise, then policy, locals, key, w and
            // the modifier in this fixed order. Each such block is paired with a later q(true).
            composer.e0()
            if (composer.S) {
                composer.l(rowFactory)
            } else {
                composer.o0()
            }
            u0.q_2.A(k2.f_2.f, rowPolicy, composer)
            u0.q_2.A(k2.f_2.e, rowLocals, composer)
            u0.q_2.A(k2.f_2.g, rowKey, composer)
            u0.q_2.w(composer, k2.f_2.h)
            u0.q_2.A(k2.f_2.d, rowMaterialized, composer)
            // This group wraps the whole chip loop and is closed by the q(false) after the loop,
            // before the row's q(true).
            composer.b0(2011233672)
            // List order fixes chip order; key is compared with currentTheme and title is what is
            // shown. A currentTheme matching none of the three keys leaves every chip unselected.
            for (option in listOf(Pair("system", "System"), Pair("light", "Light"), Pair("dark", "Dark"))) {
                val key = option.first
                val title = option.second
                val selected = key == currentTheme
                if (!(1.0f > 0.0)) {
                    v.a_2.a("invalid weight; must be greater than zero")
                }
                val chip = o1.h_2.b(u.f1_2(1.0f, true), b0.e_2.a(8f))
                val chipColor: Long
                // The selected chip takes theme colour a; the others use the constant r1.v_2.i.
                // Each branch makes one b0/q(false) pair with its own key, so both paths leave the
                // group balanced.
                if (selected) {
                    composer.b0(-1538012128)
                    chipColor = (composer.k(r0.p0.a) as r0.o0).a
                    composer.q(false)
                } else {
                    composer.b0(-1538011516)
                    composer.q(false)
                    chipColor = r1.v_2.i
                }
                val chipBackground = o.m_2.e(chip, chipColor, rectangle)
                // The SelectAction is rebuilt only when onSelect or this chip's key reports a
                // change, or the slot is still empty; otherwise the stored action is reused for
                // the click.
                val keysChanged = composer.g(onSelect) or composer.g(key)
                var action = composer.Q()
                if (keysChanged || action === u0.j_2.a) {
                    action = SelectAction(onSelect, key, 2)
                    composer.l0(action)
                }
                val chipModifier = u.b_2.B(o.m_2.j(chipBackground, false, null, action as () -> Unit, 15), 0.0f, 10f, 1)
                val boxPolicy = u.n_2.d(k1.b_2.h, false)
                val boxKey = composer.T.hashCode()
                val boxLocals = composer.m()
                val boxMaterialized = k1.a_2.c(chipModifier, composer)
                val boxFactory = k2.f_2.b
                composer.e0()
                if (composer.S) {
                    composer.l(boxFactory)
                } else {
                    composer.o0()
                }
                u0.q_2.A(k2.f_2.f, boxPolicy, composer)
                u0.q_2.A(k2.f_2.e, boxLocals, composer)
                u0.q_2.A(k2.f_2.g, boxKey, composer)
                u0.q_2.w(composer, k2.f_2.h)
                u0.q_2.A(k2.f_2.d, boxMaterialized, composer)
                // Text colour and weight both follow selected: theme colour b with weight z2.k_2.h
                // when chosen, theme colour q with z2.k_2.f otherwise. Here the group is closed
                // once after the branch rather than inside it.
                val textColor: Long
                if (selected) {
                    composer.b0(-1688586328)
                    textColor = (composer.k(r0.p0.a) as r0.o0).b
                } else {
                    composer.b0(-1688585016)
                    textColor = (composer.k(r0.p0.a) as r0.o0).q
                }
                composer.q(false)
                f6_2.b(
                    title, null, textColor, 0L, if (selected) z2.k_2.h else z2.k_2.f, null, 0L, null, 0L, 0, false, 0,
                    0, null, composer, 0, 0, 262074
                )
                // Pairs with the chip box's e0, so each loop pass opens and closes exactly one
                // box.
                composer.q(true)
            }
            composer.q(false)
            composer.q(true)
        } else {
            composer.W()
        }
        return Unit
    }

    /**
     * Casts in each branch must match the pair the caller captured, or the cast throws
     * ClassCastException. Branches return Unit, a built modifier, or for kind 8 a Float bound.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Press-tracking modifier: step and the interaction source come from the captured
                // pair, and the handler built below needs both plus a scope and a press state.
                val step = first as AlarmGroup
                val interactionSource = second as s.i_2
                p1 as k1.q_2
                val composer = p2 as u0.f0_2
                p3 as Int
                // The whole branch sits in one group opened here and closed by q(false) just
                // before the modifier is returned.
                composer.b0(-102778667)
                val empty = u0.j_2.a
                // The scope and the press state (started with null) are created on the first run
                // only; their slots are tested only against the empty marker, so they are never
                // rebuilt.
                var scopeSlot = composer.Q()
                if (scopeSlot === empty) {
                    scopeSlot = u0.q_2.k(composer)
                    composer.l0(scopeSlot)
                }
                val scope = scopeSlot as p6.x_2
                var pressSlot = composer.Q()
                if (pressSlot === empty) {
                    pressSlot = u0.q_2.t(null)
                    composer.l0(pressSlot)
                }
                val pressState = pressSlot as u0.w0_2
                // currentStep, not step itself, is used as the handler key below.
                val currentStep = u0.q_2.y(step, composer)
                val sourceChanged = composer.g(interactionSource)
                var disposeSlot = composer.Q()
                // The callback given to u0.q_2.c together with interactionSource is rebuilt
                // whenever the source changes, so it captures the current pressState and source.
                if (sourceChanged || disposeSlot === empty) {
                    disposeSlot = CallbackLambda(2, pressState, interactionSource)
                    composer.l0(disposeSlot)
                }
                u0.q_2.c(interactionSource, disposeSlot as (Any?) -> Any?, composer)
                // Scope is compared with i, the source and currentStep with g; a change in any of
                // them rebuilds PressPointerHandler with all four values.
                val handlerChanged = composer.i(scope) or composer.g(interactionSource) or composer.g(currentStep)
                var handlerSlot = composer.Q()
                if (handlerChanged || handlerSlot === empty) {
                    handlerSlot = PressPointerHandler(scope, pressState, interactionSource, currentStep)
                    composer.l0(handlerSlot)
                }
                val handler = handlerSlot as PointerInputEventHandler
                // The result is built on the base modifier k1.n_2.a from the source and the cached
                // handler.
                val modifier = e2.h0_2.b(k1.n_2.a, interactionSource, handler)
                composer.q(false)
                return modifier
            }
            1 -> {
                val spannable = first as Spannable
                val resolver = second as d3.c_2
                val spanStyle = p1 as v2.f0_2
                val start = p2 as Int
                val end = p3 as Int
                // Span builder: for one span style and the range start to end, resolves a Typeface
                // and sets it on the captured spannable.
                val family = spanStyle.f
                // Missing style parts fall back: weight to z2.k_2.f, font style to 0 and synthesis
                // to 65535, so a style that sets only the family still resolves.
                val weight = spanStyle.c ?: z2.k_2.f
                val fontStyle = spanStyle.d?.a ?: 0
                val synthesis = spanStyle.e?.a ?: 65535
                val typefaceState = resolver.e as d3.d_2
                val result = (typefaceState.e as z2.e_2).b(family, weight, fontStyle, synthesis)
                val typeface: Typeface
                // A z2.r_2 result carries the typeface directly in d. Any other result is wrapped
                // together with the previous holder from typefaceState.j, the new holder replaces
                // j, and the typeface is read from its b.
                if (result !is z2.r_2) {
                    val previous = typefaceState.j
                    val holder = a3.p_2(result, previous)
                    typefaceState.j = holder
                    typeface = holder.b as Typeface
                } else {
                    typeface = result.d as Typeface
                }
                spannable.setSpan(y2.b_2(1, typeface), start, end, 33)
                return Unit
            }
            2 -> {
                val currentColor = first as PortColor
                val onSelect = second as (Any?) -> Any?
                p1 as u.r0_2
                val composer = p2 as u0.f0_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // One swatch per entry of PortColors.all, in that order; a swatch is selected
                    // when it equals currentColor.
                    for (color in PortColors.all) {
                        val selected = currentColor == color
                        val swatchColor: Long
                        // Selected swatches use fixed colours; unselected ones derive from theme
                        // colour q, at 60% alpha for the stroke and 6% for the fill. Each branch
                        // makes one b0/q(false) pair, in either order.
                        if (selected) {
                            composer.b0(185695343)
                            composer.q(false)
                            swatchColor = r1.c0_2.e(4288376831L)
                        } else {
                            composer.b0(185697232)
                            swatchColor = r1.v_2.c(0.6f, (composer.k(r0.p0.a) as r0.o0).q)
                            composer.q(false)
                        }
                        val swatchFill: Long
                        if (selected) {
                            composer.b0(185699729)
                            composer.q(false)
                            swatchFill = r1.v_2.c(0.18f, r1.c0_2.e(4285222860L))
                        } else {
                            composer.b0(185701681)
                            swatchFill = r1.v_2.c(0.06f, (composer.k(r0.p0.a) as r0.o0).q)
                            composer.q(false)
                        }
                        val corner = 8f
                        val shape = b0.e_2.a(corner)
                        val clipped = o1.h_2.b(k1.n_2.a, shape)
                        val background: Long
                        // Selected background reuses the same tinted constant as swatchFill;
                        // unselected is theme colour r at 40%, the same tint as the theme picker
                        // row.
                        if (selected) {
                            composer.b0(185707825)
                            composer.q(false)
                            background = r1.v_2.c(0.18f, r1.c0_2.e(4285222860L))
                        } else {
                            composer.b0(185709936)
                            background = r1.v_2.c(0.4f, (composer.k(r0.p0.a) as r0.o0).r)
                            composer.q(false)
                        }
                        val filled = o.m_2.e(clipped, background, r1.c0_2.b)
                        // The border grows from 0.5 to 1.5 for the selected swatch and its colour
                        // moves from theme colour A at 40% to the fixed colour at 80%; the border
                        // shape uses the same 8-unit corner as the clip.
                        val borderWidth = (if (selected) 1.5 else 0.5).toFloat()
                        val borderColor: Long
                        if (selected) {
                            composer.b0(185714353)
                            composer.q(false)
                            borderColor = r1.v_2.c(0.8f, r1.c0_2.e(4288376831L))
                        } else {
                            composer.b0(185716240)
                            borderColor = r1.v_2.c(0.4f, (composer.k(r0.p0.a) as r0.o0).A)
                            composer.q(false)
                        }
                        val bordered = o.m_2.g(filled, borderWidth, borderColor, b0.e_2.a(corner))
                        // Keyed on the colour's ordinal together with onSelect; a change in either
                        // rebuilds the ActionLambda that passes this colour on.
                        val actionChanged = composer.g(onSelect) or composer.e(color.ordinal)
                        var action = composer.Q()
                        val empty = u0.j_2.a
                        if (actionChanged || action === empty) {
                            action = ActionLambda(2, onSelect, color)
                            composer.l0(action)
                        }
                        val chipModifier = u.a2_2.l(
                            u.b_2.z(o.m_2.j(bordered, false, null, action as () -> Unit, 15), 5f), 42f, 30f
                        )
                        // Keyed on the ordinal and both computed colours, so a change of selection
                        // rebuilds PortSwatch with the new stroke and fill.
                        val drawChanged = composer.e(color.ordinal) or composer.f(swatchColor) or composer.f(swatchFill)
                        var onDraw = composer.Q()
                        if (drawChanged || onDraw === empty) {
                            val swatch = PortSwatch(color, swatchColor, swatchFill)
                            composer.l0(swatch)
                            onDraw = swatch
                        }
                        // Draws into the chip modifier with the cached PortSwatch as the draw
                        // callback.
                        o.m_2.a(chipModifier, onDraw as (Any?) -> Unit, composer, 0)
                    }
                } else {
                    composer.W()
                }
                return Unit
            }
            3 -> {
                val position = first as () -> Any?
                val modifierFactory = second as (Any?) -> Any?
                p1 as k1.q_2
                val composer = p2 as u0.f0_2
                p3 as Int
                // Animated modifier: the target comes from the position function, an animatable
                // follows it, and modifierFactory receives a reader of the animated state. The
                // group opened here closes just before the return.
                composer.b0(759876635)
                val empty = u0.j_2.a
                // targetState is built from position through u0.q_2.m only while its slot is
                // empty.
                var targetSlot = composer.Q()
                if (targetSlot === empty) {
                    targetSlot = u0.q_2.m(position)
                    composer.l0(targetSlot)
                }
                val targetState = targetSlot as u0.m2
                var animatableSlot = composer.Q()
                // The animatable starts from field a of the current target value, wrapped again in
                // q1.b_2, with converter n0.l0_2.b and threshold n0.l0_2.c wrapped the same way.
                if (animatableSlot === empty) {
                    val current = (targetState.value as q1.b_2).a
                    val initial = q1.b_2(current)
                    val converter = n0.l0_2.b
                    val threshold = n0.l0_2.c
                    val visibilityThreshold = q1.b_2(threshold)
                    animatableSlot = m.c_2(initial, converter, visibilityThreshold, 8)
                    composer.l0(animatableSlot)
                }
                val animatable = animatableSlot as m.c_2
                val animatableChanged = composer.i(animatable)
                var effectSlot = composer.Q()
                // The effect links targetState to the animatable and is handed to u0.q_2.d with
                // the constant key Unit; only a new animatable rebuilds it.
                if (animatableChanged || effectSlot === empty) {
                    effectSlot = i0.j_2(targetState, animatable, null, 4)
                    composer.l0(effectSlot)
                }
                u0.q_2.d(effectSlot as (Any?, Any?) -> Any?, Unit, composer)
                // The reader over animatable.c is rebuilt when that state object changes.
                // modifierFactory gets the reader as a function rather than a value, so it can
                // read the position whenever it is invoked.
                val animationState = animatable.c
                val stateChanged = composer.g(animationState)
                var readerSlot = composer.Q()
                if (stateChanged || readerSlot === empty) {
                    readerSlot = n0.j0_2(animationState, 0)
                    composer.l0(readerSlot)
                }
                val modifier = modifierFactory(readerSlot as () -> Any?) as k1.q_2
                composer.q(false)
                return modifier
            }
            4 -> {
                val build = first as (Any?) -> Any?
                val owner = second as p.c_2
                p1 as u.x_2
                val composer = p2 as u0.f0_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // The item list object is created once and reused; clearing it before build
                    // runs means each run renders only what this build call adds.
                    var itemsSlot = composer.Q()
                    if (itemsSlot === u0.j_2.a) {
                        itemsSlot = p.d_2()
                        composer.l0(itemsSlot)
                    }
                    val items = itemsSlot as p.d_2
                    items.a.clear()
                    build(items)
                    // Rendered with the owner from second, after build has filled the list.
                    items.a(owner, composer, 0)
                } else {
                    composer.W()
                }
                return Unit
            }
            5 -> {
                val options = first as List<*>
                val label = second as String
                p1 as u.x1_2
                val composer = p2 as u0.f0_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // options holds Pairs of key and display text; the first pair whose key equals
                    // label supplies the text, otherwise label itself is shown. Example: options
                    // [("a", "Alpha")] with label "a" shows Alpha, with label "z" shows z.
                    val match = options.firstOrNull { (it as Pair<*, *>).first == label } as Pair<*, *>?
                    val currentLabel = (match?.second as String?) ?: label
                    val typography = q6_2.a
                    f6_2.b(
                        currentLabel, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(typography) as p6_2).n, composer, 0, 0, 131070
                    )
                    // The arrow is a separate text in typography style o, after the label in style
                    // n.
                    f6_2.b(
                        " ▾", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.k(typography) as p6_2).o, composer, 6, 0, 131070
                    )
                } else {
                    composer.W()
                }
                return Unit
            }
            6 -> {
                val deviceState = second as DeviceState
                p1 as u.x_2
                val composer = p2 as u0.f0_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val panels = first
                    // With no panels a notice is shown: the device string looked up with the keys
                    // dev, display and tilesInfo plus a fixed suffix, or a fallback text when the
                    // lookup returns null. The loop below then runs zero times.
                    if ((panels as List<*>).isEmpty()) {
                        composer.b0(-1064676405)
                        val emptyText: String = deviceState.stringAt(h7.e_2.H(arrayOf("dev", "display", "tilesInfo")))
                            ?.plus(", nothing connected to report.")
                            ?: "No panels reported."
                        StatusPanels.EmptyNotice(emptyText, composer, 0)
                    } else {
                        // A non-empty list opens a group with a different key; both paths close
                        // through the shared q(false) that follows.
                        composer.b0(1354855344)
                    }
                    composer.q(false)
                    // One PanelRow per entry in list order; every entry must be a PanelInfo.
                    for (panel in panels as Iterable<*>) {
                        StatusPanels.PanelRow(panel as PanelInfo, composer, 0)
                    }
                } else {
                    composer.W()
                }
                return Unit
            }
            7 -> {
                val conflicts = first as ArrayList<*>
                val targetBits = second as Int?
                p1 as u.x1_2
                val composer = p2 as u0.f0_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Any conflict turns the label into Change anyway with the critical severity
                    // colour; otherwise it names the target with theme colour a, e.g. targetBits
                    // 10 gives Change to 10-bit, and a null target prints as null-bit.
                    val label = if (conflicts.isNotEmpty()) "Change anyway" else "Change to ${targetBits}-bit"
                    val color: Long
                    if (conflicts.isNotEmpty()) {
                        composer.b0(-1754167211)
                        composer.q(false)
                        color = SeverityColors.colorOf(Severity.CRITICAL)
                    } else {
                        composer.b0(-1754165219)
                        color = (composer.k(r0.p0.a) as r0.o0).a
                        composer.q(false)
                    }
                    f6_2.b(label, null, color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138)
                } else {
                    composer.W()
                }
                return Unit
            }
            8 -> {
                // Chooses the fling bound to settle on from velocity, direction and page offset.
                val pagerState: y.b0_2 = first as y.c_2
                val layoutDirection = second as h3.m_2
                val velocity = p1 as Float
                var lowerBound = p2 as Float
                val upperBound = p3 as Float
                // forward starts from q1.f_2.V on the pager state and velocity, and is inverted
                // for a non-vertical pager in a layout direction other than Ltr.
                var forward = q1.f_2.V(pagerState, velocity)
                val orientation = pagerState.k().e
                var direction = 0
                if (orientation != q.q1_2.Vertical && layoutDirection != h3.m_2.Ltr) {
                    forward = !forward
                }
                // offsetFraction is the offset from q1.f_2.v divided by the page size, with 0 for
                // a zero page size so no division by zero occurs; fractionalPart drops the whole
                // pages. Example: offset 170 with page size 100 gives 1.7 and 0.7; toInt
                // truncates, so -1.7 gives -0.7.
                val pageSize = pagerState.k().b
                val offsetFraction = if (pageSize == 0) 0.0f else q1.f_2.v(pagerState) / pageSize
                val fractionalPart = offsetFraction - offsetFraction.toInt()
                val density = pagerState.n
                // A velocity magnitude at or above the density-converted threshold sets direction
                // 1 when positive and 2 otherwise; below it direction stays 0 and the offset
                // decides.
                if (!(Math.abs(velocity) < density.y(r.j_2.a))) {
                    direction = if (velocity > 0.0f) 1 else 2
                }
                if (direction == 0) {
                    // With no fling: past half a page, upper is chosen when forward. Otherwise, if
                    // offsetFraction reaches the smaller of a density-converted distance and half
                    // of m(), divided by m(), upper is chosen when not forward. Otherwise the
                    // bound nearer zero wins, upper on a tie: bounds -30 and 70 give -30.
                    val useUpper = if (Math.abs(fractionalPart) > 0.5f) {
                        forward
                    } else if (Math.abs(offsetFraction) >=
                        Math.abs(Math.min(pagerState.n.y(y.e0_2.a), pagerState.m() / 2.0f) / pagerState.m())
                    ) {
                        !forward
                    } else {
                        !(Math.abs(lowerBound) < Math.abs(upperBound))
                    }
                    if (useUpper) {
                        lowerBound = upperBound
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        lowerBound = 0.0f
                    }
                } else {
                    lowerBound = upperBound
                }
                // lowerBound doubles as the result: direction 1 or a chosen upper overwrites it
                // with upperBound, while direction 2 returns it as passed.
                return lowerBound
            }
            9 -> {
                val query = first as String
                val target = second as i1.w_2
                p1 as w.b_2
                val composer = p2 as u0.f0_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val fullWidth = u.a2_2.d(k1.n_2.a, 1.0f)
                    // The click action captures target and query and is rebuilt when query reports
                    // a change or the slot is empty.
                    val queryChanged = composer.g(query)
                    var action = composer.Q()
                    if (queryChanged || action === u0.j_2.a) {
                        action = ActionLambda(21, target, query)
                        composer.l0(action)
                    }
                    val rowModifier = u.b_2.B(o.m_2.j(fullWidth, false, null, action as () -> Unit, 15), 0.0f, 10f, 1)
                    val alignment = k1.b_2.n
                    val rowPolicy = u.v1_2.a(u.h_2.a, alignment, composer, 48)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.m()
                    val rowMaterialized = k1.a_2.c(rowModifier, composer)
                    val rowFactory = k2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.l(rowFactory)
                    } else {
                        composer.o0()
                    }
                    u0.q_2.A(k2.f_2.f, rowPolicy, composer)
                    u0.q_2.A(k2.f_2.e, rowLocals, composer)
                    u0.q_2.A(k2.f_2.g, rowKey, composer)
                    u0.q_2.w(composer, k2.f_2.h)
                    u0.q_2.A(k2.f_2.d, rowMaterialized, composer)
                    // Curly quotes wrap the raw query, e.g. query Foo shows + Add “Foo” as a
                    // custom item; the text takes u.f1_2(1.0f, true) in the row and theme colour
                    // a.
                    val label = "+ Add \u201c" + query + "\u201d as a custom item"
                    val color = (composer.k(r0.p0.a) as r0.o0).a
                    if (!(1.0f > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero")
                    }
                    f6_2.b(
                        label, u.f1_2(1.0f, true), color, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                        0, 0, 262136
                    )
                    composer.q(true)
                } else {
                    composer.W()
                }
                return Unit
            }
            10 -> {
                val selected = first as ArrayList<*>
                val selection: u0.m2 = second as u0.w0_2
                p1 as u.x1_2
                val composer = p2 as u0.f0_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // Emptiness is read from the LinkedHashSet in the selection state, while the
                    // count comes from the selected list's size; three entries pass 3 with Combine
                    // and Screens to u0.k_2.b.
                    val label = if ((selection.value as LinkedHashSet<*>).isEmpty()) "Select screens to combine"
                    else u0.k_2.b(selected.size, "Combine ", " Screens")
                    f6_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142)
                } else {
                    composer.W()
                }
                return Unit
            }
            11 -> {
                val processors = first as ArrayList<*>
                val manager = second as ProcessorManager
                val label = p1 as String
                val path = p2 as List<*>
                val value = p3 as d7.d0_2
                // Collects every processor whose brand info has brand HELIOS, skipping those with
                // null brand info, then calls writeSetting once per match with the same label,
                // path and value. An empty list or no match writes nothing.
                val heliosProcessors = ArrayList<Any?>()
                for (processor in processors) {
                    if ((processor as MobileProc).brandInfo?.brand == Brand.HELIOS) {
                        heliosProcessors.add(processor)
                    }
                }
                for (processor in heliosProcessors) {
                    manager.writeSetting((processor as MobileProc).id, label, path, value)
                }
                return Unit
            }
            12 -> {
                val manager = first as ProcessorManager
                val output = second as MobileProc
                val label = p1 as String
                val path = p2 as List<*>
                val value = p3 as d7.d0_2
                // One write to the captured processor's id, with no brand check, unlike kind 11.
                manager.writeSetting(output.id, label, path, value)
                return Unit
            }
            13 -> {
                val wall = first as ScreenWall
                val project = second as LedProject
                val constraints = p1 as u.t_2
                val composer = p2 as u0.f0_2
                var changed = p3 as Int
                // When the caller leaves bits 2 and 4 clear (mask 6), they are filled from
                // g(constraints): 4 on a change, 2 otherwise. The test then masks 0x13: changed 0
                // becomes 2, which is not 18, so T gets true; 18 (16 plus 2) gives false.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(constraints)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    val density = composer.k(l2.m1_2.h) as h3.c_2
                    // The 240 height is used twice: as the modifier height and, through density.y,
                    // as heightPx passed to WallCanvas alongside maxWidth derived from
                    // constraints.b.
                    val maxWidth = h3.a_2.h(constraints.b)
                    val height = 240f
                    val heightPx = density.y(height)
                    WallPreview.WallCanvas(
                        h7.e_2.G(wall), project, u.a2_2.f(u.a2_2.d(k1.n_2.a, 1.0f), height), maxWidth, heightPx,
                        0.0f, true, false, false, false, false, false, false, false, true, composer, 920125824
                    )
                } else {
                    composer.W()
                }
                return Unit
            }
            14 -> {
                val wall = first as ScreenWall
                val onChange = second as (Any?) -> Any?
                p1 as u.x_2
                val composer = p2 as u0.f0_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // OptionAction is rebuilt when onChange or the wall reports a change, then
                    // handed to WallOptionCard together with the wall.
                    val keysChanged = composer.g(onChange) or composer.i(wall)
                    var action = composer.Q()
                    if (keysChanged || action === u0.j_2.a) {
                        action = OptionAction(onChange, wall, 3)
                        composer.l0(action)
                    }
                    WallOptions.WallOptionCard(wall, action as () -> Unit, composer, 0)
                } else {
                    composer.W()
                }
                return Unit
            }
            15 -> {
                val labelFor = first as (Any?) -> Any?
                val scope = p1 as u.x1_2
                val composer = p2 as u0.f0_2
                var changed = p3 as Int
                // Same bit fill and 0x13 test as kind 13, keyed here on the row scope.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.g(scope)) 4 else 2)
                }
                if (composer.T(changed and 1, (changed and 0x13) != 18)) {
                    // The label comes from applying labelFor to second; it takes scope.a(1.0f) and
                    // style k, and the arrow follows in the default style.
                    val label = labelFor(second) as String
                    val style = (composer.k(q6_2.a) as p6_2).k
                    f6_2.b(
                        label, scope.a(1.0f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 0, 0,
                        131068
                    )
                    f6_2.b("▾", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    composer.W()
                }
                return Unit
            }
            16 -> {
                val project = first as LedProject
                val store = second as ProjectStore
                p1 as u.x_2
                val composer = p2 as u0.f0_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    SettingsSections.ProjectSection(project, store, composer, 0)
                } else {
                    composer.W()
                }
                return Unit
            }
            17 -> {
                return themeChoiceSection(p1, p2, p3)
            }
            18 -> {
                val project = first as LedProject
                val selectedStandard = second as u0.m2
                p1 as u.x_2
                val composer = p2 as u0.f0_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    // The dropdown lists every PowerStandard entry after p5.m_2.b1; current is
                    // read from the state in second, which must hold a PowerStandard.
                    val standards = p5.m_2.b1(PowerStandard.entries)
                    val current = selectedStandard.value as PowerStandard
                    val empty = u0.j_2.a
                    var labelSlot = composer.Q()
                    // LabelMapper(15) has no keys, so it is built once; the select callback is
                    // rebuilt only when project reports a change.
                    if (labelSlot === empty) {
                        labelSlot = LabelMapper(15)
                        composer.l0(labelSlot)
                    }
                    val labelOf = labelSlot as (Any?) -> Any?
                    val projectChanged = composer.i(project)
                    var selectSlot = composer.Q()
                    if (projectChanged || selectSlot === empty) {
                        selectSlot = ProjectCallback(project, 7)
                        composer.l0(selectSlot)
                    }
                    SettingsSections.DropdownSetting(
                        "Default power standard", standards, current, labelOf, selectSlot as (Any?) -> Any?,
                        composer, 3078
                    )
                } else {
                    composer.W()
                }
                return Unit
            }
            else -> {
                // Power chaining section: apply button, applied marker and explanation.
                val project = first as LedProject
                // Every kind not matched above lands here, so first must be a LedProject and
                // second a state holding a Boolean.
                val powerChaining: u0.m2 = second as u0.w0_2
                p1 as u.x_2
                val composer = p2 as u0.f0_2
                val changed = p3 as Int
                if (composer.T(changed and 1, (changed and 0x11) != 16)) {
                    val typography = q6_2.a
                    val titleStyle = (composer.k(typography) as p6_2).l
                    val colorScheme = r0.p0.a
                    // Title in theme colour s and style l, followed by a row holding the apply
                    // button and, when applied, a marker.
                    f6_2.b(
                        "Y-Cable Power Chaining", null, (composer.k(colorScheme) as r0.o0).s, 0L, null, null, 0L, null,
                        0L, 0, false, 0, 0, titleStyle, composer, 6, 0, 131066
                    )
                    val alignment = k1.b_2.n
                    val rowPolicy = u.v1_2.a(u.h_2.h(10f), alignment, composer, 54)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.m()
                    val rowMaterialized = k1.a_2.c(k1.n_2.a, composer)
                    val rowFactory = k2.f_2.b
                    composer.e0()
                    if (composer.S) {
                        composer.l(rowFactory)
                    } else {
                        composer.o0()
                    }
                    u0.q_2.A(k2.f_2.f, rowPolicy, composer)
                    u0.q_2.A(k2.f_2.e, rowLocals, composer)
                    u0.q_2.A(k2.f_2.g, rowKey, composer)
                    u0.q_2.w(composer, k2.f_2.h)
                    u0.q_2.A(k2.f_2.d, rowMaterialized, composer)
                    // The apply action captures project and the powerChaining state and is rebuilt
                    // when project reports a change; it goes to x3_2.g with
                    // SettingsSections.applyButtonContent as its content.
                    val projectChanged = composer.i(project)
                    var applyAction = composer.Q()
                    if (projectChanged || applyAction === u0.j_2.a) {
                        applyAction = SettingsAction(2, project, powerChaining)
                        composer.l0(applyAction)
                    }
                    x3_2.g(
                        applyAction as () -> Unit, null, false, null, null, null, null,
                        SettingsSections.applyButtonContent, composer, 805306368, 510
                    )
                    // The marker shows whenever the state holds true; each branch makes one
                    // b0/q(false) pair, and the following q(true) pairs with the row's e0.
                    if (powerChaining.value as Boolean) {
                        composer.b0(249467147)
                        val appliedStyle = (composer.k(typography) as p6_2).o
                        f6_2.b(
                            "✓ Applied", null, (composer.k(colorScheme) as r0.o0).a, 0L, z2.k_2.h, null, 0L, null, 0L,
                            0, false, 0, 0, appliedStyle, composer, 1572870, 0, 131002
                        )
                        composer.q(false)
                    } else {
                        composer.b0(249657270)
                        composer.q(false)
                    }
                    composer.q(true)
                    // The hint is emitted after the row is closed, in style o and theme colour s
                    // at 70% alpha.
                    val hintStyle = (composer.k(typography) as p6_2).o
                    f6_2.b(
                        "Turns Y-Cable Power Chaining on for every screen already in this project, the default above only affects screens you add from now on.",
                        null, r1.v_2.c(0.7f, (composer.k(colorScheme) as r0.o0).s), 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, hintStyle, composer, 6, 0, 131066
                    )
                } else {
                    composer.W()
                }
                return Unit
            }
        }
    }
}

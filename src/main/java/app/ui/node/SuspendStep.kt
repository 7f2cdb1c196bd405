/*
 * Runs many separate suspendable bodies through one SuspendLambda subclass, with caseIndex
 * choosing the body: cases 0 to 27 each have their own branch, and every other index falls to one
 * last branch that create maps to index 28. A caller goes through invoke, which uses create to
 * build a fresh instance carrying the same three arguments and then starts it with a Unit result.
 * Each branch is a resumable state machine keyed on label. Before every suspension it sets the
 * resume point and stores any locals it will still need in firstArg or secondArg. Resuming an
 * instance whose label its branch does not expect throws IllegalStateException, so create or
 * invoke must come before any resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.node

import app.coroutine.g2
import app.coroutine.n1_2
import input.b0_2
import input.w_2
import e6.t_2
import app.ui.node.k_2
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import l.v_2
import l2.s1_2
import app.led.i1_2
import selection.j0_2
import o.c1_2
import p6.k0_2
import p6.z0_2
import p6.z_2
import q.k3_2
import q.l3_2
import q.m0_2
import q.m2
import q.n_2
import q.o2_2
import q.o_2
import q.p_2
import q.q1_2
import q.s0_2
import q.t1_2
import q.u1_2
import q.y_2
import q.z2_2
import r0.h1_2
import r0.o6_2
import r0.q5_2
import s0.e0_2
import app.lifecycle.c0_2
import app.lifecycle.r_2
import app.lifecycle.s_2
import snapshots.Snapshot
import snapshots.SnapshotJson
import snapshots.SnapshotLibrary
import u0.l1_2
import u0.l2_2
import u0.q_2
import u0.w0_2
import app.ui.w5_2
import app.ui.y4_2
import app.models.m4_2
import app.models.p4_2

/**
 * Several coroutine bodies in one class: [caseIndex] selects the body,
 * [firstArg], [secondArg] and [thirdArg] hold the values it works on.
 */
class SuspendStep(
    @JvmField var firstArg: Any?,
    @JvmField var secondArg: Any?,
    @JvmField val thirdArg: Any?,
    completion: Continuation<Any?>?,
    @JvmField val caseIndex: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume point inside the chosen branch. Each branch sets it just before a call that may
     * suspend, so that the next invokeSuspend continues after that call. It starts at 0, and any
     * value the branch does not list ends in the IllegalStateException.
     */
    @JvmField
    var label = 0

    /**
     * Leaves firstArg null. For most cases create fills it afterwards with the first lambda
     * argument, and cases 0, 3, 22 and 26 use it only as scratch space while suspended.
     */
    constructor(secondArg: Any?, thirdArg: Any?, completion: Continuation<Any?>?, caseIndex: Int) :
        this(null, secondArg, thirdArg, completion, caseIndex)

    /**
     * Fixes caseIndex at 15, with waiter in secondArg and block in thirdArg. create sets firstArg
     * to the scope value afterwards.
     */
    constructor(waiter: z0_2, block: Function2<Any?, Any?, Any?>, completion: Continuation<Any?>?) :
        this(null, waiter, block, completion, 15)

    /**
     * Fixes caseIndex at 2 and keeps the channel in thirdArg. The case 2 branch itself moves the
     * channel into firstArg once it starts iterating.
     */
    constructor(channel: r6.c_2, completion: Continuation<Any?>?) :
        this(null, null, channel, completion, 2)

    /**
     * Treats p2 as the completion, so p1 is the only real argument. The step is always a fresh
     * copy from create, never this instance, so the same SuspendStep can be invoked many times
     * without its label or saved fields leaking between runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<Any?>) as SuspendStep).invokeSuspend(Result.success(Unit))
    }

    /**
     * Decides per case which fields the copy gets. The incoming value is stored only for the cases
     * that read it from firstArg. The other cases either keep the original firstArg or start it at
     * null.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        val step = when (caseIndex) {
            // These cases ignore value, and their copies start with a null firstArg, which they
            // later reuse to hold a set, a flag state or an error across suspensions.
            0, 3, 22, 26 -> SuspendStep(secondArg, thirdArg, continuation, caseIndex)
            2 -> SuspendStep(thirdArg as r6.c_2, continuation)
            // These cases take all three arguments from this instance. Value is dropped because
            // their bodies read firstArg as a fixed input, such as a flow source, a block or a
            // read function.
            5, 6, 8, 14, 18, 27 -> SuspendStep(firstArg, secondArg, thirdArg, continuation, caseIndex)
            // Goes through the two-argument constructor that fixes index 15, then stores value as
            // the scope that the block will receive once the waiter has finished.
            15 -> SuspendStep(secondArg as z0_2, thirdArg as Function2<Any?, Any?, Any?>, continuation)
                .also { it.firstArg = value }
            1, 4, 7, 9, 10, 11, 12, 13, 16, 17, 19, 20, 21, 23, 24, 25 ->
                SuspendStep(secondArg, thirdArg, continuation, caseIndex).also { it.firstArg = value }
            else -> SuspendStep(firstArg, secondArg, thirdArg, continuation, 28)
        }
        return step as Continuation<Unit>
    }

    /**
     * Dispatches on caseIndex and then on label. Each branch returns COROUTINE_SUSPENDED to park,
     * Unit (or its outcome) when finished, or throws. Every result.getOrThrow rethrows a failure
     * delivered on resume before any further step runs.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (caseIndex) {
            // Works like try and finally around action.a: node.u runs first if present, then the
            // action, then node.v if present. node.v runs whether the earlier steps succeeded or
            // failed, and any failure is rethrown only after node.v has finished.
            0 -> {
                val node = secondArg as k_2
                var failure: Throwable? = null
                when (label) {
                    0, 1 -> {
                        // Only the fresh start checks result here. A resume at label 1 checks it
                        // inside the try, so a failure of node.u still reaches the closing step.
                        if (label == 0) result.getOrThrow()
                        try {
                            if (label == 0) {
                                val before = node.u
                                if (before != null) {
                                    label = 1
                                    // label is set to 1 before the call, so a suspended node.u
                                    // resumes into the else branch below and then goes on to the
                                    // action.
                                    if (before.g(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                                }
                            } else {
                                // Resuming after node.u finished. A failure thrown here is caught
                                // below and still leads to node.v.
                                result.getOrThrow()
                            }
                            val action = thirdArg as j0.g_2
                            label = 2
                            // label 2 marks the action as running. When it completes without
                            // suspending, control falls through with failure still null.
                            if (action.a(node, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    // Resumed after the action. A failure is kept rather than thrown so that
                    // node.v still runs.
                    2 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                    // node.v finished after a successful run, so there is nothing left to do.
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    // node.v finished after a failure. The saved error from firstArg is rethrown,
                    // but a failure of node.v itself takes precedence because getOrThrow runs
                    // first.
                    4 -> {
                        val error = firstArg as Throwable
                        result.getOrThrow()
                        throw error
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val error = failure
                if (error != null) {
                    // The closing action still runs before the failure is rethrown
                    val after = node.v
                    if (after != null) {
                        // The error is kept in firstArg across the suspension, because label 4 has
                        // to rethrow it after resuming.
                        firstArg = error
                        label = 4
                        if (after.g(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    throw error
                }
                // With no node.v, a successful run ends at once. Otherwise label 3 waits for
                // node.v and then returns Unit.
                val after = node.v ?: return Unit
                label = 3
                if (after.g(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // Collects a flow built from a3.o_2(8, source) until the collection ends. The
            // collector receives the scope, the source and the w0_2 state from thirdArg.
            1 -> {
                val source = secondArg as i1_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = firstArg as l1_2
                        // q_2.B wraps the producer, and collecting it below is the only suspension
                        // in this case.
                        val flow = q_2.B(a3.o_2(8, source))
                        val collector = v_2(scope, source, thirdArg as w0_2, 0)
                        label = 1
                        if (flow.f(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Drains a channel. For every element it clears s1_2.b and then, under lock i1.o_2.c,
            // checks for pending modifications. When the loop ends normally or fails, the channel
            // is always finished through a: with null on a normal end, or with a
            // CancellationException on failure.
            2 -> {
                val channel: r6.q_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        channel = thirdArg as r6.c_2
                    }
                    // On resume the channel and iterator come back from firstArg and secondArg,
                    // where the loop saved them before suspending.
                    1 -> channel = firstArg as r6.q_2
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    val iterator: r6.b_2
                    var hasNext: Any?
                    if (label == 0) {
                        iterator = r6.b_2(channel as r6.c_2)
                        // Both are saved before every call to b, because b may suspend and the
                        // locals are lost when this frame returns.
                        firstArg = channel
                        secondArg = iterator
                        label = 1
                        hasNext = iterator.b(this)
                        if (hasNext === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } else {
                        iterator = secondArg as r6.b_2
                        hasNext = result.getOrThrow()
                    }
                    // On resume, hasNext is the Boolean delivered as the result. A false value
                    // leaves the loop and ends the channel normally.
                    while (hasNext as Boolean) {
                        // The element is fetched and thrown away. Only the fact that an element
                        // arrived matters to this loop.
                        iterator.c()
                        s1_2.b.set(false)
                        // Changes are applied only when the global snapshot holds modifications
                        val pending = synchronized(i1.o_2.c) {
                            val modified = i1.o_2.j.h
                            modified != null && modified.h()
                        }
                        if (pending) {
                            i1.o_2.a()
                        }
                        firstArg = channel
                        secondArg = iterator
                        label = 1
                        hasNext = iterator.b(this)
                        if (hasNext === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                } catch (e: Throwable) {
                    // A non-cancellation failure is wrapped as a CancellationException with the
                    // original as its cause, so a is always given a CancellationException. The
                    // original error is then rethrown unchanged.
                    channel.a(
                        e as? CancellationException
                            ?: CancellationException("Channel was consumed, consumer had failed").apply { initCause(e) }
                    )
                    throw e
                }
                channel.a(null)
                return Unit
            }
            // Makes two calls in a row: it reads a value from source.j, passes it to a.a_2.o0
            // together with a fixed label, and writes the Boolean result into flagState.
            3 -> {
                val flagState: w0_2
                var value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        flagState = thirdArg as w0_2
                        val source = secondArg as u1.c_2
                        firstArg = flagState
                        label = 1
                        value = source.j(this)
                        if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1, 2 -> {
                        flagState = firstArg as w0_2
                        value = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // label is 1 both when j returned at once and when this is a resume after j, so o0
                // runs in both cases. At label 2 the value is already o0's result, and this step
                // is skipped.
                if (label == 1) {
                    firstArg = flagState
                    label = 2
                    value = a.a_2.o0(value as r1.f_2, "LorlaNix Wiring")
                    if (value === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                // The final result must be a Boolean. Anything else fails this cast.
                flagState.value = value as Boolean
                return Unit
            }
            // Has the same shape as case 1. It collects a flow built from j0_2(secondArg, 1) with
            // an n0.k0_2 collector that holds thirdArg and the scope.
            4 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = firstArg as p6.x_2
                        val flow = q_2.B(j0_2(secondArg as u0.m2, 1))
                        val collector = n0.k0_2(0, thirdArg as m.c_2, scope)
                        label = 1
                        if (flow.f(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Awaits source.a with the interaction, and only after that succeeds calls a on
            // thirdArg, if thirdArg is not null. A failure skips that call.
            5 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val source = firstArg as s.i_2
                        val interaction = secondArg as s.j_2
                        label = 1
                        if (source.a(interaction, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (thirdArg as k0_2?)?.a()
                return Unit
            }
            // Has the same shape as case 5, but with an s.h_2 interaction in place of s.j_2.
            6 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val source = firstArg as s.i_2
                        val interaction = secondArg as s.h_2
                        label = 1
                        if (source.a(interaction, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                (thirdArg as k0_2?)?.a()
                return Unit
            }
            // Keeps active.value true for exactly as long as block runs. Every exit sets it back
            // to false, whether it is a direct completion, a resume with a result, or a failure
            // thrown either directly or on resume.
            7 -> {
                val active = (secondArg as n_2).d
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = firstArg as u1_2
                        active.value = true
                        try {
                            val block = thirdArg as (Any?, Any?) -> Any?
                            label = 1
                            // If the block finishes without suspending, control falls through to
                            // the reset below.
                            if (block(scope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            active.value = false
                            throw e
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        active.value = false
                        throw e
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // This is reached both on a direct completion at label 0 and on a successful
                // resume at label 1.
                active.value = false
                return Unit
            }
            // Wraps a case 7 step around thirdArg and hands it to o.f1_2, together with the given
            // priority, owner.c and owner.b. It then waits on z_2.f for the result.
            8 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val owner = firstArg as n_2
                        val mutex = owner.c
                        val ownerPriority = owner.b
                        val priority = secondArg as c1_2
                        // The four-argument constructor puts owner in secondArg and the block in
                        // thirdArg, which are exactly where case 7 reads them. The null completion
                        // is replaced when create builds the running copy.
                        val block = SuspendStep(owner, thirdArg, null, 7)
                        label = 1
                        if (z_2.f(o.f1_2(priority, mutex, block, ownerPriority, null), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Mirrors case 7, using owner.d as the flag and k3_2.d as the block. The flag is set
            // to false on every exit.
            9 -> {
                val owner = secondArg as p_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = firstArg as o_2
                        owner.d.value = true
                        try {
                            val block = thirdArg as k3_2
                            label = 1
                            if (block.d(scope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            owner.d.value = false
                            throw e
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        owner.d.value = false
                        throw e
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                owner.d.value = false
                return Unit
            }
            // Builds c0.i_2(18, value, node) and waits for target.d to process it. Case 12 is the
            // same with 19 and an o2_2 state.
            10 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val value = firstArg as q5_2
                        val target = secondArg as m0_2
                        val node = thirdArg as s0_2
                        val action = c0.i_2(18, value, node)
                        label = 1
                        if (target.d(action, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Passes a speed derived from the y_2 velocity to node.Q with the scope. node.R
            // chooses -1.0f or 1.0f as the first argument to h3.q_2.f.
            11 -> {
                val node = secondArg as s0_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = firstArg as p6.x_2
                        val onStopped = node.Q as (Any?, Any?, Any?) -> Any?
                        val velocity = (thirdArg as y_2).a
                        // When node.R is true the factor is -1.0f, otherwise 1.0f. The orientation
                        // then chooses between c and b of the adjusted value.
                        val adjusted = h3.q_2.f(if (node.R) -1.0f else 1.0f, velocity)
                        val orientation = node.N
                        // Only the component along the orientation is passed on
                        val speed = if (orientation == q1_2.Vertical) h3.q_2.c(adjusted) else h3.q_2.b(adjusted)
                        label = 1
                        if (onStopped(scope, speed, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same as case 10, but the action is c0.i_2(19, value, state) built from an m2 value
            // and an o2_2 state.
            12 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val value = firstArg as m2
                        val target = secondArg as m0_2
                        val state = thirdArg as o2_2
                        val action = c0.i_2(19, value, state)
                        label = 1
                        if (target.d(action, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Stores the scope on the state and then runs the block with state.l as its only
            // argument.
            13 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = firstArg as u1_2
                        val state = secondArg as o2_2
                        // state.k is assigned before block starts, so it holds this scope
                        // throughout the call.
                        state.k = scope
                        val block = thirdArg as (Any?, Any?) -> Any?
                        val target = state.l
                        label = 1
                        if (block(target, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Starts a new g2 step whose completion is this instance. It gives that step the
            // handler and the w_2 position and runs it with p(Unit).
            14 -> {
                var outcome: Any? = Unit
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val source = firstArg as g2
                        val handler = secondArg as t1_2
                        val position = (thirdArg as w_2).c
                        label = 1
                        // label is already 1, so when the inner step later resumes this instance,
                        // the label 1 branch returns Unit.
                        val step = g2(source.k, source.l, source.m, this)
                        step.i = handler
                        step.j = position
                        // Any result other than COROUTINE_SUSPENDED is discarded, and this case
                        // then returns Unit.
                        if (step.p(Unit) === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Waits for waiter.j to complete, then runs the block with the scope given to create.
            15 -> {
                val scope: p6.x_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        scope = firstArg as p6.x_2
                        val waiter = secondArg as z0_2
                        firstArg = scope
                        label = 1
                        // The scope is stored again in firstArg because label 1 reads it back
                        // after the wait.
                        if (waiter.j(this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        scope = firstArg as p6.x_2
                        result.getOrThrow()
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // firstArg is cleared before the final call, since nothing later needs the scope.
                // Label 2 then only has to return Unit.
                val block = thirdArg as (Any?, Any?) -> Any?
                firstArg = null
                label = 2
                if (block(scope, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            // Starts k3_2(state) in the scope through z_2.r, then waits on z2_2.i with the b0_2
            // input and an n1_2 handler tied to the same state and scope.
            16 -> {
                val state = thirdArg as l3_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = firstArg as p6.x_2
                        // The launch comes first, so it is already running while the call below
                        // suspends.
                        z_2.r(scope, null, k3_2(state, null), 1)
                        val input = secondArg as b0_2
                        val handler = n1_2(state, scope, null, 4)
                        label = 1
                        if (z2_2.i(input, handler, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Collects the flow s.i_2.a into a v_2 collector that holds a fresh interaction list,
            // the scope and thirdArg. This case starts from a suspended outcome.
            17 -> {
                var outcome: Any? = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = firstArg as p6.x_2
                        val interactions = ArrayList<Any?>()
                        val flow = (secondArg as s.i_2).a
                        val collector = v_2(interactions, scope, thirdArg as h1_2, 1)
                        label = 1
                        // Collecting a shared flow never completes normally
                        r_2.j(flow, collector, this)
                    }
                    // The outcome becomes Unit only when the collection is resumed with a result.
                    // A failure is thrown instead.
                    1 -> {
                        result.getOrThrow()
                        outcome = Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Runs the block with secondArg. Only after it succeeds does it call z_2.e on the
            // scope with a new s0.e_2.
            18 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val block = firstArg as (Any?, Any?) -> Any?
                        val value = secondArg
                        label = 1
                        if (block(value, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A failure in the block is thrown on resume before this line, so the call runs
                // only after a successful block.
                z_2.e(thirdArg as p6.x_2, s0.e_2())
                return Unit
            }
            // Collects a flow made from the lambda in secondArg. The v_2 collector receives a
            // fresh t_2(0, 0) holder, the scope and the thirdArg function.
            19 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = firstArg as p6.x_2
                        val holder = t_2(0, 0.toByte())
                        val flow = q_2.B(secondArg as () -> Any?)
                        val collector = v_2(holder, scope, thirdArg as (Any?, Any?) -> Any?, 2)
                        label = 1
                        if (flow.f(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Calls the handler with thirdArg's n as its receiver and the event as its argument.
            20 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val event = firstArg as e0_2
                        val handler = secondArg as (Any?, Any?, Any?) -> Any?
                        val receiver = (thirdArg as s0.o_2).n
                        label = 1
                        if (handler(receiver, event, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same as case 20, but firstArg is a Pair. Its first element must be an e0_2 event,
            // and its second element is passed on as the extra argument.
            21 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val pair = firstArg as Pair<*, *>
                        val event = pair.first as e0_2
                        val extra = pair.second
                        val handler = secondArg as (Any?, Any?, Any?, Any?) -> Any?
                        val receiver = (thirdArg as s0.o_2).n
                        label = 1
                        if (handler(receiver, event, extra, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Clears the c0_2 state with i(null, true) and calls sheet.c with PreventUserInput.
            // Afterwards, whether that succeeded or failed, it runs s_2.e with a y4_2 reset if
            // sheet.b() is true, and it rethrows any failure only after that.
            22 -> {
                val stateFlow = secondArg as s6.n_2
                val sheet = thirdArg as o6_2
                var failure: Throwable? = null
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        try {
                            val target = stateFlow as c0_2
                            // i runs first, and a failure there is caught too, so the closing step
                            // still runs.
                            target.i(null, true)
                            label = 1
                            if (sheet.c(c1_2.PreventUserInput, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } catch (e: Throwable) {
                            failure = e
                        }
                    }
                    1 -> try {
                        result.getOrThrow()
                    } catch (e: Throwable) {
                        failure = e
                    }
                    2 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    3 -> {
                        val error = firstArg as Throwable
                        result.getOrThrow()
                        throw error
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val error = failure
                if (error != null) {
                    // On failure the error is saved in firstArg under label 3, because the reset
                    // may suspend before the error is rethrown.
                    if (sheet.b()) {
                        val reset = y4_2(sheet, null)
                        firstArg = error
                        label = 3
                        if (s_2.e(stateFlow, reset, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    throw error
                }
                // After success the reset happens only when sheet.b() is true. Otherwise the case
                // ends at once.
                if (sheet.b()) {
                    val reset = y4_2(sheet, null)
                    label = 2
                    if (s_2.e(stateFlow, reset, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            // Starts a producer coroutine for the t6.g_2 channel flow in the scope with the flow's
            // context, then waits while s_2.g delivers that producer to the collector.
            23 -> {
                var outcome: Any? = Unit
                val scope = firstArg as p6.x_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val collector = secondArg as s6.e_2
                        val channelFlow = thirdArg as t6.g_2
                        val context = channelFlow.d
                        val capacity = channelFlow.e
                        // Capacity -3 is turned into -2 and every other value passes through. For
                        // example, -3 gives -2 and 64 stays 64.
                        val bufferSize = if (capacity == -3) -2 else capacity
                        val onOverflow = channelFlow.f
                        val start = p6.y_2.ATOMIC
                        val producer = t6.e_2(channelFlow, null, 0)
                        val channel = q3.h_2.a(bufferSize, 4, onOverflow)
                        val producerContext = z_2.s(scope, context)
                        val coroutine = r6.o_2(producerContext, channel)
                        // The producer is started with ATOMIC start and runs t6.e_2 over the same
                        // channel flow.
                        coroutine.j0(start, coroutine, producer)
                        // firstArg is cleared before the suspension, because nothing after it
                        // needs the scope.
                        firstArg = null
                        label = 1
                        // Unless it suspends, the return value is dropped and this case returns
                        // Unit.
                        val emitted = s_2.g(collector, coroutine, true, this)
                        if (emitted === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Calls target.c with the scope and input and always treats the call as suspended,
            // ignoring its return value. Only a resume at label 1 returns Unit.
            24 -> {
                var outcome: Any? = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = firstArg as p6.x_2
                        val target = secondArg as u0.u1_2
                        val input = thirdArg as l2.s0_2
                        label = 1
                        target.c(scope, input, this)
                    }
                    1 -> {
                        result.getOrThrow()
                        outcome = Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
            // Collects the s6.d_2 flow with l2_2(scope, 0). With a non-empty context it runs the
            // collection through z_2.A in that context instead.
            25 -> {
                val flow = thirdArg as s6.d_2
                val context = secondArg as CoroutineContext
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val scope = firstArg as l1_2
                        // Labels 1 and 2 mark the two routes. Both end the same way on resume.
                        if (context == EmptyCoroutineContext) {
                            val collector = l2_2(scope, 0)
                            label = 1
                            if (flow.f(collector, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        } else {
                            // c0.q0_2 with 29 wraps the same flow and scope for the run in the
                            // other context.
                            val block = c0.q0_2(flow, scope, null, 29)
                            label = 2
                            if (z_2.A(context, block, this) === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                        }
                    }
                    1, 2 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Loads a list. It puts the full list into the secondArg state and a copy without
            // hidden ids into the thirdArg state.
            26 -> {
                val hiddenIds: Set<Any?>
                val loaded: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Built before the load and kept in firstArg, because the filter runs
                        // after the resume. Duplicate ids collapse into one entry of the set.
                        hiddenIds = p4_2.E.map { (it as p4_2).j() }.toSet()
                        firstArg = hiddenIds
                        label = 1
                        loaded = m4_2.a_3.b(this)
                        if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        hiddenIds = firstArg as Set<Any?>
                        loaded = result.getOrThrow()
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val items = loaded as List<Any?>
                (secondArg as w0_2).value = items
                val available = thirdArg as w0_2
                // Keeps items whose a is not in the set. For example, items with a equal to 1, 2
                // and 3 and a hidden set of {2} leave items 1 and 3.
                available.value = items.filter { !hiddenIds.contains((it as z4.s_2).a) }
                return Unit
            }
            // Reads bytes through the given function, parses them as a snapshot list and merges
            // them by id into the library held in the secondArg state. It reports a message
            // through the thirdArg state.
            27 -> {
                val fileBytes: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val read = firstArg as (Any?) -> Any?
                        label = 1
                        fileBytes = read(this)
                        if (fileBytes === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> fileBytes = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A null read ends the case without touching the status, so nothing is reported.
                val bytes = fileBytes as ByteArray?
                if (bytes != null) {
                    val json = SnapshotJson.json
                    val text = bytes.decodeToString()
                    // Text that is not JSON gives a null element, which ends up as the "isn't a
                    // library" message.
                    val element = runCatching { json.parseToJsonElement(text) }.getOrNull()
                    var imported: List<Snapshot>? = null
                    if (element != null) {
                        if (element is JsonObject) {
                            // An object is only accepted when it is tagged as a snapshot library
                            val format = element["format"] as? JsonPrimitive
                            if (format?.content == "lorlanix-snapshots") {
                                imported = runCatching {
                                    json.decodeFromJsonElement(SnapshotLibrary.serializer(), element).snapshots
                                }.getOrNull()
                            }
                        } else {
                            // Any non-object element, such as an array, is decoded again from the
                            // text as a plain snapshot list. A decoding failure leaves imported
                            // null.
                            imported = runCatching {
                                json.decodeFromString(ListSerializer(Snapshot.serializer()), text)
                            }.getOrNull()
                        }
                    }
                    val status = thirdArg as w0_2
                    val message: String
                    // An object without the expected format tag, or one that fails to decode, also
                    // lands here.
                    if (imported == null) {
                        message = "That file isn't a LorlaNix snapshot library."
                    } else {
                        val library = (secondArg as w0_2).value as List<Snapshot>
                        // If the library has two entries with the same id, only the later one is
                        // used for comparison.
                        val byId = library.associateBy { it.id }
                        val toSave = ArrayList<Snapshot>()
                        var added = 0
                        var updated = 0
                        var unchanged = 0
                        // New ids are added, newer copies replace older ones, the rest is skipped
                        for (snapshot in imported.distinctBy { it.id }) {
                            val existing = byId[snapshot.id]
                            if (existing == null) {
                                toSave.add(snapshot)
                                added++
                                continue
                            }
                            // Only a strictly newer updatedAt replaces an existing entry. An equal
                            // or older timestamp counts as unchanged.
                            if (snapshot.updatedAt > existing.updatedAt) {
                                toSave.add(snapshot)
                                updated++
                                continue
                            }
                            unchanged++
                        }
                        // Saving happens only after all entries have been classified, with one
                        // w5_2.b call per added or updated snapshot.
                        for (snapshot in toSave) {
                            w5_2.b(snapshot)
                        }
                        // For example, a library holding A at 5, importing A at 7, A at 3 and B,
                        // gives 1 added, 1 updated and 0 already, because the A at 3 is dropped as
                        // a duplicate.
                        message = "Imported: $added added, $updated updated, $unchanged already in your library."
                    }
                    status.value = message
                }
                return Unit
            }
            else -> {
                // Builds a z.f_2 request from the requester's responder and arguments, and reads
                // its bounds from a. When the bounds are null or q.i_2.T0 returns true, it
                // finishes with Unit. Otherwise it queues a pending entry on responder.w and may
                // suspend until that entry is resumed or cancelled.
                var outcome: Any? = Unit
                val requester = firstArg as z.h_2
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val responder = requester.r
                        val request = z.f_2(requester, secondArg as k2.i1_2, thirdArg as e2.d_2)
                        label = 1
                        // label is set before this point, so a later resume of the continuation
                        // created below lands in the label 1 branch.
                        val bounds = request.a() as q1.c_2?
                        var state: Any?
                        if (bounds != null && !q.i_2.T0(responder, bounds, 0L, 0L, 3)) {
                            // The continuation is built around this step and goes through t before
                            // it is queued.
                            val continuation = p6.k_2(1, q3.h_2.B(this))
                            continuation.t()
                            val pending = q.g_2(request, continuation)
                            val queue = responder.w
                            val requests = queue.a
                            val currentBounds = request.a() as q1.c_2?
                            if (currentBounds == null) {
                                // The bounds are read again, and if they are now null the
                                // continuation is resumed at once with Unit and nothing is queued.
                                continuation.i(Unit)
                            } else {
                                // c0.i_2(17, queue, pending) is handed to v before the entry is
                                // inserted.
                                continuation.v(c0.i_2(17, queue, pending))
                                // The loop below walks index downward from range.e to range.d and
                                // compares each queued request's bounds with the new bounds.
                                val range = j0.e_2.Z(0, requests.f)
                                val first = range.d
                                var index = range.e
                                // Requests are kept ordered from the outermost to the innermost bounds
                                run insert@{
                                    if (first <= index) {
                                        while (true) {
                                            val otherBounds = (requests.d[index] as q.g_2).a.a() as q1.c_2?
                                            if (otherBounds != null) {
                                                // If the intersection equals the new bounds, the new
                                                // request is inserted right after that entry and the
                                                // search stops.
                                                val intersection = currentBounds.e(otherBounds)
                                                if (intersection == currentBounds) {
                                                    requests.a(index + 1, pending)
                                                    return@insert
                                                }
                                                // If the intersection is neither the new bounds nor
                                                // the other bounds, every queued request from the
                                                // last one down to this index is cancelled with the
                                                // same cause.
                                                if (intersection != otherBounds) {
                                                    val cause = CancellationException(
                                                        "bringIntoView call interrupted by a newer, non-overlapping call"
                                                    )
                                                    // Cancellation goes from the end of the list back to
                                                    // index, so later entries are handled first.
                                                    var last = requests.f - 1
                                                    if (index <= last) {
                                                        while (true) {
                                                            (requests.d[last] as q.g_2).b.n(cause)
                                                            if (last == index) break
                                                            last--
                                                        }
                                                    }
                                                }
                                            }
                                            // A request whose bounds are null is skipped, and the
                                            // walk continues toward the front.
                                            if (index == first) break
                                            index--
                                        }
                                    }
                                    // When no entry's bounds contain the new bounds, the request
                                    // goes to the front of the queue.
                                    requests.a(0, pending)
                                }
                                // U0 is started only when responder.z is false.
                                if (!responder.z) {
                                    responder.U0(0L)
                                }
                            }
                            // Any non-suspended state is turned into Unit, so this case returns
                            // either COROUTINE_SUSPENDED or Unit.
                            state = continuation.s()
                            if (state !== COROUTINE_SUSPENDED) {
                                state = Unit
                            }
                        } else {
                            state = Unit
                        }
                        // Only a suspended continuation turns the outcome into
                        // COROUTINE_SUSPENDED. A direct Unit ends the case at once.
                        if (state === COROUTINE_SUSPENDED) {
                            outcome = COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return outcome
            }
        }
    }
}

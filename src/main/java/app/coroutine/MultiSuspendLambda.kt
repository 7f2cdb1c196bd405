/*
 * Packs fifteen two-argument suspending bodies into one class and picks the body by lambdaId. A
 * caller invokes it with a receiver and a continuation. invoke asks create for a fresh instance
 * with the same lambdaId and captured object, then runs invokeSuspend on that copy, never on the
 * instance it was called on. invokeSuspend is a resumable state machine: label records the call
 * the body last suspended in, so the next resume with a result goes on from the step after it. The
 * label, the captured object and the completion belong to each instance, which is why each run
 * gets its own copy.
 */
package app.coroutine

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import app.adapt.LambdaAdapter
import app.animation.AnimatedValue
import app.animation.AnimationValueState
import app.animation.Animations
import app.callbacks.FrameLambda
import app.clock.FrameClocks
import app.control.EventCollector
import app.control.PendingTask
import app.coroutine2.Continuation
import app.fade.FadeController
import app.flow.EventStream
import app.frame.FrameCallback
import app.frame.FrameTarget
import app.function.Callback1
import app.function.Callback2
import app.gesture.ChannelHolder
import app.gesture.ScrollingScope
import app.http.PatchRequestJob
import app.coroutine2.CoroutineSingletons.COROUTINE_SUSPENDED
import app.jobs.PatchJobLambda
import app.lambda.ContinuationImpl
import app.lifecycle.DpOwner
import app.lifecycle.FrameLoopOwner
import app.lifecycle.LazyFactory
import app.lifecycle.TickerImpl
import app.material.AnimatedState
import app.material.InteractiveState
import app.pointer.PointerInputNode
import app.refs.ValueRef
import app.scene.DpHelper
import app.scope.ScopeSupport
import app.scope.TaskScope
import app.state.ChangedBits
import input.ResultChecks
import input.Unit

/**
 * Serves both as a two-argument function through Callback2 and as the continuation handed to every
 * suspending call its bodies make.
 */
class MultiSuspendLambda : ContinuationImpl, Callback2 {

    /**
     * Resume point: 0 on the first run, then set just before each suspending call so the next
     * invokeSuspend continues after it; an unexpected value throws IllegalStateException. For
     * lambdaId 13 it holds the index passed to the constructor instead.
     */
    @JvmField
    var label = 0
    /**
     * The object the selected body works on, cast to that body's type in create or invokeSuspend,
     * so a wrong type fails there with ClassCastException. For lambdaId 9 it holds the receiver
     * scope.
     */
    @JvmField
    var captured: Any? = null
    /**
     * create copies this into each new instance; any id not matched explicitly falls into the
     * FadeController branch, which create pins to 14.
     */
    @JvmField
    val lambdaId: Int

    /**
     * The argument must also be a ContinuationImpl, or the cast throws here.
     */
    constructor(arg: Callback1, completion: Continuation<Unit>?) : super(2, completion) {
        lambdaId = 3
        this.captured = arg as ContinuationImpl
    }

    /**
     * Stores the index in label because this body never suspends and needs no resume point. For
     * example, index 4 gives label 4, and the run then calls update(4).
     */
    constructor(arg: ChangedBits, index: Int, completion: Continuation<Unit>?) : super(2, completion) {
        lambdaId = 13
        this.captured = arg
        this.label = index
    }

    /**
     * create uses this for most ids; label starts at 0, so the copy runs from the top.
     */
    constructor(arg: Any?, completion: Continuation<Unit>, id: Int) : super(2, completion) {
        lambdaId = id
        this.captured = arg
    }

    /**
     * No captured object yet: for this id create takes the receiver passed to invoke as the
     * captured object.
     */
    constructor(arity: Int, completion: Continuation<Unit>?) : super(arity, completion) {
        lambdaId = 9
    }

    /**
     * p1 is the receiver and p2 the caller's continuation.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (lambdaId) {
            // The copy's result is dropped and suspension is reported. The lambdaId 7 body only
            // returns COROUTINE_SUSPENDED or throws, so the outcome is the same.
            7 -> {
                (create(p1 as TaskScope, p2 as Continuation<*>) as MultiSuspendLambda)
                    .invokeSuspend(Unit)
                COROUTINE_SUSPENDED
            }
            // The receiver is cast but create ignores it for this id. The body finishes without
            // suspending, so Unit is returned directly.
            13 -> {
                val cont = create(p1 as ScrollingScope, p2 as Continuation<*>) as MultiSuspendLambda
                cont.invokeSuspend(Unit)
                Unit
            }
            else -> (create(p1 as TaskScope, p2 as Continuation<*>) as MultiSuspendLambda).invokeSuspend(Unit)
        }
    }

    /**
     * Builds the instance that actually runs: the same lambdaId and captured object, label reset
     * to 0, and the given completion. Only lambdaId 9 uses value.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (lambdaId) {
            0  -> MultiSuspendLambda(captured as PatchRequestJob, completion as Continuation<Unit>, 0)
            1  -> MultiSuspendLambda(captured as PointerInputNode, completion as Continuation<Unit>, 1)
            2  -> MultiSuspendLambda(captured as Callback1, completion as Continuation<Unit>, 2)
            3  -> MultiSuspendLambda((captured as ContinuationImpl) as Callback1, completion as Continuation<Unit>)
            4  -> MultiSuspendLambda(captured as FrameTarget, completion as Continuation<Unit>, 4)
            5  -> MultiSuspendLambda(captured as LazyFactory, completion as Continuation<Unit>, 5)
            6  -> MultiSuspendLambda(captured as DpOwner, completion as Continuation<Unit>, 6)
            7  -> MultiSuspendLambda(captured as FrameLoopOwner, completion as Continuation<Unit>, 7)
            8  -> MultiSuspendLambda(captured as ChannelHolder, completion as Continuation<Unit>, 8)
            9  -> MultiSuspendLambda(value, completion as Continuation<Unit>, 9)
            10 -> MultiSuspendLambda(captured as AnimatedState, completion as Continuation<Unit>, 10)
            11 -> MultiSuspendLambda(captured as InteractiveState, completion as Continuation<Unit>, 11)
            12 -> MultiSuspendLambda(captured as PendingTask, completion as Continuation<Unit>, 12)
            // Also copies label, because for this id it is the index handed to update, not a
            // resume point.
            13 -> MultiSuspendLambda(captured as ChangedBits, label, completion as Continuation<Unit>)
            else -> MultiSuspendLambda(captured as FadeController, completion as Continuation<Unit>, 14)
        }
    }

    /**
     * On every path the resumed params go through ResultChecks.throwOnFailure before the body goes
     * on.
     */
    override fun invokeSuspend(params: Any?): Any? {
        // Branches 2 and 8 return this unchanged as their own result when resumed at label 1.
        val marker = params
        when (lambdaId) {
            // Runs a PatchJobLambda through ScopeSupport.runScoped. A later resume at label 1 only
            // checks the result and returns Unit.
            0 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(params)
                        val scene = captured as PatchRequestJob
                        label = 1
                        val outcome = ScopeSupport.runScoped(PatchJobLambda(scene, null, 2), this)
                        if (outcome == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(params)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Calls the node's own handler with the node as receiver. label is set to 2, but the
            // resume branch treats 1 and 2 alike.
            1 -> {
                val ctx = captured as PointerInputNode
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(params)
                        val callback: PointerInputEventHandler = ctx.handler
                        label = 2
                        if (callback.invoke(ctx, this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1, 2 -> ResultChecks.throwOnFailure(params)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Tail call: whatever the Callback1 returns, COROUTINE_SUSPENDED included, is passed
            // straight back.
            2 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(params)
                        val p = captured as Callback1
                        label = 1
                        return p.invoke(this)
                    }
                    1 -> ResultChecks.throwOnFailure(params)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return marker
            }
            // Same as id 2, except a result returned without suspending is replaced by Unit.
            3 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(params)
                        val p = captured as ContinuationImpl
                        label = 1
                        if ((p as Callback1).invoke(this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(params)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Waits for one frame from the clock in this coroutine's context, runs
            // FrameCallback(scene) in it, then completes with Unit.
            4 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(params)
                        val scene = captured as FrameTarget
                        val frameCallback = FrameCallback(scene)
                        label = 1
                        val ctx = this.context
                        if (FrameClocks.frameClockOf(ctx).withFrameNanos(frameCallback, this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(params)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Collects the source events with a LayerContainer that shares three fresh ValueRef
            // holders. Suspension is reported whatever collect returns; only a resume at label 1
            // ends with Unit.
            5 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(params)
                        val first = ValueRef()
                        val second = ValueRef()
                        val third = ValueRef()
                        val painter = captured as LazyFactory
                        val events = painter.source.events
                        val builder = LayerContainer(first, second, third, painter, 1)
                        label = 1
                        EventStream.collect(events, builder, this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(params)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            6 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(params)
                        val scene = captured as DpOwner
                        label = 1
                        if (DpHelper.awaitTarget(scene, null, this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(params)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Trace: the first run (label 0) receives from the channel with label 1. A resume at 1
            // enters the loop, which waits for a frame with label 2. A resume at 2 ticks, then
            // receives again with label 1. So frame waits and channel receives take turns.
            7 -> {
                val owner = captured as FrameLoopOwner
                // Set only on a resume after a receive, so the receive before the loop is skipped
                // and the next step is a frame wait.
                var resumedFromChannel = false
                when (label) {
                    0 -> ResultChecks.throwOnFailure(params)
                    1 -> {
                        ResultChecks.throwOnFailure(params)
                        resumedFromChannel = true
                    }
                    2 -> {
                        ResultChecks.throwOnFailure(params)
                        val ticker = owner.ticker
                        if (ticker != null) {
                            (ticker as TickerImpl).tick()
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (!resumedFromChannel) {
                    val channel = owner.channel
                    if (channel != null) {
                        label = 1
                        if (channel.receive(this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                }
                // Alternates between frame ticks and channel signals until one of them suspends
                while (true) {
                    // With no ticker, the frame wait is skipped and the loop goes on to the
                    // channel.
                    if (owner.ticker != null) {
                        val frame = FrameLambda(8)
                        label = 2
                        val ctx = this.context
                        if (FrameClocks.frameClockOf(ctx).withFrameNanos(LambdaAdapter(frame, 1), this) == COROUTINE_SUSPENDED) {
                            // Leaves the loop only on suspension; the saved label tells the next
                            // resume which step it came from.
                            break
                        }
                        val ticker = owner.ticker
                        if (ticker != null) {
                            (ticker as TickerImpl).tick()
                        }
                    }
                    // Read again on every pass, so a change to the channel takes effect at the
                    // next iteration.
                    val channel = owner.channel
                    if (channel != null) {
                        label = 1
                        if (channel.receive(this) == COROUTINE_SUSPENDED) {
                            break
                        }
                    }
                }
                return COROUTINE_SUSPENDED
            }
            // Runs a ChannelLambda on the holder's channel through ScopeSupport.runScoped and
            // returns its result directly. A later resume returns the resumed value.
            8 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(params)
                        val ctx = (captured as ChannelHolder).channel
                        label = 1
                        return ScopeSupport.runScoped(ChannelLambda(ctx, null, 16), this)
                    }
                    1 -> ResultChecks.throwOnFailure(params)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return marker
            }
            // Keeps waiting for frames while the scope's context is active. The check comes before
            // each wait, so an inactive scope returns Unit without waiting.
            9 -> {
                val scope: TaskScope
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(params)
                        scope = captured as TaskScope
                    }
                    1 -> {
                        scope = captured as TaskScope
                        ResultChecks.throwOnFailure(params)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (ScopeSupport.isActive(scope.coroutineContext)) {
                    val frame = FrameLambda(8)
                    // Stores the scope again so the label 1 branch can read it back from captured.
                    captured = scope
                    label = 1
                    val ctx = this.context
                    if (FrameClocks.frameClockOf(ctx).withFrameNanos(frame, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                }
                return Unit
            }
            // Animates the AnimatedState's animatable to 0 through animateToDefault, then returns
            // Unit.
            10 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(params)
                        val animatable = (captured as AnimatedState).animatable
                        val target = 0.0f
                        label = 1
                        if (AnimatedValue.animateToDefault(animatable, target, null, null, this, 14) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(params)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Works like id 5, with one ValueRef and the state shared through an EventCollector,
            // and it reports suspension whatever collect returns.
            11 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(params)
                        val ref = ValueRef()
                        val scene = captured as InteractiveState
                        val events = scene.source.events
                        val collector = EventCollector(2, ref, scene)
                        label = 1
                        EventStream.collect(events, collector, this)
                        return COROUTINE_SUSPENDED
                    }
                    1 -> {
                        ResultChecks.throwOnFailure(params)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
            }
            // Waits for the PendingTask's awaitDone, then returns Unit.
            12 -> {
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(params)
                        val layoutModifier = captured as PendingTask
                        label = 1
                        if (layoutModifier.awaitDone(this) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(params)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Never suspends, so there are no resume states; update receives the stored index.
            13 -> {
                ResultChecks.throwOnFailure(params)
                (captured as ChangedBits).update(label)
                return Unit
            }
            else -> {
                // Handles lambdaId 14 and any unmatched id: animates the FadeController's state to
                // 0 with an Animations.spring spec, then returns Unit.
                when (label) {
                    0 -> {
                        ResultChecks.throwOnFailure(params)
                        val measurable = (captured as FadeController).state as AnimationValueState
                        val target = 0.0f
                        val spec = Animations.spring(0.0f, 400.0f, 0.5f, 1)
                        label = 1
                        if (Animations.animateTo(measurable, target, spec, true, null, this, 8) == COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> ResultChecks.throwOnFailure(params)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}

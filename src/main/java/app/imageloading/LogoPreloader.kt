/*
 * Small suspend helpers: loadLogo passes the bundled logo path to arg.a and hands the result to
 * callback, withPreset runs a block under a time limit and then may call connector.a, and stepRun
 * hands a value to step before calling e.
 */
package app.imageloading

import androidx.compose.foundation.MutatePriority
import app.coroutine.t1_2
import app.imageloading.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout
import selection.t0_2
import r0.o6_2
import s0.e
import s0.o_2

class LogoPreloader {
    public suspend fun loadLogo(callback: (Any?) -> Any?, arg: c_2): Any? {
        val result = arg.a(
            "composeResources/com.lorlanix.shared.resources/drawable/lorlanix_logo.png")

        return callback.invoke(result)
    }

    @Suppress("UNCHECKED_CAST")
    public suspend fun withPreset(connector: o6_2, reader: t0_2, policy: MutatePriority) {
        try {
            // After 1500 ms, withTimeout cancels the block and throws
            // TimeoutCancellationException, and the finally below still runs.
            withTimeout(1500L, t1_2(reader, null, 12) as suspend CoroutineScope.() -> Any?)
        } finally {
            if (policy != MutatePriority.PreventUserInput)
                connector.a()
        }
    }

    public suspend fun stepRun(step: o_2, any: Any?, action: (Any?, Any?, Any?) -> Any?) {
        step.h(any)
        e(
            s0.j_2(step, 4),
            i0.j_2(
                action,
                step,
                null,
                21
            )
        )
    }
}

package t5

import u5.g_2

/**
 * Continuation that, on its first run, invokes [f] with [g] and itself; on its second run it
 * returns the value it was resumed with. Any further run is an error.
 */
class b_2(
    @JvmField val f: d6.e_2<Any?, s5.c_2<Any?>, Any?>,
    completion: s5.c_2<Any?>?,
    @JvmField val g: s5.c_2<Any?>,
) : g_2(completion) {
    @JvmField
    var e = 0

    override fun p(o: Any?): Any? {
        // The state is 0 before the first run, 1 after f has been called and 2 once finished.
        val state = e
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            e = 2
            o5.a_2.e(o)
            return o
        }
        // The state is set before calling f, so a resume takes the second branch.
        e = 1
        o5.a_2.e(o)
        return f.d(g, this)
    }
}

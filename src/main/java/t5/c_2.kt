package t5

/**
 * Continuation with an explicit context that, on its first run, invokes [h] with [i] and
 * itself; on its second run it returns the value it was resumed with. Any further run is an
 * error.
 */
class c_2(
    completion: s5.c_2<Any?>?,
    context: s5.h_2,
    @JvmField val h: d6.e_2<Any?, s5.c_2<Any?>, Any?>,
    @JvmField val i: s5.c_2<Any?>,
) : u5.c_2(completion, context) {
    @JvmField
    var g = 0

    override fun p(o: Any?): Any? {
        // The state is 0 before the first run, 1 after h has been called and 2 once finished.
        val state = g
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("This coroutine had already completed")
            }
            g = 2
            o5.a_2.e(o)
            return o
        }
        // The state is set before calling h, so a resume takes the second branch.
        g = 1
        o5.a_2.e(o)
        return h.d(i, this)
    }
}

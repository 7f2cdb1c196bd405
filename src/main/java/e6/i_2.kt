/*
 * Copies a collection's elements into an array without trusting the reported size: both functions
 * iterate, trim the array when fewer elements arrive than the size claimed, and grow it when more
 * arrive. The first returns a fresh array, or the shared empty one when there are no elements; the
 * second fills the caller's array when it fits and marks the end with null.
 */
package e6

object i_2 {
    @JvmField
    val a: Array<Any?> = emptyArray()

    @JvmStatic
    fun a(c: Collection<*>): Array<Any?> {
        // The reported size is only a first capacity guess; the loop below corrects it from what
        // the iterator actually yields.
        var s: Int = c.size
        return when {
            s == 0 -> i_2.a
            else -> {
                val itr = c.iterator()
                when {
                    !itr.hasNext() -> i_2.a
                    else -> {
                        var a = arrayOfNulls<Any?>(s)
                        var p = 0
                        while (true) {
                            a[p] = itr.next()
                            if (++p < a.size) {
                                if (itr.hasNext()) {
                                    continue
                                } else {
                                    s = p
                                    break
                                }
                            } else {
                                if (itr.hasNext()) {
                                    // The collection grew while iterating: enlarge by half.
                                    val n = (p * 3 + 1) ushr 1
                                    when {
                                        n <= p -> when {
                                            p < 2147483645 -> a = a.copyOf(2147483645)
                                            else -> throw OutOfMemoryError()
                                        }
                                        else -> a = a.copyOf(n)
                                    }
                                } else {
                                    s = p
                                    break
                                }
                            }
                        }
                        when {
                            // Drops unused slots when fewer elements arrived than the reported
                            // size, so the length equals the element count.
                            s < a.size -> a = a.copyOf(s)
                        }
                        a
                    }
                }
            }
        }
    }

    /**
     * Returns the caller's array when all elements fit, and otherwise a new array of the same
     * component type, so a String array argument gives a String array back.
     */
    @JvmStatic
    fun b(c: Collection<*>, a: Array<Any?>): Array<Any?> {
        var a = a
        var s = c.size
        when {
            s == 0 -> {
                when {
                    // Null in slot 0 marks an empty result in the caller's array, and the other
                    // slots keep their contents.
                    a.size > 0 -> a[0] = null
                }
                return a
            }
            else -> {
                val itr = c.iterator()
                return when {
                    !itr.hasNext() -> when {
                        a.size > 0 -> {
                            a[0] = null
                            a
                        }
                        else -> a
                    }
                    else -> {
                        var r: Array<Any?> = when {
                            s <= a.size -> {
                                a
                            }
                            else -> {
                                // Reflection gives the new array a's runtime element type, which
                                // arrayOfNulls<Any?> would not.
                                java.lang.reflect.Array.newInstance(a.javaClass.componentType, s) as Array<Any?>
                            }
                        }
                        var p = 0
                        while (true) {
                            r[p] = itr.next()
                            if (++p < r.size) {
                                if (itr.hasNext()) {
                                    continue
                                } else {
                                    s = p
                                    break
                                }
                            } else {
                                if (itr.hasNext()) {
                                    // The collection grew while iterating: enlarge by half.
                                    val n = (p * 3 + 1) ushr 1
                                    when {
                                        n <= p -> when {
                                            p < 2147483645 -> r = r.copyOf(2147483645)
                                            else -> throw OutOfMemoryError()
                                        }
                                        else -> r = r.copyOf(n)
                                    }
                                } else {
                                    // An exactly full array needs no trimming and no null marker.
                                    return r
                                }
                            }
                        }
                        when {
                            r === a -> {
                                // When the caller's array was larger, the null right after the
                                // last element marks where the data ends, and slots beyond it are
                                // untouched.
                                a[s] = null
                                a
                            }
                            else -> r.copyOf(s)
                        }
                    }
                }
            }
        }
    }
}

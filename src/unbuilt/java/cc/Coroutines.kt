/*
 * Builds a Continuation<Unit> that, when resumed, runs a suspend lambda on a given receiver, and
 * adds an extension b that swaps a continuation for the one c_2.o() returns. When the lambda is an
 * a_2, its own c builds that continuation. Otherwise the lambda is wrapped in an anonymous object
 * whose label field drives three states. The first resume invokes the lambda, the second passes
 * the result through, and any later resume throws. The wrapper's base class depends on whether the
 * completion's context is EmptyCoroutineContext.
 */
package cc

import bc.Continuation
import bc.EmptyCoroutineContext
import dc.a_2
import dc.c_2
import dc.g_2
import dc.i_2
import yb.o_2

public fun <R, T> (suspend R.() -> T).createCoroutineUnintercepted(
    receiver: R,
    completion: Continuation<T>
): Continuation<Unit> {
    val probeCompletion = g_2.a(completion)
    return if (this is a_2) {
        c(receiver, probeCompletion)
    } else {
        // The two branches differ only in base class: the c_2 branch also receives the
        // completion's context.
        if (probeCompletion.context == EmptyCoroutineContext) {
            object : i_2(probeCompletion as Continuation<Any?>) {
                private var label = 0

                override fun m(result: Any?): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            o_2.b(result) // Rethrow exception if trying to start with exception
                            (this@createCoroutineUnintercepted as (R, Continuation<T>) -> Any?)(receiver, this)
                        }
                        // Reached when this object is resumed again after the lambda call. The
                        // result is returned unchanged once o_2.b has checked it.
                        1 -> {
                            label = 2
                            o_2.b(result)
                            result
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
        } else {
            object : c_2(probeCompletion as Continuation<Any?>, probeCompletion.context) {
                private var label = 0

                override fun m(result: Any?): Any? =
                    when (label) {
                        0 -> {
                            label = 1
                            o_2.b(result) // Rethrow exception if trying to start with exception
                            (this@createCoroutineUnintercepted as (R, Continuation<T>) -> Any?)(receiver, this)
                        }
                        1 -> {
                            label = 2
                            o_2.b(result)
                            result
                        }
                        else -> throw IllegalStateException("This coroutine had already completed")
                    }
            }
        }
    }
}

// Replaces the continuation with the one returned by o(), when there is one
public fun <T> Continuation<T>.b(): Continuation<T> =
    (this as? c_2)?.o() as Continuation<T>? ?: this

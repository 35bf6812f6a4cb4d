/*
 * Runs a suspending block that takes a receiver directly on the calling thread. Function c resumes
 * the given continuation with the block's result or failure, and keeps the completion's context
 * installed while the block runs. Functions d and e differ only in the rethrow flag they pass to
 * f. Function f feeds the block's outcome into job.C0 and then returns a value, throws, or returns
 * COROUTINE_SUSPENDED. In both c and f, an a1_2 thrown by the block is unwrapped to its cause.
 */
package ve

import db.h
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import pe.a1_2
import pe.c0_2
import pe.c3_2
import pe.j2_2
import ue.a0_2
import ue.l0_2

object b_2 {
    /**
     * The wrapped cause goes to job.B0 before it is thrown, so the job records the failure first;
     * because the return type is Nothing, the catch in f yields no value.
     */
    fun a(job: a0_2, exception: a1_2): Nothing {
        job.B0(c0_2(exception.cause))
        throw exception.cause
    }

    /**
     * This is true unless e is a c3_2 whose field a is this very job object (identity, not
     * equality).
     */
    fun b(job: a0_2, e: Throwable) = e !is c3_2 || e.a !== job


    // Starts the block in the current thread with the completion's context installed
    fun c(block: Function2<Any?, Continuation<Any?>, Any?>, receiver: Any?, completion: Continuation<Any?>) {
        val actualCompletion = h.a(completion)
        val value = try {
            val newContext = actualCompletion.context
            val oldValue = l0_2.i(newContext, null)
            try {
                h.b(actualCompletion)
                if (block is db.a_2) {
                    block.invoke(receiver, actualCompletion)
                } else {
                    cb.b_2.e(block, receiver, actualCompletion)
                }
            } finally {
                // Running this in finally restores oldValue on both normal return and exception.
                l0_2.f(newContext, oldValue)
            }
        } catch (e: Throwable) {
            val cause = if (e is a1_2) e.cause else e
            actualCompletion.resumeWith(Result.failure(cause))
            return
        }
        // A COROUTINE_SUSPENDED result means the outcome arrives later, so only a direct value
        // resumes the completion here.
        if (value !== COROUTINE_SUSPENDED) {
            actualCompletion.resumeWith(Result.success(value))
        }
    }

    fun d(job: a0_2, receiver: Any?, block: Function2<Any?, Continuation<Any?>, Any?>) =
        f(job, true, receiver, block)

    fun e(job: a0_2, receiver: Any?, block: Function2<Any?, Continuation<Any?>, Any?>) =
        f(job, false, receiver, block)

    // Runs the block directly and completes the job with its result
    fun f(job: a0_2, rethrow: Boolean, receiver: Any?, block: Function2<Any?, Continuation<Any?>, Any?>): Any? {
        val value = try {
            if (block is db.a_2) {
                block.invoke(receiver, job)
            } else {
                cb.b_2.e(block, receiver, job)
            }
        } catch (e: a1_2) {
            a(job, e)
        } catch (e: Throwable) {
            // Any other throwable is wrapped in c0_2 and passed into job.C0 as an ordinary value.
            c0_2(e)
        }
        if (value === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        val state = job.C0(value)
        // When job.C0 returns j2_2.b, the caller gets COROUTINE_SUSPENDED and job.c1 is skipped.
        if (state === j2_2.b) {
            return COROUTINE_SUSPENDED
        }
        job.c1()
        return if (state is c0_2) {
            // For example, with e (rethrow false) and state.a being a c3_2 whose a is this job, b
            // is false; a c0_2 value then throws its own a, and any other value is returned as is.
            if (rethrow || b(job, state.a)) {
                throw state.a
            } else if (value is c0_2) {
                throw value.a
            } else {
                value
            }
        } else {
            // A state that is not a c0_2 is passed through j2_2.h before being returned.
            j2_2.h(state)
        }
    }
}

/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash come from the wrapped
 * function, so two wrappers around the same function instance count as the same observer.
 */
package com.calbedor.mobileprinter.features.billing

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function.invoke(value)

    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode() = functionDelegate.hashCode()

    override fun getFunctionDelegate(): Function<*> = function
}

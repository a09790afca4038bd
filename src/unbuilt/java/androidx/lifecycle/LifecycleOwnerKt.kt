/*
 * Exposes the owner's lifecycle coroutine scope as lifecycleScope.
 */
package androidx.lifecycle

public val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() = lifecycle.coroutineScope

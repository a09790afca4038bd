package async.handler

/**
 * Receiver for values passed on either directly or from a coroutine.
 */
interface ValueSink {
    /**
     * Called directly with a value.
     */
    fun onValue(value: Any)

    /**
     * Called from a coroutine; it may suspend the caller.
     */
    suspend fun emitValue(value: Any)
}

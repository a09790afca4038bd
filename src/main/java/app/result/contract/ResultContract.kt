package app.result.contract

import android.content.Context
import android.content.Intent

/**
 * Base class for the contracts
 *
 * Contract object is simply an object that defines three things:
 *   1) what is the input of the contract
 *   2) how to create an intent
 *   3) how to parse the result of the contract
 *
 * [createIntent] creates the intent that should be started for result,
 * and [parseResult] turns the returned result into the appropriate output.
 *
 * [getSynchronousResult] lets a contract return its result without launching another Activity.
 *
 * @param <I> The type of input required to invoke the underlying contract.
 * @param <O> The type of output returned by this contract.
 */
abstract class ResultContract<I, O> {
    /**
     * The `input` parameter is used to customize the [Intent] that is created.
     *
     * @param context A [Context] that can be used to create the intent.
     * @param input   The input provided to create the intent.
     * @return An [Intent] to be launched for a result.
     */
    abstract fun createIntent(context: Context, input: I): Intent

    /**
     * Parses an `Intent result` into a value of the appropriate type.
     *
     * @param resultCode The intent result code.
     * @param intent     The result intent.
     * @return The output object.
     * @see StartActivityForResult
     */
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    /**
     * Allows you to provide a "synchronous" result. Return the [SynchronousResult]
     * object containing the result you wish to return. [SynchronousResult] can be used to denote
     * an explicit `null` return value.
     *
     * This returns `null` unless it is overridden.
     *
     * @param context A [Context] that can be used to create the intent.
     * @param input   The input provided to create the intent.
     * @return A [SynchronousResult] with the result inside, `null` otherwise.
     */
    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? {
        // null means the contract has no result to give without launching. An explicit null output
        // must be wrapped in SynchronousResult instead, which is what separates "no synchronous
        // answer" from "the answer is null".
        return null
    }

    /**
     * The type returned from [getSynchronousResult] to allow you to return
     * a value denoting an explicit `null` return value.
     *
     * @param <T> The type returned as a result of this contract.
     */
    class SynchronousResult<T>(val value: T)
}

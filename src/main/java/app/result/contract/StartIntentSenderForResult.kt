package app.result.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

/**
 * An [ResultContract] that launches an [IntentSenderRequest] and returns an [ActivityResult]
 * containing the resultCode and any data.
 *
 */
class StartIntentSenderForResult : ResultContract<IntentSenderRequest, ActivityResult>() {
    /**
     * The launcher reads the request back under the same extra name, so both strings must stay as
     * they are.
     */
    override fun createIntent(context: Context, input: IntentSenderRequest): Intent {
        // The request is carried as an extra under the intent-sender action. The result comes back
        // raw as an ActivityResult, and this class does not interpret it.
        return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
            .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
    }

    /**
     * The result code and intent are passed through unchanged, including a null intent when
     * nothing came back.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object
}

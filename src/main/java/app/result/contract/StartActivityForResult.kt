package app.result.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * An [ResultContract] to represent the launching of an [Intent] for a result.
 * The input [Intent] is launched as it is, and the output will be an [ActivityResult]
 * containing the resultCode and any data.
 *
 */
class StartActivityForResult : ResultContract<Intent, ActivityResult>() {
    override fun createIntent(context: Context, input: Intent): Intent {
        // The caller's intent object is launched unchanged. parseResult hands the code and data
        // back untouched.
        return input
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }

    companion object
}

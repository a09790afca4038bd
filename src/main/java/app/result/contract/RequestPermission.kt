/*
 * Asks for one runtime permission and returns whether it was granted. It reuses the
 * multi-permission request intent with a one-element array.
 */
package app.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * An [ResultContract] that requests a permission and returns whether the permission
 * was granted by the user.
 *
 */
class RequestPermission : ResultContract<String, Boolean>() {
    override fun createIntent(context: Context, input: String): Intent {
        return MultiplePermissionsContract.buildRequestIntent(arrayOf(input))
    }

    override fun getSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<Boolean>? {
        // A permission that is already held returns true at once. Otherwise null makes the caller
        // launch the request.
        if (ContextCompat.checkSelfPermission(context, input)
            == PackageManager.PERMISSION_GRANTED
        ) {
            return SynchronousResult<Boolean>(true)
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A cancelled result or a missing intent counts as denied.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return false
        }
        val grantResults = intent.getIntArrayExtra(
                "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
            )
        return if (grantResults == null) {
            // The result is true if any returned code is granted. With one permission requested,
            // that is its own answer, and an empty array gives false.
            false
        } else grantResults.any { it == PackageManager.PERMISSION_GRANTED }
    }
}

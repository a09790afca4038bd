/*
 * Requests a set of runtime permissions and reports a grant flag for each one. createIntent and
 * buildRequestIntent put the permission names into a request-permissions action intent.
 * getSynchronousResult avoids launching that intent when every permission is already held.
 * parseResult pairs the names returned in the result intent with the returned grant codes.
 * RequestPermission calls buildRequestIntent too, so both contracts send the same intent.
 */
package app.result.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * An [ResultContract] that handles multiple permission requests and lets the app know which
 * permissions were granted and which were denied.
 *
 */
class MultiplePermissionsContract : ResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return buildRequestIntent(input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // If no permissions are asked for, an empty map comes back at once and nothing is
        // launched.
        if (input.isEmpty()) {
            return SynchronousResult<Map<String, Boolean>>(emptyMap<String, Boolean>())
        }

        var allGranted = true
        // The loop stops at the first permission not held, since one missing grant already forces
        // the full request.
        for (p in input) {
            if (ContextCompat.checkSelfPermission(context, p)
                != PackageManager.PERMISSION_GRANTED
            ) {
                allGranted = false
                break
            }
        }

        if (allGranted) {
            val result = input.associate {
                it to true
            }
            return SynchronousResult(result)
        }
        // Null tells the caller to launch the intent from createIntent instead.
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
        // A cancelled or failed request reports no permissions at all rather than all of them
        // denied.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions = intent.getStringArrayExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS"
            )
        val grantResults = intent.getIntArrayExtra(
                "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
            )
            ?: return emptyMap()
        val results = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        // A missing names array gives an empty map. zip stops at the shorter list, so names [A, B]
        // with codes [GRANTED] give {A=true}.
        return permissions?.asList()?.zip(results)?.toMap() ?: emptyMap()
    }

    companion object {
        fun buildRequestIntent(input: Array<String>): Intent {
            return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
        }
    }
}

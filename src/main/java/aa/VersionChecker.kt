package aa

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.core.content.pm.PackageInfoCompat
import app.data.remote.NetworkClient
import app.remoteconfig.RemoteConfig

/**
 * Compares the installed version code with the minimum the remote config asks for. The answer is
 * posted to the main thread, so it never arrives while the caller's onCreate is still running.
 */
class VersionChecker(
    private val activity: Activity,
    private val networkClient: NetworkClient?,
    private val callback: Callback
) {
    /**
     * At most one of these runs per start call, always on the main thread.
     */
    interface Callback {
        fun onVersionOk()
        fun onUpdateRequired()
        fun onVersionError(message: String)
    }

    fun start() {
        Handler(Looper.getMainLooper()).post {
            try {
                val info = activity.packageManager.getPackageInfo(activity.packageName, 0)
                // Equal codes pass; only an installed code strictly below the minimum asks for an
                // update.
                if (PackageInfoCompat.getLongVersionCode(info) < RemoteConfig().minVersionCode) {
                    callback.onUpdateRequired()
                } else {
                    callback.onVersionOk()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // The exception's message can be null, so the package name is sent in its place.
                callback.onVersionError(e.message ?: activity.packageName)
            }
        }
    }
}

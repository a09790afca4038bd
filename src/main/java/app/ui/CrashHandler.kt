package app.ui

import android.content.Context
import android.content.Intent
import com.calrofen.interurbanos.error.ErrorLog
import com.calrofen.interurbanos.presentation.MainActivity

/**
 * After an uncaught exception the crash is logged and the main screen is started again with the
 * CRASH extra, which makes it tell the user; the previous handler then ends the process.
 */
class CrashHandler private constructor(
    private val context: Context,
    private val previous: Thread.UncaughtExceptionHandler?
) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        ErrorLog.log(TAG, android.util.Log.getStackTraceString(throwable))
        // NEW_TASK is needed when starting from the application context; CLEAR_TASK drops the
        // activities left from before the crash.
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .putExtra("CRASH", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        // With no previous handler, this method returns without ending the process.
        previous?.uncaughtException(thread, throwable)
    }

    companion object {
        private const val TAG = "CrashHandler"

        fun init(context: Context) {
            val previous = Thread.getDefaultUncaughtExceptionHandler()
            // A second call does not install the handler again, so it never chains to itself.
            if (previous !is CrashHandler) {
                // The application context is kept, since the handler lives as long as the process.
                Thread.setDefaultUncaughtExceptionHandler(CrashHandler(context.applicationContext, previous))
            }
        }
    }
}

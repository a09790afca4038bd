/*
 * Starts activities outside the app, each with FLAG_ACTIVITY_NEW_TASK so that a non-Activity
 * context can start them. The methods that take a nullable Context return silently on null.
 */
package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Intents that leave the app: its settings page, web links, sharing and e-mail.
 */
object ExternalIntents {
    @JvmStatic
    fun openAppSettings(context: Context?) {
        context ?: return
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        // Uri.parse does not check the text; if no app handles the Uri, startActivity throws
        // ActivityNotFoundException.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun shareText(context: Context?, text: String) {
        context ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // A null chooser title leaves the system's default heading.
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun composeEmail(context: Context, address: String) {
        // ACTION_SENDTO with a mailto Uri limits the handlers to apps that compose messages to
        // that address.
        context.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/*
 * Routes contact menu choices from the main activity to an email composer, an external URL, an
 * in-app web page, or a second list dialog of transport incidence links. The option index picks
 * the action, and each action except an incidence link also logs an analytics event. In the
 * transport dialog, the tapped index picks a URL from a string array that runs parallel to the
 * labels.
 */
package app.contact

import android.content.DialogInterface
import analytics.Analytics
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.presentation.MainActivity
import com.calrofen.interurbanos.presentation.WebViewActivity
import events.ContactOptionEvent
import util.ExternalIntents

class ContactActions(private val activity: MainActivity) {

    companion object {

        /**
         * The index comes from the dialog listing contact_transportation_incidences, so that array
         * and contact_transportation_incidences_urls must keep the same length and order.
         */
        private fun openIncidenceUrl(
            contactActions: ContactActions,
            dialogInterface: DialogInterface,
            index: Int
        ) {
            val incidenceUrls: Array<String> = contactActions.activity.resources.getStringArray(
                R.array.contact_transportation_incidences_urls
            )
            ExternalIntents.openUrl(contactActions.activity, incidenceUrls[index])
        }
    }

    /**
     * Same path as option 1, so it also logs the "email" analytics event.
     */
    fun contactByEmail() {
        sendEmail()
    }

    fun onOptionSelected(option: Int) {
        // Only 0 to 3 are handled, and any other value does nothing.
        when (option) {
            0 -> showTransportMenu()
            1 -> sendEmail()
            2 -> openCrtmComplaint()
            3 -> openLostItems()
        }
    }

    private fun sendEmail() {
        ExternalIntents.composeEmail(activity, activity.getString(R.string.contact_mail))
        Analytics.track(ContactOptionEvent("email"))
    }

    private fun openLostItems() {
        WebViewActivity.startWithResource(activity, R.raw.lost_items)
        Analytics.track(ContactOptionEvent("lost_items"))
    }

    private fun openCrtmComplaint() {
        ExternalIntents.openUrl(activity, activity.getString(R.string.t_mobilitat_contact_url))
        Analytics.track(ContactOptionEvent("crtm_complain"))
    }

    private fun showTransportMenu() {
        activity.showListDialog(
            activity.getString(R.string.contact_option_public_transportation),
            activity.resources.getStringArray(R.array.contact_transportation_incidences)
        ) { dialogInterface: DialogInterface, index: Int ->
            openIncidenceUrl(
                this,
                dialogInterface,
                index
            )
        }
    }
}

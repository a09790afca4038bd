/*
 * Hosts the ad-consent settings as a standalone activity. Its layout contains the consent layout
 * used by PrivacyFragment, and that layout is bound separately as contentBinding. onCreate gets
 * the ConsentManager, styles the bars, wires the save and policy buttons, and then calls
 * setupConsent. setupConsent registers a listener that reveals the consent section and may
 * pre-check the switch. Saving turns the switch into a consent status, stores it and closes the
 * activity. The policy button opens the privacy URL in a WebViewActivity.
 */
package com.calrofen.interurbanos.presentation.privacy

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.ActivityPrivacyBinding
import app.binding.FragmentPrivacyBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.presentation.BaseActivity
import com.calrofen.interurbanos.presentation.WebViewActivity
import consent.ConsentManager
import consent.ConsentManagerProvider
import provider.DefaultMapStyle
import provider.TransportStyle

class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>() {
    /**
     * Assigned in inflateBinding. The listener callbacks and onSaveClick dereference it with !!,
     * so they rely on inflateBinding having run first.
     */
    private var contentBinding: FragmentPrivacyBinding? = null
    /**
     * Assigned at the start of onCreate. setupConsent and onSaveClick use !!, so both must run
     * after that assignment.
     */
    private var consentManager: ConsentManager? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacyActivity::class.java))
        }
    }

    override fun inflateBinding(): ActivityPrivacyBinding {
        val binding = ActivityPrivacyBinding.inflate(layoutInflater)

        // Bind the inner layout, nested within the activity's main layout
        contentBinding = FragmentPrivacyBinding.bind(binding.getRoot())
        return binding
    }

    private fun setupConsent() {
        contentBinding!!.titleTextView.setText(R.string.title_gdrp)

        // Until either callback fires, gdprLayout keeps the visibility it was given in the layout
        // XML.
        consentManager!!.addListener(object : ConsentManager.ConsentListener {
            override fun onFormAvailable() {
                contentBinding!!.gdprLayout.setVisibility(View.VISIBLE)
            }

            override fun onStatusChanged(status: ConsentManager.ConsentStatus) {
                // Only RELEVANT and UNKNOWN set the switch. NON_RELEVANT leaves it in its current
                // state instead of unchecking it.
                if (status == ConsentManager.ConsentStatus.RELEVANT || status == ConsentManager.ConsentStatus.UNKNOWN) {
                    contentBinding!!.switchAdConsent.isChecked = true
                }
                contentBinding!!.gdprLayout.visibility = View.VISIBLE
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        consentManager = ConsentManagerProvider.get(this)

        val style: TransportStyle = DefaultMapStyle()
        window.setStatusBarColor(ContextCompat.getColor(this, style.statusBarColor))

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.getNavigationIcon()?.setColorFilter(
            ResourcesCompat.getColor(
                getResources(), R.color.white, null
            ), PorterDuff.Mode.SRC_ATOP
        )
        // Both click lambdas pass this activity explicitly; the handlers read its fields through
        // that parameter.
        contentBinding?.buttonSaveConsentSettings?.setOnClickListener(View.OnClickListener { view: View? ->
            onSaveClick(
                this
            )
        })
        contentBinding?.buttonOpenPrivacyPolicy?.setOnClickListener(View.OnClickListener { view: View? ->
            onPrivacyLinkClick(
                this
            )
        })

        // Called last, after consentManager has been assigned, because setupConsent dereferences
        // it with !!.
        setupConsent()
    }


    private fun onSaveClick(activity: PrivacyActivity) {
        val isAdConsentSelected: Boolean = activity.contentBinding!!.switchAdConsent.isChecked
        // Switch on gives RELEVANT and switch off gives NON_RELEVANT. UNKNOWN is never written
        // from this screen.
        val status = if (isAdConsentSelected) ConsentManager.ConsentStatus.RELEVANT else ConsentManager.ConsentStatus.NON_RELEVANT
        activity.consentManager!!.setConsentStatus(status)
        activity.finish()
    }

    private fun onPrivacyLinkClick(activity: PrivacyActivity) {
        // The URL comes from a string resource and opens in a separate activity, so this screen
        // stays on the back stack.
        WebViewActivity.startWithUrl(
            activity,
            activity.getString(R.string.privacy_url)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows the consent settings as a fragment inside the main navigation host, with no toolbar
 * header. onViewCreated gets the ConsentManager, registers a listener that reveals the consent
 * section, and wires the save and policy buttons. Saving uses the same switch-to-status mapping as
 * PrivacyActivity, but confirms with a toast and stays on screen. The policy button navigates to
 * PrivacyPolicyFragment through MainActivity's navController.
 */
package com.calrofen.interurbanos.presentation.privacy

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.binding.FragmentPrivacyBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.presentation.MainActivity
import consent.ConsentManager
import consent.ConsentManagerProvider
import app.ui.BaseBindingFragment
import app.ui.ToolbarHeader

class PrivacyFragment : BaseBindingFragment<FragmentPrivacyBinding>() {
    private var consentManager: ConsentManager? = null

    override fun showsToolbarHeader(): Boolean = false
    override fun getToolbarHeader(): ToolbarHeader? = null

    override fun getTopBarColor(): Int = R.color.top_bar

    override fun getScreenName(): String = "privacy"

    override fun inflateBinding(): FragmentPrivacyBinding {
        return FragmentPrivacyBinding.inflate(getLayoutInflater())
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Fetched before setupConsent so that the listener is attached to this manager. If the
        // provider returns null, the safe calls skip the listener and the save.
        consentManager = ConsentManagerProvider.get(requireContext())
        setupConsent()
        getBinding().buttonSaveConsentSettings.setOnClickListener(View.OnClickListener { view1: View? ->
            onSaveClick(
                this@PrivacyFragment
            )
        })
        getBinding().buttonOpenPrivacyPolicy.setOnClickListener(View.OnClickListener { view1: View? ->
            onPrivacyPolicyClick(
                this@PrivacyFragment
            )
        })
    }

    private fun setupConsent() {
        getBinding().titleTextView.setText(R.string.title_gdrp)

        // The callbacks write to binding, so they expect the fragment's view to still exist when
        // the manager fires them.
        consentManager?.addListener(object : ConsentManager.ConsentListener {
            override fun onFormAvailable() {
                binding.gdprLayout.setVisibility(View.VISIBLE)
            }

            override fun onStatusChanged(status: ConsentManager.ConsentStatus) {
                // As in the activity, NON_RELEVANT leaves the switch untouched rather than
                // clearing it.
                if (status == ConsentManager.ConsentStatus.RELEVANT || status == ConsentManager.ConsentStatus.UNKNOWN) {
                    binding.switchAdConsent.isChecked = true
                }
                binding.gdprLayout.visibility = View.VISIBLE
            }
        })
    }

    private fun onSaveClick(fragment: PrivacyFragment) {
        val isAdConsentSelected: Boolean = fragment.getBinding().switchAdConsent.isChecked
        // Switch on gives RELEVANT and switch off gives NON_RELEVANT. The toast shows even when
        // there is no manager to store the status.
        val status = if (isAdConsentSelected) ConsentManager.ConsentStatus.RELEVANT else ConsentManager.ConsentStatus.NON_RELEVANT
        fragment.consentManager?.setConsentStatus(status)
        Toast.makeText(
            fragment.requireContext(),
            R.string.settings_message_saved,
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun onPrivacyPolicyClick(fragment: PrivacyFragment) {
        // The cast requires the hosting activity to be MainActivity; any other host throws
        // ClassCastException.
        PrivacyPolicyFragment.open(fragment.requireContext(), (fragment.activity as MainActivity).navController)
    }
}

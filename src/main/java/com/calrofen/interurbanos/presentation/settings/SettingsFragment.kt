package com.calrofen.interurbanos.presentation.settings

import android.os.Bundle
import androidx.preference.PreferenceFragmentCompat
import com.calrofen.barcelona.R

/**
 * The settings tab. Each entry names a fragment, so a tap reaches
 * MainActivity.onPreferenceStartFragment, which handles it by key.
 */
class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // rootKey opens the same XML at a nested screen; null loads the top level.
        setPreferencesFromResource(R.xml.settings, rootKey)
    }
}

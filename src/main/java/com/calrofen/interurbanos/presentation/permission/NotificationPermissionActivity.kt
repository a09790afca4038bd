/*
 * Shows a screen asking the user to allow notifications, and closes it once the user makes a
 * choice. onCreate styles the status bar, navigation bar and toolbar, registers a permission
 * launcher, and wires the two buttons. One button sends POST_NOTIFICATIONS through the launcher
 * and the other just finishes. The system dialog's answer only leads to finish. The toolbar's up
 * arrow goes through onBackPressed.
 */
package com.calrofen.interurbanos.presentation.permission

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.binding.ActivityNotificationPermissionBinding
import com.calrofen.barcelona.R
import com.calrofen.interurbanos.presentation.BaseActivity
import provider.DefaultMapStyle
import provider.TransportStyle

class NotificationPermissionActivity : BaseActivity<ActivityNotificationPermissionBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, NotificationPermissionActivity::class.java))
        }
    }

    override fun inflateBinding(): ActivityNotificationPermissionBinding {
        return ActivityNotificationPermissionBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style: TransportStyle = DefaultMapStyle()
        window.setStatusBarColor(ContextCompat.getColor(this, style.statusBarColor))
        window.setNavigationBarColor(
            ContextCompat.getColor(
                this,
                R.color.bottom_navigation_bar
            )
        )

        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        // SRC_ATOP keeps the icon's shape but paints all of its visible pixels white.
        binding.toolbar.getNavigationIcon()?.setColorFilter(
            ResourcesCompat.getColor(
                getResources(), R.color.white, null
            ), PorterDuff.Mode.SRC_ATOP
        )

        // AndroidX requires this registration while the activity is being created, before it is
        // started, so it sits in onCreate rather than in the click handler.
        val permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean -> onPermissionResult(isGranted) }

        // The safe call means that a layout variant without this button gets no listener and does
        // not crash.
        binding.openPermissionsButton?.setOnClickListener(View.OnClickListener { view: View? ->
            onPermissionRequestClick(
                permissionLauncher
            )
        })

        binding.skipButton?.setOnClickListener(View.OnClickListener { view: View? ->
            onCloseClick()
        })
    }

    /**
     * Granted or denied, the screen closes the same way; the flag does not change the flow.
     */
    private fun onPermissionResult(granted: Boolean) {
        finish()
    }

    private fun onPermissionRequestClick(launcher: ActivityResultLauncher<String>) {
        // Directly request the system permission dialog
        launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    private fun onCloseClick() {
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.getItemId()
        // android.R.id.home is the id sent when the up arrow enabled on the action bar is tapped.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}

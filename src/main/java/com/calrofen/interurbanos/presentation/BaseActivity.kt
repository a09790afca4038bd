/*
 * The subclass supplies inflateBinding, which onCreate calls right after super.onCreate before
 * setting the binding's root as the content view. The dialog helpers all build AlertDialogs on
 * this activity. The ad controller is made only when first used, for example by showAd.
 */
package com.calrofen.interurbanos.presentation

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import ads.AdManager
import ads.AdsFactory
import com.calrofen.barcelona.R

/**
 * An activity whose layout comes from a view binding, with the app's dialogs and its ads.
 */
abstract class BaseActivity<B : ViewBinding> : AppCompatActivity() {
    /**
     * Null until onCreate inflates it, so reading binding any earlier throws.
     */
    private var _binding: B? = null

    /** Ready right after super.onCreate. */
    val binding: B
        get() = _binding!!

    val adController: AdManager by lazy { AdsFactory.create(this) }

    private var loadingDialog: Dialog? = null

    abstract fun inflateBinding(): B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflateBinding()
        setContentView(binding.root)
    }

    /**
     * Not cancelable, so the dialog closes only through OK, which runs the listener.
     */
    fun showMessageDialog(@StringRes message: Int, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this).setMessage(message).setCancelable(false)
            .setPositiveButton(android.R.string.ok, listener).show()
    }

    fun showErrorMessage(message: String) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    fun showMessageResource(@StringRes message: Int) {
        AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    fun showListDialog(title: String, items: Array<String>, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(this).setTitle(title).setItems(items, listener).show()
    }

    fun showLoadingDialog() {
        // This check covers both no dialog and a dismissed one. A call while a dialog shows does
        // nothing, so a single hideLoadingDialog closes it.
        if (loadingDialog?.isShowing != true) {
            loadingDialog = AlertDialog.Builder(this).setView(ProgressBar(this)).setCancelable(false).show()
        }
    }

    fun hideLoadingDialog() {
        loadingDialog?.dismiss()
        // Cleared so the next showLoadingDialog builds a fresh dialog.
        loadingDialog = null
    }

    /** Sets up the banner in the layout's ad container, if it has one. */
    fun showAd() {
        // If the layout has no ad container, nothing is set up.
        findViewById<FrameLayout>(R.id.adContainerView)?.let { adController.setUpBannerAd(it) }
    }
}

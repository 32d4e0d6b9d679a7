/*
 * Base activity that turns SollezoDialogViewModel state into dialogs. It starts observing the
 * loader and alert LiveData in onCreate, so subclasses must call super.onCreate.
 */
package com.sollezo.core.ui.base

import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.sollezo.core.ui.dialogs.DialogButton
import com.sollezo.core.viewmodels.SollezoDialogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the loader and the errors that its screens ask of SollezoDialogViewModel.
 */
open class SollezoActivity : AppCompatActivity() {

    protected val dialogViewModel: SollezoDialogViewModel by viewModel()
    private var loaderDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogViewModel.loader.observe(this) { loader ->
            loaderDialog?.dismiss()
            // Only one loader dialog exists at a time: the previous one is dismissed first, and a
            // null loader only dismisses it.
            loaderDialog = loader?.let {
                // The dismiss flag decides whether the user can cancel the dialog, and the loader
                // flag adds a spinner.
                AlertDialog.Builder(this)
                    .setMessage(it.message)
                    .setCancelable(it.dismiss)
                    .apply { if (it.loader) setView(ProgressBar(this@SollezoActivity)) }
                    .show()
            }
        }
        // An alert without a primary button is given an OK button before showAlert builds it.
        dialogViewModel.alert.observe(this) { settings ->
            settings?.let { dialogViewModel.showAlert(this, it.copy(primaryButton = it.primaryButton ?: DialogButton("OK"))) }
        }
    }
}

/*
 * Holds the screen's loader state and its error alert as LiveData for the host activity to draw,
 * and builds alert dialogs from DialogSettings. show sets the loader and onSuccess clears it.
 * onError clears the loader and posts an ERROR alert. The values are set with setValue, so these
 * calls belong on the main thread.
 */
package com.sollezo.core.viewmodels

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sollezo.core.ui.dialogs.DialogSettings
import com.sollezo.core.ui.dialogs.DialogType

/**
 * What the screen's dialog shows; SollezoActivity draws it.
 */
class SollezoDialogViewModel : ViewModel() {

    data class Loader(val message: String, val dismiss: Boolean, val loader: Boolean)

    private val _loader = MutableLiveData<Loader?>()
    val loader: LiveData<Loader?>
        get() = _loader

    private val _alert = MutableLiveData<DialogSettings?>()
    val alert: LiveData<DialogSettings?>
        get() = _alert

    fun show(message: String, dismiss: Boolean, loader: Boolean) {
        _loader.value = Loader(message, dismiss, loader)
    }

    fun onSuccess() {
        _loader.value = null
    }

    fun onError(error: Throwable) {
        _loader.value = null
        // When the throwable has no message, the alert falls back to its toString.
        _alert.value = DialogSettings(DialogType.ERROR, "Error", error.message ?: error.toString())
    }

    fun showAlert(activity: Activity, settings: DialogSettings) {
        AlertDialog.Builder(activity)
            .setTitle(settings.title)
            .setMessage(settings.message)
            .setCancelable(false)
            .apply {
                // Each button is added only when it is set, and tapping it runs its action.
                // setCancelable(false) keeps back and outside taps from closing the dialog.
                settings.primaryButton?.let { button -> setPositiveButton(button.label) { _, _ -> button.action() } }
                settings.secondaryButton?.let { button -> setNegativeButton(button.label) { _, _ -> button.action() } }
            }
            .show()
    }
}

/*
 * Describes a dialog for SollezoDialogViewModel: its kind, an optional title, the message and up
 * to two buttons that each run their action.
 */
package com.sollezo.core.ui.dialogs

enum class DialogType { ALERT, ERROR }

data class DialogButton(val label: String, val action: () -> Unit = {})

data class DialogSettings(
    val type: DialogType = DialogType.ALERT,
    val title: String? = null,
    val message: String,
    val primaryButton: DialogButton? = null,
    val secondaryButton: DialogButton? = null
)

/*
 * Restores the backup held in the pending state through the backup manager, limited to the given
 * selection. On success it shows a toast and opens HOME. On failure it shows a toast with the
 * error message and leaves the screen unchanged.
 */
package com.norratec.hyperbridge

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.norratec.hyperbridge.data.model.HyperBridgeBackup
import com.norratec.hyperbridge.util.BackupManager
import com.norratec.hyperbridge.util.BackupSelection

internal suspend fun importBackup(
    backupManager: BackupManager,
    selection: BackupSelection,
    context: Context,
    pendingImportBackup: MutableState<HyperBridgeBackup?>,
    currentScreen: MutableState<Screen>
) {
    // A pending backup is required here, because a null value throws at this line.
    val backup = pendingImportBackup.value!!
    val result = backupManager.restoreBackup(backup, selection)
    if (result.isSuccess) {
        Toast.makeText(context, context.getString(R.string.import_success), Toast.LENGTH_LONG)
            .show()
        currentScreen.value = Screen.HOME
    } else {
        val error = result.exceptionOrNull()
        Toast.makeText(
            context,
            context.getString(R.string.import_failed, error?.message),
            Toast.LENGTH_LONG
        ).show()
    }
}

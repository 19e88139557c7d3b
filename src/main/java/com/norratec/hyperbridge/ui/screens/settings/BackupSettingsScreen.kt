package com.norratec.hyperbridge.ui.screens.settings

import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.data.model.HyperBridgeBackup
import com.norratec.hyperbridge.ui.components.ScreenScaffold
import com.norratec.hyperbridge.util.BackupManager
import kotlinx.coroutines.launch

// Export the settings to a file of the user's choice, or pick a backup file to preview and restore.
@Composable
fun BackupSettingsScreen(onBack: () -> Unit, backupManager: BackupManager, onNavigateToImportPreview: (HyperBridgeBackup) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val exportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
        if (uri != null) scope.launch {
            val message = if (backupManager.exportBackup(uri).isSuccess) R.string.export_success else R.string.export_failed
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
    val importLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) scope.launch {
            backupManager.readBackup(uri)
                .onSuccess(onNavigateToImportPreview)
                .onFailure { Toast.makeText(context, it.message, Toast.LENGTH_LONG).show() }
        }
    }
    ScreenScaffold(stringResource(R.string.backup_restore_title), onBack) { padding ->
        Column(Modifier.padding(padding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(stringResource(R.string.backup_info_title), style = MaterialTheme.typography.bodyMedium)
            Button(onClick = { exportLauncher.launch("hyperbridge-backup.json") }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.action_export)) }
            OutlinedButton(onClick = { importLauncher.launch(arrayOf("application/json", "*/*")) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.action_import)) }
        }
    }
}

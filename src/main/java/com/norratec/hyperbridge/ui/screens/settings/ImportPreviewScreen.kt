package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.data.model.HyperBridgeBackup
import com.norratec.hyperbridge.ui.components.ScreenScaffold
import com.norratec.hyperbridge.util.BackupPart
import com.norratec.hyperbridge.util.BackupSelection
import java.text.DateFormat
import java.util.Date

// What a backup holds, with a check box for each part to restore.
@Composable
fun ImportPreviewScreen(backupData: HyperBridgeBackup, onBack: () -> Unit, onImport: (BackupSelection) -> Unit) {
    val counts = remember(backupData) { BackupPart.entries.associateWith { part -> backupData.preferences.keys.count { BackupPart.of(it) == part } } }
    val selected = remember(backupData) { mutableStateListOf(*counts.filterValues { it > 0 }.keys.toTypedArray()) }
    ScreenScaffold(stringResource(R.string.backup_restore_title), onBack) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp)) {
                    Text(stringResource(R.string.backup_meta_date, DateFormat.getDateTimeInstance().format(Date(backupData.createdAt))))
                    Text(stringResource(R.string.backup_meta_device, backupData.device))
                    Text(stringResource(R.string.backup_meta_version, backupData.appVersion, backupData.databaseVersion))
                    Text(stringResource(R.string.backup_meta_keys, backupData.preferences.size))
                }
            }
            counts.forEach { (part, count) ->
                val checked = part in selected
                Row(
                    Modifier.fillMaxWidth().toggleable(checked, role = Role.Checkbox) { if (it) selected.add(part) else selected.remove(part) }.padding(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Checkbox(checked, onCheckedChange = null)
                    val suffix = if (count == 0) stringResource(R.string.backup_empty_suffix) else "($count)"
                    Text("${stringResource(part.labelRes)} $suffix", Modifier.padding(start = 12.dp), style = MaterialTheme.typography.bodyLarge)
                }
            }
            Button(onClick = { onImport(BackupSelection(selected.toSet())) }, Modifier.fillMaxWidth(), enabled = selected.isNotEmpty()) {
                Text(stringResource(R.string.action_restore_selected))
            }
        }
    }
}

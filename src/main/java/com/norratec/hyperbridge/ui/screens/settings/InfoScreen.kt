package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Backup
import androidx.compose.material.icons.outlined.Block
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.HealthAndSafety
import androidx.compose.material.icons.outlined.Layers
import androidx.compose.material.icons.outlined.Tune
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.ui.components.ScreenScaffold

// The settings hub: configuration and about rows, and the app's version.
@Composable
fun InfoScreen(
    onBack: () -> Unit,
    onNavigateToSetup: () -> Unit,
    onNavigateToLicenses: () -> Unit,
    onNavigateToConfiguration: () -> Unit,
    onNavigateToGlobalSettings: () -> Unit,
    onNavigateToHistory: () -> Unit,
    onNavigateToBlocklist: () -> Unit,
    onNavigateToBackup: () -> Unit
) {
    val context = LocalContext.current
    val versionName = remember { context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty() }
    val configuration = listOf(
        SettingsItemData(Icons.Outlined.Tune, stringResource(R.string.option_priorities), stringResource(R.string.option_priorities_desc), onNavigateToConfiguration),
        SettingsItemData(Icons.Outlined.Layers, stringResource(R.string.global_settings), stringResource(R.string.nav_layout_desc), onNavigateToGlobalSettings),
        SettingsItemData(Icons.Outlined.Block, stringResource(R.string.option_blocklist), stringResource(R.string.option_blocklist_desc), onNavigateToBlocklist),
        SettingsItemData(Icons.Outlined.Backup, stringResource(R.string.backup_section_title), stringResource(R.string.backup_options_subtitle), onNavigateToBackup)
    )
    val about = listOf(
        SettingsItemData(Icons.Outlined.HealthAndSafety, stringResource(R.string.system_setup), stringResource(R.string.system_setup_subtitle), onNavigateToSetup),
        SettingsItemData(Icons.Outlined.History, stringResource(R.string.version_history), stringResource(R.string.whats_new_title), onNavigateToHistory),
        SettingsItemData(Icons.Outlined.Description, stringResource(R.string.licenses), stringResource(R.string.licenses_subtitle), onNavigateToLicenses)
    )
    ScreenScaffold(stringResource(R.string.info), onBack) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            SettingsGroup(stringResource(R.string.group_configuration), configuration)
            SettingsGroup(stringResource(R.string.group_about), about)
            Text(stringResource(R.string.version_template, versionName), Modifier.fillMaxWidth().padding(16.dp), style = MaterialTheme.typography.bodySmall)
        }
    }
}

@Composable
private fun SettingsGroup(title: String, items: List<SettingsItemData>) {
    Text(title, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(top = 8.dp))
    Card(Modifier.fillMaxWidth()) {
        items.forEach { item ->
            Row(Modifier.fillMaxWidth().clickable(onClick = item.onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                Icon(item.icon, null)
                Column {
                    Text(item.title, style = MaterialTheme.typography.titleMedium)
                    Text(item.subtitle, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
    }
}

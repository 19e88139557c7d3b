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
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Badge
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.ui.components.ScreenScaffold

// Every release's notes, newest first.
private val versions = listOf(
    VersionLog("0.4.0", R.string.title_0_4_0, R.string.changelog_0_4_0, isLatest = true),
    VersionLog("0.3.1", R.string.title_0_3_1, R.string.changelog_0_3_1),
    VersionLog("0.3.0", R.string.title_0_3_0, R.string.changelog_0_3_0),
    VersionLog("0.2.0", R.string.title_0_2_0, R.string.changelog_0_2_0),
    VersionLog("0.1.0", R.string.title_0_1_0, R.string.changelog_0_1_0)
)

@Composable
fun ChangelogHistoryScreen(onBack: () -> Unit) {
    ScreenScaffold(stringResource(R.string.version_history), onBack) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            versions.forEach { log ->
                var expanded by remember { mutableStateOf(log.isLatest) }
                Card(Modifier.fillMaxWidth().clickable { expanded = !expanded }) {
                    Column(Modifier.padding(16.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(stringResource(R.string.version_template, log.version), style = MaterialTheme.typography.titleMedium)
                            if (log.isLatest) Badge { Text(stringResource(R.string.badge_new)) }
                            Text(stringResource(log.titleRes), Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                            Icon(
                                if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                                stringResource(if (expanded) R.string.cd_collapse_changelog else R.string.cd_expand_changelog)
                            )
                        }
                        if (expanded) Text(stringResource(log.textRes), Modifier.padding(top = 8.dp), style = MaterialTheme.typography.bodySmall)
                    }
                }
            }
        }
    }
}

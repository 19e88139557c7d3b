package com.norratec.hyperbridge.ui.screens.home

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.rounded.Palette
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.models.NotificationType
import com.norratec.hyperbridge.ui.AppInfo
import com.norratec.hyperbridge.ui.AppListViewModel
import com.norratec.hyperbridge.ui.applicationViewModel
import com.norratec.hyperbridge.ui.components.AppIcon
import com.norratec.hyperbridge.ui.components.ScreenScaffold
import com.norratec.hyperbridge.ui.components.SearchField
import com.norratec.hyperbridge.ui.screens.design.DesignScreen

// The device's apps, each with its bridge switch and notification types.
@Composable
fun HomeScreen(onNavigateToAbout: () -> Unit, onAppClick: (String) -> Unit) {
    var showDesign by remember { mutableStateOf(false) }
    if (showDesign) {
        BackHandler { showDesign = false }
        DesignScreen(onBack = { showDesign = false })
        return
    }
    val viewModel = applicationViewModel(::AppListViewModel)
    val enabled by viewModel.enabledPackages.collectAsState()
    ScreenScaffold(
        stringResource(R.string.app_name), null,
        actions = {
            IconButton(onClick = { showDesign = true }) { Icon(Icons.Rounded.Palette, stringResource(R.string.design)) }
            IconButton(onClick = onNavigateToAbout) { Icon(Icons.Default.Settings, stringResource(R.string.settings)) }
        }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            SearchField(viewModel.searchQuery, { viewModel.searchQuery = it }, stringResource(R.string.search_apps_placeholder))
            LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(viewModel.filteredApps, key = { it.packageName }) { app ->
                    AppRow(app, app.packageName in enabled, viewModel, onClick = { onAppClick(app.packageName) })
                }
            }
        }
    }
}

@Composable
private fun AppRow(app: AppInfo, isEnabled: Boolean, viewModel: AppListViewModel, onClick: () -> Unit) {
    val types by remember(app.packageName) { viewModel.appTypes(app.packageName) }.collectAsState(initial = emptySet())
    Card(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                AppIcon(app.packageName)
                Text(app.name, Modifier.weight(1f))
                val toggle = stringResource(R.string.cd_toggle_app)
                Switch(isEnabled, { viewModel.setAppEnabled(app.packageName, it) }, Modifier.semantics { contentDescription = "$toggle ${app.name}" })
            }
            if (isEnabled) FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                NotificationType.entries.forEach { type ->
                    val on = type.name in types
                    FilterChip(on, { viewModel.setAppTypes(app.packageName, if (on) types - type.name else types + type.name) }, { Text(stringResource(type.labelRes)) })
                }
            }
        }
    }
}

package com.norratec.hyperbridge.ui.screens.design

import android.app.Activity
import android.appwidget.AppWidgetProviderInfo
import android.graphics.drawable.Drawable
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.data.widget.WidgetManager
import com.norratec.hyperbridge.models.WidgetRenderMode
import com.norratec.hyperbridge.models.WidgetSize
import com.norratec.hyperbridge.ui.components.ScreenScaffold
import com.norratec.hyperbridge.ui.components.SearchField
import com.norratec.hyperbridge.util.toBitmap
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The installed widget providers grouped by app; choosing one binds a new widget and opens its settings.
@Composable
fun WidgetPickerScreen(onBack: () -> Unit, onWidgetSelected: (Int) -> Unit) {
    val context = LocalContext.current
    val allGroups = remember { mutableStateOf<List<WidgetAppGroup>>(emptyList()) }
    val searchQuery = remember { mutableStateOf("") }
    val pendingWidgetId = remember { mutableStateOf<Int?>(null) }
    LaunchedEffect(Unit) { withContext(Dispatchers.IO) { loadWidgetAppGroups(context, allGroups) } }
    // The system bind dialog's answer: OK opens the pending widget's settings, anything else frees its id.
    val bindLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        pendingWidgetId.value?.let { id -> if (result.resultCode == Activity.RESULT_OK) onWidgetSelected(id) else WidgetManager.host(context).deleteAppWidgetId(id) }
        pendingWidgetId.value = null
    }
    val items = allGroups.value.filter { it.appName.contains(searchQuery.value.trim(), ignoreCase = true) }
    val content = WidgetPickerItemContent(items, searchQuery, context, onWidgetSelected, bindLauncher, pendingWidgetId)
    ScreenScaffold(stringResource(R.string.widget_picker_title), onBack) { padding ->
        Column(Modifier.padding(padding)) {
            SearchField(searchQuery.value, { searchQuery.value = it }, stringResource(R.string.search_hint))
            LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(items.size, key = ItemKeyLambda({ (it as WidgetAppGroup).packageName }, items), contentType = ItemContentTypeLambda(DefaultItemContentType, items)) {
                    with(content) { invoke(it) }
                }
            }
        }
    }
}

// An app's header row; expanded, it lists the app's widgets with their previews.
@Composable
private fun GroupCard(icon: Drawable?, title: String, subtitle: String, isExpanded: Boolean, onToggle: () -> Unit, children: @Composable () -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        ListItem(
            headlineContent = { Text(title) },
            supportingContent = { Text(subtitle) },
            leadingContent = { icon?.let { Image(it.toBitmap().asImageBitmap(), null, Modifier.size(40.dp)) } },
            trailingContent = { Icon(if (isExpanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore, null) },
            modifier = Modifier.clickable(onClick = onToggle)
        )
        if (isExpanded) children()
    }
}

@Composable
fun AppGroupItem(group: WidgetAppGroup, isExpanded: Boolean, onToggle: () -> Unit, onWidgetClick: (AppWidgetProviderInfo) -> Unit) {
    val context = LocalContext.current
    GroupCard(group.appIcon, group.appName, pluralStringResource(R.plurals.widget_count_fmt, group.widgets.size, group.widgets.size), isExpanded, onToggle) {
        group.widgets.forEach { info ->
            val preview = remember(info) { mutableStateOf<Drawable?>(null) }
            LaunchedEffect(info) { withContext(Dispatchers.IO) { loadWidgetChildItemPreview(info, context, preview) } }
            ListItem(
                headlineContent = { Text(info.loadLabel(context.packageManager)) },
                leadingContent = { preview.value?.let { Image(it.toBitmap().asImageBitmap(), null, Modifier.size(48.dp)) } },
                modifier = Modifier.clickable { onWidgetClick(info) }
            )
        }
    }
}

@Composable
private fun <T> OptionChips(title: String, options: List<T>, selected: MutableState<T>, label: @Composable (T) -> String) {
    Text(title, style = MaterialTheme.typography.titleMedium)
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        options.forEach { option -> FilterChip(option == selected.value, { selected.value = option }, { Text(label(option)) }) }
    }
}

@Composable
private fun SwitchRow(title: String, desc: String, checked: MutableState<Boolean>) =
    ListItem(
        headlineContent = { Text(title) }, supportingContent = { Text(desc) }, trailingContent = { Switch(checked.value, null) },
        modifier = Modifier.toggleable(checked.value) { checked.value = it }
    )

// One widget's settings, loaded from what is saved; save & test stores them and shows the widget on the island.
@Composable
fun WidgetConfigScreen(widgetId: Int, onBack: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val preferences = remember { AppPreferences(context) }
    val loaded = remember { mutableStateOf(false) }
    val selectedSize = remember { mutableStateOf(WidgetSize.MEDIUM) }
    val renderMode = remember { mutableStateOf(WidgetRenderMode.INTERACTIVE) }
    val isShowShade = remember { mutableStateOf(true) }
    val isTimeoutEnabled = remember { mutableStateOf(true) }
    val timeoutSeconds = remember { mutableIntStateOf(5) }
    val autoUpdateEnabled = remember { mutableStateOf(false) }
    val updateInterval = remember { mutableFloatStateOf(15f) }
    // Bumped once the widget is removed, which closes the screen.
    val removed = remember { mutableStateOf(0) }
    LaunchedEffect(removed.value) { if (removed.value > 0) onBack() }
    LaunchedEffect(widgetId) {
        val config = preferences.widgetConfigFlow(widgetId).first()
        selectedSize.value = config.size; renderMode.value = config.renderMode; isShowShade.value = config.isShowShade
        isTimeoutEnabled.value = config.timeout > 0
        if (config.timeout > 0) timeoutSeconds.intValue = config.timeout
        autoUpdateEnabled.value = config.autoUpdateEnabled; updateInterval.floatValue = config.autoUpdateIntervalSeconds.toFloat()
        loaded.value = true
    }
    ScreenScaffold(stringResource(R.string.widget_config_title), onBack) { padding ->
        if (loaded.value) Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.widget_id_fmt, widgetId), style = MaterialTheme.typography.labelLarge)
            OptionChips(stringResource(R.string.config_container_size_label), WidgetSize.entries, selectedSize) { stringResource(it.labelRes) }
            OptionChips(stringResource(R.string.config_render_mode_label), WidgetRenderMode.entries, renderMode) { stringResource(it.labelRes) }
            SwitchRow(stringResource(R.string.config_shade_title), stringResource(R.string.config_shade_desc), isShowShade)
            SwitchRow(stringResource(R.string.config_timeout_title), pluralStringResource(R.plurals.config_timeout_fmt, timeoutSeconds.intValue, timeoutSeconds.intValue), isTimeoutEnabled)
            if (isTimeoutEnabled.value) Slider(timeoutSeconds.intValue.toFloat(), { timeoutSeconds.intValue = it.toInt() }, valueRange = 1f..60f)
            val interval = updateInterval.floatValue.roundToInt()
            SwitchRow(stringResource(R.string.config_refresh_title), pluralStringResource(R.plurals.config_refresh_fmt, interval, interval), autoUpdateEnabled)
            if (autoUpdateEnabled.value) Slider(updateInterval.floatValue, { updateInterval.floatValue = it }, valueRange = 5f..120f)
            Button(onClick = {
                scope.launch { saveAndTestWidget(preferences, widgetId, context, onBack, isTimeoutEnabled, timeoutSeconds, selectedSize, renderMode, isShowShade, autoUpdateEnabled, updateInterval) }
            }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.design_add_to_island)) }
            OutlinedButton(onClick = { WidgetRemovalHandler(scope, preferences, removed)(widgetId) }, Modifier.fillMaxWidth()) { Text(stringResource(R.string.remove)) }
        }
    }
}

// The saved widgets grouped by app; edit opens a widget's settings, delete forgets it.
@Composable
fun SavedWidgetsScreen(onBack: () -> Unit, onEditWidget: (Int) -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val preferences = remember { AppPreferences(context) }
    val allGroups = remember { mutableStateOf<List<SavedWidgetGroup>>(emptyList()) }
    val searchQuery = remember { mutableStateOf("") }
    val refreshTrigger = remember { mutableStateOf(0) }
    LaunchedEffect(refreshTrigger.value) { withContext(Dispatchers.IO) { SavedWidgetsLoader(preferences, context, allGroups)() } }
    val items = allGroups.value.filter { it.appName.contains(searchQuery.value.trim(), ignoreCase = true) }
    ScreenScaffold(stringResource(R.string.saved_widgets_title), onBack) { padding ->
        Column(Modifier.padding(padding)) {
            SearchField(searchQuery.value, { searchQuery.value = it }, stringResource(R.string.search_hint))
            if (items.isEmpty()) Text(stringResource(R.string.no_saved_widgets), Modifier.padding(16.dp))
            val content = SavedAppWidgetsScreenItemContent(items, searchQuery, onEditWidget, scope, preferences, refreshTrigger)
            LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(items.size, contentType = ItemContentTypeAt(DefaultItemContentType, items)) { with(content) { Content(it) } }
            }
        }
    }
}

@Composable
fun SavedGroupItem(group: SavedWidgetGroup, isExpanded: Boolean, onExpandToggle: () -> Unit, onEditWidget: (Int) -> Unit, onDeleteWidget: (Int) -> Unit) {
    GroupCard(group.appIcon, group.appName, pluralStringResource(R.plurals.widget_count_fmt, group.widgetIds.size, group.widgetIds.size), isExpanded, onExpandToggle) {
        group.widgetIds.forEach { id ->
            val menuOpen = remember(id) { mutableStateOf(false) }
            val toggleMenu = remember(id) { ToggleExpandedAction(menuOpen) }
            ListItem(
                headlineContent = { Text(stringResource(R.string.widget_id_fmt, id)) },
                trailingContent = {
                    IconButton(onClick = toggleMenu) { Icon(Icons.Default.MoreVert, stringResource(R.string.hint_options) + " $id") }
                    DropdownMenu(menuOpen.value, onDismissRequest = toggleMenu) {
                        DropdownMenuItem({ Text(stringResource(R.string.widget_settings_button)) }, { toggleMenu(); onEditWidget(id) })
                        DropdownMenuItem({ Text(stringResource(R.string.remove)) }, { toggleMenu(); onDeleteWidget(id) })
                    }
                }
            )
        }
    }
}

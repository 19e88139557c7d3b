package com.norratec.hyperbridge.ui.screens.theme.content

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.models.theme.ActionConfig
import com.norratec.hyperbridge.models.theme.ActionMode
import com.norratec.hyperbridge.ui.components.AppIcon
import com.norratec.hyperbridge.ui.screens.theme.AppItem
import com.norratec.hyperbridge.ui.screens.theme.content.ComposableSingletonsColorsDetailContent as ColorLambdas
import com.norratec.hyperbridge.ui.screens.theme.content.ComposableSingletonsIconsDetailContent as IconLambdas

// A color written as #RRGGBB or #AARRGGBB; anything else shows as gray.
fun String.safeParseColor(): Color = try { Color(android.graphics.Color.parseColor(this)) } catch (_: Exception) { Color.Gray }

// Icon shapes by id, labelled with the shape_* strings.
val iconShapes = listOf("circle" to R.string.shape_circle, "square" to R.string.shape_square, "cookie" to R.string.shape_cookie, "clover" to R.string.shape_clover, "arch" to R.string.shape_arch)

fun shapeFor(id: String): Shape = when (id) {
    "square" -> RoundedCornerShape(20)
    "cookie" -> RoundedCornerShape(35)
    "clover" -> RoundedCornerShape(topStartPercent = 50, topEndPercent = 15, bottomEndPercent = 50, bottomStartPercent = 15)
    "arch" -> RoundedCornerShape(topStartPercent = 50, topEndPercent = 50, bottomEndPercent = 10, bottomStartPercent = 10)
    else -> CircleShape
}

private val presetColors = listOf("#3F51B5", "#0077BE", "#00897B", "#43A047", "#FDD835", "#FB8C00", "#E53935", "#D81B60", "#8E24AA", "#FFFFFF")

// The island as the theme draws it: a notification with the highlight color and icon shape, and the two call buttons.
@Composable
fun SharedThemePreview(color: String, useAppColors: Boolean, shapeId: String, paddingPercent: Int, answerColor: String, declineColor: String, answerShapeId: String, declineShapeId: String) {
    val highlight = if (useAppColors) MaterialTheme.colorScheme.primary else color.safeParseColor()
    Surface(shape = RoundedCornerShape(50), color = Color.Black, modifier = Modifier.semantics { contentDescription = "preview" }) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Box(Modifier.size(32.dp).clip(shapeFor(shapeId)).background(highlight).padding((32 * paddingPercent / 100).dp)) {
                Icon(Icons.Default.Notifications, null, tint = Color.White)
            }
            Text(stringResource(R.string.call_incoming), color = highlight)
            Box(Modifier.size(28.dp).clip(shapeFor(answerShapeId)).background(answerColor.safeParseColor()))
            Box(Modifier.size(28.dp).clip(shapeFor(declineShapeId)).background(declineColor.safeParseColor()))
        }
    }
}

// A button that picks an image and hands over its Uri.
@Composable
fun ImagePickButton(onPicked: (Uri) -> Unit, content: @Composable RowScope.() -> Unit) {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri -> uri?.let(onPicked) }
    OutlinedButton(onClick = { launcher.launch("image/*") }, content = content)
}

@Composable
private fun ShapeChips(selected: String, onSelect: (String) -> Unit) {
    FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        iconShapes.forEach { (id, label) -> FilterChip(id == selected, { onSelect(id) }, { Text(stringResource(label)) }) }
    }
}

@Composable
fun ColorsDetailContent(color: String, useAppColors: Boolean, onColorChange: (String) -> Unit, onUseAppColorsChange: (Boolean) -> Unit) {
    var tab by remember { mutableStateOf(0) }
    val customColors = remember { mutableStateListOf<String>() }
    var showDialog by remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        ListItem(
            headlineContent = ColorLambdas.useAppColorsHeadline,
            supportingContent = ColorLambdas.useAppColorsDescription,
            trailingContent = { Switch(useAppColors, onUseAppColorsChange) }
        )
        TabRow(tab) {
            Tab(tab == 0, { tab = 0 }, text = { Text(stringResource(R.string.colors_tab_presets)) })
            Tab(tab == 1, { tab = 1 }, text = { Text(stringResource(R.string.colors_tab_custom)) })
        }
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            if (tab == 0) items(presetColors.size, contentType = ColorsPresetsTabContentTypeAt(ColorsPresetsTabNullKey, presetColors)) {
                val hex = presetColors[it]
                Box(Modifier.size(48.dp).clip(CircleShape).background(hex.safeParseColor()).clickable(onClick = PresetColorClick(onColorChange, hex, onUseAppColorsChange)).semantics { contentDescription = hex })
            } else {
                val item = CustomColorItem(customColors, onColorChange)
                items(customColors.size, contentType = ColorsCustomTabContentTypeAt(ColorsCustomTabNullKey, customColors)) { index ->
                    with(item) { invoke(index) }
                }
                item { IconButton(onClick = { showDialog = true }, content = ColorLambdas.addCustomColorIcon) }
            }
        }
        Text(color, style = MaterialTheme.typography.labelLarge)
    }
    if (showDialog) {
        var hex by remember { mutableStateOf("#") }
        AlertDialog(
            onDismissRequest = { showDialog = false },
            title = ColorLambdas.customColorDialogTitle,
            text = { OutlinedTextField(hex, { hex = it }, label = ColorLambdas.hexLabel, leadingIcon = ColorLambdas.hexFieldIcon, singleLine = true) },
            confirmButton = {
                TextButton(onClick = { customColors.add(hex); onColorChange(hex); onUseAppColorsChange(false); showDialog = false }, content = ColorLambdas.doneButtonLabel)
            }
        )
    }
}

@Composable
fun IconsDetailContent(padding: Int, shapeId: String, onPaddingChange: (Int) -> Unit, onShapeChange: (String) -> Unit, onAssetStaged: (String, Uri) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.icons_label_shape_title), style = MaterialTheme.typography.titleMedium)
        ShapeChips(shapeId, onShapeChange)
        Text(stringResource(R.string.icons_label_size) + ": $padding%")
        Slider(padding.toFloat(), { onPaddingChange(it.toInt()) }, valueRange = 0f..40f)
        Text(stringResource(R.string.icons_group_nav), style = MaterialTheme.typography.titleMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            ImagePickButton({ onAssetStaged("nav_start", it) }, IconLambdas.navStartButtonContent)
            ImagePickButton({ onAssetStaged("nav_end", it) }, IconLambdas.navEndButtonContent)
        }
        Text(stringResource(R.string.icons_group_progress), style = MaterialTheme.typography.titleMedium)
        ImagePickButton({ onAssetStaged("progress_success", it) }, IconLambdas.progressSuccessButtonContent)
    }
}

@Composable
fun CallStyleSheetContent(
    answerColor: String, declineColor: String, answerShapeId: String, declineShapeId: String,
    onAnswerColorChange: (String) -> Unit, onDeclineColorChange: (String) -> Unit, onAnswerShapeChange: (String) -> Unit,
    onDeclineShapeChange: (String) -> Unit, onAnswerUriChange: (Uri) -> Unit, onDeclineUriChange: (Uri) -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        CallButtonEditor(stringResource(R.string.calls_label_answer), answerColor, answerShapeId, onAnswerColorChange, onAnswerShapeChange, onAnswerUriChange)
        CallButtonEditor(stringResource(R.string.calls_label_decline), declineColor, declineShapeId, onDeclineColorChange, onDeclineShapeChange, onDeclineUriChange)
    }
}

@Composable
private fun CallButtonEditor(title: String, color: String, shapeId: String, onColor: (String) -> Unit, onShape: (String) -> Unit, onUri: (Uri) -> Unit) {
    Text(title, style = MaterialTheme.typography.titleMedium)
    OutlinedTextField(color, onColor, Modifier.fillMaxWidth(), label = { Text("$title · " + stringResource(R.string.calls_label_hex)) }, singleLine = true)
    ShapeChips(shapeId, onShape)
    ImagePickButton(onUri) { Text(stringResource(R.string.select_icon)) }
}

// The action buttons styled by keyword: tap one to edit it, or add a new one.
@Composable
fun ActionsDetailContent(actions: Map<String, ActionConfig>, onUpdate: (String, ActionConfig) -> Unit, onRemove: (String) -> Unit) {
    var editing by remember { mutableStateOf<Pair<String?, ActionConfig?>?>(null) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        if (actions.isEmpty()) Text(stringResource(R.string.actions_empty_desc), style = MaterialTheme.typography.bodyMedium)
        actions.forEach { (key, config) ->
            ListItem(
                headlineContent = { Text(key) },
                supportingContent = { Text(stringResource(config.mode.labelRes)) },
                trailingContent = { IconButton(onClick = { onRemove(key) }) { Icon(Icons.Default.Close, stringResource(R.string.remove) + " " + key) } },
                modifier = Modifier.clickable { editing = key to config }
            )
        }
        Button(onClick = { editing = null to null }) { Text(stringResource(R.string.action_add)) }
    }
    editing?.let { (key, config) -> ActionConfigSheet(key, config, { editing = null }) { k, c -> onUpdate(k, c); editing = null } }
}

// Edits one action: its keyword (fixed once it exists), display mode and colors.
@Composable
fun ActionConfigSheet(key: String?, initialConfig: ActionConfig?, onDismiss: () -> Unit, onSave: (String, ActionConfig) -> Unit) {
    var keyword by remember { mutableStateOf(key.orEmpty()) }
    var config by remember { mutableStateOf(initialConfig ?: ActionConfig()) }
    ModalBottomSheet(onDismissRequest = onDismiss) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.action_sheet_title), style = MaterialTheme.typography.titleLarge)
            OutlinedTextField(keyword, { keyword = it }, Modifier.fillMaxWidth(), enabled = key == null, label = { Text(stringResource(R.string.action_label_keyword)) }, singleLine = true)
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ActionMode.entries.forEach { mode -> FilterChip(config.mode == mode, { config = config.copy(mode = mode) }, { Text(stringResource(mode.labelRes)) }) }
            }
            OutlinedTextField(config.backgroundColor, { config = config.copy(backgroundColor = it) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.action_label_bg_color)) }, singleLine = true)
            OutlinedTextField(config.tintColor, { config = config.copy(tintColor = it) }, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.action_label_tint_color)) }, singleLine = true)
            Button(onClick = { onSave(keyword.trim(), config) }, enabled = keyword.isNotBlank(), modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.save)) }
        }
    }
}

@Composable
fun AppSelectionCard(app: AppItem, onClick: () -> Unit) {
    ListItem(headlineContent = { Text(app.label) }, leadingContent = { AppIcon(app.packageName) }, modifier = Modifier.clickable(onClick = onClick))
}

// The installed apps to pick one for its own overrides.
@Composable
fun AppSelectionList(apps: List<AppItem>, onAppSelected: (AppItem) -> Unit) {
    val content = AppSelectionItemContent(apps, onAppSelected)
    LazyColumn {
        items(apps.size, key = AppSelectionItemKey({ it.packageName }, apps), contentType = AppSelectionItemContentType(AppSelectionItemDefaultKey, apps)) { content(this, it) }
    }
}

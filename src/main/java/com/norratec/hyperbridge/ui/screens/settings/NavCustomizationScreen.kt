package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.models.NavContent
import com.norratec.hyperbridge.ui.components.ScreenScaffold
import kotlinx.coroutines.launch

// What the navigation island shows left and right: globally (packageName null) or as one app's override.
@Composable
fun NavCustomizationScreen(onBack: () -> Unit, packageName: String?) {
    val context = LocalContext.current
    val preferences = remember { AppPreferences(context) }
    val scope = rememberCoroutineScope()
    val isGlobalMode = packageName == null
    val globalLayout = preferences.globalNavLayoutFlow.collectAsState(initial = NavContent.DISTANCE_ETA to NavContent.INSTRUCTION)
    val override = remember(packageName) { packageName?.let(preferences::appNavLayoutFlow) }?.collectAsState(initial = null to null)
    val effective = remember(packageName) { packageName?.let(preferences::effectiveNavLayoutFlow) }?.collectAsState(initial = null to null)
    val left = effective?.value?.first ?: globalLayout.value.first
    val right = effective?.value?.second ?: globalLayout.value.second
    val hasOverride = override?.value?.let { it.first != null || it.second != null } == true

    ScreenScaffold(stringResource(R.string.nav_layout_title), onBack) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            if (packageName != null) Text(packageName, color = MaterialTheme.colorScheme.primary)
            Text(stringResource(R.string.nav_layout_desc), style = MaterialTheme.typography.bodyMedium)
            NavPreview(left, right)
            if (packageName != null) {
                if (hasOverride) OutlinedButton(onClick = { scope.launch { resetAppNavLayout(preferences, packageName) } }) { Text(stringResource(R.string.use_global_default)) }
                else Button(onClick = { scope.launch { saveNavLayoutFromState(preferences, packageName, globalLayout) } }) { Text(stringResource(R.string.override_settings)) }
            }
            NavOptions(stringResource(R.string.left_content), left) { scope.launch { applyNewLeftNavLayout(isGlobalMode, preferences, it, right, packageName.orEmpty()) } }
            NavOptions(stringResource(R.string.right_content), right) { scope.launch { applyNewRightNavLayout(isGlobalMode, preferences, left, it, packageName.orEmpty()) } }
        }
    }
}

@Composable
private fun NavOptions(title: String, selected: NavContent, onSelect: (NavContent) -> Unit) {
    Text(title, style = MaterialTheme.typography.titleMedium)
    Card(Modifier.fillMaxWidth()) {
        NavContent.entries.forEach { option ->
            Row(
                Modifier.fillMaxWidth().selectable(option == selected, role = Role.RadioButton) { onSelect(option) }.padding(horizontal = 16.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(option == selected, onClick = null)
                Text("$title: " + stringResource(option.labelRes), Modifier.padding(start = 12.dp))
            }
        }
    }
}

// The island as it would look, with sample values for each side.
@Composable
private fun NavPreview(left: NavContent, right: NavContent) {
    Surface(shape = RoundedCornerShape(50), color = MaterialTheme.colorScheme.inverseSurface, modifier = Modifier.fillMaxWidth()) {
        Row(Modifier.padding(horizontal = 20.dp, vertical = 12.dp)) {
            Text(previewText(left), Modifier.weight(1f), color = MaterialTheme.colorScheme.inverseOnSurface)
            Text(previewText(right), color = MaterialTheme.colorScheme.inverseOnSurface)
        }
    }
}

@Composable
private fun previewText(content: NavContent): String = when (content) {
    NavContent.DISTANCE_ETA -> stringResource(R.string.nav_preview_distance) + " · " + stringResource(R.string.nav_preview_time)
    NavContent.INSTRUCTION -> stringResource(R.string.nav_preview_instruction)
    NavContent.DISTANCE -> stringResource(R.string.nav_preview_distance)
    NavContent.ETA -> stringResource(R.string.nav_preview_time)
    NavContent.NONE -> ""
}

/*
 * Runs a per-app theme editor as a small in-screen navigator: a menu of four sections (colors,
 * icons, calls, actions) and one detail editor for each, switched with a sliding animation. Every
 * section reads the per-app override fields of ThemeViewModel. When an override is null it falls
 * back to the matching global theme value, and edits are written only to the app-level fields. The
 * current route and the exit dialog are local state held in AppThemeEditor. The menu changes the
 * route through an onNavigate callback, and leaving the editor goes through saveAppChanges or
 * cancelAppEditing.
 */
package com.norratec.hyperbridge.ui.screens.theme

import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Call
import androidx.compose.material.icons.outlined.ColorLens
import androidx.compose.material.icons.outlined.TouchApp
import androidx.compose.material.icons.outlined.Widgets
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.models.theme.ActionConfig
import com.norratec.hyperbridge.ui.screens.theme.content.ActionConfigSheet
import com.norratec.hyperbridge.ui.screens.theme.content.ActionsDetailContent
import com.norratec.hyperbridge.ui.screens.theme.content.CallStyleSheetContent
import com.norratec.hyperbridge.ui.screens.theme.content.ColorsDetailContent
import com.norratec.hyperbridge.ui.screens.theme.content.IconsDetailContent
import com.norratec.hyperbridge.ui.screens.theme.content.SharedThemePreview
import com.norratec.hyperbridge.ui.screens.theme.content.safeParseColor

/**
 * Hosts the top bar, the animated route switch and the unsaved-changes dialog. Both state values
 * are created with remember, so each new entry into composition starts on MENU with the dialog
 * hidden.
 */
@Composable
fun AppThemeEditor(viewModel: ThemeViewModel) {
    // This single value drives the title, the subtitle, whether Save is shown, and which content
    // AppThemeEditor renders.
    var currentRoute by remember { mutableStateOf(AppEditorRoute.MENU) }
    var showExitDialog by remember { mutableStateOf(false) }

    // Back returns to the menu first; from the menu it asks before leaving
    val handleBack: () -> Unit = {
        if (currentRoute != AppEditorRoute.MENU) currentRoute = AppEditorRoute.MENU
        else showExitDialog = true
    }

    // The system back gesture and the close button both call handleBack. From a detail page they
    // return to the menu, and from the menu they open the dialog instead of leaving immediately.
    BackHandler(onBack = handleBack)

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        // On the menu the title is edit_app, and each detail route maps to its own
                        // nav string. The else branch supplies app_name for any route not listed
                        // here.
                        val titleRes = if (currentRoute == AppEditorRoute.MENU) R.string.edit_app else when(currentRoute) {
                            AppEditorRoute.COLORS -> R.string.creator_nav_colors
                            AppEditorRoute.ICONS -> R.string.creator_nav_icons
                            AppEditorRoute.CALLS -> R.string.creator_nav_calls
                            AppEditorRoute.ACTIONS -> R.string.creator_nav_actions
                            else -> R.string.app_name
                        }
                        Text(stringResource(titleRes), style = MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold)
                        // The app label subtitle appears only on the menu, so a detail page shows
                        // just its section name.
                        if (currentRoute == AppEditorRoute.MENU) Text(viewModel.editingAppLabel, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.labelMedium)
                    }
                },
                navigationIcon = {
                    FilledTonalIconButton(onClick = handleBack, colors = IconButtonDefaults.filledTonalIconButtonColors(containerColor = MaterialTheme.colorScheme.surfaceContainerHighest)) { Icon(Icons.Default.Close, null) }
                },
                actions = {
                    if (currentRoute == AppEditorRoute.MENU) Button(onClick = { viewModel.saveAppChanges() }, modifier = Modifier.padding(end = 8.dp)) { Text(stringResource(R.string.save)) }
                },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.surface)
            )
        }
    ) { padding ->
        Box(modifier = Modifier.padding(top = padding.calculateTopPadding()).fillMaxSize()) {
            // Going back to MENU slides the new content in from the left (offset -fullWidth) and
            // pushes the old content out to the right. Any other target slides in from the right,
            // so entering and leaving a section read as opposite directions.
            AnimatedContent(
                targetState = currentRoute,
                transitionSpec = {
                    if (targetState == AppEditorRoute.MENU) slideInHorizontally { -it } + fadeIn() togetherWith slideOutHorizontally { it } + fadeOut()
                    else slideInHorizontally { it } + fadeIn() togetherWith slideOutHorizontally { -it } + fadeOut()
                }, label = "AppEditorNav"
            ) { route ->
                val highlightColor = viewModel.appHighlightColor ?: viewModel.selectedColorHex
                // Each app* field is null while the app has no override of its own. For example,
                // with appShapeId null the preview shows selectedShapeId. These values are
                // recomputed each time the animated content composes, so the preview follows live
                // edits.
                val shapeId = viewModel.appShapeId ?: viewModel.selectedShapeId
                val padding = viewModel.appPaddingPercent ?: viewModel.iconPaddingPercent
                val callAnswerColor = viewModel.appCallAnswerColor ?: viewModel.callAnswerColor
                val callDeclineColor = viewModel.appCallDeclineColor ?: viewModel.callDeclineColor
                val callAnswerShapeId = viewModel.appCallAnswerShapeId ?: viewModel.callAnswerShapeId
                val callDeclineShapeId = viewModel.appCallDeclineShapeId ?: viewModel.callDeclineShapeId

                // COLORS, ICONS and CALLS each wrap their editor in DetailScreenShell with the
                // same preview built from the resolved values above. ACTIONS is placed in a plain
                // Box with no preview.
                when (route) {
                    AppEditorRoute.MENU -> AppEditorMenu(viewModel, onNavigate = { currentRoute = it })
                    AppEditorRoute.COLORS -> DetailScreenShell({ SharedThemePreview(highlightColor, false, shapeId, padding, callAnswerColor, callDeclineColor, callAnswerShapeId, callDeclineShapeId) }) { AppColorEditor(viewModel) }
                    AppEditorRoute.ICONS -> DetailScreenShell({ SharedThemePreview(highlightColor, false, shapeId, padding, callAnswerColor, callDeclineColor, callAnswerShapeId, callDeclineShapeId) }) { AppIconEditor(viewModel) }
                    AppEditorRoute.CALLS -> DetailScreenShell({ SharedThemePreview(highlightColor, false, shapeId, padding, callAnswerColor, callDeclineColor, callAnswerShapeId, callDeclineShapeId) }) { AppCallEditor(viewModel) }
                    // The actions editor fills the area top-aligned and gets no preview header,
                    // unlike the other three sections.
                    AppEditorRoute.ACTIONS -> Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) { AppActionEditor(viewModel) }
                }
            }
        }
    }

    // Save calls saveAppChanges and Discard calls cancelAppEditing, and both then hide the dialog.
    // Dismissing by tapping outside only hides it and keeps the editor open with its edits. The
    // cached lambdas stay valid because they capture the remembered state holder, not a snapshot
    // of its value.
    if (showExitDialog) {
        AlertDialog(
            onDismissRequest = { showExitDialog = false },
            confirmButton = { val confirmAction: () -> Unit = remember(viewModel) { { viewModel.saveAppChanges(); showExitDialog = false } }; Button(onClick = confirmAction) { Text(stringResource(R.string.save)) } },
            dismissButton = { val dismissAction: () -> Unit = remember(viewModel) { { viewModel.cancelAppEditing(); showExitDialog = false } }; TextButton(onClick = dismissAction) { Text(stringResource(R.string.discard)) } },
            title = { Text(stringResource(R.string.unsaved_changes)) },
            text = { Text(stringResource(R.string.unsaved_changes_desc)) }
        )
    }
}

/**
 * Shows the live preview above four option cards, whose subtitles report whether the app overrides
 * anything. Tapping a card calls onNavigate with that card's route.
 */
@Composable
fun AppEditorMenu(viewModel: ThemeViewModel, onNavigate: (AppEditorRoute) -> Unit) {
    // These are the same fallbacks AppThemeEditor uses, so the menu preview matches the preview on each
    // detail page.
    val highlightColor = viewModel.appHighlightColor ?: viewModel.selectedColorHex
    // These use the same null-fallback rule as AppThemeEditor, so the menu preview matches the
    // preview on each detail page.
    val shapeId = viewModel.appShapeId ?: viewModel.selectedShapeId
    val padding = viewModel.appPaddingPercent ?: viewModel.iconPaddingPercent
    val callAnswerColor = viewModel.appCallAnswerColor ?: viewModel.callAnswerColor
    val callDeclineColor = viewModel.appCallDeclineColor ?: viewModel.callDeclineColor
    val callAnswerShapeId = viewModel.appCallAnswerShapeId ?: viewModel.callAnswerShapeId
    val callDeclineShapeId = viewModel.appCallDeclineShapeId ?: viewModel.callDeclineShapeId

    Column(modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // The preview sits in a fixed 200 dp box, so the option cards below start at the same
        // height whatever the preview draws.
        Box(modifier = Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
            Surface(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, top = 8.dp, bottom = 16.dp), shape = RoundedCornerShape(24.dp), color = MaterialTheme.colorScheme.surfaceContainer) {
                Box(contentAlignment = Alignment.Center, modifier = Modifier.padding(vertical = 12.dp)) { SharedThemePreview(highlightColor, false, shapeId, padding, callAnswerColor, callDeclineColor, callAnswerShapeId, callDeclineShapeId) }
            }
        }

        // The order of this list sets the card order. Its size and each index are passed to
        // getExpressiveShape, so reordering or adding routes changes which card gets which shape.
        val items = listOf(AppEditorRoute.COLORS, AppEditorRoute.ICONS, AppEditorRoute.CALLS, AppEditorRoute.ACTIONS)
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            items.forEachIndexed { index, route ->
                val shape = getExpressiveShape(items.size, index, ShapeStyle.Large)
                when (route) {
                    AppEditorRoute.COLORS -> {
                        // The subtitle says custom only when appHighlightColor is set. The swatch
                        // still shows the resolved color, so with no override it displays the
                        // global selectedColorHex.
                        val sub = stringResource(if (viewModel.appHighlightColor != null) R.string.creator_sub_colors_custom else R.string.creator_sub_colors_default)
                        // The click lambda is keyed on route and onNavigate, so it is rebuilt
                        // whenever the parent passes a different callback.
                        val onClick: () -> Unit = remember(route, onNavigate) { { onNavigate(route) } }
                        CreatorOptionCard(stringResource(R.string.creator_nav_colors), sub, Icons.Outlined.ColorLens, shape, onClick) { Box(modifier = Modifier.size(28.dp).clip(CircleShape).background(highlightColor.safeParseColor()).border(1.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape)) }
                    }
                    AppEditorRoute.ICONS -> {
                        // Icons count as customized if either the shape or the padding override is
                        // set. With only appPaddingPercent set, for example, the custom subtitle
                        // is chosen.
                        val sub = stringResource(if (viewModel.appShapeId != null || viewModel.appPaddingPercent != null) R.string.creator_sub_icons_custom else R.string.creator_sub_icons_default)
                        val onClick: () -> Unit = remember(route, onNavigate) { { onNavigate(route) } }
                        CreatorOptionCard(stringResource(R.string.creator_nav_icons), sub, Icons.Outlined.Widgets, shape, onClick)
                    }
                    // The calls card always shows the same subtitle and does not reflect whether
                    // call overrides exist.
                    AppEditorRoute.CALLS -> {
                        val onClick: () -> Unit = remember(route, onNavigate) { { onNavigate(route) } }
                        CreatorOptionCard(stringResource(R.string.creator_nav_calls), stringResource(R.string.creator_sub_calls), Icons.Outlined.Call, shape, onClick)
                    }
                    AppEditorRoute.ACTIONS -> {
                        val onClick: () -> Unit = remember(route, onNavigate) { { onNavigate(route) } }
                        // The action count is passed twice: once to choose the plural form and
                        // once as the format argument. With one action, the singular form is
                        // selected and filled with 1.
                        CreatorOptionCard(stringResource(R.string.creator_nav_actions), pluralStringResource(R.plurals.creator_sub_actions_count, viewModel.appActions.size, viewModel.appActions.size), Icons.Outlined.TouchApp, shape, onClick)
                    }
                    else -> {}
                }
            }
        }
        // The trailing spacer leaves room below the last card when the column scrolls.
        Spacer(Modifier.height(48.dp))
    }
}

/**
 * Picking a color stores the override and also sets appUseAppColors to false. The toggle changes
 * only the flag, and comparing with == true treats a null flag as off.
 */
@Composable
fun AppColorEditor(viewModel: ThemeViewModel) {
    val onColorChange: (String) -> Unit = remember(viewModel) { { viewModel.appHighlightColor = it; viewModel.appUseAppColors = false } }
    val onUseAppColorsChange: (Boolean) -> Unit = remember(viewModel) { { viewModel.appUseAppColors = it } }
    ColorsDetailContent(viewModel.appHighlightColor ?: viewModel.selectedColorHex, viewModel.appUseAppColors == true, onColorChange, onUseAppColorsChange)
}
@Composable
fun AppIconEditor(viewModel: ThemeViewModel) {
    // All three callbacks are cached per viewModel and write straight into the app override
    // fields.
    val onPaddingChange: (Int) -> Unit = remember(viewModel) { { viewModel.appPaddingPercent = it } }
    val onShapeChange: (String) -> Unit = remember(viewModel) { { viewModel.appShapeId = it } }
    // Staged assets are keyed per app by prefixing the package and the section key. For a package
    // "pkg" and key "k", the resulting key is "app_pkg_k".
    val onAssetStaged: (String, Uri) -> Unit = remember(viewModel) { { key, uri -> viewModel.stageAsset("app_${viewModel.editingAppPackage}_$key", uri) } }
    IconsDetailContent(viewModel.appPaddingPercent ?: viewModel.iconPaddingPercent, viewModel.appShapeId ?: viewModel.selectedShapeId, onPaddingChange, onShapeChange, onAssetStaged)
}
/**
 * The four colors and shapes are shown with the global call values as fallback, and each callback
 * sets its own app override.
 */
@Composable
fun AppCallEditor(viewModel: ThemeViewModel) {
    val onAnswerColorChange: (String) -> Unit = remember(viewModel) { { viewModel.appCallAnswerColor = it } }
    val onDeclineColorChange: (String) -> Unit = remember(viewModel) { { viewModel.appCallDeclineColor = it } }
    val onAnswerShapeChange: (String) -> Unit = remember(viewModel) { { viewModel.appCallAnswerShapeId = it } }
    val onDeclineShapeChange: (String) -> Unit = remember(viewModel) { { viewModel.appCallDeclineShapeId = it } }
    // The URI callbacks write appCallAnswerUri and appCallDeclineUri. Those fields are not read
    // anywhere in AppThemeEditor's code.
    val onAnswerUriChange: (Uri) -> Unit = remember(viewModel) { { viewModel.appCallAnswerUri = it } }
    val onDeclineUriChange: (Uri) -> Unit = remember(viewModel) { { viewModel.appCallDeclineUri = it } }

    CallStyleSheetContent(
        viewModel.appCallAnswerColor ?: viewModel.callAnswerColor,
        viewModel.appCallDeclineColor ?: viewModel.callDeclineColor,
        viewModel.appCallAnswerShapeId ?: viewModel.callAnswerShapeId,
        viewModel.appCallDeclineShapeId ?: viewModel.callDeclineShapeId,
        onAnswerColorChange, onDeclineColorChange, onAnswerShapeChange, onDeclineShapeChange, onAnswerUriChange, onDeclineUriChange
    )
}
/**
 * List edits and removals go directly to updateAppAction and removeAppAction, which change
 * viewModel.appActions. That same list feeds the menu's action count.
 */
@Composable
fun AppActionEditor(viewModel: ThemeViewModel) {
    val onUpdateAction: (String, ActionConfig) -> Unit = remember(viewModel) { { key, config -> viewModel.updateAppAction(key, config) } }
    val onRemoveAction: (String) -> Unit = remember(viewModel) { { key -> viewModel.removeAppAction(key) } }

    var showSheet by remember { mutableStateOf(false) }

    ActionsDetailContent(viewModel.appActions, onUpdateAction, onRemoveAction)

    // The sheet opens with a null key and a null initial config. Saving passes the result to
    // updateAppAction and hides the sheet, while dismissing only hides it.
    if (showSheet) {
        // This lambda is remembered per viewModel. It still hides the sheet correctly because it
        // writes through the remembered showSheet holder.
        val onSheetSave: (String, ActionConfig) -> Unit = remember(viewModel) {
             { key, config -> viewModel.updateAppAction(key, config); showSheet = false }
        }
        ActionConfigSheet(
            key = null,
            initialConfig = null,
            onDismiss = { showSheet = false },
            onSave = onSheetSave
        )
    }
}

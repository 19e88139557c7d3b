package com.norratec.hyperbridge.ui.screens.theme

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.data.theme.ThemeRepository
import com.norratec.hyperbridge.models.theme.ActionConfig
import com.norratec.hyperbridge.models.theme.AppThemeOverride
import com.norratec.hyperbridge.models.theme.HyperTheme
import com.norratec.hyperbridge.models.theme.ResourceType
import com.norratec.hyperbridge.models.theme.ThemeMeta
import com.norratec.hyperbridge.models.theme.ThemeResource
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The installed themes and the applied one, and the theme being created or edited.
class ThemeViewModel(application: Application) : AndroidViewModel(application) {
    val repository = ThemeRepository(application)
    private val preferences = AppPreferences(application)
    val installedThemes = mutableStateOf<List<HyperTheme>>(emptyList())
    val activeThemeId: StateFlow<String?> = preferences.activeThemeIdFlow.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun loadThemes() {
        viewModelScope.launch { installedThemes.value = withContext(Dispatchers.IO) { repository.listThemes() } }
    }

    fun applyTheme(theme: HyperTheme) {
        viewModelScope.launch { preferences.setActiveThemeId(theme.id) }
    }

    // Deleting the applied theme leaves no theme applied.
    fun deleteTheme(theme: HyperTheme) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) { repository.deleteTheme(theme.id) }
            if (activeThemeId.value == theme.id) preferences.setActiveThemeId(null)
            loadThemes()
        }
    }

    // Writes the theme file and offers it to the share sheet through the FileProvider.
    fun exportAndShareTheme(theme: HyperTheme) {
        val context = getApplication<Application>()
        viewModelScope.launch {
            val file = withContext(Dispatchers.IO) { repository.exportTheme(theme) }
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
            val send = Intent(Intent.ACTION_SEND).setType("application/zip").putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            context.startActivity(Intent.createChooser(send, context.getString(R.string.share_theme)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    fun importTheme(uri: Uri, onResult: (Result<HyperTheme>) -> Unit) {
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) { repository.importTheme(uri) }
            loadThemes()
            onResult(result)
        }
    }

    // THE THEME BEING CREATED OR EDITED
    private var editingTheme = HyperTheme("", ThemeMeta(""))
    private val stagedAssets = mutableMapOf<String, Uri>()
    var themeName by mutableStateOf("")
    var themeAuthor by mutableStateOf("")
    var themeDescription by mutableStateOf("")
    var customIcon by mutableStateOf<ThemeResource?>(null)
    var selectedColorHex by mutableStateOf("")
    var useAppColors by mutableStateOf(false)
    var selectedShapeId by mutableStateOf("")
    var iconPaddingPercent by mutableStateOf(0)
    var callAnswerColor by mutableStateOf("")
    var callDeclineColor by mutableStateOf("")
    var callAnswerShapeId by mutableStateOf("")
    var callDeclineShapeId by mutableStateOf("")
    val actions = mutableStateMapOf<String, ActionConfig>()
    val appOverrides = mutableStateMapOf<String, AppThemeOverride>()

    // Loads an installed theme into the editor, or a new theme's defaults when themeId is null.
    fun startCreating(themeId: String?) {
        val theme = installedThemes.value.find { it.id == themeId } ?: HyperTheme(UUID.randomUUID().toString(), ThemeMeta(""))
        editingTheme = theme
        stagedAssets.clear()
        themeName = theme.meta.name; themeAuthor = theme.meta.author; themeDescription = theme.meta.description; customIcon = theme.meta.customIcon
        selectedColorHex = theme.highlightColor; useAppColors = theme.useAppColors; selectedShapeId = theme.shapeId; iconPaddingPercent = theme.iconPaddingPercent
        callAnswerColor = theme.callAnswerColor; callDeclineColor = theme.callDeclineColor
        callAnswerShapeId = theme.callAnswerShapeId; callDeclineShapeId = theme.callDeclineShapeId
        actions.clear(); actions.putAll(theme.actions)
        appOverrides.clear(); appOverrides.putAll(theme.apps)
        editingAppPackage = null
    }

    // A picked image, copied into the theme's folder under key when the theme is saved.
    fun stageAsset(key: String, uri: Uri) {
        stagedAssets[key] = uri
        editingTheme = editingTheme.copy(assets = editingTheme.assets + (key to ThemeResource(ResourceType.LOCAL_FILE, key)))
    }

    // The icon as it stands: a picked image not saved yet, else the file in the theme's folder.
    fun iconDrawable(context: Context): Drawable? = customIcon?.let { icon ->
        stagedAssets[icon.value]?.let { uri -> context.contentResolver.openInputStream(uri)?.use { Drawable.createFromStream(it, icon.value) } }
            ?: Drawable.createFromPath(File(repository.getThemesDir(), "${editingTheme.id}/${icon.value}").path)
    }

    fun setIcon(uri: Uri?) {
        if (uri != null) stageAsset(ICON_KEY, uri)
        customIcon = uri?.let { ThemeResource(ResourceType.LOCAL_FILE, ICON_KEY) }
    }

    fun saveTheme(apply: Boolean, onSaved: () -> Unit) {
        val theme = editingTheme.copy(
            meta = ThemeMeta(themeName, themeAuthor, themeDescription, customIcon),
            highlightColor = selectedColorHex, useAppColors = useAppColors, shapeId = selectedShapeId, iconPaddingPercent = iconPaddingPercent,
            callAnswerColor = callAnswerColor, callDeclineColor = callDeclineColor, callAnswerShapeId = callAnswerShapeId, callDeclineShapeId = callDeclineShapeId,
            actions = actions.toMap(), apps = appOverrides.toMap()
        )
        viewModelScope.launch {
            withContext(Dispatchers.IO) { repository.saveTheme(theme, stagedAssets) }
            if (apply) preferences.setActiveThemeId(theme.id)
            loadThemes()
            onSaved()
        }
    }

    // ONE APP'S OVERRIDES, edited on top of the theme's values; null keeps the theme's value
    var editingAppLabel by mutableStateOf("")
    var editingAppPackage by mutableStateOf<String?>(null)
    var appHighlightColor by mutableStateOf<String?>(null)
    var appUseAppColors by mutableStateOf<Boolean?>(null)
    var appShapeId by mutableStateOf<String?>(null)
    var appPaddingPercent by mutableStateOf<Int?>(null)
    var appCallAnswerColor by mutableStateOf<String?>(null)
    var appCallDeclineColor by mutableStateOf<String?>(null)
    var appCallAnswerShapeId by mutableStateOf<String?>(null)
    var appCallDeclineShapeId by mutableStateOf<String?>(null)
    var appCallAnswerUri by mutableStateOf<Uri?>(null)
    var appCallDeclineUri by mutableStateOf<Uri?>(null)
    val appActions = mutableStateMapOf<String, ActionConfig>()

    fun startAppEditing(packageName: String, label: String) {
        val app = appOverrides[packageName] ?: AppThemeOverride()
        editingAppLabel = label
        appHighlightColor = app.highlightColor; appUseAppColors = app.useAppColors; appShapeId = app.shapeId; appPaddingPercent = app.paddingPercent
        appCallAnswerColor = app.callAnswerColor; appCallDeclineColor = app.callDeclineColor
        appCallAnswerShapeId = app.callAnswerShapeId; appCallDeclineShapeId = app.callDeclineShapeId
        appCallAnswerUri = null; appCallDeclineUri = null
        appActions.clear(); appActions.putAll(app.actions)
        editingAppPackage = packageName
    }

    fun updateAppAction(key: String, config: ActionConfig) { appActions[key] = config }
    fun removeAppAction(key: String) { appActions.remove(key) }

    // Keeps the app's edits in the theme being created; picked call images become the app's staged assets.
    fun saveAppChanges() {
        val pkg = editingAppPackage ?: return
        val old = appOverrides[pkg] ?: AppThemeOverride()
        fun icon(uri: Uri?, name: String, current: ThemeResource?) = uri?.let { stageAsset("app_${pkg}_$name", it); ThemeResource(ResourceType.LOCAL_FILE, "app_${pkg}_$name") } ?: current
        appOverrides[pkg] = AppThemeOverride(
            appHighlightColor, appUseAppColors, appShapeId, appPaddingPercent, appCallAnswerColor, appCallDeclineColor, appCallAnswerShapeId, appCallDeclineShapeId,
            icon(appCallAnswerUri, "call_answer", old.callAnswerIcon), icon(appCallDeclineUri, "call_decline", old.callDeclineIcon), appActions.toMap()
        )
        editingAppPackage = null
    }

    // Drops the app's edits; its saved overrides stay as they were.
    fun cancelAppEditing() { editingAppPackage = null }

    private companion object { const val ICON_KEY = "icon" }
}

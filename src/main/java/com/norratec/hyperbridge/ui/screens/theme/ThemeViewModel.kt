package com.norratec.hyperbridge.ui.screens.theme

import android.app.Application
import android.content.Intent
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
import com.norratec.hyperbridge.models.theme.HyperTheme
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

    var selectedColorHex by mutableStateOf("#3F51B5")
    var selectedShapeId by mutableStateOf("circle")
    var iconPaddingPercent by mutableStateOf(15)
    var callAnswerColor by mutableStateOf("#34C759")
    var callDeclineColor by mutableStateOf("#FF3B30")
    var callAnswerShapeId by mutableStateOf("circle")
    var callDeclineShapeId by mutableStateOf("circle")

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

    fun updateAppAction(key: String, config: ActionConfig) { appActions[key] = config }
    fun removeAppAction(key: String) { appActions.remove(key) }
    fun stageAsset(key: String, uri: Uri) {}
    fun saveAppChanges() {}
    fun cancelAppEditing() {}
}

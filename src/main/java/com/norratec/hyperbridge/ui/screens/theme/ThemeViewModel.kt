package com.norratec.hyperbridge.ui.screens.theme

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.norratec.hyperbridge.models.theme.ActionConfig
import com.norratec.hyperbridge.models.theme.HyperTheme

// Placeholder until the design-and-themes issue lands: the members that the editor and manager call.
class ThemeViewModel : ViewModel() {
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
    fun applyTheme(theme: HyperTheme) {}
    fun deleteTheme(theme: HyperTheme) {}
    fun exportAndShareTheme(theme: HyperTheme) {}
}

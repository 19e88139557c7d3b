package com.norratec.hyperbridge.models.theme

import com.norratec.hyperbridge.R
import kotlinx.serialization.Serializable

// Where a theme's image lives: LOCAL_FILE is a file name inside the theme's folder.
@Serializable
enum class ResourceType { LOCAL_FILE }

@Serializable
enum class ActionMode(val labelRes: Int) { ICON(R.string.action_mode_icon), TEXT(R.string.action_mode_text), BOTH(R.string.action_mode_both) }

// How a notification action button whose label holds the keyword looks on the island.
@Serializable
data class ActionConfig(val mode: ActionMode = ActionMode.BOTH, val backgroundColor: String = "#33FFFFFF", val tintColor: String = "#FFFFFFFF")

@Serializable
data class ThemeMeta(val name: String, val author: String = "", val description: String = "", val customIcon: ThemeResource? = null)

// One app's overrides of the theme's values; null keeps the theme's value.
@Serializable
data class AppThemeOverride(
    val highlightColor: String? = null,
    val useAppColors: Boolean? = null,
    val shapeId: String? = null,
    val paddingPercent: Int? = null,
    val callAnswerColor: String? = null,
    val callDeclineColor: String? = null,
    val callAnswerShapeId: String? = null,
    val callDeclineShapeId: String? = null,
    val callAnswerIcon: ThemeResource? = null,
    val callDeclineIcon: ThemeResource? = null,
    val actions: Map<String, ActionConfig> = emptyMap()
)

// A theme: its folder under the themes directory holds this as theme.json, plus the files it names.
@Serializable
data class HyperTheme(
    val id: String,
    val meta: ThemeMeta,
    val highlightColor: String = "#3F51B5",
    val useAppColors: Boolean = false,
    val shapeId: String = "circle",
    val iconPaddingPercent: Int = 15,
    val callAnswerColor: String = "#34C759",
    val callDeclineColor: String = "#FF3B30",
    val callAnswerShapeId: String = "circle",
    val callDeclineShapeId: String = "circle",
    val assets: Map<String, ThemeResource> = emptyMap(),
    val actions: Map<String, ActionConfig> = emptyMap(),
    val apps: Map<String, AppThemeOverride> = emptyMap()
)

package com.norratec.hyperbridge.models.theme

import kotlinx.serialization.Serializable

// Placeholder until the design-and-themes issue lands.
@Serializable
enum class ResourceType { LOCAL_FILE }

@Serializable
data class ThemeMeta(val name: String = "", val customIcon: ThemeResource? = null)

@Serializable
data class HyperTheme(val id: String, val meta: ThemeMeta = ThemeMeta())

@Serializable
data class ActionConfig(val mode: String = "")

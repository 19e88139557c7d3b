/*
 * Supplies the app's Material 3 color scheme. A dark-mode flag, which defaults to the system
 * setting, picks one of two fixed palettes, and that palette is passed to MaterialTheme around the
 * content.
 */
package com.norratec.hyperbridge.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Only three roles are set here; lightColorScheme and darkColorScheme fill every other role with
 * their defaults.
 */
private val LightColors = lightColorScheme(primary = Color(0xFF3F51B5), secondary = Color(0xFF00897B), tertiary = Color(0xFF8E24AA))
private val DarkColors = darkColorScheme(primary = Color(0xFF9FA8DA), secondary = Color(0xFF80CBC4), tertiary = Color(0xFFCE93D8))

// The app's Material 3 theme, following the system's light or dark mode.
@Composable
fun HyperBridgeTheme(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors, content = content)
}

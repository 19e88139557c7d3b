/*
 * Builds a fresh theme-id-to-bitmap map from the installed themes and publishes it with one state
 * write. Only icons of type LOCAL_FILE are decoded. A missing file, undecodable data or a thrown
 * exception skips just that theme.
 */
package com.norratec.hyperbridge.ui.screens.theme

import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.norratec.hyperbridge.data.theme.ThemeRepository
import com.norratec.hyperbridge.models.theme.HyperTheme
import com.norratec.hyperbridge.models.theme.ResourceType
import java.io.File

internal fun loadThemeIcons(
    installedThemes: State<List<HyperTheme>>,
    themeRepo: ThemeRepository,
    themeIcons: MutableState<Map<String, ImageBitmap>>
) {
    val map = mutableMapOf<String, ImageBitmap>()
    installedThemes.value.forEach { theme ->
        val iconRes = theme.meta.customIcon
        if (iconRes != null && iconRes.type == ResourceType.LOCAL_FILE) {
            try {
                // The icon path is resolved inside the theme's own folder under the themes
                // directory.
                val file = File(themeRepo.getThemesDir(), "${theme.id}/${iconRes.value}")
                if (file.exists()) {
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    if (bitmap != null) {
                        map[theme.id] = bitmap.asImageBitmap()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    // Replaces the old map, so icons of themes no longer installed drop out.
    themeIcons.value = map
}

/*
 * Decodes each theme's local-file custom icon into an ImageBitmap keyed by theme id, then
 * publishes the whole map to the given state in one write.
 */
package com.norratec.hyperbridge.ui.screens.design

import android.graphics.BitmapFactory
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.norratec.hyperbridge.data.theme.ThemeRepository
import com.norratec.hyperbridge.models.theme.HyperTheme
import com.norratec.hyperbridge.models.theme.ResourceType
import java.io.File

internal suspend fun loadThemeIcons(
    themes: List<HyperTheme>,
    themeRepo: ThemeRepository,
    themeIconsState: MutableState<Map<String, ImageBitmap>>
) {
    val iconMap = mutableMapOf<String, ImageBitmap>()

    themes.forEach { theme ->
        val customIcon = theme.meta.customIcon
        // Only LOCAL_FILE icons are read, so other types and themes without an icon get no map
        // entry.
        if (customIcon != null && customIcon.type == ResourceType.LOCAL_FILE) {
            try {
                val file = File(themeRepo.getThemesDir(), "${theme.id}/${customIcon.value}")
                if (file.exists()) {
                    val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                    if (bitmap != null) {
                        iconMap[theme.id] = bitmap.asImageBitmap()
                    }
                }
            } catch (e: Exception) {
                // A failure for one theme is logged and skipped, so the rest still load.
                e.printStackTrace()
            }
        }
    }
    // The state is assigned once after the loop, so observers see only the finished map.
    themeIconsState.value = iconMap
}

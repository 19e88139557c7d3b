package com.norratec.hyperbridge.data.theme

import android.content.Context
import java.io.File

// Placeholder until the design-and-themes issue lands.
class ThemeRepository(private val context: Context) {
    fun getThemesDir(): File = File(context.filesDir, "themes").apply { mkdirs() }
}

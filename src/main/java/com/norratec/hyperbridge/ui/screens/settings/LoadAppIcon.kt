package com.norratec.hyperbridge.ui.screens.settings

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.norratec.hyperbridge.util.toBitmap

/**
 * Loads the application icon for a given package name.
 * @param context The Android Context.
 * @param packageName The package name of the app.
 * @param iconBitmap The MutableState to hold the loaded icon.
 */
fun loadAppIcon(
    context: Context,
    packageName: String,
    iconBitmap: MutableState<Bitmap?>
) {
    // A missing package or failed conversion is swallowed, so iconBitmap keeps its previous value,
    // which is null if never set.
    try {
        val drawable = context.packageManager.getApplicationIcon(packageName)
        iconBitmap.value = drawable.toBitmap()
    } catch (e: Exception) { /* No icon available */
    }
}

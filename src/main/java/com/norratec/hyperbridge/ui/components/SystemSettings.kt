package com.norratec.hyperbridge.ui.components

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

// Opens the ROM's autostart manager, or the app's details screen where the device has none.
fun openAutostartSettings(context: Context) = openOrAppDetails(
    context,
    Intent().setComponent(ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"))
)

// Opens the system's battery optimisation list, or the app's details screen where there is none.
fun openBatterySettings(context: Context) = openOrAppDetails(context, Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))

fun openOrAppDetails(context: Context, intent: Intent) {
    val target = if (context.packageManager.resolveActivity(intent, 0) != null) intent
    else Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
    context.startActivity(target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

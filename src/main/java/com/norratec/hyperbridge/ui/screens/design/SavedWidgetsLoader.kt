/*
 * Reads the saved widget ids once, groups them by the package of each widget's provider, and
 * writes the groups, sorted by app name, to allGroups. Ids whose widget info or provider package
 * is missing are dropped. A missing app label falls back to the package name, and a missing icon
 * falls back to null.
 */
package com.norratec.hyperbridge.ui.screens.design

import android.content.Context

import androidx.compose.runtime.MutableState

import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.data.widget.WidgetManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first

class SavedWidgetsLoader(
    private val preferences: AppPreferences,
    private val context: Context,
    private val allGroups: MutableState<List<SavedWidgetGroup>>
) : suspend () -> Unit {

    override suspend fun invoke() {
        val ids = preferences.savedWidgetIdsFlow.first()
        // For example, ids 1 and 3 from package p become p -> [1, 3], kept in their original
        // order.
        val grouped = ids.mapNotNull { id ->
            val info = WidgetManager.getWidgetInfo(context, id)
            val pkg = info?.provider?.packageName
            if (pkg != null) id to pkg else null
        }.groupBy({ it.second }, { it.first })

        val list = grouped.map { (pkg, ids) ->
            val appName = try {
                val app = context.packageManager.getApplicationInfo(pkg, 0)
                context.packageManager.getApplicationLabel(app).toString()
            } catch (e: Exception) {
                pkg
            }
            val icon = try {
                context.packageManager.getApplicationIcon(pkg)
            } catch (e: Exception) {
                null
            }
            SavedWidgetGroup(pkg, appName, icon, ids)
        }.sortedBy { it.appName }

        // Only an empty result waits 300 ms before it is published.
        if (list.isEmpty()) {
            delay(300)
        }

        allGroups.value = list
    }
}

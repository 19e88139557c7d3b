package com.norratec.hyperbridge.ui.screens.design

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Loads installed appwidget providers from [AppWidgetManager], groups them by
 * package name, resolves app display names + icons via the package manager
 * (falling back to the package name and no icon), builds [WidgetAppGroup]
 * entries, sorts them alphabetically by [WidgetAppGroup.appName], and writes
 * the result into [allGroups].
 */
internal fun loadWidgetAppGroups(
    ctx: Context,
    allGroups: MutableState<List<WidgetAppGroup>>,
) {
    // One group per package; each group keeps the provider order that the manager returned.
    allGroups.value = AppWidgetManager.getInstance(ctx).installedProviders
        .groupBy { it.provider.packageName }
        .map { (pkg, providers) ->
            val appName = try {
                ctx.packageManager
                    .getApplicationLabel(ctx.packageManager.getApplicationInfo(pkg, 0))
                    .toString()
            } catch (_: Exception) {
                // Missing or unreadable application info falls back to showing the raw package
                // name.
                pkg
            }
            val icon = try {
                // A null icon is allowed, so a group can still be built without one.
                ctx.packageManager.getApplicationIcon(pkg)
            } catch (_: Exception) {
                null
            }
            // Sorting is by plain String order, so uppercase names come before lowercase ones.
            WidgetAppGroup(pkg, appName, icon, providers)
        }
        .sortedBy { it.appName }
}

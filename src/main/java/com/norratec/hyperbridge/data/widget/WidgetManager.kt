package com.norratec.hyperbridge.data.widget

import android.appwidget.AppWidgetHost
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Context

// The app's one AppWidgetHost: allocates widget ids and binds them to providers.
object WidgetManager {
    private const val HOST_ID = 1024
    private var host: AppWidgetHost? = null

    fun host(context: Context): AppWidgetHost =
        host ?: AppWidgetHost(context.applicationContext, HOST_ID).also { host = it }

    fun allocateId(context: Context): Int = host(context).allocateAppWidgetId()

    // True when the app may bind the provider itself; false means the system bind dialog must ask.
    fun bindWidget(context: Context, widgetId: Int, provider: ComponentName): Boolean =
        AppWidgetManager.getInstance(context).bindAppWidgetIdIfAllowed(widgetId, provider)

    fun getWidgetInfo(context: Context, widgetId: Int): AppWidgetProviderInfo? =
        AppWidgetManager.getInstance(context).getAppWidgetInfo(widgetId)
}

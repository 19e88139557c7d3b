package com.norratec.hyperbridge.ui.screens.design

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.norratec.hyperbridge.data.AppPreferences
import com.norratec.hyperbridge.models.WidgetConfig
import com.norratec.hyperbridge.models.WidgetRenderMode
import com.norratec.hyperbridge.models.WidgetSize
import com.norratec.hyperbridge.service.WidgetOverlayService
import kotlin.math.roundToInt

/**
 * Saves the current widget configuration to preferences and triggers a preview service.
 *
 * @param appPreferences Access to save user preferences.
 * @param widgetId The ID of the widget being configured.
 * @param context Android context to start the service.
 * @param onBack Callback to close the screen after saving.
 * @param isTimeoutEnabled Current timeout toggle state.
 * @param timeoutSeconds Current timeout duration.
 * @param selectedSize Current target size.
 * @param renderMode Current render mode.
 * @param isShowShade Current shade setting.
 * @param autoUpdateEnabled Current auto-update status.
 * @param updateInterval Current update interval.
 */
suspend fun saveAndTestWidget(
    appPreferences: AppPreferences,
    widgetId: Int,
    context: Context,
    onBack: () -> Unit,
    isTimeoutEnabled: MutableState<Boolean>,
    timeoutSeconds: MutableIntState,
    selectedSize: MutableState<WidgetSize>,
    renderMode: MutableState<WidgetRenderMode>,
    isShowShade: MutableState<Boolean>,
    autoUpdateEnabled: MutableState<Boolean>,
    updateInterval: MutableFloatState
) {
    // A disabled timeout is stored as 0 whatever the seconds value is, e.g. enabled with 30 gives
    // 30, disabled gives 0.
    val finalTimeout = if (isTimeoutEnabled.value) timeoutSeconds.intValue else 0

    // The interval float is rounded to whole seconds: 14.4 becomes 14, 14.5 becomes 15.
    val config = WidgetConfig(
        size = selectedSize.value,
        renderMode = renderMode.value,
        isShowShade = isShowShade.value,
        timeout = finalTimeout,
        autoUpdateEnabled = autoUpdateEnabled.value,
        autoUpdateIntervalSeconds = updateInterval.floatValue.roundToInt()
    )

    // Saved before the service is started, so the config is already stored by the time the test
    // request is sent.
    appPreferences.saveWidgetConfig(widgetId, config)

    val serviceIntent = Intent(context, WidgetOverlayService::class.java).apply {
        action = "ACTION_TEST_WIDGET"
        putExtra("WIDGET_ID", widgetId)
    }
    // The overlay window needs "display over other apps"; without it the widget is only saved.
    if (Settings.canDrawOverlays(context)) context.startService(serviceIntent)

    // The screen closes only after the save and the service start have both returned.
    onBack()
}

/*
 * Builds a WidgetConfig from six nullable preference strings and emits a new config whenever any
 * source flow changes. Enum fields fall back to fixed defaults on null or unknown names, while
 * AppPreferences parses the boolean and int fields with the defaults given.
 */
package com.norratec.hyperbridge.data

import com.norratec.hyperbridge.models.WidgetConfig
import com.norratec.hyperbridge.models.WidgetRenderMode
import com.norratec.hyperbridge.models.WidgetSize

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine

/**
 * Combines six DataStore preference flows into a single [WidgetConfig] emission.
 */
internal class WidgetConfigFlow(
    private val flows: Array<Flow<String?>>,
    private val preferences: AppPreferences
) : Flow<WidgetConfig> {
    override suspend fun collect(collector: FlowCollector<WidgetConfig>) {
        // combine emits only after every flow has produced a value, and the indexing below needs
        // at least six flows in exactly this order.
        combine(*flows) { values ->
            val showShadeValue = values[0]
            val timeoutValue = values[1]
            val sizeValue = values[2]
            val renderModeValue = values[3]
            val autoUpdateEnabledValue = values[4]
            val autoUpdateIntervalValue = values[5]

            // A missing or unknown name such as "HUGE" yields MEDIUM instead of throwing.
            val size = try {
                WidgetSize.valueOf(sizeValue ?: WidgetSize.MEDIUM.name)
            } catch (_: Exception) {
                WidgetSize.MEDIUM
            }

            val renderMode = try {
                WidgetRenderMode.valueOf(renderModeValue ?: WidgetRenderMode.INTERACTIVE.name)
            } catch (_: Exception) {
                WidgetRenderMode.INTERACTIVE
            }

            WidgetConfig(
                size,
                renderMode,
                preferences.toBoolean(showShadeValue, true),
                preferences.toInt(timeoutValue, 5),
                preferences.toBoolean(autoUpdateEnabledValue, false),
                preferences.toInt(autoUpdateIntervalValue, 15)
            )
        }.collect(collector)
    }
}

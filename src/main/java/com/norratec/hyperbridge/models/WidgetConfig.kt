package com.norratec.hyperbridge.models

import com.norratec.hyperbridge.R

enum class WidgetSize(val labelRes: Int) {
    SMALL(R.string.size_small),
    MEDIUM(R.string.size_medium),
    LARGE(R.string.size_large),
    XLARGE(R.string.size_xlarge)
}

enum class WidgetRenderMode(val labelRes: Int) {
    INTERACTIVE(R.string.render_interactive_label),
    SNAPSHOT(R.string.render_snapshot_label)
}

// Saved settings of one widget shown on the island; timeout 0 keeps it until removed.
data class WidgetConfig(
    val size: WidgetSize,
    val renderMode: WidgetRenderMode,
    val isShowShade: Boolean,
    val timeout: Int,
    val autoUpdateEnabled: Boolean,
    val autoUpdateIntervalSeconds: Int
)

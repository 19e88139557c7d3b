package com.norratec.hyperbridge.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Label of the button that opens the autostart settings
val autostartButtonLabel: @Composable RowScope.() -> Unit = {
    Text("1. Enable Autostart", color = MaterialTheme.colorScheme.surface)
}

// Label of the button that opens the battery settings
val batteryButtonLabel: @Composable RowScope.() -> Unit = {
    Text("2. Set Battery 'No Restrictions'")
}

package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.ui.components.ScreenScaffold

// Placeholder until its issue lands.
@Composable
fun PrioritySettingsScreen(onBack: () -> Unit, onNavigateToAppPriority: () -> Unit) = ScreenScaffold(stringResource(R.string.island_behavior), onBack) {}

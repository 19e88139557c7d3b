package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.ui.components.ScreenScaffold

// Placeholder until its issue lands.
@Composable
fun InfoScreen(onBack: () -> Unit, onNavigateToSetup: () -> Unit, onNavigateToLicenses: () -> Unit, onNavigateToConfiguration: () -> Unit, onNavigateToGlobalSettings: () -> Unit, onNavigateToHistory: () -> Unit, onNavigateToBlocklist: () -> Unit, onNavigateToBackup: () -> Unit) = ScreenScaffold(stringResource(R.string.info), onBack) {}

package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.ui.components.ScreenScaffold
import com.norratec.hyperbridge.data.model.HyperBridgeBackup
import com.norratec.hyperbridge.util.BackupManager

// Placeholder until its issue lands.
@Composable
fun BackupSettingsScreen(onBack: () -> Unit, backupManager: BackupManager, onNavigateToImportPreview: (HyperBridgeBackup) -> Unit) = ScreenScaffold(stringResource(R.string.backup_restore_title), onBack) {}

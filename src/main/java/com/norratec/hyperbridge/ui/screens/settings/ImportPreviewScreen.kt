package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.ui.components.ScreenScaffold
import com.norratec.hyperbridge.data.model.HyperBridgeBackup
import com.norratec.hyperbridge.util.BackupSelection

// Placeholder until its issue lands.
@Composable
fun ImportPreviewScreen(backupData: HyperBridgeBackup, onBack: () -> Unit, onImport: (BackupSelection) -> Unit) = ScreenScaffold(stringResource(R.string.backup_restore_title), onBack) {}

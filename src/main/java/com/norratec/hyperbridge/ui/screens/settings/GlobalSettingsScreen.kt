package com.norratec.hyperbridge.ui.screens.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.ui.components.ScreenScaffold

@Composable
fun GlobalSettingsScreen(onBack: () -> Unit, onNavigateToGlobalStyling: () -> Unit) =
    ScreenScaffold(stringResource(R.string.global_settings), onBack) { padding ->
        Column(Modifier.padding(padding).padding(16.dp)) {
            NavigationRow(stringResource(R.string.nav_layout_title), stringResource(R.string.nav_layout_desc), onNavigateToGlobalStyling)
        }
    }

package com.norratec.hyperbridge.ui.screens.home

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norratec.hyperbridge.R
import com.norratec.hyperbridge.ui.components.ScreenScaffold

// Placeholder until its issue lands.
@Composable
fun HomeScreen(onNavigateToAbout: () -> Unit, onAppClick: (String) -> Unit) = ScreenScaffold(
    stringResource(R.string.app_name), null,
    actions = { IconButton(onClick = onNavigateToAbout) { Icon(Icons.Default.Settings, stringResource(R.string.settings)) } }
) {}

/*
 * Supplies two reusable composable lambdas for dialogs: a button label showing the localized done
 * text, and an edit icon tinted with the theme's primary color.
 */
package com.norratec.hyperbridge.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norratec.hyperbridge.R

/**
 * The RowScope receiver matches the content slot type of Material 3 buttons.
 */
val doneButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(R.string.done))
}

/**
 * With a null contentDescription, accessibility services do not announce this icon.
 */
val editIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Edit,
        contentDescription = null,
        tint = MaterialTheme.colorScheme.primary
    )
}

/*
 * Holds fixed composable lambdas as internal vals, each drawing one text or icon slot from string
 * resources. A caller can pass the same lambda instance as a slot argument instead of building a
 * new one each time. None of them keep state, and strings are resolved from the current resources
 * when they compose, so they follow locale changes.
 */
package com.norratec.hyperbridge.ui.screens.theme.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Colorize
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

import com.norratec.hyperbridge.R

// Shared composable content blocks used by the colors detail screen.
object ComposableSingletonsColorsDetailContent {

    internal val useAppColorsHeadline: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.colors_label_use_app_colors),
            fontWeight = FontWeight.Medium
        )
    }

    /**
     * The description is capped at 3 lines and tinted onSurfaceVariant. Long translations are
     * clipped rather than growing the row, and minLines = 1 reserves no extra height.
     */
    internal val useAppColorsDescription: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.colors_desc_use_app_colors),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 3,
            minLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * The content description is set because this icon alone labels its action for accessibility
     * services.
     */
    internal val addCustomColorIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = stringResource(R.string.colors_cd_add_custom)
        )
    }

    /**
     * Takes RowScope as its receiver, so it fits only slots that expect a RowScope lambda, such as
     * button content.
     */
    internal val doneButtonLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.colors_action_done)
        )
    }

    internal val customColorDialogTitle: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.colors_dialog_title)
        )
    }

    internal val hexLabel: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.colors_label_hex)
        )
    }

    /**
     * A null content description marks the icon as decorative, leaving the hex label to name the
     * field.
     */
    internal val hexFieldIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Colorize,
            contentDescription = null
        )
    }
}

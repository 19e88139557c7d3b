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
object `ComposableSingletons$ColorsDetailContentKt` {

    internal val `lambda$252033132`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.colors_label_use_app_colors),
            fontWeight = FontWeight.Medium
        )
    }

    /**
     * Secondary text is capped at three lines, so longer translations are clipped. minLines = 1
     * keeps one line of height reserved even when the string is empty.
     */
    internal val `lambda$428771951`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.colors_desc_use_app_colors),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 3,
            minLines = 1,
            style = MaterialTheme.typography.bodyMedium
        )
    }

    /**
     * The icon is the only content of this lambda, so its content description is what
     * accessibility services read out.
     */
    internal val `lambda$1066512280`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Add,
            contentDescription = stringResource(R.string.colors_cd_add_custom)
        )
    }

    internal val `lambda$259539378`: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.colors_action_done)
        )
    }

    internal val `lambda$1736642297`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.colors_dialog_title)
        )
    }

    internal val `lambda$1830236874`: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.colors_label_hex)
        )
    }

    /**
     * A null content description marks this icon as decorative, so accessibility services skip it.
     */
    internal val `lambda$_1916190200`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Outlined.Colorize,
            contentDescription = null
        )
    }
}

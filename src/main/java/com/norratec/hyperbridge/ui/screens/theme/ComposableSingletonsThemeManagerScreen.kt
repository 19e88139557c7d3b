/*
 * Keeps ready-made composable lambdas for the theme manager screen: a title text, back and add
 * icons, three icon-plus-label row contents, and tinted edit and delete icons. Each is a val on
 * one object, so every caller gets the same lambda instance instead of a new one on each
 * recomposition. Strings are looked up with stringResource when a lambda runs, so they follow the
 * current configuration.
 */
package com.norratec.hyperbridge.ui.screens.theme

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Brush
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.FolderOpen
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.norratec.hyperbridge.R

object ComposableSingletonsThemeManagerScreen {

    internal val titleText: @Composable () -> Unit = {
        Text(stringResource(R.string.theme_manager_title))
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = stringResource(R.string.back)
        )
    }

    internal val addIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Add,
            contentDescription = stringResource(R.string.theme_manager_cd_add)
        )
    }

    /**
     * The RowScope receiver means this must fill a Row-based slot such as a button's content. The
     * icon has no content description because the label beside it already names the action. Its
     * 12.dp spacer is wider than the 8.dp used by the other two row contents.
     */
    internal val createThemeButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Rounded.Brush, contentDescription = null)
        Spacer(Modifier.width(12.dp))
        Text(
            stringResource(R.string.theme_sheet_action_create),
            style = MaterialTheme.typography.titleMedium
        )
    }

    /**
     * Capped at one line with an ellipsis, so a long translation is cut off instead of wrapping
     * and making the row taller.
     */
    internal val findThemesButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Rounded.Search, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(R.string.theme_sheet_action_find),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge
        )
    }

    /**
     * Same layout as the find content; only the icon and label differ.
     */
    internal val importThemeButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Rounded.FolderOpen, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(
            stringResource(R.string.theme_action_import_short),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelLarge
        )
    }

    /**
     * Sized to 20.dp instead of Icon's default and tinted with the theme's secondary color, so it
     * follows the active color scheme.
     */
    internal val editIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Edit,
            contentDescription = stringResource(R.string.theme_card_action_edit),
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.secondary
        )
    }

    /**
     * Uses the error color at 70 percent opacity; copy makes a new Color, so the color scheme
     * itself is not changed.
     */
    internal val deleteIcon: @Composable () -> Unit = {
        Icon(
            Icons.Rounded.Delete,
            contentDescription = stringResource(R.string.theme_card_cd_delete),
            modifier = Modifier.size(20.dp),
            tint = MaterialTheme.colorScheme.error.copy(alpha = 0.7f)
        )
    }
}
